/*
 * Returns true only when the courier box holds a value, the condition CourierExtractor needs
 * before its non-null assertion.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.utils.ValueBox
import ru.mibetec.model.courier.local.models.Courier

internal object CourierPresenceFilter : (ValueBox<Courier>) -> Boolean {
    override fun invoke(box: ValueBox<Courier>): Boolean {
        return box.value != null
    }
}
