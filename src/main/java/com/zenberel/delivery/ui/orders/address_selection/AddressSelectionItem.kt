package com.zenberel.delivery.ui.orders.address_selection

/**
 * One row of the address choice: the marker number, the address text and what a tap hands back.
 */
class AddressSelectionItem<T>(val title: Int, val subtitle: String, val data: T)
