/*
 * Callback that hands a newly entered direct phone number back to the target fragment.
 */
package com.zenberel.delivery.ui.checkin.delayed

import ru.mibetec.base.model.phone.PhoneNumber

interface PhoneChangedListener {
    fun onPhoneChanged(number: PhoneNumber)
}
