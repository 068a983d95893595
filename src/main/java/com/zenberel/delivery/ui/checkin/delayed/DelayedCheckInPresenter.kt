/*
 * Drives the delayed check-in screen for one link payment: it sends the view its title,
 * instructions, link and phone number, watches the payment's status while a view is attached, and
 * sends the link by SMS to a direct number. After a successful SMS send it records the send time
 * and starts a main-thread task that reposts itself to show the wait left before another send.
 * That task clears the countdown once the configured interval has passed. Detaching stops both the
 * status subscription and the countdown, and attaching starts them again.
 */
package com.zenberel.delivery.ui.checkin.delayed

import android.os.Handler
import android.os.Looper
import com.zenberel.delivery.model.cod.CodPayment
import com.zenberel.delivery.model.cod.CodPaymentProvider
import com.zenberel.delivery.model.cod.CodPaymentStatus
import java.io.IOException
import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.Duration
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import schedulers.Schedulers
import time.Clock

class DelayedCheckInPresenter(
    private val clock: Clock,
    private val codPaymentProvider: CodPaymentProvider,
    private val payment: CodPayment.Link,
    private var number: PhoneNumber?,
    private val phoneFormatUtils: PhoneFormatUtils,
    private val strings: Strings,
    private val dateFormatter: DateFormatter2,
    private val smsRequestRefreshInterval: Duration
) : BaseMoxyPresenter<DelayedCheckInView>() {

    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Time of the last successful SMS send. EPOCH means there has been none yet, so the first
     * refresh sees the interval as long past and hides the timer.
     */
    var lastRequestTime: DateTime = EPOCH

    /**
     * Disposer of the current status subscription. It is kept so that detaching, or a second
     * attach, can end that subscription on its own.
     */
    private var disposeStatusSubscription: (() -> Unit)? = null

    fun setPhoneNumber(phoneNumber: PhoneNumber?) {
        this.number = phoneNumber
        // The view is refreshed at once so the new number's formatted text replaces the old one.
        updateView()
    }

    fun shareViaApp() {
        val text = strings.getFormattedString(R.string.delayed_check_in_share_via_app_message_format, payment.link)
        viewState.showShareViaAppMessage(text)
    }

    fun shareViaSms() {
        handleShareViaSmsPressed(number)
    }

    private fun handleShareViaSmsPressed(number: PhoneNumber?) {
        // Throws IllegalStateException when the number is null or not direct, so the SMS button
        // must not be usable in those states.
        check(number is PhoneNumber.Direct) { "shouldn't be pressed with non-direct number or null: $number" }

        // The loading indicator is shown on subscribe and hidden in doFinally, so it clears on
        // success, error and disposal alike. Only success starts the countdown.
        val disposable = codPaymentProvider.shareLinkPayment(payment, number)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .doOnSubscribe { viewState.showShareViaSmsLoading(true) }
            .doFinally { viewState.showShareViaSmsLoading(false) }
            .subscribe({ startTimer() }, { onShareViaSmsFailure(it) })

        addDisposable(disposable)
    }

    private fun onPaymentStatusUpdate(paymentStatus: CodPaymentStatus) {
        when (paymentStatus) {
            is CodPaymentStatus.Success -> viewState.showSuccessMessage(strings.getString(R.string.delayed_check_in_dialog_message_success))
            is CodPaymentStatus.Failure -> viewState.showDialog(paymentStatus.message.create(strings))
        }
    }

    private fun onShareViaSmsFailure(e: Throwable) {
        // INVALID_PAYMENT_STATUS is checked first, so it wins if both codes are present. Any other
        // API error, and any failure that is not an IOException, falls back to the unknown-error
        // text.
        var errorStrRes = R.string.error_unknown
        if (e is ApiException) {
            when {
                e.error.errorCodes.contains(ApiErrorCode.INVALID_PAYMENT_STATUS) -> {
                    errorStrRes = R.string.delayed_check_in_error_invalid_payment_status
                }
                e.error.errorCodes.contains(ApiErrorCode.TOO_OFTEN_SMS_PAYMENT_LINK) -> {
                    errorStrRes = R.string.delayed_check_in_error_too_often_sms_payment_link
                }
            }
        } else if (e is IOException) {
            errorStrRes = R.string.no_internet
        }
        viewState.showError(strings.getString(errorStrRes))
    }

    private fun startTimer() {
        // The task is posted at once, so the full interval shows as remaining right away, and it
        // then counts down on later runs.
        lastRequestTime = clock.now()
        handler.post(refreshTask)
    }

    private fun updateView() {
        // The title key is built from the lowercased type name. For example, a type named ABC
        // looks up delayed_check_in_title_abc and falls back to the generic title when that key is
        // absent.
        val shortTaskName: String = payment.type.name.lowercase()

        viewState.run {
            setTitle(
                strings.getStringOrDefault(
                    key = "delayed_check_in_title_$shortTaskName",
                    fallback = R.string.delayed_check_in_title
                )
            )

            showInstructionBody(
                strings.getStringOrDefault(
                    key = payment.guideResourceKey,
                    fallback = R.string.delayed_check_in_instruction_body
                )
            )

            setLink(payment.link)
            setPhoneNumberText(phoneFormatUtils.format(number))
            setScanningEnabled(payment.isScanningEnabled)
            setLinkSharingEnabled(payment.isLinkSharingEnabled)
        }
    }

    override fun onAttachView(view: DelayedCheckInView) {
        updateView()

        val disposable = codPaymentProvider.observeLinkPayment(payment)
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread()).subscribe { onPaymentStatusUpdate(it) }
        addDisposable(disposable)
        // Any subscription left from an earlier attach is ended before the new one is stored, so
        // only one status stream updates this presenter.
        disposeStatusSubscription?.invoke()
        disposeStatusSubscription = disposable::dispose

        // Restarts the countdown after a reattach, because lastRequestTime is kept while the
        // handler callback was removed on detach.
        handler.post(refreshTask)
    }

    override fun onDetachView(view: DelayedCheckInView) {
        handler.removeCallbacks(refreshTask)
        disposeStatusSubscription?.invoke()
        disposeStatusSubscription = null
    }

    // Shows the countdown until another SMS may be requested, refreshing it every 250 ms.
    private val refreshTask: Runnable = object : Runnable {
        override fun run() {
            // Only elapsed time strictly longer than the interval ends the countdown without a
            // repost. For example, with a 60 s interval and a send 10 s ago, 50 s remaining is
            // shown and the task is reposted.
            if (Duration(lastRequestTime, clock.now()).isLongerThan(smsRequestRefreshInterval)) {
                viewState.showTimer(null)
            } else {
                val remainingDuration = Duration(clock.now(), lastRequestTime.plus(smsRequestRefreshInterval))
                val formattedDuration = dateFormatter.format(DateFormatter.DurationFormat.SHORT, remainingDuration)
                val text = strings.getFormattedString(R.string.delayed_check_in_share_via_sms_timeout_format, formattedDuration)
                viewState.showTimer(text)
                handler.postDelayed(this, 250L)
            }
        }
    }

    companion object {
        /**
         * Zero epoch milliseconds, a moment old enough that any configured interval counts as
         * elapsed.
         */
        val EPOCH = DateTime(0)
    }
}
