package ru.mibetec.base.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.AppNavigator
import moxy.MvpPresenter
import my.delivery.R
import navigation.Router

/**
 * Base of the flow screens: a Moxy screen whose own navigation shows the flow's screens in its
 * container [containerId], one after another.
 */
abstract class BaseMoxyFlowFragment<P : MvpPresenter<*>> : BaseMoxyFragment<P>() {

    private val flowNavigation = FlowNavigation()

    /**
     * The flow's own navigation; its router is the one that the flow presenter is given.
     */
    val innerCicerone: Cicerone<Router>
        get() = flowNavigation.cicerone

    /**
     * Layout of the flow, inflated when a subclass does not make its own view.
     */
    open val layoutId: Int = 0

    open val layoutResId: Int
        get() = layoutId

    /**
     * Id of the view that holds the flow's screens.
     */
    open val rootViewId: Int
        get() = R.id.rootView

    open val containerId: Int
        get() = rootViewId

    private var navigator: Navigator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before Moxy creates the presenter, which asks for the inner router.
        flowNavigation.restore(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutResId != 0) inflater.inflate(layoutResId, container, false) else null

    override fun onResume() {
        super.onResume()
        val navigator = navigator ?: object : AppNavigator(requireActivity(), containerId, childFragmentManager) {
            // A whole flow (FlowScreen) opens as a dialog over the flow's screen, as Main's navigator opens it.
            override fun applyCommand(command: Command) {
                val screen = (command as? Forward)?.screen
                if (screen is FlowScreen) screen.createDialogFragment(fragmentFactory).show(fragmentManager, "dialog")
                else super.applyCommand(command)
            }

            // Leaving the first screen of a flow shown inside another flow goes back in that flow; one that its
            // activity's router opened goes back there (the activity ends when the flow is its first screen).
            override fun activityBack() {
                ((parentFragment as? BaseMoxyFlowFragment<*>)?.innerCicerone
                    ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.innerCicerone)?.router?.exit()
                    ?: (activity as? BaseScreenActivity)?.router?.exit() ?: super.activityBack()
            }
        }.also { navigator = it }
        innerCicerone.getNavigatorHolder().setNavigator(navigator)
    }

    override fun onPause() {
        innerCicerone.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        flowNavigation.save(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations != true) {
            flowNavigation.release()
        }
    }

    /**
     * The flow's current screen handles back first; otherwise the flow goes one screen back.
     */
    override fun onBackPressed(): Boolean {
        val current = childFragmentManager.findFragmentById(containerId)
        if (current is OnBackPressedHandler && current.onBackPressed()) {
            return true
        }
        innerCicerone.router.exit()
        return true
    }
}
