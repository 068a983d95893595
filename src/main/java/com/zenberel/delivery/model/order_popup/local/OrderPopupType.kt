/*
 * The three popup kinds; OrderPopupProvider handles both urgent kinds together in every branch.
 */
package com.zenberel.delivery.model.order_popup.local

enum class OrderPopupType {
    ON_DEMAND,
    URGENT_TAKE,
    URGENT_ACCEPT
}
