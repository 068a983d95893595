package ru.mibetec.base.ui.base

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.AppNavigator
import dagger.android.AndroidInjection
import moxy.MvpAppCompatActivity
import navigation.Router

/**
 * Base of every screen activity: it is injected before it is created, shows its fragments in the
 * container [layoutResId] and hosts a Cicerone navigation over that container.
 */
abstract class BaseScreenActivity : MvpAppCompatActivity() {

    /**
     * Id of the view that holds this activity's fragments.
     */
    protected abstract val layoutResId: Int

    private val cicerone: Cicerone<Router> = Cicerone.create(Router())

    val router: Router
        get() = cicerone.router

    private val navigator: Navigator by lazy { AppNavigator(this, layoutResId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        cicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        cicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    /**
     * The shown fragment handles back first; otherwise the back stack or the activity goes back.
     */
    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(layoutResId)
        if (current is OnBackPressedHandler && current.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Shows [fragment] in the container. The first fragment replaces nothing; later ones go on
     * the back stack, so back returns to the previous one.
     */
    fun showFragment(fragment: Fragment, animation: ScreenAnimation = ScreenAnimation.SLIDE) {
        val addToBackStack = supportFragmentManager.findFragmentById(layoutResId) != null
        commitFragment(fragment, animation, addToBackStack)
    }

    fun openScreen(fragment: Fragment, animation: ScreenAnimation = ScreenAnimation.SLIDE) =
        showFragment(fragment, animation)

    fun showScreen(fragment: Fragment, animation: ScreenAnimation = ScreenAnimation.SLIDE) =
        showFragment(fragment, animation)

    /**
     * Puts [fragment] in place of the current one, without a back stack entry.
     */
    fun replaceFragment(fragment: Fragment, animation: ScreenAnimation = ScreenAnimation.NONE) {
        commitFragment(fragment, animation, false)
    }

    /**
     * Clears the back stack and shows [fragment] as the only screen.
     */
    fun newRootScreen(fragment: Fragment, animation: ScreenAnimation = ScreenAnimation.NONE) {
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        commitFragment(fragment, animation, false)
    }

    private fun commitFragment(fragment: Fragment, animation: ScreenAnimation, addToBackStack: Boolean) {
        val transaction = supportFragmentManager.beginTransaction()
            .setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
            .replace(layoutResId, fragment)
        if (addToBackStack) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }
}
