/*
 * Runs a multi-step registration flow. It observes a stored registration form, turns the form's
 * current step into a back stack of step screens, and checks a step's visible fields before moving
 * on. On the last step it builds a request from the visible fields and submits it.
 * registrationForm is shared state: each step change writes currentStep into it and saves it
 * through the form provider, while lastStep records which step the flow router last showed.
 * Submission errors become a dialog, the verification screen, a blocking alert, or a jump back to
 * the step that holds the rejected field.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.items.fields.RegionField
import com.zenberel.delivery.model.registration.form.structure.FileField
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.TitledField
import com.zenberel.delivery.ui.authorization.registration.RegistrationCoordinator
import com.zenberel.utils.buildApiExceptionMessage
import api.error.toApiError
import navigation.Router
import com.github.terrakok.cicerone.Screen
import my.delivery.R
import navigation.RegistrationCoordinator as RegistrationFlowPresenterContract
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.logError
import ru.mibetec.base.logging.logException
import ru.mibetec.base.logging.Logger2.logMessage
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.InDocBankAccountCompletedEvent
import ru.mibetec.model.analytics.events.InDocBankIfscCompletedEvent
import ru.mibetec.model.analytics.events.PromoCodeActivation
import ru.mibetec.model.analytics.events.Registered
import ru.mibetec.model.analytics.events.RegistrationErrorDisplayedEvent
import ru.mibetec.model.analytics.events.RegistrationStart
import ru.mibetec.model.analytics.events.RegistrationStepCompleted
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * flowRouter moves between step screens inside this flow. parentRouter leaves the flow, either by
 * exiting, opening the verification screen, or replacing the root with the loading screen.
 */
