/*
 * Persists the chosen default navigator and a flag for offering to pick one in SharedPreferences,
 * and exposes the navigators offered for the store's country. The list is built once from the
 * country. The default is stored only as an id and matched against that list on each read, so an
 * id that is absent from the list reads as null. Every write of the default also reports the new
 * id, or null, to analytics as a user property.
 */
package navigator

import android.content.SharedPreferences
import com.zenberel.delivery.model.navigator.apps.GenericNavigatorApp
import com.zenberel.delivery.model.navigator.apps.KoreanNavigatorApp
import com.zenberel.delivery.model.navigator.apps.PhilippinesNavigatorApp
import com.zenberel.delivery.model.navigator.apps.SharedNavigatorApp
import com.zenberel.delivery.model.navigator.apps.SimpleNavigatorApp
import com.zenberel.delivery.model.navigator.apps.YandexNavigator
import com.zenberel.delivery.model.navigator.local.TransportMode
import navigation.Navigator
import ru.mibetec.base.model.country.Country
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.properties.UserProperties

class DefaultNavigatorStore(
    private val preferences: SharedPreferences,
    private val country: Country
) : NavigatorStore {

    /**
     * Built once when the store is created. GenericNavigatorApp is first in every list, and TR,
     * ID, VN, PH and MY create it with TransportMode.AUTO.
     */
    override val navigators: List<Navigator> = when (country) {
        Country.RU -> listOf(GenericNavigatorApp(), YandexNavigator(), SimpleNavigatorApp())
        Country.IN -> listOf(GenericNavigatorApp())
        Country.KR -> listOf(GenericNavigatorApp(), KoreanNavigatorApp())
        Country.TR -> listOf(GenericNavigatorApp(TransportMode.AUTO))
        Country.BR -> listOf(GenericNavigatorApp())
        Country.MX -> listOf(GenericNavigatorApp())
        Country.ID -> listOf(GenericNavigatorApp(TransportMode.AUTO), SharedNavigatorApp())
        Country.VN -> listOf(GenericNavigatorApp(TransportMode.AUTO))
        Country.PH -> listOf(
            GenericNavigatorApp(TransportMode.AUTO),
            PhilippinesNavigatorApp(),
            SharedNavigatorApp()
        )
        Country.MY -> listOf(GenericNavigatorApp(TransportMode.AUTO), SharedNavigatorApp())
    }

    override var defaultNavigator: Navigator?
        get() {
            // A missing key returns null at once. A stored id that matches no navigator in this
            // country's list also ends as null through find.
            val defaultNavigatorId = preferences.getString(KEY_DEFAULT_NAVIGATOR_ID, null) ?: return null
            return navigators.find { it.id == defaultNavigatorId }
        }
        set(value) {
            // A null default removes the key so the getter returns null. Analytics still receives
            // the call, with a null id.
            if (value == null) {
                preferences.edit().remove(KEY_DEFAULT_NAVIGATOR_ID).apply()
            } else {
                preferences.edit().putString(KEY_DEFAULT_NAVIGATOR_ID, value.id).apply()
            }
            Analytics.setUserProperty(UserProperties.DefaultNavigator(value?.id))
        }

    /**
     * The flag is stored inverted as "should propose", which defaults to true. With nothing saved,
     * the getter returns false (not suppressed), and setting true writes false.
     */
    override var isDefaultNavigatorProposalSuppressed: Boolean
        get() = !preferences.getBoolean(KEY_SHOULD_PROPOSE_DEFAULT_NAVIGATOR, true)
        set(value) = preferences.edit().putBoolean(KEY_SHOULD_PROPOSE_DEFAULT_NAVIGATOR, !value).apply()

    /**
     * Saved values are read back by these key strings, so changing one makes a stored default or
     * flag unreadable.
     */
    companion object {
        private const val KEY_DEFAULT_NAVIGATOR_ID = "DEFAULT_NAVIGATOR_ID"
        private const val KEY_SHOULD_PROPOSE_DEFAULT_NAVIGATOR = "SHOULD_PROPOSE_DEFAULT_NAVIGATOR"
    }
}
