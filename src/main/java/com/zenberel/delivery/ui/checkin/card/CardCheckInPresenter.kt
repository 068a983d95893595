/*
 * Drives a card cash-on-delivery check-in screen as a small state machine over CardCheckInState,
 * showing each state as an icon, title, body and action buttons. The constructor loads the order
 * synchronously and picks the payment's address, which the button and fallback logic read later.
 * State changes go through the observable state property, whose callback caches the payment on
 * entering Finishing and re-renders. Changes come from attach, from provider payment statuses
 * after an order refresh, and from onRequestFailed and onFinishRequested. After a failed or
 * cancelled card payment the user can retry or switch to link or cash payment through
 * choosePaymentType, which allows one request at a time.
 */
package com.zenberel.delivery.ui.checkin.card

import com.zenberel.delivery.model.cod.ChoosePaymentTypeException
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.cod.CodPaymentStatus
import com.zenberel.delivery.ui.orders.OrderDetailsView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates
import my.delivery.R
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.retryWithBackoff
import ru.mibetec.base.utils.withDelayedProgress
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.analytics.events.PaymentByRecipientSucceedEvent
import ru.mibetec.model.analytics.events.Tap2GoErrorPayByLinkTap
import ru.mibetec.model.analytics.events.Tap2GoErrorReceiveCashTap
import ru.mibetec.model.analytics.events.Tap2GoErrorShown
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.delayedCheckInInstructionBody

