/*
 * Shows one order's information tab as a RecyclerView whose rows come from an
 * OrderInformationAdapter. The adapter is built lazily from the injected providers and the host
 * activity, so it needs injection done and an attached activity before its first use.
 * onViewCreated attaches the adapter, and onStart passes the current and activity orders to it
 * again. The adapter's models are rebuilt whenever pending check-ins or connectivity change, and
 * onStop undoes the listener and periodic-update work. Phone taps in the list lead to a chooser
 * and an action dialog (copy, call, SMS); calls are logged to analytics and tracked against a
 * server id when one is present.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import views.ViewUtils

import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.ui.orders.OrderDetailsBase
import com.zenberel.delivery.ui.orders.OrderDetailsActivity
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment
import com.zenberel.delivery.ui.orders.OrderDetailsView
import com.zenberel.utils.startCallIntent

import app.ui.binding.OrderInformationBinding as OrderInformationFragmentBinding
import javax.inject.Inject

import my.delivery.R

import colors.ColorProvider

import calls.PhoneCallsTrackingProvider

import navigator.NavigatorStore

import navigation.BaseNavigatorApp

import schedulers.Schedulers

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertDialogBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.SingleChoiceAlertDialog
import ru.mibetec.base.ui.bottom_panel.SingleChoiceLayout
import ru.mibetec.base.ui.snackbar.SnackbarPlus
import ru.mibetec.base.utils.InternetConnection
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.fragmentDpToPx
import ru.mibetec.base.utils.getColor
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderDetailsContactTap
import ru.mibetec.model.analytics.screens.OrderDetailsInformation
import ru.mibetec.model.analytics.screens.Screen
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.vehicle.VehicleRepository

import phoneformat.PhoneFormatProvider as PhoneFormatProviderContract

import points.PointsFormatProvider

import templates.ApiTemplateFormatter

class OrderInformationFragment : OrderDetailsTabFragment() {
    override val screen: Screen
        get() {
            return OrderDetailsInformation(order.id)
        }

    /**
     * canScrollVertically(-1) is true only when the list has been scrolled away from its top, so a
     * list resting at the top reports false.
     */
    override fun isTabEnabled(): Boolean = binding.recyclerView.canScrollVertically(-1)

    override fun getTab() = OrderDetailsActivity.Tab.INFORMATION

    /**
     * Built on first access with the hosting activity cast to OrderDetailsBase,
     * OrderDetailsActivity and OrderDetailsView, so it needs an attached activity of that type
     * and completed injection. The config values and navigator check are read once, here.
     */
    private val orderInformationAdapter by lazy {
        OrderInformationAdapter(
            requireActivity() as OrderDetailsBase,
            colors,
            strings,
            order,
            activityOrder,
            country,
            apiTemplateFormatter,
            currencyFormatUtils,
            appConfigProvider.clientConfig.h5stories,
            navigatorProvider.navigators.filterIsInstance<BaseNavigatorApp>().isNotEmpty(),
            phoneNumberClickListener,
            phoneFormatProviderContract.phoneFormatUtils,
            appConfigProvider,
            vehicleProvider,
            dateFormatterContract,
            codPaymentProvider,
            checkInProvider,
            pointsFormatProvider,
            courierProvider,
            (activity as OrderDetailsActivity)::trackCheckIn,
            (activity as OrderDetailsView)::onConditionsRequested
        )
    }

    /**
     * The adapter receives this listener, which turns a tap on one or more numbers into dialogs;
     * oid is the order id used for analytics and pid is the server id used for call tracking.
     */
    private val phoneNumberClickListener = object : PhoneActionListener {
        override fun onPhonesChosen(oid: String, pid: String, numbers: List<PhoneNumber>) {
            // A single number skips the chooser. Any other count, including zero, goes through the
            // single-choice dialog.
            if (numbers.size == 1) {
                showPhoneNumberActionsDialog(oid, pid, numbers.first())
            } else {
                val options = numbers.map {
                    // The !! throws if the formatter returns null for a raw number.
                    val formatted = phoneFormatProviderContract.phoneFormatUtils.format(it.raw)!!
                    SingleChoiceLayout.ChoiceItem(text = StringValue.Raw(formatted))
                }
                // The options are mapped from numbers in the same order, so position indexes
                // numbers directly.
                SingleChoiceAlertDialog(requireContext(), getString(R.string.select_phone_number), options, null) { position: Int ->
                    showPhoneNumberActionsDialog(oid, pid, numbers[position])
                }.show()
            }
        }

        // pid is nullable here; a null pid lets the call go ahead but skips call tracking in
        // makeCall.
        private fun showPhoneNumberActionsDialog(oid: String, pid: String?, number: PhoneNumber) {
            val builder = AlertDialogBuilder()
                .setTitle(R.string.select_action)
                .setNegativeButton(R.string.cancel, null)

            val contentLayout = LinearLayout(context)
            contentLayout.orientation = LinearLayout.VERTICAL

            // The dialog is created before the action rows so that the copy row's handler can
            // dismiss it.
            val alert = DAlertDialog(requireContext(), builder.build(), contentLayout)

            // Copies the raw digits with a leading plus; for example, raw 15550001111 is copied as
            // +15550001111. The dialog then closes.
            val copy = createActionView(R.string.copy) {
                val clipboard = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setText("+" + number.raw)
                alert.dismiss()
            }

            val call = createActionView(R.string.call) {
                makeCall(oid, pid, number)
            }

            // The when covers both PhoneNumber kinds. Only Direct numbers get an SMS row; Masked
            // numbers offer just copy and call.
            val actions = when (number) {
                is PhoneNumber.Direct -> listOf(
                    copy,
                    call,
                    createActionView(R.string.order_details_client_action_send_sms) {
                        sendSms(number)
                    }
                )

                is PhoneNumber.Masked -> listOf(copy, call)
            }

            // Rows are added in list order, so the dialog shows copy, then call, then SMS.
            actions.forEach(contentLayout::addView)
            alert.show()
        }

        // Builds a tappable row that is at least 48dp tall, with 8dp side padding and vertically
        // centred text. The row uses the list selector background so taps show visual feedback.
        private fun createActionView(textRes: Int, listener: () -> Unit): View {
            return TextView(context).apply {
                setText(textRes)
                minHeight = fragmentDpToPx(this@OrderInformationFragment, 48)
                setPadding(
                    fragmentDpToPx(this@OrderInformationFragment, 8),
                    0,
                    fragmentDpToPx(this@OrderInformationFragment, 8),
                    0
                )
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(getColor(this@OrderInformationFragment.context!!, R.color.text_dark_gray))
                setBackgroundResource(R.drawable.list_selector)

                setOnClickListener { listener() }
            }
        }

        private fun sendSms(phone: PhoneNumber) {
            try {
                // Builds an sms: URI with the plus-prefixed raw number. If no app can handle it,
                // an error snackbar is shown in its place.
                val intent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "+${phone.raw}", null))
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                SnackbarPlus.create(requireActivity(), SnackbarPlus.Style.ERROR, getString(R.string.order_details_client_action_send_sms_error)).show()
            }
        }

        private fun openPhoneNumber(phone: PhoneNumber) {
            requireActivity().startCallIntent(phone)
        }

        // The analytics event is logged before the call intent starts, so a tap is counted even
        // when no server id is known.
        private fun makeCall(orderId: String, orderTransactionOnServerId: String?, phone: PhoneNumber) {
            Analytics.logEvent(OrderDetailsContactTap(orderId))
            openPhoneNumber(phone)
            if (orderTransactionOnServerId != null) {
                phoneCallsTrackingProvider.trackCall(phone.raw, orderTransactionOnServerId)
            }
        }
    }

    override fun onOrderLoaded(order: Order, activityOrder: Order?) {
        // The contract counts as loaded when there is no activity order, when the order is
        // COMPLETED, or when contractProvider reports it loaded. For example, a non-completed
        // order with an activity order and no contract yet gives false.
        var isContractLoaded = true
        if (activityOrder != null) {
            if (order.type == Order.Type.COMPLETED || contractProvider.isLoaded()) {
                isContractLoaded = true
            } else {
                isContractLoaded = false
            }
        }
        // Address-change tracking is switched on only while the contract is still missing.
        orderInformationAdapter.setTrackAddressChanges(!isContractLoaded)
        if (isContractLoaded) {
            // The progress indicator is hidden only once the contract counts as loaded; otherwise
            // it is left as it is.
            ViewUtils.setProgressVisible(view, false)
        }
        // The new orders must be set before the rebuild request so that the build sees them.
        orderInformationAdapter.setOrders(order, activityOrder)
        orderInformationAdapter.requestModelBuild()
    }

    override fun onRefresh() {
        orderInformationAdapter.requestRefresh()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Every start pushes the fragment's orders to the adapter again, so the state refreshes
        // after returning from the background.
        onOrderLoaded(order, activityOrder)
        // Each emission of pending check-ins for this order triggers a model rebuild on the UI
        // scheduler; the subscription is handed to disposeBeforeStop.
        checkInProvider.observePendingCheckIns(order.id).observeOn(Schedulers.ui())
            .subscribe { orderInformationAdapter.requestModelBuild() }
            .disposeBeforeStop()
        // Paired with removeListener in onStop, so connectivity changes rebuild models only while
        // the fragment is started.
        InternetConnection.addListener(connectionListener)
        orderInformationAdapter.onViewAttached()
    }

    override fun onStop() {
        super.onStop()
        InternetConnection.removeListener(connectionListener)
        // Stops the adapter's periodic updates after the connectivity listener has been removed.
        orderInformationAdapter.cancelPeriodicUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set before the adapter, and assigning the adapter here is what
        // first builds the lazy adapter.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = orderInformationAdapter
    }

    // --- BEGIN INJECTED PROPERTIES ---
    @Inject
    lateinit var country: Country

    @Inject
    lateinit var appConfigProvider: AppConfigSource

    @Inject
    lateinit var dateFormatterContract: DateFormatter2

    @Inject
    lateinit var contractProvider: ContractProvider

    @Inject
    lateinit var navigatorProvider: NavigatorStore

    @Inject
    lateinit var colors: ColorProvider

    @Inject
    lateinit var strings: Strings

    @Inject
    lateinit var phoneFormatProviderContract: PhoneFormatProviderContract

    @Inject
    lateinit var codPaymentProvider: CodPaymentProvider

    @Inject
    lateinit var phoneCallsTrackingProvider: PhoneCallsTrackingProvider

    @Inject
    lateinit var currencyFormatUtils: CurrencyFormatUtils

    @Inject
    lateinit var apiTemplateFormatter: ApiTemplateFormatter

    @Inject
    lateinit var checkInProvider: CheckInProvider

    @Inject
    lateinit var pointsFormatProvider: PointsFormatProvider

    @Inject
    lateinit var vehicleProvider: VehicleRepository

    @Inject
    lateinit var courierProvider: CourierProvider

    // --- END INJECTED PROPERTIES ---

    private val connectionListener = InternetConnection.ConnectionListener { orderInformationAdapter.requestModelBuild() }

    /**
     * Inflates the layout binding that onCreateView returns as the fragment's view.
     */
    private val binding by viewBinding(OrderInformationFragmentBinding::inflate)

    companion object {

        @JvmStatic
        fun newInstance(): OrderInformationFragment {
            return OrderInformationFragment()
        }
    }
}
