package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.zenberel.utils.setRootScreen
import kotlin.reflect.KClass
import my.delivery.R
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.base.ScreenAnimation

/**
 * A screen that shows a flow of screens in its own container: [createStartFragment] first, then
 * each screen given to [openNextScreen] on top of the previous one. Back goes one screen back.
 */
abstract class FlowFragment : BaseFragment() {

    /**
     * The first screen of the flow.
     */
    abstract fun createStartFragment(): FragmentScreen

    /**
     * Makes the fragment of [fragmentClass] when it needs more than its no-argument constructor;
     * null makes it the usual way.
     */
    open fun createFragment(fragmentClass: KClass<out Fragment>): Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before the child fragments are restored, so that they are made by createFragment too.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                createFragment(loadFragmentClass(classLoader, className).kotlin)
                    ?: super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext()).apply { id = R.id.fragmentContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.fragmentContainer) == null) {
            childFragmentManager.setRootScreen(R.id.fragmentContainer, createStartFragment(), ScreenAnimation.NONE)
        }
    }

    /**
     * Shows [screen] on top of the current one.
     */
    fun openNextScreen(screen: FragmentScreen) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                ScreenAnimation.SLIDE.enter,
                ScreenAnimation.SLIDE.exit,
                ScreenAnimation.SLIDE.popEnter,
                ScreenAnimation.SLIDE.popExit,
            )
            .replace(R.id.fragmentContainer, screen.cls, screen.args, screen.tag)
            .addToBackStack(screen.tag)
            .commit()
    }

    override fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return false
    }
}
