package application

import android.content.SharedPreferences
import ru.mibetec.model.courier.local.models.Courier

/** The application's own preferences: the courier of the last profile update is kept here (none after a logout). */
class ApplicationService(private val preferences: SharedPreferences) {

    fun save(courier: Courier?) {
        if (courier == null) preferences.edit().remove(KEY_COURIER_ID).apply()
        else preferences.edit().putInt(KEY_COURIER_ID, courier.id).apply()
    }

    companion object {
        private const val KEY_COURIER_ID = "courier_id"
    }
}
