/*
 * Builds a developer menu screen as a vertical list of tappable rows, each pairing a title with an
 * action that changes test settings, opens another test screen, or shows sample dialogs, snackbars
 * and popups. onViewCreated collects the rows through a small builder DSL (buildTestOptions with
 * TestOptionsBuilder) and hands the resulting list to a single adapter. Some titles are lambdas
 * that read the current setting, and the matching actions call notifyDataSetChanged after changing
 * that setting. Rows that restart the app write their flags first and then trigger a process
 * restart. Work that runs over time, such as reloads, resets and timers, is subscribed through
 * addDisposable.
 */
package com.zenberel.delivery.ui.test_utils.list

import ru.mibetec.base.ui.base.BaseScreenActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.abtest.AbTestProvider
import app.locale.resources.TextSource
import app.ui.binding.TestUtilsListFragmentBinding
import clipboard.ClipboardCopier
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.zenberel.delivery.location.LocationPermissions
import com.zenberel.delivery.model.app_review.AppReviewPolicy
import com.zenberel.delivery.model.onboarding.OnboardingSource
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragment
import com.zenberel.delivery.ui.test_utils.currency_input.TestCountrySelectionFragment
import com.zenberel.delivery.ui.test_utils.mintsifry.TestMintsifryFragment
import com.zenberel.delivery.ui.test_utils.test_notification.TestNotificationFragment
import com.jakewharton.processphoenix.ProcessPhoenix
import com.zenberel.utils.CacheCleaner
import time.Clock
import clock.ClockProvider
import dto.OrderBatchDto
import settings.AppSettings
import listutils.toImmutableList
import io.reactivex.android.schedulers.AndroidSchedulers as UiSchedulers
import io.reactivex.Completable
import testsettings.Settings
import testitems.SimpleTestUtilViewItem
import testsettings.TestUtilsProvider
import notifications.NotificationsManagerChecker
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.Duration
import org.joda.time.Hours
import org.joda.time.Minutes
import org.json.JSONObject
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.session.SessionProviderContract
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.alerts.AlertStyle
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.DProgressDialog
import ru.mibetec.base.ui.alerts.SingleChoiceAlertDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.alerts.showSingleChoiceDialogWithDefaults
import ru.mibetec.base.ui.base.BaseFragment
import ru.mibetec.base.ui.bottom_panel.SingleChoiceBottomDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.ui.snackbar.showSnackbarForFragment
import ru.mibetec.base.utils.DelayedProgressCompletableDialogTransformer
import ru.mibetec.base.utils.ResettablePrefs
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.shared.order_list.OrderListItemType
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup

/**
 * Suppresses the lint check for calls into members marked as visible only for tests, which several
 * of these rows use.
 */
