/*
 * Holds the amount entered on the withdrawal screen, keeps the commission notice in step with it,
 * and sends withdrawal requests. Each onAmountChanged writes the observable amount, and its
 * observer works out the notice from the courier's bank fee and the configured fee-free limit.
 * onWithdrawPressed rejects amounts that are not positive, otherwise calls
 * bankProviderContract.withdraw with progress feedback, and maps API error codes to string
 * resources for an error snackbar. Success shows a message, hides the keyboard and exits through
 * the router.
 */
package com.zenberel.delivery.ui.withdrawal

import bank.BankAccount
import com.github.terrakok.cicerone.Router
import java.math.BigDecimal
import kotlin.properties.Delegates
import my.delivery.R
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isPositive
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.orZero
import ru.mibetec.base.utils.withDelayedProgress
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider

class WithdrawPresenter(
    private val appConfigProvider: AppConfigSource,
    private val bankProviderContract: BankAccount,
    private val currencyFormatUtils: CurrencyFormatUtils,
    private val router: Router,
    private val strings: Strings,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<WithdrawView>() {

    /**
     * The observer runs on every assignment, even with an unchanged value, but not for the initial
     * zero, so onAttachView computes the notice itself.
     */
    private var amount: BigDecimal by Delegates.observable(initialValue = BigDecimal.ZERO) { _, _, decimal: BigDecimal ->
        updateCommissionWarning(decimal)
    }

    private fun close() {
        viewState.hideKeyboard()
        router.exit()
    }

    /**
     * A zero or negative amount, for example 0, shows the required-amount error and sends no
     * request.
     */
    private fun onWithdrawPressed(amount: BigDecimal) {
        if (!amount.isPositive()) {
            viewState.showError(strings.getString(R.string.statistics_withdrawal_amount_required))
            return
        }

        // The progress callbacks go to viewState, whose shared "progress" tag keeps only the
        // latest show or hide for views that attach later.
        bankProviderContract.withdraw(amount).withDelayedProgress(
            showProgress = viewState::showProgressIndicator,
            hideProgress = viewState::hideProgressIndicator,
        ).observeOnUi().subscribe({ onWithdrawSuccess() }) { e: Throwable ->
            val customMessage =
                if (e is ApiException) {
                    // Only the first error code decides the message, and an empty code list gives
                    // null, which falls to the generic withdrawal error.
                    when (e.error.codes.firstOrNull()) {
                        ApiErrorCode.UNKNOWN_ERROR -> R.string.error_unknown
                        ApiErrorCode.NETWORK_ERROR -> R.string.generic_network_error
                        ApiErrorCode.REQUIRED_COURIER_BANK_ID -> R.string.error_vacs_incorrect_no_bank_id
                        ApiErrorCode.REQUIRED_COURIER_BANK_ACCOUNT_NUMBER -> R.string.error_vacs_incorrect_no_account_number
                        ApiErrorCode.REQUESTS_LIMIT_EXCEEDED -> R.string.error_vacs_withdrawal_attempts_limit
                        // Invalid parameters are narrowed by parameterCode, so MAX_VALUE means the
                        // amount exceeds what is available and MIN_VALUE means it is below the
                        // minimum.
                        ApiErrorCode.INVALID_PARAMETERS -> {
                            when (e.error.parameterCode) {
                                ApiParameterErrorCode.MAX_VALUE -> R.string.error_vacs_incorrect_amount_more_than_available
                                ApiParameterErrorCode.MIN_VALUE -> R.string.error_vacs_incorrect_amount_less_than_available
                                else -> R.string.error_vacs_incorrect_amount
                            }
                        }
                        else -> R.string.vacs_withdrawal_error_message
                    }
                } else {
                    // Throwables that are not ApiException, such as unexpected runtime errors, get
                    // the generic withdrawal error.
                    R.string.vacs_withdrawal_error_message
                }
            viewState.showError(strings.getString(customMessage))
        }.disposeOnDestroy()
    }

    private fun onWithdrawSuccess() {
        viewState.showSuccessMessage(strings.getString(R.string.vacs_withdrawal_success_message))
        // The success message is a one-shot command sent before close exits the screen.
        close()
    }

    private fun updateCommissionWarning(amount: BigDecimal) {
        val banks = bankProviderContract.banks.orEmpty()
        val currentBank = banks.firstOrNull {
            // The courier's bankId is a string parsed to Int, and a missing courier or a
            // non-numeric id gives null for the comparison.
            courierProvider.getCourier()?.bankId?.toIntOrNull() == it.bankId
        }
        // A missing limit becomes zero, and then no amount that is zero or more is below it, so
        // the notice stays hidden.
        val commissionLimit = appConfigProvider.getServerConfig().feeFreeWithdrawLimit.orZero()

        // The notice is shown only when the courier's bank charges a fee and the amount is below the configured limit.
        if (
            currentBank != null &&
            currentBank.courierWithdrawalFee?.compareTo(BigDecimal.ZERO) != 0 &&
            amount < commissionLimit
        ) {
            // With a limit of 1000, a fee of 50 and an amount of 500, the warning shows both
            // values formatted as currency.
            viewState.showNotice(
                strings.formatPairs(
                    R.string.statistics_withdrawal_commission_warning,
                    "limit" to currencyFormatUtils.format(commissionLimit),
                    "fee" to currencyFormatUtils.format(currentBank.courierWithdrawalFee)
                )
            )
        } else {
            viewState.hideNotice()
        }
    }

    override fun onFirstViewAttach() {
        // An empty string resource hides the description instead of showing a blank one.
        strings.getString(R.string.statistics_withdrawal_text).apply {
            if (isNotEmpty()) {
                viewState.showDescription(this)
            } else {
                viewState.hideDescription()
            }
        }
    }

    override fun onAttachView(view: WithdrawView) {
        // Runs on every attach, so a recreated view gets the current notice and amount again.
        updateCommissionWarning(amount)
        viewState.showAmount(amount)
    }

    fun onAmountChanged(amount: BigDecimal) {
        this.amount = amount
    }

    fun onBackPressed() {
        close()
    }

    fun onWithdrawPressed() {
        onWithdrawPressed(amount)
    }
}
