package com.zenberel.delivery.ui.main.store

/**
 * Log message for a failed bonus update.
 */
internal object BonusUpdateFailureMessage : () -> String {

    /**
     * Always returns the same text, whatever the error was.
     */
    override fun invoke(): String {
        return "Failure: Update bonuses"
    }
}