@SuppressLint("VisibleForTests")
class TestUtilsListFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments, so the screen carries no saved state beyond what the injected
         * providers and settings hold.
         */
        fun newInstance() = TestUtilsListFragment()
    }

    @Inject
    lateinit var onboardingProvider: OnboardingSource

    @Inject
    lateinit var abTestingProvider: AbTestProvider

    @Inject
    lateinit var registrationFormProvider: RegistrationFormProviderContract

    @Inject
    lateinit var testUtilsProvider: TestUtilsProvider

    @Inject
    lateinit var countryProviderContract: CountryProvider

    @Inject
    lateinit var appReviewProvider: AppReviewPolicy

    @Inject
    lateinit var orderPopupHandler: OrderPopupHandler

    @Inject
    lateinit var rawResourceReader: TextSource

    @Inject
    lateinit var stringResources: Strings

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    @Inject
    lateinit var notificationsManagerChecker: NotificationsManagerChecker

    @Inject
    lateinit var clock: Clock

    @Inject
    lateinit var sessionProviderContract: SessionProviderContract

    /**
     * JvmSuppressWildcards keeps the Java type as Set<ResettablePrefs> without a wildcard, so it
     * matches the injected set binding; the set may be empty, and showResettableStoragePopUp
     * handles that case.
     */
    @Inject
    lateinit var resettableStorageSet: Set<@JvmSuppressWildcards ResettablePrefs>

    /**
     * Created once with the fragment and reused for every view of it; rows are only supplied to it
     * in onViewCreated through submitItems.
     */
    private val adapter = SimpleTestUtilAdapter()
    /**
     * The delegate builds the view binding from TestUtilsListFragmentBinding::inflate; binding
     * below reads through it, and its first read is in onCreateView.
     */
    private val bindingDelegate = viewBinding(TestUtilsListFragmentBinding::inflate)
    private val binding by bindingDelegate

    /**
     * Lazy because requireContext() throws before the fragment is attached; the Settings object is
     * created on first use, after attachment.
     */
    private val settings by lazy { Settings(requireContext()) }

    override val screen: Screen
        get() = OtherScreen

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Returns the root of the delegated binding; every later binding access in onViewCreated
        // uses the same instance.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.activityBar.setTitle("Dev menu")

        // The builder block runs synchronously and only once, so the conditional rows below are
        // decided when the view is created and are not re-checked later.
        val items = buildTestOptions {
            // The country-reset row is added only when the app runs in test mode.
            if (AppSettings.isTestMode()) {
                simpleTestUtilViewItem(title = "Change country") {
                    // Clears the stored country before clearing caches and restarting the process,
                    // so the restarted app starts with no current country set.
                    countryProviderContract.currentCountry = null
                    CacheCleaner.clearAll()
                    ProcessPhoenix.triggerRebirth(requireActivity())
                }
            }

            // The title is passed as a lambda, but it returns a constant, so it behaves like the
            // plain-string overload.
            simpleTestUtilViewItem(title = { "Share current session" }) {
                val currentSession = sessionProviderContract.currentSession()

                // With no session there is nothing to share, so a neutral snackbar is shown
                // instead of the chooser.
                if(currentSession != null) {
                    val sendIntent: Intent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, currentSession)
                        type = "text/plain"
                    }

                    // Wrapping the ACTION_SEND intent in a chooser makes the user pick a target
                    // app each time, even when a default exists.
                    val shareIntent = Intent.createChooser(sendIntent, "Where to share session?")
                    startActivity(shareIntent)
                } else {
                    showSnackbarForFragment(this@TestUtilsListFragment, "Current session is NULL", SnackbarPlus.Style.NEUTRAL)
                }
            }

            simpleTestUtilViewItem(title = "API base url") {
                (requireActivity() as BaseScreenActivity).showFragment(ApiUrlFragment.newInstance())
            }

            simpleTestUtilViewItem(title = "Reset location permission timer") {
                resetLocationTimer()
            }

            // The title reads the setting each time the lambda runs, so after the toggle below it
            // shows "enabled" or "disabled" to match the new value.
            simpleTestUtilViewItem(title = {
                val viewed =
                        settings.isOnboardingIgnoreViewed().let { if (it) "enabled" else "disabled" }
                "Onboarding / Ignore Viewed ($viewed)"
            }) {
                settings.toggleOnboardingIgnoreViewed()
                // Rebinds every row so this row's title lambda runs again and reflects the toggled
                // value.
                adapter.notifyDataSetChanged()
            }

            simpleTestUtilViewItem(title = "Currency input test") {
                (requireActivity() as BaseScreenActivity).showFragment(TestCountrySelectionFragment.createInstance())
            }

            simpleTestUtilViewItem(title = "Reload AB Tests") {
                reloadAbTests()
            }

            simpleTestUtilViewItem(title = "Show test notification") {
                (requireActivity() as BaseScreenActivity).showFragment(TestNotificationFragment.newInstance())
            }

            simpleTestUtilViewItem(title = "Show test snackbar") {
                showRandomSnackbar()
            }

            simpleTestUtilViewItem("Show test alert") {
                showTestAlertSelection()
            }

            // Traces the flags as follows: both forced gives "both", Google-only gives "google",
            // and anything else, including neither, gives "normal". These are exactly the three
            // combinations showLocatorDialog can write.
            simpleTestUtilViewItem(title = {
                val suffix = when {
                    testUtilsProvider.isGoogleForced && testUtilsProvider.isDefaultForced -> "both locators are forced to malfunction"
                    testUtilsProvider.isGoogleForced -> "google locator is forced to malfunction"
                    else -> "both locators are functioning normally"
                }
                "Forced locator malfunction ($suffix)"
            }) {
                showLocatorDialog()
            }

            simpleTestUtilViewItem(title = "Set app rate flags") {
                showAppReviewDialog()
            }

            simpleTestUtilViewItem(title = "Simulate crash") {
                // Thrown from the click handler and not caught here, so it escapes to the main
                // thread and ends the app.
                throw RuntimeException("Test exception")
            }

            simpleTestUtilViewItem(title = "Simulate non-fatal error") {
                val exception = java.lang.Exception("Test non-fatal exception")
                // Unlike the crash row, this builds the exception without throwing it and only
                // passes it to the logger.
                Logger2.logException(exception)
            }

            simpleTestUtilViewItem(title = "Copy Firebase Installation ID") {
                // Returns an asynchronous task; exactly one of the two listeners below runs when
                // it completes.
                FirebaseInstallations.getInstance().id
                        .addOnSuccessListener { id ->
                            val clipboardManager = ClipboardCopier(requireContext())
                            // ClipboardCopier is built from the current context inside the success
                            // listener.
                            clipboardManager.copy(id)

                            showSnackbarForFragment(
                                    this@TestUtilsListFragment,
                                    "Firebase Installation ID ($id) was copied to clipboard",
                                    SnackbarPlus.Style.SUCCESS
                            )
                        }
                        .addOnFailureListener {
                            showSnackbarForFragment(
                                    this@TestUtilsListFragment,
                                    "Unable to copy Firebase Installation ID",
                                    SnackbarPlus.Style.ERROR
                            )
                        }
            }

            simpleTestUtilViewItem(title = "Show example OrderPopup") {
                showOrderPopup()
            }

            simpleTestUtilViewItem(title = "Show example BatchPopup") {
                showBatchPopup()
            }

            // The only row that passes an image resource; all other rows use the default of 0 from
            // TestOptionsBuilder.
            simpleTestUtilViewItem(
                    title = "Pick ResettableStorage",
                    imageResource = my.delivery.R.drawable.ic_chevron_right
            ) {
                showResettableStoragePopUp()
            }

            simpleTestUtilViewItem(title = "Fetch '/config' (Server Config)") {
                // The subscription is registered through addDisposable; success and failure each
                // show a snackbar, and the failure is also logged with its tag and the error.
                addDisposable(
                        appConfigProvider
                                .refreshServerConfig()
                                .subscribe(
                                        {
                                            showSnackbarForFragment(
                                                    this@TestUtilsListFragment,
                                                    message = "Success: Fetch '/config' (Server Config)",
                                                    style = SnackbarPlus.Style.SUCCESS
                                            )
                                        },
                                        { error ->
                                            showSnackbarForFragment(
                                                    this@TestUtilsListFragment,
                                                    message = "Failure: Fetch '/config' (Server Config)",
                                                    style = SnackbarPlus.Style.ERROR
                                            )

                                            Log.logErrorWithTag(
                                                    "AppServerConfigApi",
                                                    "Failure: Fetch /config (Server Config)",
                                                    error
                                            )
                                        }
                                )
                )
            }

            // The title shows the current isShortTimeout value, and the action below calls
            // resetTimeout and then refreshes the list to show the new value.
            simpleTestUtilViewItem(title = {
                val isShortTimeoutStatus = "isShortTimeout = ${notificationsManagerChecker.isShortTimeout}"
                "Notification Permission ($isShortTimeoutStatus)"
            }) {
                notificationsManagerChecker.resetTimeout()
                // Posting to the view defers the rebind until after the click handler returns,
                // instead of changing the list while it is dispatching the tap.
                requireView().post {
                    adapter.notifyDataSetChanged()
                }
            }

            simpleTestUtilViewItem(title = {
                "Time autocorrection enabled: ${ClockProvider.isTimeAutocorrectionEnabled()}"
            }) {
                // Flips the global clock autocorrection flag by writing back the negation of its
                // current value.
                ClockProvider.setTimeAutocorrectionEnabled(!ClockProvider.isTimeAutocorrectionEnabled())
                requireView().post {
                    adapter.notifyDataSetChanged()
                }
            }

            // Added only when the provider's country equals Country.RU at the moment the view is
            // built.
            if (countryProviderContract.country == Country.RU) {
                simpleTestUtilViewItem(title = {
                    "Открыть веб-страницу, подписанную сертификатом минцифры"
                }) {
                    (requireActivity() as BaseScreenActivity).showFragment(TestMintsifryFragment.newInstance())
                }
            }
        }

        // Order matters only in that all of the RecyclerView setup is done before the items are
        // submitted.
        binding.recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.submitItems(items)
    }

    private fun showOrderPopup() {
        // Loads test order JSON from a raw resource; JSONObject throws if the text does not parse,
        // which would end the click handler.
        val dataJson = rawResourceReader.loadText(my.delivery.R.raw.test_data_order)
        val order: Order = Order.getOrder(
            JSONObject(dataJson),
            null
        )
        // The popup data is built around the parsed order's id; the random UUID gives every tap a
        // distinct value. Times are taken from the injected clock: two at now, one an hour later,
        // a 15-minute duration, and a three-minute value given as 180 seconds.
        val dataBatches = OnDemandPopup(
            order.id,
            OrderListItemType.ORDER,
            UUID.randomUUID().toString(),
            clock.now(),
            clock.now(),
            clock.now() + Hours.ONE,
            Duration.standardMinutes(15),
            "Order PopUp #${order.id}",
            "Body for Order PopUp #${order.id}",
            null,
            Minutes.THREE.toStandardSeconds(),
            false
        )
        // The handler receives both the popup data and the order itself.
        orderPopupHandler.showPopup(requireContext(), dataBatches, order)
    }

    private fun showBatchPopup() {
        val dataJson = rawResourceReader.loadText(my.delivery.R.raw.test_data_batch)
        // Batch JSON is parsed with Gson into the DTO and then converted with the clock's current
        // time, whereas the order popup parses with JSONObject.
        val orderBatch: OrderBatchDto = Gson().fromJson(dataJson, OrderBatchDto::class.java)
        val batch: OrderBatch = OrderBatch.fromDto(orderBatch, null, clock.now())
        // Same shape as the order popup, but keyed by the batch id as a string; it still passes
        // OrderListItemType.ORDER and "Order PopUp" titles.
        val dataBatches = OnDemandPopup(
            batch.id.toString(),
            OrderListItemType.ORDER,
            UUID.randomUUID().toString(),
            clock.now(),
            clock.now(),
            clock.now() + Hours.ONE,
            Duration.standardMinutes(15),
            "Order PopUp #${batch.id}",
            "Body for Order PopUp #${batch.id}",
            null,
            Minutes.THREE.toStandardSeconds(),
            false
        )
        orderPopupHandler.showPopup(requireContext(), dataBatches, batch)
    }

    private fun showLocatorDialog() {
        val message = AlertMessageBuilder()
                .apply {
                    setTitle("Force google or default locator to malfunction")
                    // Each button writes both flags before the restart, so the restarted process
                    // never sees only one of them changed.
                    setPositiveButton("Disable google, keep default") { _, _ ->
                        testUtilsProvider.isGoogleForced = true
                        testUtilsProvider.isDefaultForced = false
                        // Restarts the whole process once the flags are set, which also closes
                        // this dialog and screen.
                        ProcessPhoenix.triggerRebirth(requireContext())
                    }
                    setNeutralButton("Disable both") { _, _ ->
                        testUtilsProvider.isGoogleForced = true
                        testUtilsProvider.isDefaultForced = true
                        ProcessPhoenix.triggerRebirth(requireContext())
                    }
                    setNegativeButton("Enable both (default mode)") { _, _ ->
                        testUtilsProvider.isGoogleForced = false
                        testUtilsProvider.isDefaultForced = false
                        ProcessPhoenix.triggerRebirth(requireContext())
                    }
                }
                .create()
        DAlertDialog(
                context = requireContext(),
                message = message
        ).show()
    }

    private fun resetLocationTimer() {
        // LocationPermissions is a singleton object, so the local value is just another name for
        // it.
        val locationPermissions = LocationPermissions
        // Clears the saved last-check time; the snackbar text relies on this to make the next
        // screen ask for permission again.
        locationPermissions.clearLastPermissionCheckTime(requireContext())
        showSnackbarForFragment(
                this,
                "Timer reset, you will be prompted when next screen opens",
                SnackbarPlus.Style.NEUTRAL
        )
    }

    /**
     * The default parameter turns the injected set into a list once, so the index returned by the
     * dialog refers to the same element order that was used to build the choices.
     */
    private fun showResettableStoragePopUp(items: List<ResettablePrefs> = resettableStorageSet.toList()) {
        if (items.isNotEmpty()) {
            showSingleChoiceDialogWithDefaults(
                    style = AlertStyle.BOTTOM_SHEET_DIALOG,
                    title = "Select storage to reset",
                    items = items.map {
                        SingleChoiceLayout.ChoiceItem(
                                text = StringValue.Raw(it.name)
                        )
                    },
            ) {
                // Maps the chosen index back into the same list that produced the choice labels.
                resetStorage(items[it])
            }
        } else {
            // Shown instead of an empty chooser when no ResettablePrefs are in the injected set.
            showAlertDialogWithCallbacksAndDefaults(
                    message = "No ResettableStorage is registered"
            )
        }
    }

    private fun resetStorage(selectedResettableStorage: ResettablePrefs) {
        // The reset is asynchronous; the snackbar naming the storage appears only after the
        // returned stream completes.
        addDisposable(
                selectedResettableStorage.reset()
                        .subscribe {
                            showSnackbarForFragment(this, "Reset ${selectedResettableStorage.name}", SnackbarPlus.Style.NEUTRAL)
                        }
        )
    }

    private fun showRandomSnackbar() {
        // Chooses between a short title and one long enough to wrap, so layouts with both heights
        // can be checked.
        val title = listOf(
                "Короткий заголовок",
                "Очень длинный заголовок, который точно не поместиться в одну строку",
        ).random()

        // Two of the four entries are null, so about half of the snackbars have no subtitle.
        val subtitle = listOf(
                "Короткая подпись к Snackbar",
                "Очень очень длинная подпись. Если она совпадён с очень длинным заголовком, то высоат всего snackbar вполне может изменится, потому что контент просто не будет помещаться",
                null,
                null,
        ).random()

        // Any style defined in the enum can come up, with equal chance for each.
        val style = SnackbarPlus.Style.values().random()

        // Three of the five entries are null, so about three snackbars in five have no action
        // button.
        val randomAction = listOf(
                SnackbarPlus.Action("Нажать") {
                    Log.logDebugWithTag("Snackbar test", "Pressed snackbar button")
                },
                SnackbarPlus.Action("Кнопка") {
                    Log.logDebugWithTag("Snackbar test", "Pressed snackbar button")
                },
                null,
                null,
                null,
        ).random()

        val snack = SnackbarPlus
                .make(requireView(), style, title)

        snack.setSubtitle(subtitle)
        snack.setAction(randomAction)
        // The shown and dismissed callbacks only write debug logs, and the dismissed log includes
        // the event value.
        snack.onShown {
            Log.logDebugWithTag("Snackbar test", "Shown")
        }
        snack.onDismissed { event ->
            Log.logDebugWithTag("Snackbar test", "Dismissed $event")
        }
        snack.show()
    }

    private fun showTestAlertSelection() {

        // Each choice is paired with the action that shows its sample; the dialog receives only
        // the labels, and the selected index selects the matching action.
        val items = listOf(
                SingleChoiceLayout.ChoiceItem(
                        text = StringValue.Raw("Simple alert")
                ) to { showAlertDialogWithCallbacksAndDefaults(message = "Simple alert") },

                SingleChoiceLayout.ChoiceItem(
                        text = StringValue.Raw("Simple error")
                ) to {
                    showAlertDialogWithCallbacksAndDefaults(
                            icon = AlertIcon.ErrorIcon,
                            message = "Simple error"
                    )

                },

                SingleChoiceLayout.ChoiceItem(
                        text = StringValue.Raw("Long alert")
                ) to {
                    showAlertDialogWithCallbacksAndDefaults(
                            icon = AlertIcon.SuccessIcon,
                            title = "Long alert",
                            message = "Lorem ipsum dolore sit amen ".repeat(35),
                            positiveOption = AlertOption(
                                    title = "Ok",
                                    style = AlertOption.OptionStyle.PrimaryButtonStyle
                            ),
                            negativeOption = AlertOption(
                                    title = "Not ok",
                                    style = AlertOption.OptionStyle.PrimaryStyle
                            )
                    )

                },

                SingleChoiceLayout.ChoiceItem(
                        text = StringValue.Raw("Progress dialog")
                ) to {
                    // Shows the progress dialog at once and dismisses it after five seconds;
                    // observeOn moves the dismissal back to the main thread, since the timer fires
                    // on a scheduler thread.
                    val progressDialog = DProgressDialog.show(requireContext())

                    addDisposable(
                            Completable.timer(5, TimeUnit.SECONDS)
                                    .observeOn(UiSchedulers.mainThread())
                                    .subscribe {
                                        progressDialog.dismiss()
                                    }
                    )
                },

                SingleChoiceLayout.ChoiceItem(
                        text = StringValue.Raw("Warning")
                ) to {
                    showAlertDialogWithCallbacksAndDefaults(
                            icon = AlertIcon.WarningIcon,
                            title = "Warning",
                            message = "Something bad is about to happen",
                            positiveOption = AlertOption(
                                    title = "Ok",
                                    style = AlertOption.OptionStyle.SecondaryStyle
                            ),
                            negativeOption = AlertOption(
                                    title = "Not ok",
                                    style = AlertOption.OptionStyle.SecondaryButtonStyle
                            )
                    )
                },

                SingleChoiceLayout.ChoiceItem(
                        text = StringValue.Raw("Options")
                ) to {
                    val options = listOf("option 1", "option 2")
                    // The labels are built from the same options list, so the index passed to
                    // onItemSelected can be used directly with options.
                    SingleChoiceAlertDialog(
                            context = requireContext(),
                            title = "Select option:",
                            items = options.map { text ->
                                SingleChoiceLayout.ChoiceItem(
                                        text = StringValue.Raw(text)
                                )
                            },
                            selected = null,
                            onItemSelected = { index ->
                                SnackbarPlus
                                        .make(requireActivity(), SnackbarPlus.Style.NEUTRAL, "Selected ${options[index]}")
                                        .show()
                            }
                    ).show()

                },

                // Raw HTML
                SingleChoiceLayout.ChoiceItem(
                        text = StringValue.Raw("Alert with links")
                ) to {
                    val message = "This message contains link to <a href=\"https://yandex.ru/\">yandex.ru</a>"
                    showAlertDialogWithCallbacksAndDefaults(
                            message = message
                    )
                }
        )

        // Uses the first element of each pair as a label, and onItemSelected runs the second
        // element of the pair at the chosen index.
        SingleChoiceBottomDialog(
                context = requireContext(),
                title = "Select alert type",
                items = items.map { it.first },
                selected = null,
                onItemSelected = { index ->
                    items[index].second()
                }
        ).show()
    }


    // region Test Options Builder

    private fun buildTestOptions(block: TestOptionsBuilder.() -> Unit): List<ViewTypedAdapter> {
        // Rows are collected in the order the block adds them, and that becomes the display order.
        val items = mutableListOf<ViewTypedAdapter>()

        val builder = object : TestOptionsBuilder {
            override fun simpleTestUtilViewItem(title: () -> String, imageResource: Int, action: () -> Unit) {
                items.add(SimpleTestUtilViewItem(title, imageResource, action))
            }

            // Wraps the fixed string in a lambda so both overloads store the same kind of title.
            override fun simpleTestUtilViewItem(title: String, imageResource: Int, action: () -> Unit) {
                items.add(SimpleTestUtilViewItem({ title }, imageResource, action))
            }
        }

        // Runs the caller's block against the builder; the mutable list is filled only while this
        // call runs.
        builder.block()

        // Returns an immutable copy so the list given to the adapter cannot be changed later
        // through the builder.
        return items.toImmutableList()
    }

    private interface TestOptionsBuilder {
        /**
         * An imageResource of 0 by default means no image resource is passed unless a row supplies
         * one.
         */
        fun simpleTestUtilViewItem(title: () -> String, imageResource: Int = 0, action: () -> Unit)
        fun simpleTestUtilViewItem(title: String, imageResource: Int = 0, action: () -> Unit)
    }

    // endregion

    private fun showAppReviewDialog() {
        // Resets the stored review state before showing instructions, so the app becomes eligible
        // to ask for a review again.
        appReviewProvider.resetReviewState()

        showAlertDialogWithCallbacksAndDefaults(
                title = "Waiting for chance to show app review dialog",
                message = "Make sure that the app is installed from Google Play. Make sure " +
                        "that you haven't rated the app in Google Play. Close the app (press " +
                        "home) for at least 3 seconds and then re-open it. You should see " +
                        "rate dialog."
        )
    }

    private fun reloadAbTests() {
        // fetchAndActivate is followed by observeOn, so the result dialogs are created on the main
        // thread; the transformer adds a progress dialog that is tied to the stream.
        addDisposable(
                abTestingProvider
                        .fetchAndActivate()
                        .observeOn(UiSchedulers.mainThread())
                        .compose(DelayedProgressCompletableDialogTransformer(requireContext()))
                        .subscribe({
                            // The error branch shows the exception's simple class name and its
                            // message, such as "Reset failed: IOException timeout".
                            showResetComplete()
                        }) { e ->
                            showAlertDialogWithCallbacksAndDefaults(
                                    icon = AlertIcon.ErrorIcon,
                                    message = "Reset failed: ${e.javaClass.simpleName} ${e.message}"
                            )
                        }
        )
    }

    private fun showResetComplete() {
        // Called only after the reload succeeds; the failure path shows its own error alert.
        showAlertDialogWithCallbacksAndDefaults(message = "Reset complete")
    }

}
