/*
 * Maps each MigrationPopupPhase to fallback string resources, which the presenter uses when the
 * popup carries no title or description of its own.
 */
package com.zenberel.delivery.ui.migration

import my.delivery.R
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

/**
 * The when is exhaustive, so adding a phase fails compilation until it is mapped here; HIDDEN
 * returns 0 rather than a string resource id.
 */
fun MigrationPopupPhase.defaultTitleRes(): Int {
    return when (this) {
        MigrationPopupPhase.ANNOUNCED -> R.string.migration_popup_announce_title
        MigrationPopupPhase.AVAILABLE -> R.string.migration_popup_available_title
        MigrationPopupPhase.REQUIRED -> R.string.migration_popup_required_title
        MigrationPopupPhase.HIDDEN -> 0
    }
}

/**
 * Same phase mapping as defaultTitleRes, but for the description text.
 */
fun MigrationPopupPhase.defaultDescriptionRes(): Int {
    return when (this) {
        MigrationPopupPhase.ANNOUNCED -> R.string.migration_popup_announce_description
        MigrationPopupPhase.AVAILABLE -> R.string.migration_popup_available_description
        MigrationPopupPhase.REQUIRED -> R.string.migration_popup_required_description
        MigrationPopupPhase.HIDDEN -> 0
    }
}
