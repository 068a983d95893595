/*
 * Navigation screen that returns a new announcement fragment on each createFragment call.
 */
package ru.mibetec.ui.announcement.announcement

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

class AnnouncementFragmentFactory : FragmentScreen {
    override fun createFragment(factory: FragmentFactory) = AnnouncementFragment.newInstance()
}
