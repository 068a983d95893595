package announcements

import com.github.terrakok.cicerone.Screen

/** The screens that an announcement opens: a link, or the announcement itself (LinkNavigationFactory). */
interface AnnouncementScreenFactory {
    fun openLink(url: String): Screen

    fun openAnnouncement(): Screen
}
