/*
 * Carries an upload's original error, its API code, and whether the request may be resent.
 */
package ru.mibetec.model.checkin.local

import ru.mibetec.base.model.network.error.ApiErrorCode

class OfflineRequestException(
    cause: Throwable,
    val apiErrorCode: ApiErrorCode,
    val canBeResent: Boolean
) : Exception(cause)
