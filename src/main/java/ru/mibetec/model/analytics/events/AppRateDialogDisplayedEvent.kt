/*
 * Parameterless singleton event, logged when the app rating dialog is shown.
 */
package ru.mibetec.model.analytics.events

object AppRateDialogDisplayedEvent : Event(
    name = "app_rate_dialog_displayed"
)
