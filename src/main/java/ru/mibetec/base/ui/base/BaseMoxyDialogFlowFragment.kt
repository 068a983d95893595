package ru.mibetec.base.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.androidx.AppNavigator
import javax.inject.Inject
import javax.inject.Provider
import moxy.MvpAppCompatDialogFragment
import moxy.MvpPresenter
import my.delivery.R
import navigation.Router

/**
 * Base of the flows shown as a dialog: a Moxy dialog whose own navigation shows the flow's screens
 * in its container [containerId]. The dialog is injected when it attaches, and back goes to
 * [onBackPressed].
 */
abstract class BaseMoxyDialogFlowFragment<P : MvpPresenter<*>> : MvpAppCompatDialogFragment(), OnBackPressedHandler {

    @Inject
    lateinit var presenterProvider: Provider<P>

    abstract val presenter: P

    private val flowNavigation = FlowNavigation()

    val innerCicerone: Cicerone<Router>
        get() = flowNavigation.cicerone

    /**
     * The key of this dialog, the same after it is recreated.
     */
    val fragmentKey: String
        get() {
            flowNavigation.restore(null)
            return flowNavigation.key
        }

    fun instanceKey(): String = fragmentKey

    open val layoutId: Int = 0

    open val containerId: Int
        get() = R.id.fragmentContainer

    /**
     * The callback to run when the flow is dismissed, as it was given.
     */
    private var dismissCallback: Any? = null

    fun setOnDismissedRaw(callback: Any?) {
        dismissCallback = callback
    }

    @Suppress("UNCHECKED_CAST")
    var onDismissed: () -> Unit
        get() = dismissCallback as? () -> Unit ?: {}
        set(value) {
            dismissCallback = value
        }

    private var navigator: Navigator? = null

    override fun onAttach(context: Context) {
        injectFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        flowNavigation.restore(savedInstanceState)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onBackPressed()
            } else {
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutId != 0) inflater.inflate(layoutId, container, false) else null

    override fun onResume() {
        super.onResume()
        val navigator = navigator ?: object : AppNavigator(requireActivity(), containerId, childFragmentManager) {
            // Leaving the flow's first screen ends the flow.
            override fun activityBack() = closeFlow()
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
            onFragmentDestroyed()
            onFinalDestroy()
        }
    }

    /**
     * Ends the flow once its first screen is left: the dialog closes.
     */
    open fun closeFlow() = dismiss()

    /**
     * Called once the dialog is gone for good, not when it is recreated.
     */
    open fun onFragmentDestroyed() {}

    open fun onFinalDestroy() {}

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
