package com.zenberel.delivery.navigation

import announcements.AnnouncementScreenFactory
import links.ProfileDependencies
import ru.mibetec.ui.announcement.announcement.AnnouncementFragmentFactory

/**
 * Links go through ProfileDependencies, and each openAnnouncement call builds a new
 * AnnouncementFragmentFactory.
 */
class LinkNavigationFactory(private val linkScreenFactory: ProfileDependencies) : AnnouncementScreenFactory {
    override fun openLink(url: String): j5.n_2 {
        return linkScreenFactory.createLinkScreen(url)
    }

    override fun openAnnouncement(): j5.n_2 {
        return AnnouncementFragmentFactory()
    }
}
