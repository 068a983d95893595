package ru.mibetec.base.ui.base

import android.os.Bundle
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.talledor.base.tea.Store
import my.delivery.R
import navigation.Router

/**
 * Base of the TEA screens that are flows: the screen's own navigation shows the flow's screens in
 * its container [containerId] through the navigator of [createNavigator].
 */
abstract class BaseTeaFlowFragment<S : Store<*, *, *, *, E>, E : Any> : BaseTeaFragment<S, E>() {

    private val flowNavigation = FlowNavigation()

    /**
     * The flow's own navigation; its router is the one that the flow's store navigates with.
     */
    val innerCicerone: Cicerone<Router>
        get() = flowNavigation.cicerone

    /**
     * Id of the view that holds the flow's screens.
     */
    open val containerId: Int
        get() = R.id.rootView

    private var navigator: Navigator? = null

    protected open fun createNavigator(): Navigator = AppNavigator(requireActivity(), containerId, childFragmentManager)

    override fun onCreate(savedInstanceState: Bundle?) {
        flowNavigation.restore(savedInstanceState)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        innerCicerone.getNavigatorHolder().setNavigator(navigator ?: createNavigator().also { navigator = it })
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
