package com.zenberel.delivery.ui.notification_settings

import androidx.fragment.app.FragmentFactory
import k5.d_2

class NotificationSettingsFragmentFactory : d_2 {
    /**
     * Ignores the supplied FragmentFactory and returns a new fragment on every call.
     */
    override fun a(factory: FragmentFactory) =
        NotificationSettingsFragment.newInstance()
}
