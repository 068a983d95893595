package navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.Router as CiceroneRouter
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace

/**
 * The app's Cicerone router, with the other names that its callers use for the Cicerone commands.
 */
open class Router : CiceroneRouter() {

    fun navigate(screen: Screen) = navigateTo(screen)

    fun showScreen(screen: Screen) = navigateTo(screen)

    fun openScreen(screen: Screen) = navigateTo(screen)

    fun back() = exit()

    fun goBack() = exit()

    fun close() = exit()

    /** Closes the whole current flow (chain). */
    fun finish() = finishChain()

    fun finishFlow() = finishChain()

    /** Returns to the root screen of the chain, closing every screen above it. */
    fun reset() = backTo(null)

    /** Replaces the current screen with the first one and opens the rest on top of it. */
    fun replaceChain(vararg screens: Screen) {
        if (screens.isEmpty()) return
        executeCommands(Replace(screens[0]), *screens.drop(1).map { Forward(it) }.toTypedArray())
    }
}
