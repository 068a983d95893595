package com.zenberel.delivery.model.top_up.local

/** Why a balance top-up page could not be had. */
enum class TopUpError {
    /** The courier owes nothing, so there is nothing to pay. */
    NO_DEBT_TO_PAY,
    UNKNOWN_ERROR,
}
