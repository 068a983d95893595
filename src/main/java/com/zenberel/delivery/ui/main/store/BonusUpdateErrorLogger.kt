/*
 * Logs a failed bonus update's throwable under the tag MainStore, passing
 * BonusUpdateFailureMessage itself, uninvoked.
 */
package com.zenberel.delivery.ui.main.store

import ru.mibetec.base.logging.logError

internal object BonusUpdateErrorLogger: (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logError(e, "MainStore", BonusUpdateFailureMessage)
    }
}
