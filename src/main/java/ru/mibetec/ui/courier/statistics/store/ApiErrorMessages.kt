/*
 * Turns an ApiError into user-facing text. A method-not-allowed primary code is checked before the
 * network flag, and every other error gets the generic message.
 */
package ru.mibetec.ui.courier.statistics.store

import api.error.ApiError
import my.delivery.R.string as StatisticsStringIds
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings

internal fun ApiError.errorMessage(strings: Strings): String {
    return when {
        primaryCode == ApiErrorCode.API_METHOD_NOT_ALLOWED -> {
            strings.getString(StatisticsStringIds.errorMethodNotAllowed)
        }
        isNetworkError -> {
            strings.getString(StatisticsStringIds.errorNetwork)
        }
        else -> {
            strings.getString(StatisticsStringIds.errorGeneric)
        }
    }
}
