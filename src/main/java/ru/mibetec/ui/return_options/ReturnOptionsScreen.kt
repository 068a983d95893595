/*
 * A navigation screen that carries the order id, address id, checkin issue and courier location.
 * When the router shows it, it builds the return options fragment from them through newInstance.
 */
package ru.mibetec.ui.return_options

import android.location.Location
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import ru.mibetec.model.fail_delivery.local.FailDeliveryIssue

class ReturnOptionsScreen(
    private val orderId: String,
    private val addressId: String,
    private val checkinIssue: FailDeliveryIssue,
    private val courierLocation: Location?
) : FragmentScreen {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ReturnOptionsFragment.newInstance(orderId, addressId, checkinIssue, courierLocation)
    }
}
