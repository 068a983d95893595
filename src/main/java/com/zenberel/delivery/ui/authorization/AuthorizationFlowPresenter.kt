/*
 * Drives the authorization flow. On first attach it refreshes A/B experiments and server config,
 * then loads the registration form and sets the flow's root screens from it. The version read
 * during loading and the loaded form are kept in lateinit fields that later navigation choices
 * read, so callbacks from child screens must not arrive before loading finishes. It answers its
 * child screens' coordinator callbacks by pushing screens on its inner router, or by handing
 * registration opening and closing to the parent AuthorizationCoordinator. Verification screens
 * are chosen by form version, and the form is saved in the background when verification or phone
 * entry goes ahead.
 */
package com.zenberel.delivery.ui.authorization

import app.abtest.AbTestProvider
import navigation.Router
import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.ui.authorization.registration.RegistrationCoordinator
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2Coordinator
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.TimeUnit
import otp.OneTimePasswordProvider
import ru.mibetec.base.logging.Log
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.DelayedProgressSingleTransformer
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.shared.registration.VerificationSpec
import ru.mibetec.ui.district.DistrictCoordinator
import welcome.PhoneCoordinator
import welcome.WelcomeCoordinator

class AuthorizationFlowPresenter(
    innerRouter: Router,
    private val coordinator: AuthorizationCoordinator,
    private val registrationFormProvider: RegistrationFormProviderContract,
    private val abTestingProvider: AbTestProvider,
    private val globalPushHandlerContract: GlobalPushHandlerContract,
    private val oneTimePasswordProvider: OneTimePasswordProvider,
    private val screenFactoryContract: AuthorizationScreenFactory,
    private val appConfigProvider: AppConfigSource,
    private val isRootNavigationAllowed: Boolean
) : BaseMoxyFlowPresenter<AuthorizationFlowView>(innerRouter), WelcomeCoordinator, PhoneCoordinator,
    RegistrationCoordinator, RegistrationV2Coordinator, DistrictCoordinator {

    /**
     * Set in loadRegistrationVersion before the form is observed. Any version dispatch that runs
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var registrationFormVersion: RegistrationForm.Version
    /**
     * Assigned only when the form loads successfully. The save and phone-entry paths use this same
     * instance.
     */
    private lateinit var registrationForm: RegistrationForm

    override fun onAttachView(view: AuthorizationFlowView) {
        // Paired with onDetachView, so the one-time-password provider is a push-handler callback
        // only while a view is attached.
        globalPushHandlerContract.addCallback(oneTimePasswordProvider)
    }

    override fun onDetachView(view: AuthorizationFlowView) {
        globalPushHandlerContract.removeCallback(oneTimePasswordProvider)
    }

    /**
     * For example, if the config refresh hangs, loading starts after 3 seconds anyway.
     * Single.defer holds back loadRegistrationVersion until then, so experiments are tracked after
     * the refresh attempt. A failure to load the form is rethrown wrapped in IllegalStateException
     * and is not handled here.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Experiments and server config are refreshed first; their failures and the timeout don't block the form
        Completable.mergeArray(
            abTestingProvider.fetchAndActivate().onErrorComplete(),
            appConfigProvider.refreshServerConfig().onErrorComplete()
        )
            .timeout(3, TimeUnit.SECONDS)
            .onErrorComplete()
            .andThen(Single.defer { loadRegistrationVersion() })
            .observeOnUi()
            .compose(DelayedProgressSingleTransformer({ viewState.showProgress() }, { viewState.hideProgress() }))
            .subscribe({
                // Stored before navigating, because screens opened by navigation may call back
                // into methods that read this field.
                registrationForm = it
                navigateByRegistrationForm(it)
            }, { throw IllegalStateException(it) })
            .disposeBeforeDestroy()
    }

    override fun onBackPressed() {
        // A null serverConfig counts as false. A back press then goes to the version-based opener,
        // which needs the version already loaded.
        val hasMultiStepRegistration = appConfigProvider.serverConfig?.isPreferredDistrictAfterCourierRegistrationRequired == true
        when {
            hasMultiStepRegistration -> router.newRootScreen(screenFactoryContract.backScreen())
            else -> openRegistrationForVersion()
        }
    }

    /**
     * Has a side effect: it fixes registrationFormVersion, which navigateByRegistrationForm later
     * reads, before returning the form stream for that version.
     */
    private fun loadRegistrationVersion(): SingleSource<RegistrationForm> {
        Analytics.trackExperiments(abTestingProvider.getAbExperiments())
        registrationFormVersion = registrationFormProvider.getCurrentVersion()
        return registrationFormProvider.observeRegistrationForm(registrationFormVersion)
    }

    private fun navigateByRegistrationForm(form: RegistrationForm) {
        val registrationScreen = screenFactoryContract.registrationScreen(registrationFormVersion, isRootNavigationAllowed)
        // Restoring straight into verification needs all three. For example, a blank variantName
        // leaves only the registration screen as root.
        val existingData =
            !form.groupName.isNullOrBlank() && !form.variantName.isNullOrBlank() && form.verificationSpec != null
        if (existingData) {
            // The new root chain has registration first and the version's verification screen
            // after it.
            router.newRootChain(registrationScreen, createVerificationScreen(form.verificationSpec!!))
        } else {
            router.newRootScreen(registrationScreen)
        }
    }

    override fun openWelcome() {
        router.navigateTo(screenFactoryContract.welcomeScreen())
    }

    override fun openPhoneInput() {
        router.navigateTo(screenFactoryContract.phoneInputScreen())
    }

    /**
     * openRegistration and onBack both route through the same version dispatch.
     */
    override fun openRegistration() {
        openRegistrationForVersion()
    }

    private fun openRegistrationForVersion() {
        when (registrationFormVersion) {
            RegistrationForm.Version.V1 -> coordinator.openRegistrationV1()
            RegistrationForm.Version.V2 -> coordinator.openRegistrationV2()
        }
    }

    override fun onBack() {
        openRegistrationForVersion()
    }

    /**
     * Opens V2 whatever version was loaded.
     */
    override fun openRegistrationV2() {
        coordinator.openRegistrationV2()
    }

    override fun openSignIn() {
        router.navigateTo(screenFactoryContract.signInScreen())
    }

    override fun openVerification(spec: VerificationSpec) {
        // exit runs before navigateTo, so the current screen is left before verification opens.
        router.exit()
        router.navigateTo(createVerificationScreen(spec))
        // The form is saved in the background; a save error does not interrupt navigation.
        registrationFormProvider.saveRegistrationForm(registrationForm)
            .subscribe({}, { Log.logError("Failed to save registration form", it) })
            .disposeBeforeDestroy()
    }

    override fun onPhoneNumberEntered(phoneNumber: String, spec: VerificationSpec) {
        // The phone is compared with groupName. For example, with groupName "123", phone "123" and
        // variantName "a", phone verification is skipped.
        val existingData = registrationForm.groupName == phoneNumber && !registrationForm.variantName.isNullOrBlank()
        if (!existingData) {
            // Passes true as codeAlreadySent.
            router.navigateTo(screenFactoryContract.phoneVerificationScreen(registrationFormVersion, phoneNumber, true, spec))
        } else {
            router.navigateTo(createVerificationScreen(spec))
        }
        // Saved on both branches, after navigation is requested.
        registrationFormProvider.saveRegistrationForm(registrationForm)
            .subscribe({}, { Log.logError("Failed to save registration form", it) })
            .disposeBeforeDestroy()
    }

    private fun createVerificationScreen(verificationSpec: VerificationSpec): Screen {
        // Used as an expression, so it must cover every version. A new Version value needs a
        // branch here and in openRegistrationForVersion.
        return when (registrationFormVersion) {
            RegistrationForm.Version.V1 -> screenFactoryContract.verificationScreenV1(verificationSpec)
            RegistrationForm.Version.V2 -> screenFactoryContract.verificationScreenV2(verificationSpec)
        }
    }

    /**
     * Closing is left entirely to the parent coordinator.
     */
    override fun close() {
        coordinator.close()
    }
}
