/*
 * Drives the phone-number step of registration. It keeps a copy of the typed phone, but only once
 * phoneFormatUtils accepts it. On the next-step press it either reuses a verification spec already
 * saved in the registration form for that same phone, or requests a new code and routes the result
 * to the coordinator, an explanation dialog or an error. onPhoneChanged and applySavedFormData
 * fill localPhoneCopy, which onNextStepPressed requires to be non-blank. onFirstViewAttach fills
 * the static texts (EULA and privacy links from the server config, the optional marketing link)
 * and the initial button and navigation state.
 */
package com.zenberel.delivery.ui.authorization.number

import esia.FakeEsiaInteractor
import cache.di.MarketingSettingsProvider
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import verification.RequestVerificationCodeResult
import my.delivery.R
import settings.AppSettings
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.EsiaButtonTappedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.shared.registration.ConfirmationTransport
import welcome.WelcomeCoordinator as RegistrationCoordinator

/**
 * isRootNavigationAllowed is only forwarded to the view in onFirstViewAttach, and
 * registrationFormVersion selects which saved form is read and updated.
 */
class NumberPresenter(
    private val coordinator: RegistrationCoordinator,
    private val appConfigProvider: AppConfigSource,
    private val phoneFormatUtils: PhoneFormatUtils,
    private val registrationFormProvider: RegistrationFormProviderContract,
    private val registrationProvider: RegistrationApi,
    private val registrationFormVersion: RegistrationForm.Version,
    private val marketingSettingsProvider: MarketingSettingsProvider,
    private val fakeEsiaProvider: FakeEsiaInteractor,
    private val strings: Strings,
    private val isRootNavigationAllowed: Boolean
) : BaseMoxyPresenter<NumberView>() {

    companion object

    private var hasError = false

    /**
     * A Success with shouldShowExplanationWarning shows a dialog for the CALL and PUSH transports
     * and goes straight to the coordinator for any other transport. A Success without the warning
     * also goes straight on, a Failure shows its own message, and Ignored does nothing.
     */
    private fun onRequestVerificationCodeResult(result: RequestVerificationCodeResult) {
        when (result) {
            is RequestVerificationCodeResult.Success -> {
                if (result.spec.shouldShowExplanationWarning) {
                    when (result.spec.transport) {
                        // Only the CALL message embeds the phone, formatted by phoneFormatUtils,
                        // and the dialog is handed the whole Success result.
                        ConfirmationTransport.CALL -> {
                            viewState.showExplanationDialog(
                                strings.getString(R.string.registration_auth_verify_explanation_call_title),
                                strings.getFormattedString(
                                    R.string.registration_auth_verify_explanation_call_message,
                                    phoneFormatUtils.format(result.phone)
                                ),
                                strings.getString(R.string.ok),
                                result
                            )
                        }
                        ConfirmationTransport.PUSH -> {
                            viewState.showExplanationDialog(
                                strings.getString(R.string.registration_auth_verify_explanation_push_title),
                                strings.getString(R.string.registration_auth_verify_explanation_push_message),
                                strings.getString(R.string.ok),
                                result
                            )
                        }
                        else -> proceedToVerification(result)
                    }
                } else {
                    proceedToVerification(result)
                }
            }
            is RequestVerificationCodeResult.Failure -> {
                // The failure's error object builds its own localized text from strings.
                val errorMessage = result.error.create(strings)
                hasError = true
                viewState.showError(errorMessage)
            }
            is RequestVerificationCodeResult.Ignored -> {
            }
        }
    }

    /**
     * Holds the phone only when phoneFormatUtils.isValid accepted it, and the empty string
     * otherwise.
     */
    private var localPhoneCopy: String = ""

    /**
     * Public so the explanation dialog's result can be passed on; it also serves transports that
     * need no warning.
     */
    fun proceedToVerification(result: RequestVerificationCodeResult.Success) {
        coordinator.onPhoneNumberEntered(result.phone, result.spec)
    }

    fun trackAndProceed() {
        Analytics.logEvent(EsiaButtonTappedEvent)
        coordinator.openSignIn()
    }

    /**
     * Returns true and opens phone input only when the link contains the marketing-preferences
     * path; a null link or any other link returns false and does nothing.
     */
    fun handleMarketingLink(link: String?): Boolean {
        return if (link?.contains("courier-app-links/marketing-preferences") == true) {
            coordinator.openPhoneInput()
            true
        } else false
    }

    fun onNextStepPressed() {
        // Throws IllegalStateException when no valid phone is held, since localPhoneCopy is blank
        // exactly when the last input failed validation.
        check(localPhoneCopy.isNotBlank()) { "should not be called with blank phone 'localPhoneCopy'" }

        // По идее здесь все должно быть уже валидировано
        val form = registrationFormProvider.getRegistrationForm(registrationFormVersion)
        val spec = form?.verificationSpec
        // Reuse needs all of the following: a saved form, its groupName equal to the current
        // phone, a non-blank variantName and a spec. For example, a form saved for the same phone
        // with a variant goes straight to the coordinator without a network call.
        if (form != null &&
            form.groupName == localPhoneCopy &&
            form.variantName.isNullOrBlank().not() &&
            spec != null
        ) {
            coordinator.onPhoneNumberEntered(localPhoneCopy, spec)
        } else {
            // The saved form is updated to the new phone and its variant cleared before the
            // request, so it no longer pairs the old variant with this phone.
            form?.groupName = localPhoneCopy
            form?.variantName = null

            (
                registrationProvider
                    .requestVerificationCode(localPhoneCopy)
                    .observeOnUi()
                    .doOnSubscribe { viewState.showLoading() }
                    .doFinally { viewState.hideLoading() }
                    .subscribe(
                        {
                            // observeOnUi delivers the result on the UI thread. Loading shows on
                            // subscribe and is hidden in doFinally after success, error or
                            // disposal, and the subscription is disposed before the presenter is
                            // destroyed.
                            onRequestVerificationCodeResult(it)
                        },
                        {
                            // A stream error, as opposed to a Failure result, gets a generic
                            // unknown-error text.
                            val errorMessage = strings.getString(R.string.error_unknown)
                            hasError = true
                            viewState.showError(errorMessage)
                        })
            ).disposeBeforeDestroy()
        }
    }

    /**
     * An invalid edit clears localPhoneCopy instead of keeping the last valid number. Every edit
     * also clears the shown error and sets the next button from the same validity check.
     */
    fun onPhoneChanged(phone: String) {
        val isPhoneCorrect = phoneFormatUtils.isValid(phone)
        localPhoneCopy = if (isPhoneCorrect) phone else ""
        hasError = false
        viewState.clearError()
        viewState.setNextButtonEnabled(isPhoneCorrect)
    }

    /**
     * The saved groupName is restored only when it is still a valid phone; otherwise
     * localPhoneCopy and the field are left as they were.
     */
    fun applySavedFormData() {
        val form = registrationFormProvider.getRegistrationForm(registrationFormVersion)
        val phone = form?.groupName
        if (phone != null && phoneFormatUtils.isValid(phone)) {
            localPhoneCopy = phone
            viewState.setPhone(phone)
        }

        // The fake button's text is set only when it is made visible.
        if (fakeEsiaProvider.isAvailable()) {
            viewState.setFakeEsiaVisible(true)
            viewState.setFakeEsiaButtonText(strings.getString(R.string.fake_esia_button))
        } else {
            viewState.setFakeEsiaVisible(false)
        }
    }

    fun onHelpPressed() {
        coordinator.openWelcome()
    }

    fun onBackPressed() {
        coordinator.onBackPressed()
    }

    /**
     * Both URLs use serverConfig!!, so this throws if the server config has not been loaded yet.
     */
    override fun onFirstViewAttach() {
        val eula = appConfigProvider.serverConfig!!.eulaUrl
        val privacyPolicy = appConfigProvider.serverConfig!!.privacyPolicyUrl
        val eulaText = strings.formatNamed(
            R.string.courier_registration_eula,
            mapOf(
                "eula_url" to eula,
                "privacy_policy_url" to privacyPolicy
            )
        )
        // After named formatting, any remaining "://eula" or "://privacy_policy" in the text is
        // replaced with the real URL as well.
        val finalEula = eulaText
            .replace("://eula", eula)
            .replace("://privacy_policy", privacyPolicy)
        viewState.setEulaText(finalEula)

        if (marketingSettingsProvider.isEnabled()) {
            // The link uses the configured host and the same path that handleMarketingLink checks
            // for.
            val settingsUrl = "https://" + AppSettings.host() + "/courier-app-links/marketing-preferences"
            viewState.setMarketingVisible(true)
            val marketingText = strings.formatNamed(
                R.string.courier_registration_marketing_settings,
                mapOf("marketing_preferences" to settingsUrl)
            )
            val finalMarketingText = marketingText.replace("://marketing_preferences", settingsUrl)
            viewState.setMarketingSettingsText(finalMarketingText)
        } else {
            viewState.setMarketingVisible(false)
        }

        // localPhoneCopy is empty here unless applySavedFormData or an edit already stored a valid
        // phone.
        viewState.setNextButtonEnabled(phoneFormatUtils.isValid(localPhoneCopy))

        viewState.setRootNavigationVisible(isRootNavigationAllowed)
    }
}
