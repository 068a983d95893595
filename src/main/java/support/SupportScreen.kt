package support

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment

/**
 * The messages button of the orders, taxi and slots calendar toolbars: opens the courier's notifications list.
 */
class SupportScreen : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): Fragment = NotificationsFragment()
}
