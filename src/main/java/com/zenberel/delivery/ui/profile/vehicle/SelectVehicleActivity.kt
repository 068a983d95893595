/*
 * Hosts the vehicle selection flow as a stack of fragment screens. start puts an optional current
 * Vehicle into the launching intent, and onCreate reads it back to pick the first screen. The
 * first screen is set as root only on a fresh launch, so a recreated activity keeps the stack it
 * already had.
 */
package com.zenberel.delivery.ui.profile.vehicle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.BaseActivity
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.local.models.Vehicle

class SelectVehicleActivity : BaseActivity() {
    /**
     * Must be assigned before onCreate runs when no vehicle was passed, because the type-selection
     * check reads it then.
     */
    lateinit var appConfigProvider: AppConfigSource
    /**
     * Read lazily from the intent; a missing extra or a value of another type gives null, which
     * leads to type or model selection.
     */
    val vehicle: Vehicle? by lazy { intent.getSerializableExtra(EXTRA_CURRENT_VEHICLE) as? Vehicle }

    override val layoutResId: Int get() = R.id.content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_vehicle_activity)
        if (savedInstanceState == null) {
            // With a vehicle already set only the number is edited; otherwise the flow starts with type or model selection
            val firstScreen = when {
                vehicle != null -> SelectVehicleNumberFragment.newInstance(null)
                appConfigProvider.getClientConfig().isVehicleTypeSelectionEnabled() -> SelectVehicleTypeFragment.newInstance(null)
                else -> SelectVehicleModelFragment.newInstance(null, null)
            }
            // ScreenAnimation.NONE gives the first screen no animation.
            newRootScreen(firstScreen, ScreenAnimation.NONE)
        }
    }

    companion object {
        private const val EXTRA_CURRENT_VEHICLE = "EXTRA_CURRENT_VEHICLE"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, vehicle: Vehicle? = null) {
            val intent = Intent(context, SelectVehicleActivity::class.java)
            intent.putExtra(EXTRA_CURRENT_VEHICLE, vehicle)
            context.startActivity(intent)
        }
    }
}
