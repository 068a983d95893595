/*
 * Unwraps a courier box to its value; an empty box throws NullPointerException, so callers must
 * check first, as CourierPresenceFilter does.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.utils.ValueBox
import ru.mibetec.model.courier.local.models.Courier

internal object CourierExtractor : (ValueBox<Courier>) -> Courier {
    override fun invoke(box: ValueBox<Courier>): Courier {
        return box.value!!
    }
}
