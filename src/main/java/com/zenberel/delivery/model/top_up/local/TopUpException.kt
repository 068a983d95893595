package com.zenberel.delivery.model.top_up.local

import ru.mibetec.base.model.network.error.ApiException

/**
 * A failed top-up request. An error from the API is kept as the cause and counts as [TopUpError.UNKNOWN_ERROR].
 */
class TopUpException(
    val error: TopUpError,
    cause: Throwable? = null,
) : RuntimeException(error.name, cause) {

    constructor(apiException: ApiException?) : this(TopUpError.UNKNOWN_ERROR, apiException)
}
