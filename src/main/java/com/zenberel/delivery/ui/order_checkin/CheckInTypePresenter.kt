/*
 * Shows the check-in choices for one address of an order, together with a paid-waiting time
 * picker, and carries out the courier's choice. The constructor loads the order synchronously,
 * finds the address and works out how many paid-waiting minutes have passed; when the server
 * config enables paid waiting, that total becomes the picker's range. When the view attaches, it
 * lists items built from the address's check-in methods and COD payment types, and may check in at
 * once when no real choice exists. Method items open a check-in screen through the order details
 * view, while payment items go through the COD provider one request at a time. The fields
 * selectedMinutes and paidWaitingEnabled drive the picker, the progress display and the
 * free-waiting total passed onward.
 */
package com.zenberel.delivery.ui.order_checkin

import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider
import com.zenberel.delivery.ui.orders.OrderDetailsView
import io.reactivex.disposables.Disposable
import my.delivery.R
import org.joda.time.Seconds
import org.joda.time.base.AbstractInstant
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.withDelayedProgress
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order.local.delayedCheckInInstructionBody
import clock.ClockProvider
import checkin.CheckInTypeItem

@Suppress("MagicNumber")
class CheckInTypePresenter(
    private val parameters: CheckInTypeFragment.Parameters,
    private val strings: Strings,
    private val orderExecutionView: OrderDetailsView,
    private val codPaymentProvider: CodPaymentProvider,
    orderProviderContract: OrderRepository,
    appConfigProvider: AppConfigSource,
    paidWaitingProvider: PaidWaitingProvider
) : BasePresenter<CheckInTypeView>() {
    /**
     * Both are set once in init and never change, so later changes to the stored order are not
     * seen by this presenter.
     */
    private val order: Order
    private val address: Address

    /**
     * Holds the in-flight choosePaymentType subscription; while it is set and not disposed,
     * further payment clicks are ignored.
     */
    private var paymentDisposable: Disposable? = null
    /**
     * Inclusive range from minMinutes to the elapsed total, or empty when the config disables paid
     * waiting.
     */
    private val minuteOptions: List<Int>
    private val minMinutes: Int = 0
    private val maxMinutes: Int
    /**
     * Stays null only when the config disables paid waiting and no interruption was recorded;
     * freeWaitingTotal then returns null.
     */
    private var selectedMinutes: Int? = null
    /**
     * Set to true only by enablePaidWaiting; setPaidWaitingEnabled(true) merely asks the view for
     * confirmation.
     */
    private var paidWaitingEnabled = false

    init {
        // blockingGet holds the calling thread until the repository answers, and first throws if
        // no address has the requested id.
        order = orderProviderContract.getOrder(parameters.orderId).blockingGet()
        address = order.addresses.first { it.id == parameters.addressId }
        val paidWaitingInterruption = paidWaitingProvider.getInterruption(order.id, address.id)
        val paidWaitingStart = address.startPaidWaitingDateTime
        // A recorded interruption freezes the elapsed time at its timestamp; otherwise the clock's
        // current instant is used.
        val currentTime: AbstractInstant = paidWaitingInterruption?.timestamp ?: ClockProvider.instance.now()

        // Whole minutes, truncated: a start 150 seconds before the current time gives 2. A missing
        // start, or one after the current time, gives 0.
        val totalMinutes = if (paidWaitingStart != null && !currentTime.isBefore(paidWaitingStart)) {
            Seconds.secondsBetween(paidWaitingStart, currentTime).seconds / 60
        } else {
            0
        }

        // With a total of 3 the options are [0, 1, 2, 3] and the selection starts at 0; a total of
        // 0 gives the single option [0].
        if (appConfigProvider.serverConfig.isPaidWaitingEnabled) {
            maxMinutes = totalMinutes
            minuteOptions = (minMinutes..totalMinutes).toList()
            selectedMinutes = 0
        } else {
            maxMinutes = 0
            minuteOptions = listOf()
            // Even with the config off, an interruption's elapsed minutes become the selection
            // sent with payments and added to free waiting.
            selectedMinutes = if (paidWaitingInterruption == null) {
                null
            } else {
                totalMinutes
            }
        }
    }

    /**
     * Splits into hours and remaining minutes using localized unit strings: 135 gives "2 h 15
     * min", 120 gives "2 h", 0 gives "0 min".
     */
    private fun formatMinutes(minutes: Int): String {
        val hours = minutes / 60
        val minutesRest = minutes - 60 * hours

        val sb = StringBuilder()
        if (hours > 0) {
            sb.append("$hours ${strings.getString(R.string.h)}")
        }
        // The minutes part is dropped only for whole, nonzero hours, so a zero duration still
        // prints something.
        if (minutesRest > 0 || hours == 0) {
            if (sb.isNotEmpty()) sb.append(' ')
            sb.append("$minutesRest ${strings.getString(R.string.min_short)}")
        }
        return sb.toString()
    }

    /**
     * A single option, which is [0], means no paid waiting has accrued, so the picker is not
     * shown.
     */
    private fun hasMinutesDefined(): Boolean {
        return minuteOptions.size > 1
    }

    /**
     * Method items come in the fixed order SIMPLE, SIGNATURE, PHOTO, CODE, followed by payment
     * items in the order of the address's COD types, which appear only if DELAYED is allowed.
     */
    private fun buildItems(): List<CheckInTypeItem> {
        val codPaymentTypes = mutableListOf<CheckInTypeItem>()
        val checkInMethods = address.checkInMethods.orEmpty()
        if (checkInMethods.contains(Address.CheckInMethod.SIMPLE)) {
            val title = strings.getString(R.string.order_checkin_method_simple)
            codPaymentTypes.add(
                CheckInTypeItem.MethodItem(
                    title, R.drawable.ic_simple_checkin,
                    listOf(Address.CheckInMethod.SIMPLE)
                )
            )
        }
        if (checkInMethods.contains(Address.CheckInMethod.SIGNATURE)) {
            val title = strings.getString(R.string.take_signature)
            codPaymentTypes.add(
                CheckInTypeItem.MethodItem(
                    title, R.drawable.ic_take_signature,
                    listOf(Address.CheckInMethod.SIGNATURE)
                )
            )
        }
        if (checkInMethods.contains(Address.CheckInMethod.PHOTO)) {
            val title = strings.getString(R.string.take_photo)
            codPaymentTypes.add(
                CheckInTypeItem.MethodItem(
                    title, R.drawable.ic_take_photo,
                    listOf(Address.CheckInMethod.PHOTO)
                )
            )
        }
        if (checkInMethods.contains(Address.CheckInMethod.CODE)) {
            val title = strings.getString(R.string.other_checkin)
            codPaymentTypes.add(
                CheckInTypeItem.MethodItem(
                    title, R.drawable.ic_other_checkin,
                    listOf(Address.CheckInMethod.CODE)
                )
            )
        }
        if (checkInMethods.contains(Address.CheckInMethod.DELAYED)) {
            // Each COD type maps to an item or to null, and mapNotNull drops the nulls.
            address.codPaymentTypes.mapNotNull {
                when (it) {
                    CodPaymentType.IBOX -> {
                        // IBOX needs only NFC scanning here, while isIboxAvailable also requires
                        // COD to be enabled.
                        if (codPaymentProvider.isNfcScanAvailable()) {
                            CheckInTypeItem.PaymentItem(
                                strings.getString(R.string.check_in_method_title_delayed_card), R.drawable.ic_check_in_method_delayed_link,
                                CodPaymentType.IBOX, description = it.delayedCheckInInstructionBody()
                            )
                        } else {
                            null
                        }
                    }
                    CodPaymentType.CASH -> CheckInTypeItem.PaymentItem(
                        strings.getString(R.string.check_in_method_title_delayed_cash), R.drawable.ic_check_in_method_delayed_cash,
                        CodPaymentType.CASH, description = it.delayedCheckInInstructionBody()
                    )
                    // Link and QR types are hidden whenever IBOX is fully available, so they act
                    // as fallbacks to the card reader.
                    CodPaymentType.SBERBANK -> if (!isIboxAvailable()) {
                        // The title comes from a string key built from the lowercase enum name,
                        // and the generic link title is used if that key does not exist.
                        val title = strings.getStringOrDefault(
                            key = "check_in_method_title_delayed_link_${it.name.lowercase()}", fallback = R.string.check_in_method_title_delayed_link
                        )
                        CheckInTypeItem.PaymentItem(
                            title, R.drawable.ic_check_in_method_delayed_link, it, description = it.delayedCheckInInstructionBody()
                        )
                    } else {
                        null
                    }
                    CodPaymentType.RAZORPAY -> if (!isIboxAvailable()) {
                        val title = strings.getStringOrDefault(
                            key = "check_in_method_title_delayed_link_${it.name.lowercase()}", fallback = R.string.check_in_method_title_delayed_link
                        )
                        // RAZORPAY is flagged as external and not QR; PHONE_PE below is the
                        // reverse, which selects a different flow in choosePaymentType.
                        CheckInTypeItem.PaymentItem(
                            title,
                            R.drawable.ic_check_in_method_delayed_link,
                            it,
                            isQr = false,
                            isExternal = true,
                            description = it.delayedCheckInInstructionBody(),
                        )
                    } else {
                        null
                    }
                    CodPaymentType.PHONE_PE -> if (!isIboxAvailable()) {
                        CheckInTypeItem.PaymentItem(
                            strings.getString(R.string.check_in_method_title_delayed_link_phone_pe),
                            R.drawable.ic_check_in_method_delayed_qr,
                            it,
                            isQr = true,
                            isExternal = false,
                            description = it.delayedCheckInInstructionBody()
                        )
                    } else {
                        null
                    }
                }
            }.forEach(codPaymentTypes::add)
        }
        return codPaymentTypes
    }

    /**
     * Link opens the payment link with the address phone, Card passes the selected paid-waiting
     * minutes, and Cash refreshes the order, first showing a debt warning if one applies.
     */
    private fun onChoosePaymentTypeSuccess(payment: CodPayment) {
        when (payment) {
            is CodPayment.Link -> orderExecutionView.openCodLink(payment, address.phone)
            is CodPayment.Cash -> {
                if (payment.hasCodDebt) {
                    orderExecutionView.showPaymentCardDialog(
                        strings.getString(R.string.cod_debt_warning_title), strings.getString(R.string.cod_debt_warning_message),
                        strings.getString(R.string.cod_debt_warning_positive_button), strings.getString(R.string.cod_debt_warning_negative_button)
                    )
                }
                orderExecutionView.onRefresh()
            }
            is CodPayment.Card -> orderExecutionView.openCodCard(payment, selectedMinutes)
        }
        // The chooser closes after every successful payment choice.
        view!!.close()
    }

    @Suppress("ComplexMethod")
    private fun onChoosePaymentTypeFailure(e: Throwable) {
        // Falls back to the unknown-error text; only ApiException codes that are listed below get
        // specific messages, and INVALID_ENUM_VALUE reuses the invalid-type text.
        var errorMessage = R.string.error_unknown
        if (e is ApiException) {
            when (e.error.primaryCode) {
                ApiErrorCode.FAR_AWAY_FROM_POINT -> errorMessage = R.string.checkin_failed_too_far_message
                ApiErrorCode.INVALID_PARAMETERS -> when (e.error.parameterCode) {
                    ApiParameterErrorCode.COD_PAYMENT_ALREADY_COMPLETE -> errorMessage = R.string.error_payment_already_complete
                    ApiParameterErrorCode.COD_PAYMENT_INVALID_TYPE -> errorMessage = R.string.error_invalid_cod_payment_type
                    ApiParameterErrorCode.COD_NOT_REQUIRED_ON_POINT -> errorMessage = R.string.error_no_cod_required_on_point
                    ApiParameterErrorCode.INVALID_ENUM_VALUE -> errorMessage = R.string.error_invalid_cod_payment_type
                    else -> {
                    }
                }
                else -> {
                }
            }
        }
        Log.logErrorWithTag("CheckInTypePresenter", "onChoosePaymentTypeFailure", e)
        // The screen stays open on failure, so the courier can pick again.
        view!!.showError(strings.getString(errorMessage))
    }

    fun refresh() {
        updateView()
    }

    /**
     * This is the only place that turns paid waiting on, without any further confirmation step.
     */
    fun enablePaidWaiting() {
        paidWaitingEnabled = true
        updateView()
    }

    /**
     * Does nothing when the state is unchanged. Turning it on only shows a confirmation, while
     * turning it off resets the selection to 0 at once.
     */
    fun setPaidWaitingEnabled(enable: Boolean) {
        if (paidWaitingEnabled != enable) {
            if (enable) {
                view!!.showPaidWaitingConfirmation()
            } else {
                paidWaitingEnabled = false
                selectedMinutes = 0
                updateView()
            }
        }
    }

    @Suppress("ComplexMethod", "NestedBlockDepth")
    private fun updateView() {
        view!!.run {
            // When enabled, the picker shows the current selection and its progress. When
            // disabled, it shows the same range pinned at 0 and hides the description.
            if (paidWaitingEnabled) {
                showPaidWaitingEnabled()
                showTimeOptions(
                    minuteOptions,
                    formatMinutes(minMinutes), formatMinutes(maxMinutes), selectedMinutes!!
                )
                showProgressTime(progressFraction(), formatMinutes(selectedMinutes!!))
                // A nonzero points amount takes priority over the payment method; other payment
                // methods leave the description as it was.
                if (order.isPaidWaitingHandledAutomatically) {
                    val paidWaitingExtraAmount = order.paidWaitingTimespanAmountPoints
                    if (paidWaitingExtraAmount.isNotZero()) {
                        showMethodDescription(strings.getString(R.string.paid_waiting_payment_method_auto_points))
                    } else {
                        when (order.paymentMethod) {
                            Order.PaymentMethod.CASH -> showMethodDescription(strings.getString(R.string.paid_waiting_payment_method_auto_cash))
                            Order.PaymentMethod.QIWI -> showMethodDescription(strings.getString(R.string.paid_waiting_payment_method_auto_qiwi))
                            Order.PaymentMethod.ON_ACCOUNT,
                            Order.PaymentMethod.BANK_CARD,
                            Order.PaymentMethod.PAYMENT_SYSTEM -> showMethodDescription(
                                strings.getString(R.string.paid_waiting_payment_method_auto_cashless)
                            )
                            else -> {
                            }
                        }
                    }
                } else {
                    hideMethodDescription()
                }
            } else {
                showPaidWaitingDisabled()
                showTimeOptions(minuteOptions, formatMinutes(minMinutes), formatMinutes(maxMinutes), currentTime = 0)
                showProgressTime(0F, formatMinutes(0))
                hideMethodDescription()
            }
        }
    }

    /**
     * Refreshes only the progress label and bar, not the whole view.
     */
    fun setSelectedMinutes(selectedMinutes: Int) {
        this.selectedMinutes = selectedMinutes
        view!!.showProgressTime(progressFraction(), formatMinutes(selectedMinutes))
    }

    /**
     * Priority is SIMPLE, then SIGNATURE, PHOTO, CODE, and CODE opens signature capture. With none
     * of these, the screen just closes.
     */
    private fun performCheckIn(availableCheckInMethods: List<Address.CheckInMethod>) {
        when {
            availableCheckInMethods.contains(Address.CheckInMethod.SIMPLE) ->
                orderExecutionView.openOrderCheckIn(order, address, parameters.courierLocation, freeWaitingTotal())
            availableCheckInMethods.contains(Address.CheckInMethod.SIGNATURE) ->
                orderExecutionView.openCheckInForm(
                    order.id, address.id, address.person, address.name, parameters.courierLocation, freeWaitingTotal()
                )
            availableCheckInMethods.contains(Address.CheckInMethod.PHOTO) ->
                orderExecutionView.openPhotoCapture(order.id, address.id, address.name, parameters.courierLocation, freeWaitingTotal())
            availableCheckInMethods.contains(Address.CheckInMethod.CODE) ->
                orderExecutionView.openSignatureCapture(address.id, parameters.courierLocation, freeWaitingTotal())
            else -> {
            }
        }
        view!!.close()
    }

    /**
     * Position of the selection within the range: selecting 3 of a 12-minute maximum gives 0.25.
     */
    private fun progressFraction(): Float {
        return (selectedMinutes!! - minMinutes).toFloat() / (maxMinutes - minMinutes)
    }

    override fun onViewAttached(view: CheckInTypeView) {
        // Items are shown on every attach, while the picker is updated only when a nonzero range
        // exists.
        view.showTypes(buildItems())
        if (hasMinutesDefined()) {
            updateView()
        }

        // DELIVERY_FAILED is left out, so it never counts as a check-in choice.
        val availableCheckInMethods = address.checkInMethods.orEmpty().filter { it != Address.CheckInMethod.DELIVERY_FAILED }
        val singleCheckInType = availableCheckInMethods.size > 1
        val hasDelayedPayments = address.checkInMethods.orEmpty().contains(Address.CheckInMethod.DELAYED)
        // Example: the methods [PHOTO, DELIVERY_FAILED] with no accrued minutes open photo capture
        // straight away and close this screen.
        if (!hasMinutesDefined() && !singleCheckInType && !hasDelayedPayments) {
            performCheckIn(availableCheckInMethods)
        }
    }

    fun onCheckInTypeButtonClicked(type: CheckInTypeItem) {
        when (type) {
            is CheckInTypeItem.MethodItem -> {
                performCheckIn(type.methods)
            }
            is CheckInTypeItem.PaymentItem -> {
                // Stops duplicate requests from repeated taps. doOnSubscribe records the
                // subscription, doFinally clears it, and disposeOnDetach cancels it when the view
                // detaches.
                if (paymentDisposable == null || paymentDisposable!!.isDisposed) {
                    codPaymentProvider
                        .choosePaymentType(order, address, type.paymentType, selectedMinutes, type.isQr, type.isExternal, type.description)
                        .observeOnUi()
                        .withDelayedProgress(view!!::showProgress, view!!::hideProgress)
                        .doOnSubscribe { paymentDisposable = it }
                        .doFinally { paymentDisposable = null }
                        .subscribe(::onChoosePaymentTypeSuccess, ::onChoosePaymentTypeFailure)
                        .disposeOnDetach()
                }
            }
        }
    }

    /**
     * Selected paid minutes plus the order's free minutes, for example 5 + 10 = 15; null when
     * nothing is selected.
     */
    private fun freeWaitingTotal(): Int? {
        return selectedMinutes?.plus(order.freeWaitingMinutes)
    }

    private fun isIboxAvailable(): Boolean {
        // IBOX counts as available only when the address lists it, the device can scan NFC and COD
        // is enabled.
        return address.codPaymentTypes.contains(CodPaymentType.IBOX) && codPaymentProvider.isNfcScanAvailable() && codPaymentProvider.isCodEnabled()
    }
}