class CardCheckInPresenter(
    private val codPaymentProvider: CodPaymentProvider,
    private val orderExecutionView: OrderDetailsView,
    private val paidWaitingMinutes: Int?,
    private val payment: CodPayment.Card,
    private val strings: Strings,
    private val orderProviderContract: OrderRepository,
    initialCardCheckInState: CardCheckInState,
) : BasePresenter<CardCheckInView>() {

    /**
     * blockingGet blocks the constructing thread until the repository answers, and an error from
     * getOrder surfaces as an exception from the constructor.
     */
    private val order = orderProviderContract.getOrder(payment.orderId).blockingGet()
    /**
     * first throws NoSuchElementException when no address of the order has payment.addressId, so a
     * mismatched payment fails construction.
     */
    private val address = order.addresses.first { it.id == payment.addressId }

    /**
     * Side effects run only when the state actually changes, so assigning the current state again
     * neither re-renders nor calls cachePayment a second time. Entering Finishing is the only
     * place cachePayment is triggered.
     */
    private var state by Delegates.observable(initialCardCheckInState) { _, oldState, newState ->
        if (oldState != newState) {
            if (newState == CardCheckInState.Finishing) {
                codPaymentProvider.cachePayment(payment)
            }
            renderState(newState)
        }
    }

    /**
     * Builds the screen from four separate exhaustive whens over the same state, so a new
     * CardCheckInState subtype needs a branch in each.
     */
    private fun renderState(state: CardCheckInState) {
        // A drawable resource id, with 0 passed for Undefined and Requested instead of an icon id.
        val progress = when (state) {
            is CardCheckInState.Undefined -> 0
            is CardCheckInState.Requested -> 0
            is CardCheckInState.Cancelled -> R.drawable.intercom_message_error
            is CardCheckInState.Failed -> R.drawable.intercom_message_error
            is CardCheckInState.Succeeded -> R.drawable.ic_alert_success
            is CardCheckInState.Finishing -> R.drawable.ic_history_40dp_primary
        }
        val title = when (state) {
            is CardCheckInState.Undefined -> R.string.delayed_check_in_card_undefined_title
            is CardCheckInState.Requested -> R.string.delayed_check_in_card_requested_title
            is CardCheckInState.Cancelled -> R.string.delayed_check_in_card_cancelled_title
            is CardCheckInState.Failed -> R.string.error
            is CardCheckInState.Succeeded -> R.string.delayed_check_in_card_succeeded_title
            is CardCheckInState.Finishing -> R.string.delayed_check_in_card_finishing_title
        }
        val body = when (state) {
            is CardCheckInState.Undefined -> StringValue.Res(R.string.delayed_check_in_card_undefined_body)
            is CardCheckInState.Requested -> StringValue.Res(R.string.delayed_check_in_card_requested_body)
            is CardCheckInState.Cancelled -> StringValue.Res(R.string.delayed_check_in_card_cancelled_body)
            is CardCheckInState.Failed -> {
                // For a Failed state with message "Card declined", the body becomes "Card
                // declined", a blank line, then the error hint text.
                val message = state.message.create(strings)
                val hint = strings.getString(R.string.delayed_check_in_card_error_hint)
                StringValue.Raw("$message\n\n$hint")
            }
            is CardCheckInState.Succeeded -> StringValue.Res(R.string.delayed_check_in_card_succeeded_body)
            is CardCheckInState.Finishing -> StringValue.Res(R.string.delayed_check_in_card_finishing_body)
        }
        // Cancelled and Failed always offer REPEAT, and listOfNotNull adds the link and cash
        // buttons only when the address allows them.
        val actions = when (state) {
            is CardCheckInState.Undefined -> emptyList()
            is CardCheckInState.Requested -> emptyList()
            is CardCheckInState.Finishing -> emptyList()
            is CardCheckInState.Cancelled, is CardCheckInState.Failed -> listOfNotNull(
                CardCheckInView.ActionButton(
                    strings.getString(R.string.delayed_check_in_card_btn_repeat),
                    CardCheckInView.Action.REPEAT
                ),
                linkPaymentAction(),
                cashPaymentAction()
            )
            is CardCheckInState.Succeeded -> listOf(
                CardCheckInView.ActionButton(
                    strings.getString(R.string.delayed_check_in_card_succeeded_btn_done),
                    CardCheckInView.Action.CANCEL
                )
            )
        }
        // With no view attached nothing is shown, and onViewAttached renders the current state
        // again, so a change made while detached still appears.
        view?.showContent(progress, strings.getString(title), body.create(strings), actions)
    }

    /**
     * Offered only when the address lists CASH, so this button never reaches the error branch in
     * payViaCash.
     */
    private fun cashPaymentAction(): CardCheckInView.ActionButton? {
        return if (address.codPaymentTypes.contains(CodPaymentType.CASH)) {
            CardCheckInView.ActionButton(
                strings.getString(R.string.delayed_check_in_card_btn_switch_to_cash_method),
                CardCheckInView.Action.PAY_VIA_CASH
            )
        } else {
            null
        }
    }

    /**
     * Shown for SBERBANK or RAZORPAY only, though payViaLink also accepts PHONE_PE when it picks
     * the type.
     */
    private fun linkPaymentAction(): CardCheckInView.ActionButton? {
        return if (address.codPaymentTypes.contains(CodPaymentType.SBERBANK) ||
            address.codPaymentTypes.contains(CodPaymentType.RAZORPAY)
        ) {
            CardCheckInView.ActionButton(
                strings.getString(R.string.delayed_check_in_card_btn_switch_to_link_method),
                CardCheckInView.Action.PAY_VIA_LINK
            )
        } else {
            null
        }
    }

    /**
     * Order matters: the cached-payment check runs first, so a repeated check in goes to Finishing
     * instead of launching payment again, and only a state that is still Undefined starts a new
     * payment.
     */
    override fun onViewAttached(view: CardCheckInView) {
        super.onViewAttached(view)
        // A cached payment means check in was already requested. Moving to Finishing here also
        // fires cachePayment through the state delegate.
        if (state == CardCheckInState.Undefined && codPaymentProvider.hasCachedPayment(payment)) {
            // A cached payment means check in was already requested
            state = CardCheckInState.Finishing
        }
        if (state == CardCheckInState.Undefined) {
            // Setting Requested here makes the same assignment inside requestCheckIn a no-op, so
            // the screen renders once.
            state = CardCheckInState.Requested
            requestCheckIn(true)
        }
        // Each card status triggers an order refresh, and switchMapSingle drops a pending refresh
        // when a newer status arrives. The resulting state is assigned on the UI thread until
        // detach.
        codPaymentProvider.observeCardPayment(payment)
            .switchMapSingle(this::refreshCurrentOrder)
            .map(this::toCardCheckInState)
            .observeOnUi()
            .subscribe { state = it }
            .disposeAfterDetach()
        // Needed because the state delegate renders only on change, and an unchanged state would
        // otherwise leave the newly attached view empty.
        renderState(state)
    }

    /**
     * updateOrder is retried through retryWithBackoff with 8 as its argument, and if it still
     * fails the same status is emitted, so a failed refresh never holds back the state update.
     */
    private fun refreshCurrentOrder(status: CodPaymentStatus): Single<CodPaymentStatus> {
        // Ignore server error in refresh but propagate status
        return orderProviderContract.updateOrder(order.id)
            .retryWithBackoff(8)
            .map { status }
            .onErrorReturn { status }
    }

    /**
     * Failure keeps the provider's message for the body, and Success maps to Succeeded, which
     * offers only the done button.
     */
    private fun toCardCheckInState(status: CodPaymentStatus): CardCheckInState {
        return when (status) {
            is CodPaymentStatus.Failure -> CardCheckInState.Failed(status.message)
            is CodPaymentStatus.Success -> CardCheckInState.Succeeded
        }
    }

    /**
     * isFirstLaunch only selects the analytics source: true from attach, false from the REPEAT
     * button on the error screen.
     */
    private fun requestCheckIn(isFirstLaunch: Boolean) {
        // From Failed or Cancelled this re-renders the requested screen before the view starts the
        // card payment.
        state = CardCheckInState.Requested
        view?.startPayment(payment.data)
        Analytics.logEvent(
            CardCheckInEvents.Launched(
                order.id,
                if (isFirstLaunch) CardCheckInEvents.Launched.Source.CHECKIN else CardCheckInEvents.Launched.Source.ERROR_POPUP
            )
        )
    }

    fun onAction(action: CardCheckInView.Action) {
        when (action) {
            CardCheckInView.Action.CANCEL -> {
                view!!.closeScreen()
            }
            CardCheckInView.Action.REPEAT -> requestCheckIn(false)
            CardCheckInView.Action.PAY_VIA_LINK -> payViaLink()
            CardCheckInView.Action.PAY_VIA_CASH -> payViaCash()
        }
    }

    private fun payViaCash() {
        // The error branch throws IllegalStateException when the address has no CASH type.
        val type = address.codPaymentTypes.firstOrNull { it == CodPaymentType.CASH }
            ?: error("can't select cash payment without type")
        Analytics.logEvent(Tap2GoErrorReceiveCashTap(order.id))
        choosePaymentType(type, false, false, type.delayedCheckInInstructionBody())
    }

    private fun payViaLink() {
        val allowedTypes = listOf(CodPaymentType.SBERBANK, CodPaymentType.RAZORPAY, CodPaymentType.PHONE_PE)
        // The first allowed type in the address's own order wins: with [PHONE_PE, SBERBANK] the
        // type is PHONE_PE and isPhonePe is passed as true.
        val type = address.codPaymentTypes.firstOrNull { allowedTypes.contains(it) }
            ?: error("can't select link payment without type")
        Analytics.logEvent(Tap2GoErrorPayByLinkTap(order.id))
        choosePaymentType(type, true, type == CodPaymentType.PHONE_PE, type.delayedCheckInInstructionBody())
    }

    /**
     * Holds the subscription of a running choosePaymentType call. It is set on subscribe and
     * cleared in doFinally, so null or disposed means no request is in flight.
     */
    private var disposable: Disposable? = null

    private fun choosePaymentType(
        type: CodPaymentType,
        isLinkFlow: Boolean,
        isPhonePe: Boolean,
        instructionBody: String,
    ) {
        val current = disposable
        val isRunning = current != null && !current.isDisposed
        // A second tap while a request runs is ignored instead of starting a parallel payment-type
        // change.
        if (isRunning) return

        // The result is observed on the UI thread with delayed progress on the view and routed to
        // the success or failure handler. Disposing it on detach also clears disposable through
        // doFinally.
        codPaymentProvider.choosePaymentType(
            order, address, type, paidWaitingMinutes, isLinkFlow, isPhonePe, instructionBody
        )
            .observeOnUi()
            .withDelayedProgress(view!!::showProgress, view!!::hideProgress)
            .doOnSubscribe { disposable = it }
            .doFinally { disposable = null }
            .subscribe(::onChoosePaymentTypeSuccess, ::onChoosePaymentTypeFailure)
            .disposeAfterDetach()
    }

    private fun onChoosePaymentTypeSuccess(payment: CodPayment) {
        // Setting Succeeded renders the done screen and makes isNotSucceeded false before the
        // screen closes.
        state = CardCheckInState.Succeeded
        view!!.closeScreen()
        when (payment) {
            is CodPayment.Cash -> {
                // A cash result with hasCodDebt shows the debt warning dialog on the order screen
                // before that screen is refreshed.
                if (payment.hasCodDebt) {
                    orderExecutionView.showPaymentCardDialog(
                        strings.getString(R.string.cod_debt_warning_title),
                        strings.getString(R.string.cod_debt_warning_message),
                        strings.getString(R.string.cod_debt_warning_positive_button),
                        strings.getString(R.string.cod_debt_warning_negative_button),
                    )
                }
                orderExecutionView.onRefresh()
            }
            is CodPayment.Link -> {
                // A link result opens the payment link together with the address phone.
                orderExecutionView.openCodLink(payment, address.phone)
            }
            is CodPayment.Card -> {
                // Only Cash or Link results are handled here, and a Card result throws.
                throw IllegalStateException()
            }
        }
    }

    private fun onChoosePaymentTypeFailure(e: Throwable) {
        // The failure is logged wrapped in ChoosePaymentTypeException and the user sees only a
        // generic unknown-error message. State is left unchanged, so the fallback buttons stay.
        Logger2.logException(ChoosePaymentTypeException(e))
        val message = strings.getString(R.string.error_unknown)
        view!!.showError(message)
    }

    fun isNotSucceeded(): Boolean = state !is CardCheckInState.Succeeded

    fun currentState(): CardCheckInState = state

    // Nothing to do here
    fun onCheckInCancelled() {}

    // region FINE-GRAINED STATE

    /**
     * Called when requesting check in was cancelled or failed.
     */
    fun onRequestFailed(message: String?) {
        // A null message falls back to the generic unknown-error string.
        val failure = if (message != null) StringValue.Raw(message) else StringValue.Res(R.string.error_unknown)
        // Only Requested moves to Failed and logs the error analytics event. A repeated failure
        // while Failed is ignored and keeps the first message, and every other state throws.
        when (state) {
            CardCheckInState.Undefined -> failInvalidTransition(state, CardCheckInState.Failed(failure))
            CardCheckInState.Requested -> {
                state = CardCheckInState.Failed(failure)
                Analytics.logEvent(Tap2GoErrorShown(order.id))
            }
            CardCheckInState.Finishing -> failInvalidTransition(state, CardCheckInState.Failed(failure))
            is CardCheckInState.Cancelled -> failInvalidTransition(state, CardCheckInState.Failed(failure))
            is CardCheckInState.Failed -> Unit
            CardCheckInState.Succeeded -> failInvalidTransition(state, CardCheckInState.Failed(failure))
        }
    }

    fun onFinishRequested() {
        // Only Requested may move to Finishing, which also caches the payment through the state
        // delegate. Any other state, including Finishing itself, throws.
        when (state) {
            CardCheckInState.Undefined -> failInvalidTransition(state, CardCheckInState.Finishing)
            CardCheckInState.Requested -> {
                state = CardCheckInState.Finishing
                Analytics.logEvent(PaymentByRecipientSucceedEvent(order.id))
            }
            CardCheckInState.Finishing -> failInvalidTransition(state, CardCheckInState.Finishing)
            is CardCheckInState.Cancelled -> failInvalidTransition(state, CardCheckInState.Finishing)
            is CardCheckInState.Failed -> failInvalidTransition(state, CardCheckInState.Finishing)
            CardCheckInState.Succeeded -> failInvalidTransition(state, CardCheckInState.Finishing)
        }
    }

    /**
     * Returns Nothing, so each call ends its when branch with an IllegalArgumentException naming
     * both states.
     */
    private fun failInvalidTransition(from: CardCheckInState, to: CardCheckInState): Nothing {
        throw IllegalArgumentException("can't set $to from $from")
    }

    // endregion
}
