/*
 * Callback that receives the phone numbers chosen for a given client and order.
 */
package com.zenberel.delivery.ui.orders.detail

import ru.mibetec.base.model.phone.PhoneNumber

interface PhoneActionListener {
    fun onPhonesChosen(clientId: String, orderId: String, phones: List<PhoneNumber>)
}
