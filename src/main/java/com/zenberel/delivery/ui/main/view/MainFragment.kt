/*
 * Hosts the main screen, a Compose layout bound to MainStore over a child container that holds one
 * flow fragment per opened MainTab. The store drives the screen through UiEffects, which
 * handleEffect turns into tab switches, links passed to an already-added flow fragment, permission
 * requests, alerts and dialogs. Navigation commands go through an inner AppNavigator that takes
 * only Forward and Replace: flow screens open as dialogs and activity screens as new activities.
 * Permission requests and the important reminder send PopupDisplayed to the store before they
 * show, and send PopupClosed from their callbacks.
 */
package com.zenberel.delivery.ui.main.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.chat.ChatClient
import com.talledor.base.permissions.PermissionListener
import com.talledor.base.permissions.PermissionManager
import com.talledor.base.permissions.PermissionsReport
import com.talledor.base.permissions.RationaleCallback
import com.talledor.base.ui.compose.theme.DesignTheme
import app.ui.binding.MainFragmentBinding
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.app_review.AppReviewPromptGooglePlayFactory
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.ui.contract.flow.RouteFlowFragment
import com.zenberel.delivery.ui.main.MainTab
import com.zenberel.delivery.ui.main.store.MainModelState
import com.zenberel.delivery.ui.main.store.MainStore
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragment
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment
import com.zenberel.delivery.ui.taking.home.OrderPage
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowFragment
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowFragment
import com.zenberel.delivery.ui.timeslots.TimeslotsPath
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment
import ui.design.Design
import flow.RouteFlowHost
import flow.RouteFlowView
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import my.delivery.R
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.ActivityScreen
import com.github.terrakok.cicerone.androidx.AppNavigator
import overlay.SystemAlertPermissions
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.alerts.showAlertDialogWithDefaults
import ru.mibetec.base.ui.base.BackPressedHandler
import ru.mibetec.base.ui.base.BaseTeaFlowFragment
import ru.mibetec.base.ui.base.FlowScreen
import ru.mibetec.base.ui.views.LinkableTextView
import ru.mibetec.base.utils.fragmentColor
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PermissionsRequestStarted

class MainFragment : BaseTeaFlowFragment<MainStore, MainStore.UiEffect>() {

    companion object {
        /**
         * Every argument goes into the fragment's Bundle, so the values survive re-creation and
         * are read back lazily by the properties below.
         */
        fun newInstance(
            initialPath: String?,
            showWorkingHint: Boolean,
            notification: Notification?,
            ratingChangedNotification: String?,
        ): MainFragment {
            val fragment = MainFragment()
            fragment.arguments = Bundle().apply {
                // initial_path is written only when non-null, but the notification and rating keys
                // are always written, possibly as null.
                initialPath?.also {
                    putString("initial_path", it)
                }
                putBoolean("working_hint", showWorkingHint)
                putSerializable("notification", notification)
                putString("rating_changed_notification", ratingChangedNotification)
            }
            return fragment
        }
    }

    /**
     * Used only by showAppReviewPrompt, which runs on the HideKeyboard effect.
     */
    @Inject
    lateinit var appReviewPromptFactory: AppReviewPromptGooglePlayFactory

    /**
     * Initialized with the fragment's context when the ScrollToBottom effect arrives.
     */
    @Inject
    lateinit var chat: ChatClient

    /**
     * Both the navigator and showTab use this container, so tab fragments and navigator screens
     * share one child fragment manager.
     */
    override val containerId = R.id.fragmentContainer

    private val binding: MainFragmentBinding by viewBinding(MainFragmentBinding::inflate)

    /**
     * Read through the delegate on every access rather than cached, so it throws if the fragment
     * has no arguments.
     */
    val notification: Notification? by NotificationArgumentDelegate("notification")

    /**
     * Null when the key was never written, which newInstance does for a null path.
     */
    val initialPath by lazy { arguments?.getString("initial_path") }

    /**
     * Falls back to false when there are no arguments at all.
     */
    val showWorkingHint by lazy { arguments?.getBoolean("working_hint") ?: false }

