package ru.mibetec.model.appconfig.client.local

/**
 * Phase of the popup that moves couriers to another app: announced (dismissable), available (can move now),
 * required (must move).
 */
enum class MigrationPopupPhase {
    ANNOUNCED,
    AVAILABLE,
    REQUIRED,
}
