package com.zenberel.delivery.ui.main.store

/**
 * Log message for a successful bonus update.
 */
internal object BonusUpdateSuccessMessage : () -> String {

    /**
     * Always returns the same text, whatever the update's details.
     */
    override fun invoke(): String {
        return "Success: Update bonuses"
    }
}
