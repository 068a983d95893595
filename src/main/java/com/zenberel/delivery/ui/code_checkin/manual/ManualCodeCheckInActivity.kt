/*
 * Builds and hosts the manual code check-in screen. createIntent packs the order id, address id,
 * optional courier location and optional paid-waiting minutes into intent extras. On first
 * creation, onCreate reads the same keys back and passes them to a ManualCodeCheckInFragment, so
 * the key strings must match on both sides.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import app.ui.BaseActivity
import my.delivery.R
import ru.mibetec.base.ui.base.ScreenAnimation

class ManualCodeCheckInActivity : BaseActivity() {
    companion object {
        fun createIntent(
            context: Context,
            orderId: String,
            addressId: String,
            courierLocation: Location?,
            paidWaitingMinutes: Int?
        ): Intent = Intent(context, ManualCodeCheckInActivity::class.java).apply {
            putExtra("orderId", orderId)
            putExtra("addressId", addressId)
            putExtra("courierLocation", courierLocation)
            // The paid-waiting extra is written only when a value exists, so onCreate can tell a
            // missing value from zero minutes by checking hasExtra.
            paidWaitingMinutes?.let {
                putExtra("paidWaiting", it)
            }
        }
    }
    override val layoutResId = R.id.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.routing_activity)
        // On recreation the fragment manager restores the fragment already shown, so it is built
        // and added only on the first creation.
        if (savedInstanceState == null) {
            replaceFragment(
                ManualCodeCheckInFragment.newInstance(
                    orderId = intent.getStringExtra("orderId")!!,
                    addressId = intent.getStringExtra("addressId")!!,
                    courierLocation = intent.getParcelableExtra<Parcelable>("courierLocation") as? Location,
                    paidWaitingMinutes = if (intent.hasExtra("paidWaiting")) {
                        // This read happens only after hasExtra succeeds, so a missing extra
                        // becomes null instead of the 0 default.
                        intent.getIntExtra("paidWaiting", 0)
                    } else {
                        null
                    }
                ),
                ScreenAnimation.NONE
            )
        }
    }
}
