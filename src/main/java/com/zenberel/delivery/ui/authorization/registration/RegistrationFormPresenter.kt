/*
 * Runs a multi-step courier registration form: it loads the form, shows its current step, checks
 * the fields and saves progress each time the step changes. On the last step it gathers parameters
 * from every visible field and submits them. registrationForm.currentStep is shared state that
 * navigation, validation and server-error handling all change. isRegistering blocks a second
 * submit while one is in flight, and isRegistrationCompleted stops onDestroy from saving a
 * finished form. Server errors become messages, a jump back to the step holding the bad field, a
 * new code screen, or a restart from the start screen.
 */
package com.zenberel.delivery.ui.authorization.registration

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.utils.buildApiExceptionMessage
import api.error.toApiError
import my.delivery.R
import navigation.Router
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.logging.logError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.InDocBankAccountCompletedEvent
import ru.mibetec.model.analytics.events.InDocBankIfscCompletedEvent
import ru.mibetec.model.analytics.events.PromoCodeActivation
import ru.mibetec.model.analytics.events.Registered
import ru.mibetec.model.analytics.events.RegistrationErrorDisplayedEvent
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.registration.VerificationSpec

class RegistrationFormPresenter(
    private val regionProviderContract: RegionProviderContract,
    private val registrationFormProvider: RegistrationFormProviderContract,
    private val strings: Strings,
    private val phoneUtils: PhoneFormatUtils,
    private val router: Router,
    private val spec: VerificationSpec,
    private val screenFactoryContract: RegistrationScreenFactory,
    private val authorizationProvider: AuthorizationProvider,
    private val coordinator: RegistrationCoordinator,
    private val registrationProviderContract: RegistrationApi,
    private val attributionProviderContract: AttributionTracker
) : BaseMoxyPresenter<RegistrationFormView>() {

    /**
     * Set just before the request is sent and cleared in both callbacks, so taps on Next during a
     * request are ignored.
     */
    private var isRegistering = false
    /**
     * Only the success callback sets this, so every other exit still saves progress in onDestroy.
     */
    private var isRegistrationCompleted = false
    /**
     * Keeps the attribution promo code to a single autofill, so a code the user clears is not
     * filled in again on later steps.
     */
    private var isPromoCodeFilled = false

    private val formVersion = RegistrationForm.Version.V1

    /**
     * Uses the provider's in-memory form when it returns one; otherwise it blocks the constructing
     * thread until the observed form arrives.
     */
    val registrationForm: RegistrationForm = registrationFormProvider.getRegistrationForm(formVersion)
        ?: registrationFormProvider.observeRegistrationForm(formVersion).blockingGet()

    /**
     * Holds the step as well as the field, so startRegistration can move the user back to the page
     * that failed.
     */
    private data class LocalError(val step: RegistrationStep, val field: RegistrationField, val error: RegistrationField.ValidationError)

    /**
     * Checks steps in form order, so an error on an earlier step is reported before one on a later
     * step.
     */
    private fun findFirstValidationError(): LocalError? {
        for (step in registrationForm.steps) {
            findValidationError(step)?.let { return it }
        }
        return null
    }

    // Stops at the first visible field that fails validation
    private fun findValidationError(registrationStep: RegistrationStep): LocalError? {
        for (block in registrationStep.blocks) {
            // Hidden fields and blocks that are not fields are skipped, so a hidden field with bad
            // content never stops progress.
            if (block is RegistrationField && block.isVisible) {
                block.validate()?.let { error -> return LocalError(registrationStep, block, error) }
            }
        }
        return null
    }

    /**
     * The outer loop is over names, so the result is the step of whichever name comes first in the
     * set's iteration order, not the earliest step. For example, if the set yields "email" before
     * "phone", with phone on step 1 and email on step 3, step 3 is returned. Returns null when no
     * block has any of the names.
     */
    private fun findStepByFieldNames(names: Set<String>): RegistrationStep? {
        for (name in names) {
            for (step in registrationForm.steps) {
                for (block in step.blocks) {
                    if (block.hasParam(name)) {
                        return step
                    }
                }
            }
        }
        return null
    }

    private fun goToStep(step: RegistrationStep) {
        // This shows the step before saving, while goToNextStep saves first; either way the saved
        // form already has the new current step.
        registrationForm.currentStep = step
        showCurrentStep()
        saveRegistrationForm()
    }

    private fun goToNextStep() {
        // Reached only after onNextPressed finds isLast() false; if next were null here, the !!
        // would throw.
        registrationForm.currentStep = registrationForm.currentStep.next!!
        saveRegistrationForm()
        showCurrentStep()
        viewState.hideKeyboard()
    }

    private fun clearSavedForm() {
        // Called after a successful submit and after the unique-phone error. Errors are dropped by
        // onErrorComplete, and the subscription is not kept.
        registrationFormProvider.fetchRegistrationForm(formVersion).onErrorComplete().subscribe()
    }

    private fun saveRegistrationForm() {
        // The result is only logged; a failed save never reaches the view.
        registrationFormProvider.saveRegistrationForm(registrationForm).subscribe(
            { Log.logDebug("Registration form saved") },
            { Log.logError("Failed to save registration form", it) }
        ).disposeQuietly()
    }

    /**
     * promoCodeAllowed is passed straight to the view; only onFirstViewAttach passes false.
     */
    private fun showCurrentStep(promoCodeAllowed: Boolean = true) {
        // Fill courier promo code
        val promo = attributionProviderContract.getPromo()
        registrationForm.findField(PromoCodeField::class.java).let {
            // Fills the code only when the form has a promo field, that field is empty,
            // attribution has a promo, and no autofill has happened yet.
            if (it != null && it.getPromoCode() == null && promo != null && !isPromoCodeFilled) {
                it.setPromoCode(promo)
                isPromoCodeFilled = true
            }
        }
        viewState.showStep(registrationForm.currentStep, promoCodeAllowed)
    }

    private fun startRegistration() {
        // Guards against sending a duplicate request while one is in flight.
        if (isRegistering) return

        findFirstValidationError()?.let { localError ->
            registrationForm.currentStep = localError.step
            showCurrentStep()
            viewState.showValidationError(localError.error)
            // Empty required fields are shown but not sent to analytics; other errors are logged
            // with the field's parameter names.
            if (localError.error != RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY)
                Analytics.logEvent(RegistrationErrorDisplayedEvent(localError.field.formParams.map { it.paramName }))
            return
        }

        val builder = ParamsBuilder()

        // Every step contributes, in step and block order, but only through its visible fields.
        registrationForm.steps.forEach { step ->
            step.blocks.filterIsInstance<RegistrationField>().filter { it.isVisible }.forEach { field ->
                field.addToRequest(builder)
            }
        }

        // Add required params
        builder.setParam(RegistrationParam.PHONE, phoneUtils.extendWithCountryIso(registrationForm.groupName))
        builder.setParam(RegistrationParam.CODE, registrationForm.variantName)

        viewState.hideKeyboard()
        viewState.showProgress()
        // Set only after validation has passed, so a failed check leaves new attempts allowed.
        isRegistering = true

        registrationProviderContract.submit(builder)
            .observeOnUi()
            .subscribe({
                // Set before clearing the saved form so onDestroy does not save the finished
                // form again.
                isRegistrationCompleted = true
                isRegistering = false
                // The analytics events below read back the same builder that was submitted, so
                // they reflect the values actually sent.
                Analytics.logEvent(Registered(spec, authorizationProvider.getAuthorizationId()))
                (builder.getParams()[RegistrationParam.PROMO_CODE] as String?)?.let { promo ->
                    if (promo.isNotBlank()) {
                        Analytics.logEvent(PromoCodeActivation(promo))
                    }
                }
                (builder.getParams()[RegistrationParam.IN_BANK_ACCOUNT_NUMBER] as String?)?.let { number ->
                    if (number.isNotBlank()) Analytics.logEvent(InDocBankAccountCompletedEvent)
                }
                (builder.getParams()[RegistrationParam.IN_IFSC_NUMBER] as String?)?.let { number ->
                    if (number.isNotBlank()) Analytics.logEvent(InDocBankIfscCompletedEvent)
                }
                clearSavedForm()
                viewState.hideProgress()
                // Leaves the registration flow through the coordinator once the saved form has
                // been cleared.
                coordinator.onBackPressed()
            }, { e ->
                logError(e, "RegistrationPresenterV1") { "unable to register courier" }
                isRegistering = false
                viewState.hideProgress()
                val errorCode = e?.toApiError()?.primaryCode
                // Captcha errors are not logged as a displayed error, and the branch below returns
                // with progress hidden and no message.
                if (errorCode != ApiErrorCode.REQUIRED_CAPTCHA) Analytics.logEvent(RegistrationErrorDisplayedEvent(e.toApiError()))
                if (e is ApiException) {
                    when (e.error.primaryCode) {
                        ApiErrorCode.REQUIRED_CAPTCHA ->
                            return@subscribe
                        ApiErrorCode.COURIER_PHONE_IS_ALREADY_REGISTERED -> {
                            viewState.showError(strings.getString(R.string.registration_error_courier_phone_is_already_registered))
                        }

                        ApiErrorCode.INVALID_PARAMETERS -> {
                            // A rejected code opens a new form screen for the same groupName,
                            // whose callback runs startRegistration again. groupName must be
                            // non-null here or !! throws.
                            if (e.error.parameterErrors[RegistrationParam.CODE.paramName]?.contains("invalid_value") == true) {
                                router.navigateTo(screenFactoryContract.createFormScreen(formVersion, registrationForm.groupName!!, spec) { startRegistration() })
                                return@subscribe
                            } else if (e.error.parameterErrors[RegistrationParam.PHONE.paramName]?.contains("invalid_unique_value") == true) {
                                clearSavedForm()
                                viewState.showAlert(
                                    AlertMessage(
                                        icon = AlertIcon.WarningIcon,
                                        message = strings.getString(R.string.registration_error_phone_invalid_unique_value),
                                        positiveOption = AlertOption(
                                            title = strings.getString(R.string.i_understand),
                                            style = AlertOption.OptionStyle.SecondaryStyle,
                                            onClick = {
                                                router.newRootScreen(screenFactoryContract.createStartScreen())
                                            }
                                        ),
                                        isCancellable = false
                                    )
                                )
                            } else {
                                // For other parameter errors, the user is moved to the step
                                // holding the first matching parameter. If no step matches, the
                                // message and an exception are logged. The error text is shown in
                                // both cases.
                                val step = findStepByFieldNames(e.error.parameterErrors.keys)
                                if (step != null) {
                                    goToStep(step)
                                } else {
                                    Logger2.logMessage(strings.buildApiExceptionMessage(e, R.string.generic_unknown_error))
                                    Logger2.logException(java.lang.Exception("Received error for non-existing fields", e))
                                }
                                viewState.showError(strings.buildApiExceptionMessage(e, R.string.generic_unknown_error))
                            }
                        }

                        ApiErrorCode.NETWORK_ERROR ->
                            viewState.showError(strings.getString(R.string.generic_network_error))

                        else ->
                            viewState.showError(strings.getString(R.string.generic_unknown_error))
                    }
                } else {
                    viewState.showError(strings.getString(R.string.generic_unknown_error))
                }
            }).disposeBeforeDestroy()
    }

    override fun onDestroy() {
        // Saving here lets an interrupted registration resume at the same step the next time.
        if (!isRegistrationCompleted) saveRegistrationForm() // save form on exit
        super.onDestroy()
    }

    fun onNextPressed() {
        // Only the current step is checked here; startRegistration checks all steps again before
        // submitting.
        val localError = findValidationError(registrationForm.currentStep)
        if (localError != null) {
            if (localError.error != RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY)
                Analytics.logEvent(RegistrationErrorDisplayedEvent(localError.field.formParams.map { it.paramName }))
            viewState.showValidationError(localError.error)
            return
        }

        // Runs only for a step that passed validation, before moving on or submitting.
        registrationForm.currentStep.reportAnalytics()

        if (registrationForm.currentStep.isLast()) {
            startRegistration()
        } else {
            goToNextStep()
        }
    }

    fun onBackPressed() {
        // On the first step, back leaves the screen; otherwise it does the same save, show and
        // keyboard steps as goToNextStep, in the same order.
        if (registrationForm.currentStep.previous != null) {
            registrationForm.currentStep = registrationForm.currentStep.previous!!
            saveRegistrationForm()
            showCurrentStep()
            viewState.hideKeyboard()
        } else {
            router.exit()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Asks the region provider to fetch regions if needed before the first step is shown.
        regionProviderContract.fetchRegionsIfNeeded()
        // The first display passes false for the promo flag, unlike later navigation, which uses
        // the default true.
        showCurrentStep(false)
    }

    private companion object
}
