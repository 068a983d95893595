/*
 * Drives a screen where the courier enters a check-in code for one address of an order: it
 * requests the code through checkInProvider, submits the typed code, and maps results and API
 * errors to view calls. The order and address are loaded synchronously at construction, so both
 * exist before any view callback runs. Two flags, isSubmitting and isSendingCode, block duplicate
 * requests and drive the button and progress states. The resend countdown is not kept locally;
 * updateResendState recomputes it from checkInProvider's wait deadline and the clock on every 100
 * ms tick.
 */
package com.zenberel.delivery.ui.code_checkin.manual

import android.location.Location
import time.Clock
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import my.delivery.R
import org.joda.time.Duration
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.model.templates.remote.ApiTemplateFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.checkin.CheckInProvider
import ru.mibetec.model.order.OrderRepository
import templates.ApiTemplateFormatter

class ManualCodeCheckInPresenter(
    private val clock: Clock,
    private val orderId: String,
    private val addressId: String,
    private val courierLocation: Location?,
    private val paidWaitingMinutes: Int?,
    private val checkInProvider: CheckInProvider,
    private val strings: Strings,
    private val dateFormatter: DateFormatterContract,
    private val phoneFormatUtils: PhoneFormatUtils,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val appConfigProvider: AppConfigSource,
    orderProviderContract: OrderRepository
) : BaseMoxyPresenter<ManualCodeCheckInView>() {

    private val order = orderProviderContract.getOrder(orderId).blockingGet()
    /**
     * The address must belong to the loaded order; if no id matches, the !! throws and the
     * presenter is not created.
     */
    private val address = order.addresses.find { it.id == addressId }!!
    private val phone = address.phone

    /**
     * Holds the latest text pushed by the view through setCode; it is written back to the view
     * only on first attach and after an invalid-code error.
     */
    private var code = ""

    /**
     * Both flags are set on subscribe and cleared in doFinally, so each is true only while its
     * request is running, and presses in that window are ignored.
     */
    private var isSubmitting = false
    private var isSendingCode = false

    override fun onFirstViewAttach() {
        viewState.setTitle(strings.getString(R.string.manual_code_check_in_title))
        // Only a PhoneNumber.Direct number appears in the description; any other variant gets the
        // generic text.
        if (phone is PhoneNumber.Direct) {
            viewState.setDescription(
                strings.formatNamed(
                    R.string.manual_code_check_in_description_with_phone,
                    mapOf("phone_number" to phoneFormatUtils.format(phone)!!)
                )
            )
        } else {
            viewState.setDescription(
                strings.getString(R.string.manual_code_check_in_description_without_phone)
            )
        }
        viewState.setCodeInput(code)
        viewState.setSubmitButtonText(strings.getString(R.string.manual_code_check_in_submit))
        // Buttons and the resend block are drawn from the current flags before any request starts,
        // so the first render is consistent.
        updateSubmitButtons()
        viewState.setResendButtonText(strings.getString(R.string.manual_code_check_in_resend_button))
        updateResendState()

        // если ожидание повторной отправки не идёт, сразу отправляем код
        val waitDeadline = checkInProvider.getWaitDeadline(addressId)
        val now = clock.now()
        // A deadline equal to now is not before now, so no code is sent and the waiting block
        // briefly shows a zero duration; with a deadline 20 s ahead, the user waits for the timer
        // instead.
        if (waitDeadline == null || waitDeadline.isBefore(now)) {
            onSendCodePressed()
        }
    }

    /**
     * Runs on every attach, not only the first; the countdown is recomputed from the clock every
     * 100 ms rather than decremented.
     */
    override fun onAttachView(view: ManualCodeCheckInView) {
        // периодически обновляем состояние таймера повторной отправки
        Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOnUi()
            .subscribe { updateResendState() }
            .disposeBeforeDetach()
    }

    /**
     * Only stores the text, because the view already shows it, so nothing is pushed back.
     */
    fun setCode(code: String) {
        this.code = code
    }

    fun onSubmitPressed() {
        if (isSubmitting) {
            return
        }
        // Blank input such as "" or "   " is dropped without showing an error.
        if (code.isBlank()) {
            return
        }
        // The whole address object is sent, together with the location and paid waiting minutes
        // fixed at construction.
        checkInProvider
            .checkInWithCode(orderId, address, code, courierLocation, paidWaitingMinutes)
            .observeOnUi()
            .doOnSubscribe { isSubmitting = true; updateSubmitButtons() }
            .doFinally { isSubmitting = false; updateSubmitButtons() }
            .subscribe({ valueBox ->
                val hints = valueBox.value
                // A null value means no hints came back and the screen closes; otherwise title and
                // text become the SMS and call hints.
                if (hints == null) {
                    viewState.closeScreen()
                } else {
                    // Either template may be absent or fail to build, in which case that hint is passed as
                    // null.
                    viewState.showCodeHints(
                        smsHint = hints.title?.let { ApiTemplateFactory.create(it) }
                            ?.let { apiTemplateFormatter.format(it) },
                        callHint = hints.text?.let { ApiTemplateFactory.create(it) }
                            ?.let { apiTemplateFormatter.format(it) },
                        callCenterPhone = appConfigProvider.clientConfig.getHotlinePhoneNumber()
                    )
                }
            }, {
                // Only the first error code of an ApiException counts; any other throwable, or a
                // missing or empty code list, becomes UNKNOWN_ERROR.
                val errorCode = (it as? ApiException)?.error?.errorCodes?.firstOrNull()
                    ?: ApiErrorCode.UNKNOWN_ERROR
                when (errorCode) {
                    ApiErrorCode.INVALID_PARAMETERS ->
                        viewState.showCodeError(strings.getString(R.string.manual_code_check_in_invalid_code))
                    ApiErrorCode.NETWORK_ERROR ->
                        viewState.showCodeError(strings.getString(R.string.generic_no_internet))
                    else ->
                        viewState.showCodeError(strings.getString(R.string.generic_unknown_error))
                }
                // Only a rejected code clears the input so the user retypes it; network and other
                // failures keep the typed code for a retry.
                if (errorCode == ApiErrorCode.INVALID_PARAMETERS) {
                    code = ""
                    viewState.setCodeInput(code)
                }
            })
            .disposeBeforeDestroy()
    }

    fun onClosePressed() {
        viewState.closeScreen()
    }

    /**
     * Called both by the view and automatically from onFirstViewAttach; a press while a send is
     * running is ignored.
     */
    fun onSendCodePressed() {
        if (isSendingCode) {
            return
        }

        // Success needs no handler: doFinally clears the flag, and updateResendState then reads
        // whatever deadline checkInProvider reports.
        checkInProvider.dispatchSmsCode(orderId, addressId)
            .observeOnUi()
            .doOnSubscribe { setSendingCode(true) }
            .doFinally { setSendingCode(false) }
            .subscribe({

            }, {
                val errorCode = (it as? ApiException)?.error?.errorCodes?.firstOrNull()
                    ?: ApiErrorCode.UNKNOWN_ERROR
                val errorString = when (errorCode) {
                    ApiErrorCode.TOO_MANY_SEND_CHECKIN_CODE -> {
                        strings.getString(R.string.manual_code_check_in_too_many_send_checkin_code)
                    }

                    ApiErrorCode.NETWORK_ERROR -> {
                        strings.getString(R.string.generic_no_internet)
                    }

                    else -> {
                        strings.getString(R.string.manual_code_check_in_cannot_send_code)
                    }
                }
                viewState.showCodeError(errorString)
            })
            .disposeBeforeDestroy()
    }

    /**
     * Routes every flag change through updateResendState, so the indicator switches at once
     * instead of waiting for the next tick.
     */
    private fun setSendingCode(value: Boolean) {
        isSendingCode = value
        updateResendState()
    }

    /**
     * While sending, the indicator takes precedence over any timer; otherwise the deadline
     * decides: null or past shows the send button, and a future one shows the waiting text, e.g. a
     * deadline 45 s ahead gives Duration(now, deadline) of 45 s in SHORT form.
     */
    private fun updateResendState() {
        if (isSendingCode) {
            viewState.disableResendButton()
            viewState.hideResendTimer()
            viewState.showSendingIndicator()
        } else {
            viewState.hideSendingIndicator()

            val waitDelay = checkInProvider.getWaitDeadline(addressId)
            val now = clock.now()
            if (waitDelay == null || waitDelay.isBefore(now)) {
                viewState.showSendCodeButton()
                viewState.hideResendTimer()
            } else {
                viewState.disableResendButton()
                viewState.showResendWaitingBlock()
                viewState.setResendWaitingText(
                    strings.formatNamed(
                        R.string.manual_code_check_in_resend_waiting,
                        mapOf(
                            "duration" to dateFormatter.format(
                                DateFormatter.DurationFormat.SHORT,
                                Duration(now, waitDelay)
                            )
                        )
                    )
                )
            }
        }
    }

    /**
     * Called from onFirstViewAttach and from both ends of the submit request, keeping button and
     * progress in step with isSubmitting.
     */
    private fun updateSubmitButtons() {
        if (isSubmitting) {
            viewState.disableSubmitButton()
            viewState.showSubmitProgress()
        } else {
            viewState.enableSubmitButton()
            viewState.hideSubmitProgress()
        }
    }
}
