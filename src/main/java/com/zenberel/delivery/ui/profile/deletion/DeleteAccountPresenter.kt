/*
 * Drives the account-deletion screen. On first attach it asks for a verification code for the
 * courier's phone. It then stores the code the user enters and whether the view reports it as
 * valid, and on delete sends that code to remove the account. Each assignment to the valid flag
 * pushes the delete-button state to the view. Both network calls show progress through the view,
 * deliver results on the UI thread and are disposed with the presenter. A successful deletion logs
 * the courier out and tells the view.
 */
package com.zenberel.delivery.ui.profile.deletion

import time.Clock
import com.zenberel.delivery.model.registration.VerificationCodeProvider
import kotlin.properties.Delegates
import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.Minutes
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.withDelayedProgress
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason

class DeleteAccountPresenter(
    private val clock: Clock,
    private val courierProvider: CourierProvider,
    private val strings: Strings,
    private val verificationCodeProvider: VerificationCodeProvider,
) : BaseMoxyPresenter<DeleteAccountView>() {
    companion object {
        /**
         * A new code is sent only when the last successful request is older than this.
         */
        private val requestInterval: Minutes = Minutes.THREE
    }

    /**
     * Null until a request succeeds, and set only on success, so a failed request does not start
     * the waiting window.
     */
    private var lastRequestTime: DateTime? = null
    private var code: String = ""
    /**
     * The observer runs on every assignment, even when the value is unchanged, so each write calls
     * setDeleteEnabled.
     */
    private var valid by Delegates.observable(false) { _, _, newValue ->
        viewState.setDeleteEnabled(newValue)
    }

    override fun onFirstViewAttach() {
        // Push the current state to the newly attached view.
        valid = valid
        // Runs only on the first attach, so reattaching a view does not request another code.
        requestVerificationCode()
    }

    /**
     * Requests a verification code for the courier's phone, unless one was
     * requested within the last [requestInterval] or the phone is unknown.
     */
    private fun requestVerificationCode() {
        val now = clock.now()
        val lastTime = lastRequestTime
        val phone = courierProvider.courier?.phone

        // isBefore is strict. With a request two minutes ago, lastTime is after now minus three
        // minutes, so the call is skipped. At four minutes it passes, and at exactly three it is
        // still skipped. An unknown phone always skips.
        if ((lastTime == null || lastTime.isBefore(now.minus(requestInterval))) && phone != null) {
            verificationCodeProvider.request(phone, true)
                .withDelayedProgress(
                    showProgress = { viewState.showProgress(true) },
                    hideProgress = { viewState.showProgress(false) }
                )
                .observeOnUi()
                .subscribe({
                    // Stores the time taken before the request started, not the time it completed.
                    lastRequestTime = now
                }, { e ->
                    val messageResId =
                        if ((e is ApiException) && e.error.isNetworkError) {
                            R.string.generic_network_error
                        } else {
                            R.string.delete_account_request_code_failure
                        }

                    // Retry calls requestVerificationCode again. Because lastRequestTime was not
                    // set on failure, the interval check lets the retry through. Cancel leaves the
                    // screen.
                    viewState.showErrorDialog(
                        message = strings.getString(messageResId),
                        retryOption = AlertOption(
                            title = strings.getString(R.string.retry),
                            style = AlertOption.OptionStyle.PrimaryButtonStyle,
                            onClick = { requestVerificationCode() }),
                        cancelOption = AlertOption(
                            title = strings.getString(R.string.cancel),
                            style = AlertOption.OptionStyle.SecondaryButtonStyle,
                            onClick = { viewState.closeScreen() })
                    )
                })
                .disposeOnDestroy()
        }
    }

    /**
     * The caller decides validity. The presenter stores both values as given and does not check
     * the code itself.
     */
    fun onCodeEntered(code: String, isValid: Boolean) {
        this.code = code
        this.valid = isValid
    }

    fun onDeletePressed() {
        // Ignored unless the most recent onCodeEntered reported the code as valid.
        if (valid) {
            courierProvider.deleteCourierAccount(code)
                .withDelayedProgress(
                    showProgress = { viewState.showProgress(true) },
                    hideProgress = { viewState.showProgress(false) }
                )
                .observeOnUi()
                .subscribe({
                    // Logs out locally first, then tells the view, both with ACCOUNT_DELETED.
                    courierProvider.logout(LogoutReason.ACCOUNT_DELETED)
                    viewState.showLoggedOut(LogoutReason.ACCOUNT_DELETED)
                }, { e ->
                    val messageResId =
                        if ((e is ApiException) && e.error.isNetworkError) {
                            R.string.generic_network_error
                        } else {
                            R.string.delete_account_failure_alert
                        }

                    // Unlike a failed code request, this shows a plain error with no retry option,
                    // so the user presses delete again.
                    viewState.showError(strings.getString(messageResId))
                })
                .disposeOnDestroy()
        }
    }
}
