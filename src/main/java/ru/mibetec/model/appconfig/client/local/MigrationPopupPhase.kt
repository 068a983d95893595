package ru.mibetec.model.appconfig.client.local

/**
 * Phase of the popup that moves couriers to another app: announced (dismissable), available (can move now),
 * required (must move); hidden: the config names the phase but no popup is shown.
 */
enum class MigrationPopupPhase {
    ANNOUNCED,
    AVAILABLE,
    REQUIRED,
    HIDDEN,
}
