package ru.mibetec.base.model.network.error

import api.error.ApiError

/**
 * An API call failed with [error]: the codes the server sent, or NETWORK_ERROR / UNKNOWN_ERROR set by the app.
 */
class ApiException(val error: ApiError) : RuntimeException(error.toString())
