/*
 * Supplies the navigation screen that builds the notification settings fragment through its
 * factory method.
 */
package com.zenberel.delivery.ui.notification_settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class NotificationSettingsFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) =
        NotificationSettingsFragment.newInstance()
}
