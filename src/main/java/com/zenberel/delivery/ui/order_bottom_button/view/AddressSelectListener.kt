package com.zenberel.delivery.ui.order_bottom_button.view

/**
 * Told which point the courier picked in AddressActionSelectDialogFragment.
 */
interface AddressSelectListener {
    fun onAddressSelected(pointId: String)
}
