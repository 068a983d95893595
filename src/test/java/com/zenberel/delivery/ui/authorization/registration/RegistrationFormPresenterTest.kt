/*
 * Tests the registration form in two ways. First, the presenter is driven directly with a two-step
 * V1 form, one required field per step, and in-test view, API and coordinator objects that record
 * steps shown, validation errors, submissions and closes. Second, a new courier on the launcher
 * goes through the phone and code screens, then each step of the form, a promo-code check, sign-up
 * and district choice. The test server then holds the courier record, whose fields are compared.
 * The ViewPager2's current page decides which step fragment the helpers read and click.
 */
package com.zenberel.delivery.ui.authorization.registration

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.viewpager2.widget.ViewPager2
import com.github.terrakok.cicerone.Screen
import com.google.gson.JsonParser
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import com.zenberel.delivery.ui.main.MainActivity
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.time.OffsetDateTime
import my.delivery.R
import navigation.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.model.attribution.AttributionTracker
import ru.mibetec.model.attribution.local.Attribution
import ru.mibetec.model.region.RegionProviderContract
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import screens.ClassServer
import screens.Screens
import screens.SignUp
import screens.startProgram
import verification.PhoneCode
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult

/**
 * The V1 registration form refuses "next" while a required field of the step is empty,
 * shows the following step once it is filled, and submits the form from the last step; from the launcher of the
 * Malaysian build, a new courier (after a wrong code) chooses a region in the field that asks for it, fills
 * each step's fields, shown top to bottom above the step's button (a promo code that the server checks), signs up, picks a district and lands on the profile tab, with the server holding the courier.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationFormPresenterTest {

    /**
     * The rule makes choosing a district after registration required and enables the promo code
     * feature, so the flow ends on the district screen and the last step shows a promo field.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonObject("config").addProperty("is_preferred_district_after_courier_registration_required", true)
            data.getAsJsonObject("config").getAsJsonArray("features").add(JsonParser.parseString("""{"code": "promo_code", "is_enabled": true}"""))
        }
        private val server get() = classServer.server
    }

    /**
     * Both fields are required, so an empty value refuses "next".
     */
    private class NameField : TextRegistrationField(RegistrationParam.NAME, true, hint = 0)
    private class SurnameField : TextRegistrationField(RegistrationParam.SURNAME, true, hint = 0)

    private val context: Context = RuntimeEnvironment.getApplication()
    private val name = NameField()
    private val surname = SurnameField()
    /**
     * One field per block gives two steps, indexed 0 and 1.
     */
    private val form = RegistrationForm.createFromBlocks(listOf(name), listOf(surname)).apply {
        /**
         * The phone is held in groupName and the code in variantName; the code is later checked in
         * the submitted parameters.
         */
        groupName = "+79991234567"
        variantName = "123456"
    }
    private val shownSteps = mutableListOf<Int>()
    private val validationErrors = mutableListOf<RegistrationField.ValidationError>()
    private val submitted = mutableListOf<ParamsBuilder>()
    /**
     * Counts the coordinator's onBackPressed calls, which the test takes as the form closing after
     * it submits.
     */
    private var closed = 0

    /** Analytics is not set up in tests: it gets no systems, so events go nowhere. */
    @org.junit.Before
    fun noAnalytics() {
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }
            .set(ru.mibetec.model.analytics.Analytics, emptyList<Any>())
    }

    @Test
    fun nextIsRefusedOnAnEmptyRequiredFieldAndTheLastStepSubmits() {
        val presenter = RegistrationFormPresenter(
            noRegions(),
            formProvider,
            NameStrings,
            PhoneFormatUtils(),
            Router(),
            VerificationSpec(ConfirmationTransport.SMS, null, false),
            screens,
            AuthorizationProvider(context.getSharedPreferences("auth_test", Context.MODE_PRIVATE)),
            object : RegistrationCoordinator {
                override fun onBackPressed() {
                    closed++
                }
            },
            api,
            attribution
        )
        presenter.attachView(view)
        // Attaching shows the first step.
        assertEquals(listOf(0), shownSteps)

        presenter.onNextPressed()
        // With the name empty, "next" gives one required-field error and the step does not change.
        assertEquals(listOf(RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY), validationErrors)
        assertEquals(listOf(0), shownSteps)

        name.value = "Ivan"
        presenter.onNextPressed()
        // Once the name is filled, "next" shows step 1.
        assertEquals(listOf(0, 1), shownSteps)

        surname.value = "Petrov"
        presenter.onNextPressed()
        // Idling the main looper lets the submission finish before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // The builder holds the surname typed on the last step and the code from variantName.
        assertEquals("Petrov", submitted.single().getValue(RegistrationParam.SURNAME))
        assertEquals("123456", submitted.single().getValue(RegistrationParam.CODE))
        // A successful submit calls onBackPressed once.
        assertEquals(1, closed)
    }

    @Test
    @Config(application = DApplication::class)
    fun aNewCourierSignsUpFromTheLauncherAndLandsOnTheProfile() {
        // Pins the server's clock so that any server results that depend on the date do not vary
        // between runs.
        server.state().fixedNow = OffsetDateTime.parse("2026-12-16T10:00:00Z")
        val phone = "+60123456789"
        val activity = startProgram()
        SignUp.enterPhone(activity, server, phone)
        // The verification screen shows the phone inside a resource-style text.
        assertTrue(Screens.texts(activity).contains("Registration auth verify body format push large +60123456789"))
        val code = server.state().issuedCode(phone)!!
        // Each digit d becomes (d + 1) mod 10, so "123459" becomes "234560"; every digit differs,
        // so the code is always wrong.
        SignUp.enterCode(activity, code.map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        assertTrue(Screens.texts(activity).contains("Profile phone wrong code"))
        // The right code is entered next, which should lead into the registration form.
        SignUp.enterCode(activity, code)

        // pumpUntil gives a Boolean, so the wait is asserted to succeed and does not fail
        // silently.
        assertTrue(Screens.pumpUntil { Screens.fragments(activity).any { it is RegistrationStepFragment } })
        val pager = activity.requireViewById<ViewPager2>(R.id.viewPager)
        // The pager can keep other pages' fragments alive, so the step is the one whose stepIndex
        // equals the current page; first() throws if none matches.
        fun step() = Screens.fragments(activity).filterIsInstance<RegistrationStepFragment>().first { it.stepIndex == pager.currentItem }.requireView()
        // The region field asks for its region until one is chosen.
        assertEquals(listOf("Registration header region", "Choose your region"), Screens.texts(step()).take(2))
        Screens.click(step(), "Choose your region")
        // The region is chosen from a dialog by its name; the record later holds the matching
        // region id.
        Screens.click(ShadowDialog.getLatestDialog().window!!.decorView, "Moscow")
        SignUp.type(step(), "Profile name hint", "Aisyah Rahman")
        SignUp.type(step(), "Profile email hint", "aisyah@example.com")
        // takePhoto is given the action that opens the camera: a click on the view tagged
        // face_photo.
        SignUp.takePhoto(activity) { step().findViewWithTag<View>("face_photo").performClick() }
        // The step's fields top to bottom, Next under them.
        assertEquals(listOf("Registration header region", "Moscow", "Profile fio", "Aisyah Rahman", "aisyah@example.com", "Profile face photo",
            "Profile face photo hint *", "Profile face photo sub", "Next"), Screens.texts(step()))
        Screens.click(step(), "Next")

        SignUp.type(step(), "Profile passport number hint", "901231145678")
        // The typed digits are shown with dashes inserted after the sixth and eighth digits.
        assertTrue(Screens.texts(step()).contains("901231-14-5678"))
        SignUp.takePhoto(activity) { step().findViewWithTag<View>("id_card_front_photo").performClick() }
        // Selects the second spinner entry; the bank fields and bank name appear after a pump.
        step().requireViewById<Spinner>(R.id.selector).setSelection(1)
        Screens.pump()
        assertTrue(Screens.texts(step()).toString(), Screens.texts(step()).containsAll(listOf("Bank id hint *", "First Bank")))
        SignUp.type(step(), "Bank account hint", "1234567890")
        SignUp.type(step(), "Bank account holder", "Aisyah Rahman")
        SignUp.type(step(), "Bank account number", "1234567890")
        Screens.click(step(), "Next")

        // The vehicle is chosen by the label Car; the record's vehicle_type_id is checked later.
        Screens.click(step(), "Car")
        // On the last step the final button reads as registration, not Next.
        assertEquals("Auth register", Screens.texts(step()).last())
        SignUp.takePhoto(activity) { step().findViewWithTag<View>("driving_license_photo").performClick() }
        // The promo code is checked before the courier exists: an unknown one is refused, the seed's active one taken.
        val promo = step().findViewWithTag<EditText>("referral_promo_code")
        // Typing stops one letter short, so the server refuses the partial code.
        Screens.type(promo, "WELCOM")
        assertTrue(Screens.pumpUntil { "Input promo code error invalid" in Screens.texts(step()) })
        // Typing appends, so the field now reads WELCOME, the code the record is expected to hold.
        Screens.type(promo, "E")
        assertTrue(Screens.pumpUntil { "Input promo code valid" in Screens.texts(step()) })
        Screens.click(step(), "Auth register")

        // The district screen appears after sign-up; North is then chosen and confirmed.
        assertTrue(Screens.pumpUntil { "North" in Screens.texts(activity) })
        Screens.click(activity, "North")
        Screens.click(activity, "District confirm")
        // The flow ends by starting a new activity; the test waits for it before reading the
        // server.
        assertTrue(Screens.pumpUntil { shadowOf(activity).peekNextStartedActivity() != null })
        // The courier record is found by phone; each field is read as a string and compared as
        // listed.
        val courier = Screens.record(server, "couriers", "phone", phone)
        assertEquals(listOf("Aisyah Rahman", "1", "1", "2", "12", "WELCOME"),
            listOf("user_name", "region_id", "bank_id", "vehicle_type_id", "district_id", "referral_promo_code").map { courier.get(it).asString })
        // The started activity is MainActivity, and it opens on the profile's courier info.
        val main = Screens.start<MainActivity>(shadowOf(activity).nextStartedActivity)
        assertTrue(Screens.fragments(main).any { it is CourierInfoFragment })
    }

    /** Region calls are not part of this test; every call answers null. */
    private fun noRegions(): RegionProviderContract =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegionProviderContract::class.java)) { _, _, _ -> null } as RegionProviderContract

    /**
     * Records the index of each step shown and each validation error; other view calls do nothing.
     */
    private val view = object : RegistrationFormView {
        override fun showProgress() = Unit
        override fun hideProgress() = Unit
        override fun showStep(step: RegistrationStep, forward: Boolean) {
            shownSteps += step.index
        }
        override fun showValidationError(error: RegistrationField.ValidationError) {
            validationErrors += error
        }
        override fun showError(message: String) = Unit
        override fun showAlert(message: AlertMessage) = Unit
        override fun hideKeyboard() = Unit
    }

    /**
     * Always gives the two-step form as version V1, whatever version is asked for.
     */
    private val formProvider = object : RegistrationFormProviderContract {
        override fun getRegistrationForm(version: RegistrationForm.Version) = form
        override fun observeRegistrationForm(version: RegistrationForm.Version) = Single.just(form)
        override fun fetchRegistrationForm(version: RegistrationForm.Version) = Completable.complete()
        override fun getCurrentVersion() = RegistrationForm.Version.V1
        override fun saveRegistrationForm(form: RegistrationForm) = Completable.complete()
    }

    /**
     * Gives blank screens; the tests never read them.
     */
    private val screens = object : RegistrationScreenFactory {
        override fun createStartScreen(): Screen = object : Screen {}
        override fun createFormScreen(
            version: RegistrationForm.Version,
            phone: String,
            spec: VerificationSpec,
            onNext: () -> Unit
        ): Screen = object : Screen {}
    }

    /**
     * submit records the builder and completes at once; the code request and phone verification
     * never finish.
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
     * Gives no promo and no attributions, so nothing from attribution enters the form.
     */
    private val attribution = object : AttributionTracker {
        override fun getPromo(): String? = null
        override fun observeAttributions(): Observable<Attribution> = Observable.never()
        override fun markAttributionRequested() = Unit
        override fun recordAttribution(attribution: Attribution) = Unit
    }

    /** Gives each string as its resource name. */
    private object NameStrings : Strings {
        private val app get() = RuntimeEnvironment.getApplication()
        override fun getTranslation(translationName: String): String? = null
        override fun getString(id: Int): String = app.resources.getResourceEntryName(id)
        override fun getFormattedString(id: Int, vararg args: Any?): String = getString(id)
        override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String = getString(id)
        override fun getStringOrDefault(key: String, fallback: Int): String = getString(fallback)
        override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String = getString(id)
    }
}