class RegistrationV2FlowPresenter(
    private val flowRouter: Router,
    private val registrationFormProvider: RegistrationFormProviderContract,
    private val authorizationProvider: AuthorizationProvider,
    private val phoneFormatUtils: PhoneFormatUtils,
    private val parentRouter: Router,
    private val spec: VerificationSpec,
    private val screenFactoryContract: RegistrationRouter,
    private val strings: Strings,
    private val coordinator: RegistrationCoordinator,
    private val registrationProviderContract: RegistrationApi,
    private val attributionProviderContract: AttributionTracker
) : BaseMoxyFlowPresenter<RegistrationV2FlowView>(flowRouter),
    RegistrationFlowPresenterContract {

    companion object

    /**
     * Blocks a second submit while one is pending. It is set just before the request and cleared
     * in both the success and the error handler.
     */
    private var registrationInProgress = false
    /**
     * Set only in onRegistrationSuccess, and never cleared; once set, onAttachView stops re-saving
     * the form.
     */
    private var registrationSucceeded = false
    /**
     * Keeps the attribution promo code from being written into the promo field more than once for
     * the life of this presenter.
     */
    private var promoCodeAutofilled = false
    /**
     * Replaced on every emission of the observed form. Any step callback that runs before the
     * first emission throws UninitializedPropertyAccessException.
     */
    private lateinit var registrationForm: RegistrationForm
    /**
     * The step the flow router currently shows. It stays null until the first updateStepState,
     * which then builds the whole chain instead of pushing or popping.
     */
    private var lastStep: RegistrationStep? = null
    /**
     * The same version is used to fetch, to observe and to open the verification screen.
     */
    private val formVersion: RegistrationForm.Version = RegistrationForm.Version.V2

    /**
     * Fetches the form again. onErrorComplete drops failures, and no result is read here. Called
     * after a successful registration and after the phone-uniqueness error.
     */
    private fun loadRegistrationForm() {
        registrationFormProvider.fetchRegistrationForm(formVersion)
            .onErrorComplete()
            .subscribe()
            .disposeQuietly()
    }

    /**
     * Persists the whole form, including currentStep. Success and failure are only logged, so a
     * failed save does not stop the flow.
     */
    private fun saveRegistrationForm() {
        registrationFormProvider.saveRegistrationForm(registrationForm)
            .subscribe({ Log.logDebug("Registration form saved") }, { Log.logError("Failed to save registration form", it) })
            .disposeQuietly()
    }

    /**
     * If the current step has a predecessor, it becomes current and is saved. updateStepState then
     * sees a lower index and calls backTo. On the first step there is no predecessor, so the
     * parent router exits the whole flow.
     */
    override fun onStepBackPressed(registrationStepIndex: Int) {
        val prevStep = registrationForm.currentStep.previous
        if (prevStep != null) {
            registrationForm.currentStep = prevStep
            saveRegistrationForm()
            updateStepState(registrationForm.currentStep)
            viewState.hideKeyboard()
        } else {
            parentRouter.exit()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        Analytics.logEvent(
            RegistrationStart(spec, authorizationProvider.getAuthorizationId())
        )
        // Step 0 with the "code" parameter is reported as completed as soon as the view first
        // attaches, before any step of this form is shown.
        Analytics.logEvent(RegistrationStepCompleted(0, listOf("code")))
        // Every emission replaces registrationForm and refreshes the step screens. An error from
        // the stream is rethrown as IllegalStateException.
        registrationFormProvider.observeRegistrationForm(formVersion)
            .observeOnUi()
            .compose(
                DelayedProgressSingleTransformer(
                    {
                        viewState.showInitialLoadingProgress()
                    },
                    {
                        viewState.hideInitialLoadingProgress()
                    }
                )
            )
            .subscribe(
                { form ->
                    registrationForm = form
                    // On the first emission lastStep is null, so the full chain up to the current
                    // step is built. On later emissions the router pushes or pops only by the
                    // difference in index.
                    updateStepState(form.currentStep)
                },
                { error -> throw IllegalStateException(error) }
            )
            .disposeBeforeDestroy()
    }

    override fun onAttachView(view: RegistrationV2FlowView) {
        super.onAttachView(view)
        // The form is re-saved on each attach (once it has arrived) until registration succeeds.
        if (!registrationSucceeded && ::registrationForm.isInitialized) {
            saveRegistrationForm()
        }
    }

    /**
     * Checks only the visible fields of the current step. Other steps are checked again when the
     * last step is submitted.
     */
    override fun onStepCompleted(registrationStepIndex: Int) {
        // Make sure no errors on current step
        val error = findStepError(registrationForm.currentStep)
        if (error != null) {
            // A required field left empty is not sent to analytics. Any other error is reported
            // with the param names of the failing field.
            if (error.error != RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY) {
                Analytics.logEvent(RegistrationErrorDisplayedEvent(error.field.formParams.map { it.paramName }))
            }
            // Promo validation is asynchronous, so no dialog is shown. The wait re-enters this
            // method once the field reaches a final state, which runs the whole check again.
            if (error.error == RegistrationField.ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED) {
                // wait for response and then try to continue
                waitUntilPromoCodeValidated(registrationStepIndex)
            } else {
                viewState.showErrorDialog(
                    strings.getString(R.string.error),
                    getErrorMessage(error.error)
                )
            }
            return
        }

        // Reporting analytics
        registrationForm.currentStep.reportAnalytics()

        // The last step submits the request; any other step advances by one.
        if (registrationForm.currentStep.isLast()) {
            startRegistration()
        } else {
            moveToNextStep()
        }
    }

    private fun startRegistration() {
        // A repeated tap while a request is pending does nothing.
        if (registrationInProgress) return

        // Every enabled step is checked again, not just the current one. On the first failure the
        // flow jumps back to that step, saves it and shows the message, so nothing is submitted
        // with a failing field.
        val localError = findCurrentStepError()
        if (localError != null) {
            registrationForm.currentStep = localError.step
            updateStepState(localError.step)
            saveRegistrationForm()
            viewState.showErrorDialog(
                strings.getString(R.string.error),
                getErrorMessage(localError.error)
            )
            // Uses the same analytics rule as onStepCompleted: required-empty errors are not
            // reported.
            if (localError.error != RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY) {
                Analytics.logEvent(RegistrationErrorDisplayedEvent(localError.field.formParams.map { it.paramName }))
            }
            return
        }

        // Registration data
        val params = ParamsBuilder()
        // Only visible fields of visibleSteps add their values, so hidden fields and their params
        // are left out of the request.
        registrationForm.visibleSteps.forEach {
            it.blocks
                .filterIsInstance<RegistrationField>()
                .filter { field -> field.isVisible }
                .forEach { field ->
                    field.addToRequest(params)
                }
        }
        // The phone is taken from groupName and converted by phoneFormatUtils.toRequestFormat. The
        // code is taken from variantName. Both are set after the field values.
        params.setParam(
            RegistrationParam.PHONE,
            phoneFormatUtils.toRequestFormat(registrationForm.groupName)
        )
        params.setParam(
            RegistrationParam.CODE,
            registrationForm.variantName
        )

        viewState.hideKeyboard()
        viewState.showRegistrationProgress()
        // Set after the progress indicator is shown and before subscribing. Both handlers below
        // clear it.
        registrationInProgress = true

        // The subscription is tied to the presenter's destroy, so the result can still arrive
        // while the view is detached.
        registrationProviderContract.submit(params)
            .observeOnUi()
            .subscribe(
                {
                    onRegistrationSuccess(params)
                },
                I@{ th: Throwable ->
                    logError(th, "RegistrationPresenterV2") { "unable to register courier" }

                    // Cleared before the error is handled, so the retry from the verification
                    // screen can pass the guard in startRegistration.
                    registrationInProgress = false
                    viewState.hideRegistrationProgress()

                    val showError: (String) -> Unit = {
                        viewState.showErrorDialog(strings.getString(R.string.error), it)
                    }

                    // toApiError can return null. With null, the comparison below is true, so the
                    // event is still logged with a null error; only the captcha code skips
                    // analytics.
                    val error = th.toApiError()
                    if (error?.primaryCode != ApiErrorCode.REQUIRED_CAPTCHA) {
                        Analytics.logEvent(RegistrationErrorDisplayedEvent(error))
                    }
                    // A throwable that is not an ApiException gets the generic unknown-error
                    // dialog.
                    when (th) {
                        is ApiException -> {
                            when (th.error.primaryCode) {
                                // A required captcha shows no dialog here; only the progress
                                // indicator and the flag were reset above.
                                ApiErrorCode.REQUIRED_CAPTCHA -> {
                                    // Do nothing
                                }
                                ApiErrorCode.COURIER_PHONE_IS_ALREADY_REGISTERED -> {
                                    showError(strings.getString(R.string.registration_error_courier_phone_is_already_registered))
                                }
                                ApiErrorCode.INVALID_PARAMETERS -> {
                                    // If the server lists "invalid_value" under the CODE param,
                                    // the verification screen opens on the parent router. Its
                                    // callback runs startRegistration again. groupName must be
                                    // non-null here, or the !! throws.
                                    val invalidCode = th.error.parameterErrors
                                        .get(RegistrationParam.CODE.paramName)
                                        ?.contains("invalid_value") ?: false
                                    if (invalidCode) {
                                        parentRouter.navigateTo(
                                            screenFactoryContract.createVerificationScreen(
                                                formVersion,
                                                registrationForm.groupName!!,
                                                spec
                                            ) {
                                                startRegistration()
                                            }
                                        )
                                        // Returns from the error lambda, so no generic dialog
                                        // follows the verification screen.
                                        return@I
                                    }
                                    // "invalid_unique_value" on PHONE means the phone is taken.
                                    // The form is reloaded and a non-cancellable alert is shown;
                                    // its only button replaces the root with the loading screen.
                                    val invalidExistingPhoneNumber = th.error.parameterErrors
                                        .get(RegistrationParam.PHONE.paramName)
                                        ?.contains("invalid_unique_value") ?: false
                                    if (invalidExistingPhoneNumber) {
                                        loadRegistrationForm()
                                        viewState.showAlert(
                                            AlertMessage(
                                                icon = AlertIcon.ErrorIcon,
                                                message = strings.getString(R.string.registration_error_phone_invalid_unique_value),
                                                positiveOption = AlertOption(
                                                    title = strings.getString(R.string.i_understand),
                                                    style = AlertOption.OptionStyle.SecondaryStyle,
                                                    onClick = {
                                                        parentRouter.newRootScreen(screenFactoryContract.createLoadingScreen())
                                                    }
                                                ),
                                                isCancellable = false
                                            )
                                        )
                                        return@I
                                    }
                                    // Move to the step that holds the rejected field, if there is one
                                    val stepWrongFieldValue = findStepByFieldNames(th.error.parameterErrors.keys)
                                    if (stepWrongFieldValue != null) {
                                        applyStep(stepWrongFieldValue)
                                    } else {
                                        // No step holds any rejected param name. The API message
                                        // is logged, and an exception that wraps the original is
                                        // reported.
                                        logMessage(
                                            strings.buildApiExceptionMessage(
                                                th,
                                                R.string.generic_unknown_error
                                            )
                                        )
                                        logException(
                                            Exception(
                                                "Received error for non-existing fields",
                                                th
                                            )
                                        )
                                    }
                                    // Shown in both branches above, so a jump to the step that
                                    // holds the rejected field still comes with the server's
                                    // message, or the generic one if it gives none.
                                    showError(
                                        strings.buildApiExceptionMessage(
                                            th,
                                            R.string.generic_unknown_error
                                        )
                                    )
                                }
                                ApiErrorCode.NETWORK_ERROR -> {
                                    showError(strings.getString(R.string.generic_network_error))
                                }
                                else -> {
                                    showError(strings.getString(R.string.generic_unknown_error))
                                }
                            }
                        }
                        else -> {
                            showError(strings.getString(R.string.generic_unknown_error))
                        }
                    }
                }
            ).disposeBeforeDestroy()
    }

    /**
     * Marks success first, so later attaches stop saving the form. It then reports analytics from
     * the submitted params and leaves the flow through the coordinator.
     */
    private fun onRegistrationSuccess(params: ParamsBuilder) {
        registrationSucceeded = true
        registrationInProgress = false
        Analytics.logEvent(
            Registered(spec, authorizationProvider.getAuthorizationId())
        )

        // Each optional value is read back from the submitted params. A null or blank value logs
        // nothing; for example, a promo code of "  " does not count as an activation.
        val promoCodeValue = params.getParams().get(RegistrationParam.PROMO_CODE) as String?
        if (promoCodeValue.isNullOrBlank() == false) {
            Analytics.logEvent(PromoCodeActivation(promoCodeValue.toString()))
        }
        val indiaBankAccount = params.getParams().get(RegistrationParam.IN_BANK_ACCOUNT_NUMBER) as String?
        if (indiaBankAccount.isNullOrBlank() == false) {
            Analytics.logEvent(InDocBankAccountCompletedEvent)
        }
        val indiaIFSC = params.getParams().get(RegistrationParam.IN_IFSC_NUMBER) as String?
        if (indiaIFSC.isNullOrBlank() == false) {
            Analytics.logEvent(InDocBankIfscCompletedEvent)
        }

        // The form is reloaded before leaving, and progress is hidden before
        // coordinator.onBackPressed closes the flow.
        loadRegistrationForm()
        viewState.hideRegistrationProgress()
        coordinator.onBackPressed()
    }

    private fun waitUntilPromoCodeValidated(registrationStepIndex: Int) {
        // TODO move validation of promocode from presenter
        registrationForm.findField(PromoCodeField::class.java)!!.observeValidationState()
            .observeOnUi()
            .doFinally { viewState.hideRegistrationProgress() }
            .doOnSubscribe { viewState.showRegistrationProgress() }
            .filter {
                // Intermediate states are ignored. firstOrError takes the first final state, so
                // onStepCompleted runs at most once per wait.
                it == PromoCodeField.ValidationState.VALID || it == PromoCodeField.ValidationState.INVALID
            }
            .firstOrError()
            .subscribe {
                // Disposed before detach, so leaving the screen cancels the wait and the step is
                // not retried on its own.
                onStepCompleted(registrationStepIndex)
            }
            .disposeBeforeDetach()
    }

    /**
     * Try finding first step where field has an error
     */
    private fun findCurrentStepError(): LocalError? {
        // Steps are checked in form order and disabled steps are skipped. Within a step, the first
        // visible failing field wins.
        return registrationForm.steps
            .filter { it.isEnabled }
            .firstNotNullOfOrNull { findStepError(it) }
    }

    /**
     * Hidden fields are skipped, and blocks that are not RegistrationField are ignored. Validation
     * stops at the first field, in block order, that returns an error.
     */
    private fun findStepError(registrationStep: RegistrationStep): LocalError? {
        registrationStep.blocks.forEach { block ->
            if (block is RegistrationField) {
                if (!block.isVisible) return@forEach
                val error = block.validate()
                if (error != null) {
                    return LocalError(registrationStep, block, error)
                }
            }
        }
        return null
    }

    /**
     * The outer loop goes over param names in the set's iteration order, and the inner loop over
     * steps in form order. With keys {"a","b"}, a step that holds "a" is returned even if an
     * earlier step holds "b".
     */
    private fun findStepByFieldNames(paramNames: Set<String>): RegistrationStep? {
        paramNames.forEach { name ->
            registrationForm.steps.forEach { step ->
                if (step.blocks.any { it.hasParam(name) }) {
                    return step
                }
            }
        }
        return null
    }

    /**
     * Unlike moveToNextStep, the screens are updated before the save.
     */
    private fun applyStep(step: RegistrationStep) {
        registrationForm.currentStep = step
        updateStepState(registrationForm.currentStep)
        saveRegistrationForm()
    }

    private fun moveToNextStep() {
        // onStepCompleted calls this only when the current step is not the last, so next is
        // expected to be non-null.
        registrationForm.currentStep = registrationForm.currentStep.next!!
        saveRegistrationForm()
        updateStepState(registrationForm.currentStep)
        viewState.hideKeyboard()
    }

    private fun updateStepState(step: RegistrationStep) {

        // Prefill the promo code from attribution data once
        val promo = attributionProviderContract.getPromo()
        // The prefill happens only if the form has a promo field, the field is still empty,
        // attribution has a promo, and no prefill has happened yet. A code the user typed is never
        // overwritten.
        val promoField = registrationForm.findField(PromoCodeField::class.java)
        if (promoField != null && promoField.getPromoCode() == null && promo != null && !promoCodeAutofilled) {
            promoField.setPromoCode(promo)
            promoCodeAutofilled = true
        }

        val previousStep = lastStep
        if (previousStep == null) {
            // First call: one screen per index from 0 through the current step. For example, a
            // saved step index 2 builds three screens, so back navigation passes through every
            // earlier step.
            flowRouter.newRootChain(
                *(0..step.index).map { index ->
                    createStepItem(registrationForm.getStepAt(index)!!)
                }.toTypedArray()
            )
        } else if (previousStep.index != step.index) {
            when {
                // Moving forward pushes every step after the previous one up to the target. Going
                // from 1 to 3 pushes the screens for 2 and 3.
                previousStep.index < step.index -> {
                    for (j in (lastStep?.index ?: -1) + 1..step.index) {
                        flowRouter.navigateTo(
                            createStepItem(registrationForm.getStepAt(j)!!)
                        )
                    }
                }
                // Moving back pops to a newly created screen for the target step. This works only
                // if the router matches it to the one already in the chain. An equal index changes
                // nothing.
                previousStep.index > step.index -> flowRouter.backTo(createStepItem(step))
            }
        }
        // Recorded last, so the next call compares against the step that is now shown.
        lastStep = step
    }

    private fun createStepItem(step: RegistrationStep): Screen {
        // The screen type depends on the class of the step's first block. A step with no blocks
        // makes first() throw NoSuchElementException.
        return when (step.blocks.first()) {
            is RegionField -> screenFactoryContract.createStepScreen(step.index)
            is TitledField -> screenFactoryContract.createPhoneScreen(step.index)
            is FileField -> screenFactoryContract.createErrorScreen(step.index)
            else -> {
                screenFactoryContract.createConfirmScreen(step.index)
            }
        }
    }

    private fun getErrorMessage(error: RegistrationField.ValidationError): String {
        // This when is an expression over the enum, so it must be exhaustive. A new
        // ValidationError value will not compile until it gets a message here.
        return when (error) {
            RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY -> {
                strings.getString(R.string.fields_marked_with_asterisk_area_mandatory)
            }
            RegistrationField.ValidationError.INVALID_EMAIL -> {
                strings.getString(R.string.error_email)
            }
            RegistrationField.ValidationError.INVALID_PHONE_NUMBER -> {
                strings.getString(R.string.error_phone)
            }
            RegistrationField.ValidationError.TOO_YOUNG -> {
                strings.getString(R.string.error_passport_birth_too_young)
            }
            RegistrationField.ValidationError.PROMO_CODE_VALIDATION_NOT_FINISHED -> {
                strings.getString(R.string.input_promo_code_error_validation_not_finished)
            }
            RegistrationField.ValidationError.INVALID_PROMO_CODE -> {
                strings.getString(R.string.input_promo_code_error_invalid)
            }
            RegistrationField.ValidationError.MUST_BE_LEGAL_ENTITY -> {
                strings.getString(R.string.is_legal_entity_error_required)
            }
            RegistrationField.ValidationError.CURP_NUMBER_TOO_SHORT -> {
                strings.getString(R.string.registration_failed_invalid_curp)
            }
            RegistrationField.ValidationError.INVALID_BANK_ID -> {
                strings.getString(R.string.error_invalid_parameters_bic)
            }
            RegistrationField.ValidationError.INVALID_ACCOUNT_NUMBER -> {
                strings.getString(R.string.profile_bank_account_invalid)
            }
            RegistrationField.ValidationError.INVALID_DRIVER_LICENSE_NUMBER -> {
                strings.getString(R.string.error_invalid_parameters_driving_license_number)
            }
        }
    }

    /**
     * Names the step to return to, the failing field whose param names go to analytics, and the
     * error that selects the dialog text.
     */
    private data class LocalError(
        val step: RegistrationStep,
        val field: RegistrationField,
        val error: RegistrationField.ValidationError
    )
}
