/*
 * Builds a DefaultNavigatorStore for a country over the application's private preferences file,
 * opening that same named file on every call.
 */
package navigator

import android.content.Context
import application.BaseApplication
import ru.mibetec.base.model.country.Country

class NavigatorStoreFactory {

    fun create(country: Country): NavigatorStore {
        val sharedPreferences = BaseApplication.baseInstance.getSharedPreferences("com.zenberel.delivery.model.h0.a", Context.MODE_PRIVATE)
        return DefaultNavigatorStore(sharedPreferences, country)
    }
}
