package links

import com.github.terrakok.cicerone.Screen

/** Opens a link as a screen: courier-app-links inside the app, any other link in the browser (LinkScreenFactory). */
interface ProfileDependencies {
    fun createLinkScreen(url: String): Screen
}
