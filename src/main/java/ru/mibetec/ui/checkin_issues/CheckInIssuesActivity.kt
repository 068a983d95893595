/*
 * Hosts the check-in issues flow for one order and address, with an optional courier location.
 * start puts the three values into the intent under the companion's keys, and onCreate reads them
 * back under the same keys. On first creation only, onCreate shows a TrivialFlowFragment whose
 * screen builder creates CheckInIssuesFragment with those values.
 */
package ru.mibetec.ui.checkin_issues

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Bundle
import kotlinx.parcelize.Parcelize
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.ui.BaseActivity
import ru.mibetec.base.ui.base.ScreenBuilder
import ru.mibetec.base.ui.base.ScreenAnimation
import ru.mibetec.base.ui.trivial.TrivialFlowFragment
import my.delivery.R

class CheckInIssuesActivity : BaseActivity() {
    override val layoutResId: Int = R.id.fragment_container

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! makes onCreate throw if either id extra is missing, so the activity must be
        // launched through start. The location may be absent and stays null.
        val orderId = intent?.extras?.getString(ORDER_ID_EXTRA)!!
        val addressId = intent?.extras?.getString(ADDRESS_ID_EXTRA)!!
        val location = intent?.extras?.getParcelable<Location?>(LOCATION_EXTRA)

        setContentView(R.layout.checkin_issues_activity)
        // After recreation the fragment manager restores the fragment already shown, so showing it
        // again would add a duplicate.
        if (savedInstanceState == null) {
            showFragment(
                TrivialFlowFragment.newInstance(CheckInIssuesScreen(orderId, addressId, location)),
                ScreenAnimation.NONE
            )
        }
    }

    /**
     * Parcelize lets the builder be kept in a Bundle by the flow fragment. build creates the
     * fragment lazily inside FragmentScreen, each time the screen is opened.
     */
    @Parcelize
    private class CheckInIssuesScreen(
        private val orderId: String,
        private val addressId: String,
        private val location: Location?
    ) : ScreenBuilder {

        override fun build(): FragmentScreen {
            return FragmentScreen {
                CheckInIssuesFragment.newInstance(
                    orderId,
                    addressId,
                    location
                )
            }
        }
    }

    companion object {
        private const val ORDER_ID_EXTRA = "order_id"
        private const val ADDRESS_ID_EXTRA = "address_id"
        private const val LOCATION_EXTRA = "location"

        @JvmStatic
        fun start(context: Activity, orderId: String, addressId: String, location: Location?) {
            context.startActivity(
                Intent(context, CheckInIssuesActivity::class.java).apply {
                    putExtra(ORDER_ID_EXTRA, orderId)
                    putExtra(ADDRESS_ID_EXTRA, addressId)
                    putExtra(LOCATION_EXTRA, location)
                }
            )
        }
    }
}
