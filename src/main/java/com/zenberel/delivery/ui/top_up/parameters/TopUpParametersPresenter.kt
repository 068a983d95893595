/*
 * Presenter for the top-up parameters screen. At construction it works out the courier's debt, the
 * minimum amount and the preset amounts from the client config and the A/B option, and it may
 * prefill the amount. Each attach sends the presets, the current amount, the email field's
 * visibility and input focus to the view. Preset taps and manual input update selectedAmount, and
 * setEmail stores the typed email. On submit, a missing required email is saved first. After that,
 * validateAndSubmit passes the amount to the coordinator only when it is not below minAmount.
 */
package com.zenberel.delivery.ui.top_up.parameters

import app.abtest.AbTestProvider
import android.annotation.SuppressLint
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import my.delivery.R
import requisites.BirthDateRequisites
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.isNegative
import ru.mibetec.base.utils.isNotZero
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.withDelayedProgress
import ru.mibetec.model.abtesting.local.TopUpOptions
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.TopUpEvents
import ru.mibetec.model.analytics.events.TopUpParametersOpenedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import java.math.BigDecimal

class TopUpParametersPresenter(
    abTestingProvider: AbTestProvider,
    appConfigProvider: AppConfigSource,
    courierProvider: CourierProvider,
    currencyFormatUtils: CurrencyFormatUtils,
    profileSettingsProvider: ProfileSettingsProvider,
    private val source: TopUpEvents.Source,
    private val coordinator: TopUpParametersCoordinator,
    strings: Strings
) : BaseMoxyPresenter<TopUpParametersView>() {
    private val courierProvider: CourierProvider = courierProvider
    private val currencyFormatter = currencyFormatUtils
    private val profileSettingsProvider = profileSettingsProvider
    private val strings = strings

    /**
     * Each access reads the provider again. The code assumes the provider returns a courier.
     */
    private val courier: Courier
        get() = courierProvider.getCourier3()!!

    // Config
    private val topUpConfig =
        appConfigProvider.getClientConfig()
    /**
     * Read once at construction, so config changes made later are not seen by this presenter.
     */
    private val emailRequired =
        appConfigProvider.getClientConfig().isEmailRequired()

    // Debt of the courier as a positive amount, zero when there is none
    private val debtAmount =
        when (abTestingProvider.topUpOptions) {
            // Only these two options look at the balance. A balance of -150 becomes a debt of 150,
            // while a zero or positive balance gives zero.
            TopUpOptions.ONLY_DEBT, TopUpOptions.AT_LEAST_DEBT -> {
                courier.balance
            }
            TopUpOptions.ANY_AMOUNT -> {
                null
            }
        }?.takeIf { it.isNegative() }?.negate() ?: BigDecimal.ZERO

    /**
     * Takes the larger of the configured minimum (null counts as 0) and the debt, then falls back
     * to the first configured amount if that is zero. Config 100 with debt 250 gives 250. No
     * config and no debt with amounts [500, 1000] gives 500. This must follow debtAmount, because
     * initializers run in declaration order.
     */
    private val minAmount =
        (topUpConfig.topUpMinAmount ?: BigDecimal.ZERO)
            .let { if (debtAmount > it) debtAmount else it }
            .takeIf { it.isNotZero() } ?: appConfigProvider.getClientConfig().amounts.firstOrNull() ?: BigDecimal.ZERO

        /**
         * Keeps the configured amounts in their order. With amounts [100, 300, 500] and a minimum
         * of 250, the result is [300, 500].
         */
        private val amountOptions = appConfigProvider.getClientConfig().amounts.filter {
        it >= minAmount
    }

    /**
     * Domain
     */
    private var selectedAmount: BigDecimal? = when (abTestingProvider.topUpOptions) {
        // Prefills the debt so it can be submitted as is. With ANY_AMOUNT, or with no debt, the
        // amount starts empty.
        TopUpOptions.ONLY_DEBT, TopUpOptions.AT_LEAST_DEBT -> {
            when {
                debtAmount.isNotZero() -> debtAmount
                else -> null
            }
        }
        TopUpOptions.ANY_AMOUNT -> {
            null
        }
    }

    /**
     * Only used on submit when the courier has no email and the config requires one.
     */
    private var email: String = ""

    /**
     * An amount equal to minAmount passes. The BigDecimal comparison ignores scale, so 250.00 is
     * not below 250. On failure the error text includes the formatted minimum.
     */
    private fun validateAndSubmit(amount: BigDecimal?) {
        if (amount == null || amount < minAmount) {
            // Show amount error
            viewState.showAmountTooSmallError(
                strings.getFormattedString(
                    R.string.top_up_amount_manual_is_too_small,
                    currencyFormatter.format(minAmount)
                )
            )
        } else {
            viewState.hideKeyboard()
            coordinator.onAmountChosen(amount)
        }
    }

    fun setSelectedAmount(amount: BigDecimal?) {
        // Null is kept as null, so a cleared input always fails on submit.
        // The text is not reformatted here.
        selectedAmount = amount
        viewState.setAmount(selectedAmount)
    }

    /**
     * Logs the opening once per presenter, with the source and the balance at that moment.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Analytics.logEvent(
            TopUpParametersOpenedEvent(
                source,
                courier.balance
            )

        )
    }

    /**
     * Runs on every attach, so a recreated view gets the presets, amount, email state and focus
     * again.
     */
    override fun onAttachView(view: TopUpParametersView) {
        super.onAttachView(view)

        if (amountOptions.isEmpty()) {
            view.showNoAmountOptions()
        } else {
            view.showAmountOptions(amountOptions.map {
                TopUpOption(
                    amount = it,
                    title = currencyFormatter.format(it)
                )
            })
        }

        // Restores the input from selectedAmount. When nothing is selected, the text is empty and
        // the amount is null.
        selectedAmount?.let {
            view.setAmountText(currencyFormatter.format(it))
            view.setAmount(it)
        } ?: run {
            view.setAmountText("")
            view.setAmount(null)
        }

        // The email field is shown only when the courier has no non-blank email and the config
        // requires one. onSubmitButtonClicked uses the same check.
        val courierEmail = courierProvider.getCourier3()?.email
        if (courierEmail.isNullOrBlank() && emailRequired) {
            view.showEmailField()
        } else {
            view.hideEmailField()
        }

        view.focusAmountInput()
    }

    /**
     * Used for a preset. Unlike setSelectedAmount, it also rewrites the input text in the
     * formatted form.
     */
    fun selectAmount(amount: BigDecimal) {
        selectedAmount = amount
        viewState.setAmount(amount)
        viewState.setAmountText(currencyFormatter.format(amount))
    }

    /**
     * Stored without checks. It is validated only by the server when saved on submit.
     */
    fun setEmail(email: String) {
        this.email = email
    }

    /**
     * A blank email shows the required error and stops. Otherwise the email is saved as a profile
     * field, with progress shown after a delay. The amount is validated only once the save
     * succeeds, and a failed save shows an email error instead.
     */
    @SuppressLint("CheckResult")
    fun onSubmitButtonClicked() {
        val courierEmail = courierProvider.getCourier3()?.email
        if (courierEmail.isNullOrBlank() && emailRequired) {
            when {
                email.isNotBlank() -> {
                    profileSettingsProvider
                        .saveField(ProfileField(BirthDateRequisites.emailField().key, email))
                        .observeOnUi()
                        .withDelayedProgress(viewState::showProgress, viewState::hideProgress)
                        .subscribe(
                            { validateAndSubmit(selectedAmount) },
                            { error ->
                                val defaultErrorMessageId = R.string.error_unknown
                                // Only an ApiException with an invalid or duplicate email code
                                // gets a specific message. Every other error falls back to the
                                // generic unknown-error text.
                                val errorMessageId = (error as? ApiException)
                                    ?.let {
                                        return@let when (it.error.parameterCode) {
                                            ApiParameterErrorCode.INVALID_EMAIL -> R.string.error_email
                                            ApiParameterErrorCode.NOT_UNIQUE_EMAIL -> R.string.error_email_duplicate
                                            else -> defaultErrorMessageId
                                        }
                                    } ?: defaultErrorMessageId
                                viewState.showEmailError(strings.getString(errorMessageId))
                            },
                        )
                }
                else -> {
                    viewState.showEmailRequiredError(strings.getString(R.string.top_up_email_required))
                }
            }
        } else {
            validateAndSubmit(selectedAmount)
        }
    }

}