    val ratingChangedNotification by lazy { arguments?.getString("rating_changed_notification") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding.composeView.apply {
            // Ties the composition to the view's lifecycle, not the fragment's, so it is torn down
            // and rebuilt with each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Design.DesignTheme(backgroundColor = Color.White) {
                    MainLayout(store)
                }
            }
        }
        return binding.root
    }

    override fun createNavigator(): Navigator {
        // The navigator works on childFragmentManager, so dialogs it shows belong to this
        // fragment, not to the activity.
        return MainFragmentNavigator(requireActivity(), containerId, childFragmentManager)
    }

    /**
     * Each effect maps to one action, and the Relayed variants are ignored here.
     */
    override fun handleEffect(eff: MainStore.UiEffect) {
        when (eff) {
            is MainStore.UiEffect.OpenTab -> showTab(eff.tab)
            MainStore.UiEffect.ScrollToBottom -> chat.initialize(requireContext())
            is MainStore.UiEffect.OpenProfilePath -> dispatchProfilePath(eff.path, eff.notification)
            is MainStore.UiEffect.OpenTimeslotsPath -> dispatchTimeslotsPath(eff.path)
            is MainStore.UiEffect.OpenOrderPage -> dispatchOrderPage(eff.page)
            MainStore.UiEffect.ScrollToTop -> {
                requireActivity().finish()
            }
            MainStore.UiEffect.ShowLoader -> {
                requestLocationPermission()
            }
            MainStore.UiEffect.HideLoader -> {
                requestNotificationPermission()
            }
            MainStore.UiEffect.ShowKeyboard -> {
                requestSystemAlertPermission()
            }
            is MainStore.UiEffect.ShowCourierOutOfZoneError -> {
                showAlertDialogWithCallbacksAndDefaults(
                    icon = AlertIcon.NeutralIcon,
                    message = eff.message
                )
            }
            is MainStore.UiEffect.ShowCourierOutdatedError -> {
                showCourierLocationError(eff)
            }
            is MainStore.UiEffect.ShowGenericErrorAlert -> {
                showAlertDialogWithCallbacksAndDefaults(
                    icon = AlertIcon.ErrorIcon,
                    message = eff.message
                )
            }
            is MainStore.UiEffect.ShowImportantReminder -> {
                showImportantReminder(eff.title, eff.message, eff.positiveButton, eff.negativeButton)
            }
            is MainStore.UiEffect.ShowGenericAlert -> requireContext().showAlertDialogWithDefaults(eff.message)
            MainStore.UiEffect.HideKeyboard -> {
                showAppReviewPrompt()
            }
            is MainStore.UiEffect.ShowRatingChangedNotificationWithUrl -> {
                DeferredRatingChangeDialogFragment
                    .newInstance(eff.message, eff.url)
                    .show(childFragmentManager, "DeferredRatingChangeDialogFragment")
            }
            is MainStore.UiEffect.RelayedValue, is MainStore.UiEffect.RelayedPair,
            is MainStore.UiEffect.RelayedItem, is MainStore.UiEffect.RelayedData -> Unit
        }
    }

    /**
     * OpenLink is sent before UserLoggedIn, so the store sees the link first even when login is
     * reported in the same call.
     */
    fun openPath(path: String, loggedIn: Boolean, notification: Notification?) {
        store.dispatch(MainStore.Message.OpenLink(path, notification))
        if (loggedIn) {
            store.dispatch(MainStore.Message.UserLoggedIn)
        }
    }

    override fun onBackPressed(): Boolean {
        // Hidden tabs are not visible, so after showTab this finds the selected tab's fragment.
        val currentTabFragment = childFragmentManager.fragments.filter { it.isVisible }.firstOrNull()
        val handlesBackPressed = (currentTabFragment as? BackPressedHandler)?.onBackPressed() ?: false
        // When the tab does not handle back, the store is told the app is backgrounded. The return
        // value is always true.
        if (!handlesBackPressed) {
            store.dispatch(MainStore.Message.AppBackgrounded)
        }
        return true
    }

    private inner class MainFragmentNavigator(activity: FragmentActivity, containerId: Int, fragmentManager: FragmentManager) :
        AppNavigator(activity, containerId, fragmentManager) {

        /**
         * Back that leaves the navigator's stack does not close the activity itself; it goes to
         * the store as AppBackgrounded.
         */
        override fun activityBack() {
            store.dispatch(MainStore.Message.AppBackgrounded)
        }

        override fun applyCommand(command: Command) {
            // Any command other than Forward or Replace goes to handleUnsupportedCommand and
            // throws.
            val screen = when (command) {
                is Forward -> command.screen
                is Replace -> command.screen
                else -> return handleUnsupportedCommand(command)
            }
            // A FlowScreen is shown as a dialog, an ActivityScreen starts a new activity, and any
            // other screen type throws.
            when (screen) {
                is FlowScreen -> showDialogScreen(screen)
                is ActivityScreen -> {
                    startActivity(screen.createIntent(requireContext()))
                }
                else -> throw IllegalStateException(
                    "Not supported - are you trying to use non-flow fragment as MainTab?",
                )
            }
        }

        fun handleUnsupportedCommand(command: Command) {
            throw IllegalStateException("Not supported - are you trying to use non-flow fragment as MainTab?")
        }

        fun showDialogScreen(dialogScreen: FlowScreen) {
            // The dialog comes from the navigator's fragmentFactory and is shown in the
            // navigator's fragment manager under the tag "dialog", so each dialog uses that same
            // tag.
            dialogScreen.createDialogFragment(fragmentFactory).show(fragmentManager, "dialog")
        }
    }

    /**
     * Builds a fresh flow fragment for a tab. It is called only when showTab finds no existing
     * fragment for that tab, so each tab is created at most once while its fragment stays in the
     * manager.
     */
    private fun createTabFragment(tab: MainTab): RouteFlowView =
        when (tab) {
            MainTab.TAKING -> TakingFlowFragment.newInstance()
            MainTab.CONTRACT_ROUTE -> RouteFlowFragment.create()
            MainTab.TAXI_MODE_HOME -> TaxiHomeFlowFragment.newInstance()
            MainTab.TAXI_MODE_ORDERS -> TaxiOrdersFlowFragment.create()
            MainTab.TIMESLOTS -> TimeslotsFlowFragment.newInstance()
            MainTab.PROFILE -> ProfileFlowFragment.newInstance(null, null)
        }

    private fun dispatchOrderPage(page: OrderPage) {
        // Finds the first child that is a RouteFlowHost. If none has been added yet, the page is
        // dropped without error.
        val flowFragment = childFragmentManager.fragments.find { it is RouteFlowHost } as? RouteFlowHost
        flowFragment?.showOrderPage(page)
    }

    private fun dispatchProfilePath(path: ProfilePath, notification: Notification?) {
        // Does nothing when the profile tab has never been added, because the lookup returns null.
        val flowFragment = childFragmentManager.fragments.find { it is ProfileFlowFragment } as? ProfileFlowFragment
        flowFragment?.openFlow(path.link, notification)
    }

    private fun showTab(tab: MainTab) {
        // All show, hide and add steps go into one transaction, so the tab switch is applied as a
        // single step.
        val ft = childFragmentManager.beginTransaction()
        var targetFragmentFound = false

        val flowFragmentList: List<RouteFlowView> =
            childFragmentManager.fragments.mapNotNull { item -> item as? RouteFlowView }

        // Only the selected tab may reach RESUMED; the other visible tabs are capped at STARTED
        flowFragmentList.forEach {
            if (it.tab == tab) {
                targetFragmentFound = true
                val fragmentView = it as Fragment
                // A tab that is already visible is left alone, so selecting the current tab again
                // adds nothing to the transaction.
                if (!fragmentView.isVisible) {
                    ft.show(fragmentView)
                    ft.setMaxLifecycle(fragmentView, Lifecycle.State.RESUMED)
                }
            } else {
                val fragmentView = it as Fragment
                // Only visible tabs are hidden, so a tab hidden earlier is not hidden again or
                // capped a second time.
                if (fragmentView.isVisible) {
                    ft.hide(fragmentView)
                    ft.setMaxLifecycle(fragmentView, Lifecycle.State.STARTED)
                }
            }
        }

        // A new tab fragment is added under the tab's name as its tag and without a lifecycle cap.
        // For example, the first OpenTab(PROFILE) hides the current tab and adds a
        // ProfileFlowFragment tagged "PROFILE".
        if (!targetFragmentFound) {
            ft.add(
                containerId,
                createTabFragment(tab) as Fragment,
                tab.name,
            )
        }

        // Now, not posted: a path effect that follows (profile, timeslots, order page) looks the tab up at once.
        ft.commitNow()
    }

    private fun dispatchTimeslotsPath(path: TimeslotsPath) {
        // Like the other path methods, this needs the timeslots tab to be in the manager already,
        // otherwise the path is ignored.
        val flowFragment = childFragmentManager.fragments.find { it is TimeslotsFlowFragment } as? TimeslotsFlowFragment
        flowFragment?.openPath(path.link)
    }

    /**
     * The popup is marked displayed before the request and marked closed from the request's
     * callback.
     */
    private fun requestLocationPermission() {
        store.dispatch(MainStore.Message.PopupDisplayed(MainModelState.PopupOnStart.LOCATION_PERMISSION))
        LocationPermissions.requestPermissions(requireActivity()) {
            store.dispatch(MainStore.Message.PopupClosed(MainModelState.PopupOnStart.LOCATION_PERMISSION))
        }
    }

    @SuppressLint("InlinedApi")
    private fun requestNotificationPermission() {
        // The event is logged and the popup marked displayed before the request starts.
        Analytics.logEvent(PermissionsRequestStarted(Manifest.permission.POST_NOTIFICATIONS))
        store.dispatch(MainStore.Message.PopupDisplayed(MainModelState.PopupOnStart.NOTIFICATION_PERMISSION))
        PermissionManager.requestPermissionFromFragment(this, Manifest.permission.POST_NOTIFICATIONS, object : PermissionListener {
            // The rationale step is passed through at once, with no explanation shown to the user.
            override fun onShowRationale(token: RationaleCallback) {
                token.proceed()
            }

            // On denial the store gets NotificationPermissionDenied with the permanent-denial
            // flag; PopupClosed is sent only from onGranted.
            override fun onDenied(report: PermissionsReport) {
                store.dispatch(MainStore.Message.NotificationPermissionDenied(report.hasPermanentlyDenied))
            }

            override fun onGranted() {
                store.dispatch(MainStore.Message.PopupClosed(MainModelState.PopupOnStart.NOTIFICATION_PERMISSION))
            }
        })
    }

    private fun requestSystemAlertPermission() {
        store.dispatch(MainStore.Message.PopupDisplayed(MainModelState.PopupOnStart.SYSTEM_ALERT_PERMISSION))
        // Follows the same displayed-then-closed pattern as the location request, with the close
        // sent from the request's callback.
        SystemAlertPermissions.request(requireActivity()) {
            store.dispatch(MainStore.Message.PopupClosed(MainModelState.PopupOnStart.SYSTEM_ALERT_PERMISSION))
        }
    }

    private fun showAppReviewPrompt() {
        // A new prompt is created from the activity on every HideKeyboard effect.
        appReviewPromptFactory.createPrompt(requireActivity()).show()
    }

    private fun showCourierLocationError(effect: MainStore.UiEffect.ShowCourierOutdatedError) {
        // Settings opens the system location source settings; Cancel has no click handler and only
        // closes the alert.
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.NeutralIcon,
            message = effect.message,
            positiveOption = AlertOption(
                title = requireContext().getString(R.string.settings),
                style = AlertOption.OptionStyle.SecondaryStyle,
                onClick = { requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
            ),
            negativeOption = AlertOption(
                title = requireContext().getString(R.string.cancel),
                style = AlertOption.OptionStyle.SecondaryButtonStyle
            )
        )
    }

    private fun showImportantReminder(
        title: String?,
        message: String?,
        positiveText: String?,
        negativeText: String?,
    ) {
        // Every way out of this dialog (positive, negative, cancel or a link tap) sends
        // PopupClosed for IMPORTANT_REMINDER.
        store.dispatch(MainStore.Message.PopupDisplayed(MainModelState.PopupOnStart.IMPORTANT_REMINDER))
        // The message goes into a LinkableTextView passed as customView, and AlertMessage.message
        // stays null so the text is shown only once and its links stay clickable.
        val messageView = LinkableTextView(requireContext())
        messageView.text = message
        messageView.setLinkTextColor(fragmentColor(R.color.grass))
        // Null button texts become empty titles through orEmpty. The positive button also opens
        // the profile root through the store's OpenLink.
        val dlg = DAlertDialog(
            requireContext(),
            AlertMessage(
                icon = AlertIcon.NeutralIcon,
                title = title,
                message = null,
                positiveOption = AlertOption(
                    title = positiveText.orEmpty(),
                    style = AlertOption.OptionStyle.PrimaryButtonStyle,
                    onClick = {
                        store.dispatch(MainStore.Message.PopupClosed(MainModelState.PopupOnStart.IMPORTANT_REMINDER))
                        store.dispatch(MainStore.Message.OpenLink(ProfilePath.Root.link, null))
                    }
                ),
                negativeOption = AlertOption(
                    title = negativeText.orEmpty(),
                    style = AlertOption.OptionStyle.SecondaryButtonStyle,
                    onClick = {
                        store.dispatch(MainStore.Message.PopupClosed(MainModelState.PopupOnStart.IMPORTANT_REMINDER))
                    }
                ),
                onCancelListener = DialogInterface.OnCancelListener {
                    store.dispatch(MainStore.Message.PopupClosed(MainModelState.PopupOnStart.IMPORTANT_REMINDER))
                },
            ),
            customView = messageView,
        )
        // A link tap closes the popup in the store and dismisses the dialog. The lambda's false
        // result goes back to LinkableTextView.
        messageView.setUriClickHandler {
            store.dispatch(MainStore.Message.PopupClosed(MainModelState.PopupOnStart.IMPORTANT_REMINDER))
            dlg.dismiss()
            false
        }
        dlg.show()
    }

    /**
     * Stores a Notification as a Serializable under one argument key and needs the fragment to
     * already have arguments.
     */
    private class NotificationArgumentDelegate(private val key: String) : ReadWriteProperty<Fragment, Notification?> {
        override fun getValue(thisRef: Fragment, property: KProperty<*>): Notification? {
            // Returns null when the key is missing or holds null.
            return thisRef.requireArguments().getSerializable(key) as Notification?
        }

        override fun setValue(thisRef: Fragment, property: KProperty<*>, value: Notification?) {
            thisRef.requireArguments().putSerializable(key, value)
        }
    }
}
