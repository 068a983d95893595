/*
 * Cicerone screen that creates the profile settings fragment, forwarding an optional section tag,
 * null by default, to newInstance.
 */
package com.zenberel.delivery.ui.profile.settings

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ProfileSettingsScreen(
    private val sectionTag: String? = null
) : FragmentScreen {
    override fun createFragment(factory: FragmentFactory): ProfileSettingsFragment {
        return ProfileSettingsFragment.newInstance(sectionTag)
    }
}
