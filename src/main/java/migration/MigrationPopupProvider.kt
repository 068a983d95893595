package migration

import model.MigrationPopup
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase

/**
 * The migration popup that the client config asks for: its phase ("migration_popup_phase": announced,
 * available or required) and its optional texts; null when the config names no phase.
 */
class MigrationPopupProvider(private val appConfigSource: AppConfigSource) {

    val migrationPopup: MigrationPopup?
        get() {
            val values = appConfigSource.getClientConfig().configEntries.associate { it.key to it.value }
            val phase = MigrationPopupPhase.values()
                .firstOrNull { it.name.equals(values["migration_popup_phase"], ignoreCase = true) }
                ?: return null
            return MigrationPopup(
                phase = phase,
                title = values["migration_popup_title"]?.takeIf { it.isNotEmpty() },
                description = values["migration_popup_description"]?.takeIf { it.isNotEmpty() }
            )
        }

    /** Popups already shown from the popup queue; the queue offers each one once. */
    private val shownPopups = mutableSetOf<MigrationPopup>()

    /** The popup for the main screen's queue: null once this same popup was shown. */
    val popup: MigrationPopup?
        get() = migrationPopup?.takeUnless { it in shownPopups }

    fun markAsShown(popup: MigrationPopup) {
        shownPopups += popup
    }
}
