package com.zenberel.delivery.model.cod

import ru.mibetec.base.utils.StringValue

/**
 * Load operation result.
 */
sealed class LoadResult {
    /**
     * Failure.
     */
    data class Failure(val message: StringValue) : LoadResult()

    /**
     * Empty data.
     */
    object Empty : LoadResult()
}
