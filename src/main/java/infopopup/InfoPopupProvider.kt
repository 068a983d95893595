package infopopup

import android.content.Context
import com.zenberel.delivery.model.info_popup.local.InfoPopupType
import javax.inject.Inject
import popup.Popup

/**
 * Holds the informational popup still to be shown on the main screen. Each popup type is shown
 * once: after markShown the provider no longer offers it.
 */
class InfoPopupProvider @Inject constructor(context: Context) {

    private val preferences = context.getSharedPreferences("info_popup", Context.MODE_PRIVATE)

    /**
     * The first popup type not yet shown, or null when every one was shown.
     */
    val popup: Popup?
        get() = InfoPopupType.values()
            .firstOrNull { !preferences.getBoolean(it.name, false) }
            ?.let { Popup(it) }

    fun markShown(popup: Popup) {
        preferences.edit().putBoolean(popup.type.name, true).apply()
    }
}
