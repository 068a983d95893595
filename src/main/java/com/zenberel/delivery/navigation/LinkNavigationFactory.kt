/*
 * Serves announcement navigation. Links go through the injected profile dependencies, and the
 * announcement opens as a new fragment factory.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import announcements.AnnouncementScreenFactory
import links.ProfileDependencies
import ru.mibetec.ui.announcement.announcement.AnnouncementFragmentFactory

class LinkNavigationFactory(private val linkScreenFactory: ProfileDependencies) : AnnouncementScreenFactory {
    override fun openLink(url: String): Screen {
        return linkScreenFactory.createLinkScreen(url)
    }

    override fun openAnnouncement(): Screen {
        return AnnouncementFragmentFactory()
    }
}
