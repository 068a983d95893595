package com.zenberel.delivery.model.info_popup.local

/**
 * Kind of an informational popup shown on the main screen.
 */
enum class InfoPopupType {
    PROMO_CODE,
}
