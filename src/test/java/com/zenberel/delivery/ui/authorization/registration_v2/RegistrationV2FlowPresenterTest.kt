/*
 * Drives RegistrationV2FlowPresenter with in-memory fakes and checks its step logic through what
 * they record. The form has two blocks, name plus promo code and then surname. The fake form
 * provider hands back that same instance, so the values the test sets are the ones the presenter
 * reads, and form.currentStep shows how far it got. A Cicerone navigator, the view, the API and
 * the coordinator append to the lists and the counter declared below. Each test builds a
 * presenter, attaches the view, waits for the form, then calls onStepCompleted and idles the main
 * looper before asserting.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import android.app.Application
import android.content.Context
import android.os.Looper
import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.items.fields.PromoCodeField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.authorization.registration.RegistrationCoordinator
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Duration
import navigation.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import verification.PhoneCode
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult

/**
 * The step-by-step registration keeps the courier on a step with an empty required field,
 * moves on once it is filled, and submits the visible fields from the last step. A promo code still being
 * checked holds the step with progress shown, and once it is valid the progress goes and the step moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationV2FlowPresenterTest {

    /**
     * Concrete subclasses give the tests their own field instances, each with its param, so a
     * value set on them can be read back by param from the submitted ParamsBuilder.
     */
    private class NameField : TextRegistrationField(RegistrationParam.NAME, true, hint = 0)
    private class SurnameField : TextRegistrationField(RegistrationParam.SURNAME, true, hint = 0)

    private val context: Context = RuntimeEnvironment.getApplication()
    private val name = NameField()
    private val surname = SurnameField()
    private val promo = PromoCodeField()
    /**
     * Block order sets step order: name and promo make up step 0, and surname makes up step 1. The
     * first test expects the submitted CODE to be 123456, the value put in variantName here.
     */
    private val form = RegistrationForm.createFromBlocks(listOf(name, promo), listOf(surname)).apply {
        groupName = "+79991234567"
        variantName = "123456"
    }
    private val submitted = mutableListOf<ParamsBuilder>()
    private val commands = mutableListOf<Command>()
    /**
     * Receives the errorMessage of each showErrorDialog call, which with NameStrings is a resource
     * entry name.
     */
    private val errors = mutableListOf<String>()
    /**
     * Holds "show" and "hide" in the order the view's registration progress was toggled.
     */
    private val progress = mutableListOf<String>()
    /**
     * Counts RegistrationCoordinator.onBackPressed calls; one is expected after the last step is
     * submitted.
     */
    private var closed = 0

    /** Analytics is not set up in tests: it gets no systems, so events go nowhere. */
    @org.junit.Before
    fun noAnalytics() {
        // The field is private, so it is made accessible first; the receiver is the Analytics
        // object instance itself.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }
            .set(ru.mibetec.model.analytics.Analytics, emptyList<Any>())
    }

    @Test
    fun emptyRequiredFieldKeepsTheStepAndFilledStepsAreSubmitted() {
        val presenter = presenter()
        presenter.attachView(view)
        awaitForm()

        // Step 0 is completed with the required name still empty: an error dialog is shown and the
        // step index stays 0.
        presenter.onStepCompleted(0)
        assertEquals(listOf("fields_marked_with_asterisk_area_mandatory"), errors)
        assertEquals(0, form.currentStep.index)

        name.value = "Ivan"
        presenter.onStepCompleted(0)
        shadowOf(Looper.getMainLooper()).idle() // Cicerone hands commands over on the main looper
        // With the name filled, the step moves to index 1 and the router forwards to
        // createStepScreen(1), which the fake maps to StepScreen(1).
        assertEquals(1, form.currentStep.index)
        assertEquals(StepScreen(1), (commands.last() as Forward).screen)

        surname.value = "Petrov"
        // Completing step 1, the last block, submits instead of forwarding, with values from both
        // steps plus the code.
        presenter.onStepCompleted(1)
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails unless submit was called exactly once.
        val params = submitted.single()
        assertEquals("Ivan", params.getValue(RegistrationParam.NAME))
        assertEquals("Petrov", params.getValue(RegistrationParam.SURNAME))
        assertEquals("123456", params.getValue(RegistrationParam.CODE))
        assertEquals(1, closed)
        // Still one error: only the first, refused attempt produced a dialog.
        assertTrue(errors.size == 1)
    }

    @Test
    fun aPromoCodeStillBeingCheckedShowsProgressUntilItIsValidThenMovesOn() {
        val presenter = presenter()
        presenter.attachView(view)
        awaitForm()
        name.value = "Ivan"
        promo.setPromoCode("WELCOME")
        // The state is set directly, as if the server check were still running, so the presenter
        // has to wait instead of moving on.
        promo.validationState = PromoCodeField.ValidationState.IN_PROGRESS

        presenter.onStepCompleted(0)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show"), progress)

        // There is no second onStepCompleted call. Switching the state to VALID and idling the
        // looper is enough for the presenter to hide progress and move to step 1.
        promo.validationState = PromoCodeField.ValidationState.VALID
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("show", "hide"), progress)
        assertEquals(1, form.currentStep.index)
    }

    /** The form arrives through a delayed-progress transformer: wait for it. */
    private fun awaitForm() = repeat(30) {
        // Each of the thirty rounds sleeps 100 ms of real time and then runs one second of looper
        // time. That adds up to about 3 s real and 30 s virtual, so delayed emissions get to fire
        // on the main looper.
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * A data class, so assertEquals compares screens by index.
     */
    private data class StepScreen(val index: Int) : Screen

    private fun presenter(): RegistrationV2FlowPresenter {
        // Cicerone delivers this router's commands to the anonymous navigator, which appends them
        // to the test's list. The second Router() passed to the presenter has no navigator set
        // here.
        val flowRouter = Router()
        Cicerone.create(flowRouter).getNavigatorHolder().setNavigator(object : Navigator {
            override fun applyCommands(commands: Array<out Command>) {
                // The qualifier is needed because the parameter named commands shadows the field.
                this@RegistrationV2FlowPresenterTest.commands += commands
            }
        })
        return RegistrationV2FlowPresenter(
            flowRouter,
            formProvider,
            AuthorizationProvider(context.getSharedPreferences("auth_test", Context.MODE_PRIVATE)),
            PhoneFormatUtils(),
            Router(),
            VerificationSpec(ConfirmationTransport.SMS, null, false),
            screens,
            NameStrings,
            object : RegistrationCoordinator {
                override fun onBackPressed() {
                    closed++
                }
            },
            api,
            attribution
        )
    }

    /**
     * Only the error dialog and the registration progress calls are recorded; the rest do nothing.
     */
    private val view = object : RegistrationV2FlowView {
        override fun showAlert(message: AlertMessage) = Unit
        override fun showErrorDialog(title: String, errorMessage: String) {
            errors += errorMessage
        }
        override fun hideKeyboard() = Unit
        override fun hideInitialLoadingProgress() = Unit
        override fun showRegistrationProgress() {
            progress += "show"
        }
        override fun hideRegistrationProgress() {
            progress += "hide"
        }
        override fun showInitialLoadingProgress() = Unit
    }

    /**
     * Returns the same form from get and observe, reports version V2, and completes fetch and save
     * at once.
     */
    private val formProvider = object : RegistrationFormProviderContract {
        override fun getRegistrationForm(version: RegistrationForm.Version) = form
        override fun observeRegistrationForm(version: RegistrationForm.Version) = Single.just(form)
        override fun fetchRegistrationForm(version: RegistrationForm.Version) = Completable.complete()
        override fun getCurrentVersion() = RegistrationForm.Version.V2
        override fun saveRegistrationForm(form: RegistrationForm) = Completable.complete()
    }

    /**
     * Every factory returns a StepScreen. Loading and verification get -1 and -2, apart from any
     * step index, while phone, error and confirm screens reuse the index and look the same as a
     * step screen in the recorded commands.
     */
    private val screens = object : RegistrationRouter {
        override fun createLoadingScreen(): Screen = StepScreen(-1)
        override fun createVerificationScreen(
            version: RegistrationForm.Version,
            phone: String,
            spec: VerificationSpec,
            onComplete: () -> Unit
        ): Screen = StepScreen(-2)
        override fun createStepScreen(index: Int): Screen = StepScreen(index)
        override fun createPhoneScreen(index: Int): Screen = StepScreen(index)
        override fun createErrorScreen(index: Int): Screen = StepScreen(index)
        override fun createConfirmScreen(index: Int): Screen = StepScreen(index)
    }

    /**
     * Empty token; code requests and phone verification never emit, and submit records the builder
     * and completes at once.
     */
    private val api = object : RegistrationApi {
        override fun getAuthToken() = ""
        override fun requestVerificationCode(phone: String, sms: Boolean): Single<RequestVerificationCodeResult> =
            Single.never()
        override fun submit(builder: ParamsBuilder): Completable {
            submitted += builder
            return Completable.complete()
        }
        override fun verifyPhoneNumber(phone: String, code: PhoneCode.Valid): Single<PhoneVerificationResult> =
            Single.never()
    }

    /**
     * No promo from attribution and no attributions ever emitted.
     */
    private val attribution = object : AttributionTracker {
        override fun getPromo(): String? = null
        override fun observeAttributions(): Observable<Attribution> = Observable.never()
        override fun markAttributionRequested() = Unit
        override fun recordAttribution(attribution: Attribution) = Unit
    }

    /** Gives each string as its resource name. */
    private object NameStrings : Strings {
        /**
         * A getter, so the Robolectric application is looked up on every access.
         */
        private val app get() = RuntimeEnvironment.getApplication()
        override fun getTranslation(translationName: String): String? = null
        override fun getString(id: Int): String = app.resources.getResourceEntryName(id)
        /**
         * Formatting arguments are ignored: plurals give the name of res1, and getStringOrDefault
         * gives the name of fallback.
         */
        override fun getFormattedString(id: Int, vararg args: Any?): String = getString(id)
        override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String = getString(id)
        override fun getStringOrDefault(key: String, fallback: Int): String = getString(fallback)
        override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String = getString(id)
    }
}
