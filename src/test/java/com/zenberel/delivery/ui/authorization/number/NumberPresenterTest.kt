/*
 * Tests the phone step of sign-in in two ways. First, the presenter is driven directly: the view,
 * the coordinator and the API are in-test objects that record what they get, and the API answers
 * with whatever Single the test last placed in answer, so one test can make a request fail and
 * then succeed. Second, the whole program is started with the test server, and the phone screen's
 * texts, link colours and link targets are checked. A touch is then sent on the marketing link to
 * open the marketing settings.
 */
package com.zenberel.delivery.ui.authorization.number

import android.app.Application
import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.abtest.AbTestProvider
import cache.di.MarketingSettingsProvider
import com.zenberel.delivery.DApplication
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsFragment
import esia.FakeEsiaInteractor
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import my.delivery.R
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.appconfig.server.local.WeekStart
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import screens.ClassServer
import screens.Screens
import screens.startProgram
import verification.PhoneCode
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult
import welcome.WelcomeCoordinator

/**
 * The phone step enables "next" only for a valid number, asks the server for a code and
 * hands the phone and the verification spec on to the authorization flow; from the launcher, the phone screen
 * says what it asks, links the EULA and privacy policy, and its marketing settings link opens the marketing settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NumberPresenterTest {

    /**
     * The rule turns on the config flag that asks couriers to agree to marketing notifications, so
     * the phone screen shows the marketing link the second test taps.
     */
    companion object {
        @JvmField
        @ClassRule
        val classServer = ClassServer { data ->
            data.getAsJsonObject("config").addProperty("is_asking_courier_agree_to_receive_marketing_notifications_enabled", true)
        }
    }

    /**
     * Used as the spec inside a successful answer, so the test can check it reaches the
     * coordinator unchanged.
     */
    private val spec = VerificationSpec(ConfirmationTransport.SMS, null, false)
    /**
     * Gets one entry for each call to setNextButtonEnabled, in order.
     */
    private val enabled = mutableListOf<Boolean>()
    private val errors = mutableListOf<String>()
    /**
     * Gets one entry for each phone-and-spec pair handed to the coordinator.
     */
    private val entered = mutableListOf<Pair<String, VerificationSpec>>()
    /**
     * Gets one entry for each phone the presenter sends to the server.
     */
    private val requested = mutableListOf<String>()
    /**
     * The API returns whatever Single this holds at call time; never() keeps a request pending
     * until the test sets a real answer.
     */
    private var answer: Single<RequestVerificationCodeResult> = Single.never()

    /** Analytics is not set up in tests: it gets no systems, so events go nowhere. */
    @org.junit.Before
    fun noAnalytics() {
        // Replaces the analytics object's systems with an empty list before each test. This must
        // run before the presenter logs any event.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }
            .set(ru.mibetec.model.analytics.Analytics, emptyList<Any>())
    }

    @Test
    fun validPhoneRequestsTheCodeAndGoesToVerification() {
        val presenter = presenter()
        presenter.attachView(view)
        // A partial number must leave "next" disabled.
        presenter.onPhoneChanged("+7 999")
        presenter.onPhoneChanged("+7 999 123-45-67")
        // Three values arrive across attaching and the two edits, and only the full number enables
        // "next".
        assertEquals(listOf(false, false, true), enabled)

        // The first request fails, so the error path runs while the number stays valid.
        answer = Single.error(RuntimeException("offline"))
        presenter.onNextStepPressed()
        // Idling the main looper delivers the result, which is observed on the main thread;
        // without it, errors and entered would still be empty.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, errors.size)
        // A failed request must not hand anything on to the coordinator.
        assertEquals(emptyList<Pair<String, VerificationSpec>>(), entered)

        // The second answer succeeds with the server's normalized phone and the spec.
        answer = Single.just(RequestVerificationCodeResult.Success("+79991234567", DateTime(0), spec))
        presenter.onNextStepPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Both presses sent the phone as typed, spaces and dash included.
        assertEquals(listOf("+7 999 123-45-67", "+7 999 123-45-67"), requested)
        // The coordinator gets the phone from the server's answer, not the typed one, along with
        // the answer's spec.
        assertEquals(listOf("+79991234567" to spec), entered)
    }

    @Test
    @Config(application = DApplication::class)
    fun theMarketingLinkOpensTheMarketingSettings() {
        // Starts the app from its launcher with the class server's config.
        val activity = startProgram()
        // The screen says what it asks; its links are in the dark blue that reads on white.
        assertEquals(listOf("Enter your phone number", "We will send a code to this number to sign you in", "Phone number", "Next"),
            Screens.texts(activity).take(4))
        // Both link lines must use the info colour for their links.
        for (id in listOf(R.id.eulaTextView, R.id.marketingSettingsTextView))
            assertEquals(activity.getColor(R.color.info), activity.requireViewById<TextView>(id).linkTextColors.defaultColor)
        // The EULA line links the server config's EULA and privacy policy.
        val eula = activity.requireViewById<TextView>(R.id.eulaTextView).text as Spanned
        // The two spans must follow this order: EULA first, then privacy policy.
        assertEquals(listOf("https://courier-service.example/eula", "https://courier-service.example/privacy-policy"),
            eula.getSpans(0, eula.length, URLSpan::class.java).map { it.url })
        val link = activity.requireViewById<TextView>(R.id.marketingSettingsTextView)
        val text = link.text as Spanned
        // single() requires the marketing line to hold exactly one link.
        val url = text.getSpans(0, text.length, URLSpan::class.java).single()
        assertTrue(url.url.endsWith("/courier-app-links/marketing-preferences"))
        // A finger on the link's second letter.
        val offset = text.getSpanStart(url) + 1
        val line = link.layout.getLineForOffset(offset)
        // The layout's horizontal position is relative to the text, so the view's left padding is
        // added to get a view coordinate.
        val x = link.layout.getPrimaryHorizontal(offset) + link.totalPaddingLeft
        // y is the middle of the character's line, shifted by the top padding in the same way.
        val y = (link.layout.getLineTop(line) + link.layout.getLineBottom(line)) / 2f + link.totalPaddingTop
        // A down and an up at the same point form a tap; both events carry time 0 and no modifier
        // state.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { link.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        Screens.pump()
        // The fragment list is printed if the assertion fails, to show what opened instead.
        assertTrue(Screens.fragments(activity).toString(), Screens.fragments(activity).any { it is MarketingSettingsFragment })
        // The settings' title text appears as this resource-style string in the shown screen.
        assertTrue(Screens.texts(activity).contains("Marketing settings title"))
        // The consent text's link is in that same blue.
        assertEquals(activity.getColor(R.color.info),
            activity.requireViewById<TextView>(R.id.agreeToReceiveMarketingNotificationsTextView).linkTextColors.defaultColor)
    }

    /**
     * Builds a proxy that answers each call from the method's name alone, ignoring the arguments.
     */
    private inline fun <reified T> proxy(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun presenter(): NumberPresenter {
        // The server config is built by position; of its values this test relies on the two link
        // strings in the middle and the Monday week start.
        val config = AppServerConfig(
            1, 0, 0, 0, 0, 0, 0, null, 0, false, false, 0, 0, 0, 0, 0, false, null, null, null, false, false, false,
            null, null, "https://eula", "https://privacy", false, null, WeekStart.MONDAY, false, "", 0
        )
        // Only getServerConfig is answered; any other call fails with the method's name.
        val appConfig = proxy<AppConfigSource> { if (it == "getServerConfig") config else error("$it is not used here") }
        // The dependencies are passed by position: coordinator, config, formatter, form provider,
        // API, form version, marketing settings, fake ESIA, strings and a final flag.
        return NumberPresenter(
            coordinator,
            appConfig,
            PhoneFormatUtils(),
            formProvider,
            api,
            RegistrationForm.Version.V2,
            MarketingSettingsProvider(RuntimeEnvironment.getApplication(), appConfig, proxy { error("$it is not used here") }),
            FakeEsiaInteractor(proxy<AbTestProvider> { if (it == "isFakeEsiaEnabled") false else error("$it is not used here") }),
            NameStrings,
            false
        )
    }

    /**
     * Only onPhoneNumberEntered records anything; the other navigation calls are ignored.
     */
    private val coordinator = object : WelcomeCoordinator {
        override fun onPhoneNumberEntered(phoneNumber: String, spec: VerificationSpec) {
            entered += phoneNumber to spec
        }
        override fun openWelcome() = Unit
        override fun openPhoneInput() = Unit
        override fun openSignIn() = Unit
        override fun close() = Unit
        override fun onBackPressed() = Unit
    }

    /**
     * Only the error and next-button calls are recorded; every other view call does nothing.
     */
    private val view = object : NumberView {
        override fun showLoading() = Unit
        override fun hideLoading() = Unit
        override fun clearError() = Unit
        override fun showError(error: String) {
            errors += error
        }
        override fun showExplanationDialog(
            title: String,
            message: String,
            positiveButton: String,
            result: RequestVerificationCodeResult.Success
        ) = Unit
        override fun setEulaText(text: String) = Unit
        override fun setPhone(phone: String) = Unit
        override fun setNextButtonEnabled(isEnabled: Boolean) {
            enabled += isEnabled
        }
        override fun setFakeEsiaVisible(isVisible: Boolean) = Unit
        override fun setFakeEsiaButtonText(text: String) = Unit
        override fun setMarketingVisible(isVisible: Boolean) = Unit
        override fun setMarketingSettingsText(text: String) = Unit
        override fun setRootNavigationVisible(isVisible: Boolean) = Unit
    }

    /**
     * Has no form for any version; each method returns null, never(), or an empty completion.
     */
    private val formProvider = object : RegistrationFormProviderContract {
        override fun getRegistrationForm(version: RegistrationForm.Version): RegistrationForm? = null
        override fun observeRegistrationForm(version: RegistrationForm.Version): Single<RegistrationForm> = Single.never()
        override fun fetchRegistrationForm(version: RegistrationForm.Version) = Completable.complete()
        override fun getCurrentVersion() = RegistrationForm.Version.V2
        override fun saveRegistrationForm(form: RegistrationForm) = Completable.complete()
    }

    /**
     * Each requestVerificationCode records the phone before returning answer, so a request counts
     * even when it fails.
     */
    private val api = object : RegistrationApi {
        override fun getAuthToken() = ""
        override fun requestVerificationCode(phone: String, sms: Boolean): Single<RequestVerificationCodeResult> {
            requested += phone
            return answer
        }
        // Submitting and phone verification never finish, since this test stops at the code
        // request.
        override fun submit(builder: ParamsBuilder): Completable = Completable.never()
        override fun verifyPhoneNumber(phone: String, code: PhoneCode.Valid): Single<PhoneVerificationResult> =
            Single.never()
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
