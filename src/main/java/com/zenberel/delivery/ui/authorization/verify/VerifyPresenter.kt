/*
 * Drives the phone-code verification screen: it requests a code, counts down until another may be
 * requested, submits the entered or auto-received code and routes the result. Two flags stop send
 * and verify requests from overlapping. smsRequestTime feeds a countdown Runnable that reposts
 * itself on a main-thread handler; the time is set when a request succeeds, or when the code was
 * already sent. onFirstViewAttach starts all of this: it draws the body text, starts the timer,
 * sends a code if needed and subscribes to one-time passwords. Success opens registration through
 * the coordinator; errors are logged to analytics and shown through the view.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.os.Handler
import android.os.Looper
import time.Clock
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult
import verification.PhoneCode
import welcome.PhoneCoordinator as VerifyCoordinator
import my.delivery.R
import api.error.ApiError
import org.joda.time.DateTime
import org.joda.time.Duration
import otp.OneTimePasswordProvider
import otp.OneTimePasswordReceivedEvent
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Login
import ru.mibetec.model.analytics.events.LoginError
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec

class VerifyPresenter(
    private val coordinator: VerifyCoordinator,
    private val clock: Clock,
    private val phoneNumber: String,
    private val isCodeAlreadySent: Boolean,
    private val registrationFormProvider: RegistrationFormProviderContract,
    private val registrationProvider: RegistrationApi,
    private val registrationFormVersion: RegistrationForm.Version,
    private val strings: Strings,
    private val dateFormatter: DateFormatterContract,
    private val smsRequestRefreshInterval: Duration,
    private val utils: PhoneFormatUtils,
    private val spec: VerificationSpec,
    private val oneTimePasswordProvider: OneTimePasswordProvider,
) : BaseMoxyPresenter<VerifyView>() {

    private var isAwaitingCode = false
    /**
     * Set while a verify request runs; a second submit is ignored until doFinally clears it in
     * hideVerifyProgress.
     */
    private var isVerifyInProgress = false
    /**
     * Set while a code request runs; onSendCodePressed returns early while it is true, and
     * hideSendCodeProgress clears it.
     */
    private var isSendCodeInProgress = false
    /**
     * Null means no countdown, so timerTask clears its message and stops reposting.
     */
    private var smsRequestTime: DateTime? = null
    private var phoneCode: PhoneCode = PhoneCode.Empty

    /**
     * Bound to the main looper, so timerTask and its reposts run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestroy() {
        // Removing timerTask ends the self-reposting countdown so it no longer runs after the
        // presenter is gone.
        handler.removeCallbacks(timerTask)
        super.onDestroy()
    }

    fun onPhoneCodeChanged(code: PhoneCode) {
        this.phoneCode = code

        isAwaitingCode = false

        viewState.showLoader()
        viewState.setResendEnabled(code is PhoneCode.Valid)
    }

    fun onNextStepPressed() {
        if (phoneCode is PhoneCode.Valid && !isVerifyInProgress) {
            isVerifyInProgress = true
            viewState.showResendTimer()

            // phoneCode is a mutable property, so Kotlin cannot smart-cast it after the check and
            // it is cast explicitly; doFinally resets the flag after success or error.
            registrationProvider.verifyPhoneNumber(phoneNumber, phoneCode as PhoneCode.Valid)
                .observeOnUi()
                .doFinally { hideVerifyProgress() }
                .subscribe({ onVerificationSuccess(it) }, { onVerificationFailure(it) })
                .disposeBeforeDestroy()
        }
    }

    override fun onFirstViewAttach() {
        viewState.setResendEnabled(phoneCode is PhoneCode.Valid)

        showBodyForTransport(spec.transport)

        // The posted task runs later on the main looper, so when this runs on the main thread, a
        // smsRequestTime set below is in place at its first run. If a code must still be sent, the
        // time is null then, so the task clears the message and stops until onSendCodeSuccess
        // restarts it.
        handler.post(timerTask)

        if (isSendCodeInProgress) {
            viewState.showWrongCodeError()
        } else {
            viewState.hideLoader()
        }

        if (isVerifyInProgress) {
            viewState.showResendTimer()
        } else {
            viewState.close()
        }

        // With a code already sent, the countdown starts from now and no new request is made.
        if (isCodeAlreadySent) {
            smsRequestTime = clock.now()
        } else {
            onSendCodePressed()
        }

        // A code received automatically is applied and submitted right away
        oneTimePasswordProvider.observeEvents()
            .ofType(OneTimePasswordReceivedEvent::class.java)
            .distinct()
            .observeOnUi()
            .subscribe { event ->
                oneTimePasswordProvider.stopListening()

                // distinct lets each equal event through once; the code is shown, stored, then
                // submitted, and onNextStepPressed does nothing if it is not Valid.
                viewState.showFormVersion(event.code)
                onPhoneCodeChanged(event.code)
                onNextStepPressed()
            }
            .disposeBeforeDestroy()
    }

    fun onSendCodePressed() {
        // Only one code request is in flight at a time; presses meanwhile are dropped.
        if (isSendCodeInProgress) {
            return
        }

        // The body switches to the SMS wording whatever transport the spec named.
        showBodyForTransport(ConfirmationTransport.SMS)

        isSendCodeInProgress = true
        viewState.showWrongCodeError()

        // doAfterTerminate resets the flag after success or error, so a later press can request
        // again.
        registrationProvider.requestVerificationCode(phoneNumber, true)
            .observeOnUi()
            .doAfterTerminate { hideSendCodeProgress() }
            .subscribe({ onSendCodeSuccess(it) }, { onSendCodeFailure(it) })
            .disposeBeforeDestroy()
    }

    // Shows the time left until a new code may be requested, refreshing every 250 ms
    private val timerTask: Runnable = object : Runnable {
        // Example: with a 60 s interval and a code requested at t=0, at t=10 s elapsed time is 10
        // s, not longer than 60 s, so 50 s remaining are shown and the task reposts; past 60 s the
        // message is cleared and reposting stops.
        override fun run() {
            val startTime = smsRequestTime

            // isLongerThan is strict, so at exactly the interval a zero remaining time is still
            // shown once.
            if (startTime != null && !Duration(startTime, clock.now()).isLongerThan(smsRequestRefreshInterval)) {
                val remainingDuration = Duration(clock.now(), startTime.plus(smsRequestRefreshInterval))
                val formattedDuration = dateFormatter.formatDuration(DateFormatter.DurationFormat.SHORT, remainingDuration)

                val str = strings.getFormattedString(
                    R.string.registration_auth_verify_timeout_format,
                    formattedDuration,
                )

                viewState.showMessage(str)

                handler.postDelayed(this, 250)
            } else {
                viewState.showMessage(null)
            }
        }
    }

    private fun showBodyForTransport(transport: ConfirmationTransport) {
        // Example: CALL with shouldShowExplanationWarning true picks the short call text, false
        // the large one; SMS and any other transport share the generic format.
        val format: Int = when (transport) {
            ConfirmationTransport.PUSH -> if (spec.shouldShowExplanationWarning)
                R.string.registration_auth_verify_body_format_push_short else
                R.string.registration_auth_verify_body_format_push_large
            ConfirmationTransport.CALL -> if (spec.shouldShowExplanationWarning)
                R.string.registration_auth_verify_body_format_call_short else
                R.string.registration_auth_verify_body_format_call_large
            else -> R.string.registration_auth_verify_body_format
        }

        // The "phone" placeholder gets the number as formatted by utils.
        viewState.showError(strings.formatPairs(format, "phone" to utils.formatPhoneNumber(phoneNumber).toString()))
    }

    private fun showApiError(error: ApiError, commonMessage: Int = R.string.error_unknown) {
        // A missing primary code is reported as UNKNOWN_ERROR; the text falls back to the
        // unknown-error string unless the caller passes another.
        showErrorMessage(error.primaryCode ?: ApiErrorCode.UNKNOWN_ERROR, commonMessage)
    }

    private fun showErrorMessage(error: Enum<*>, commonMessage: Int = R.string.error_unknown) {
        // Every error shown this way is first logged to analytics with the current auth token.
        trackErrorEvent(error)
        viewState.showPhoneNumber(strings.getString(commonMessage))
    }

    private fun trackErrorEvent(error: Enum<*>) {
        Analytics.logEvent(LoginError(error, registrationProvider.getAuthToken()))
    }

    private fun prefetchRegistrationForm(formVersion: RegistrationForm.Version) {
        // onErrorComplete turns a failed fetch into completion, so a prefetch error never reaches
        // the view.
        registrationFormProvider.fetchRegistrationForm(formVersion)
            .onErrorComplete().subscribe().disposeQuietly()
    }

    private fun onSendCodeFailure(throwable: Throwable) {
        hideSendCodeProgress()
        viewState.showToast(strings.getString(R.string.error))
    }

    private fun hideSendCodeProgress() {
        isSendCodeInProgress = false
        viewState.hideLoader()
    }

    /**
     * InProgress only ends the progress state; Success records the request time and runs timerTask
     * at once so the countdown appears immediately and keeps reposting; Failure shows a toast
     * built from the result's error.
     */
    private fun onSendCodeSuccess(result: RequestVerificationCodeResult) {
        when (result) {
            is RequestVerificationCodeResult.InProgress -> {
                hideSendCodeProgress()
            }
            is RequestVerificationCodeResult.Success -> {
                hideSendCodeProgress()

                smsRequestTime = clock.now()
                timerTask.run()
            }
            is RequestVerificationCodeResult.Failure -> {
                hideSendCodeProgress()
                viewState.showToast(result.error.create(strings))
            }
        }
    }

    private fun onVerificationFailure(throwable: Throwable) {
        // Any error thrown by the verify call is reported as UNKNOWN_ERROR with the generic
        // message.
        showErrorMessage(ApiErrorCode.UNKNOWN_ERROR)
    }

    private fun hideVerifyProgress() {
        isVerifyInProgress = false
        viewState.close()
    }

    private fun onVerificationSuccess(result: PhoneVerificationResult) {
        when (result) {
            is PhoneVerificationResult.Success -> {
                // The login event carries the spec's transport and segment; both form versions are
                // then prefetched before registration opens.
                Analytics.logEvent(
                    Login(spec.transport, spec.segment, registrationProvider.getAuthToken()),
                )
                prefetchRegistrationForm(RegistrationForm.Version.V1)
                prefetchRegistrationForm(RegistrationForm.Version.V2)
                coordinator.openRegistration()
            }
            is PhoneVerificationResult.Failure -> {
                when (result.errorCode) {
                    // A captcha demand is only tracked; nothing is shown to the user here.
                    ApiErrorCode.REQUIRED_CAPTCHA -> {
                        trackErrorEvent(ApiErrorCode.REQUIRED_CAPTCHA)
                    }
                    ApiErrorCode.NETWORK_ERROR -> {
                        showErrorMessage(result.errorCode, R.string.generic_network_error)
                    }
                    ApiErrorCode.INVALID_PARAMETERS -> {
                        // An invalid phone hands over to verification again, a wrong value shows
                        // the wrong-code text, and any other parameter code goes through
                        // showApiError.
                        when (result.apiError.parameterCode) {
                            ApiParameterErrorCode.INVALID_PHONE -> {
                                // The registration form takes over with the experiment data and the verification spec
                                registrationFormProvider.getRegistrationForm(registrationFormVersion)!!.apply {
                                    groupName = result.groupName
                                    variantName = result.variantName
                                    verificationSpec = spec
                                }

                                // The !! above throws NullPointerException if no form is held for
                                // registrationFormVersion, so that form must be loaded before this
                                // path runs.
                                coordinator.openVerification(spec)
                            }
                            ApiParameterErrorCode.INVALID_VALUE -> {
                                showErrorMessage(result.errorCode, R.string.profile_phone_wrong_code)
                            }
                            else -> {
                                showApiError(result.apiError)
                            }
                        }
                    }
                    ApiErrorCode.USER_BANNED -> {
                        showErrorMessage(result.errorCode, R.string.you_are_banned_message)
                    }
                    ApiErrorCode.DEVICE_IS_DISABLED -> {
                        showErrorMessage(result.errorCode, R.string.error_device_disabled)
                    }
                    else -> {
                        showApiError(result.apiError)
                    }
                }
            }
        }
    }

    companion object {
        const val CODE_LENGTH = 8
    }
}
