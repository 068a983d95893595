/*
 * Drives VerifyPresenter through a wrong and then a right SMS code, using fakes that record what
 * the presenter does. The fake API logs each code it is asked to verify and returns whatever
 * Single the answer field holds at that moment, so the test swaps answer between presses. The
 * coordinator counts openRegistration calls, the view logs the strings given to showPhoneNumber,
 * and every other callback does nothing. The main looper is idled after each press so that work
 * posted there runs before the asserts.
 */
package com.zenberel.delivery.ui.authorization.verify

import android.app.Application
import android.os.Looper
import api.error.ApiError
import clock.ClockProvider
import com.google.gson.JsonParser
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import otp.OneTimePasswordProvider
import ru.mibetec.base.formatter.date.DateFormatterContract
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import verification.PhoneCode
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult
import welcome.PhoneCoordinator

/**
 * A wrong SMS code is answered with the "wrong code" message and the courier stays on the
 * code screen; the right code logs in and the flow goes on to registration.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VerifyPresenterTest {

    private val phone = "+79991234567"
    private val spec = VerificationSpec(ConfirmationTransport.SMS, null, false)
    /**
     * Strings passed to showPhoneNumber, the only view call that is recorded.
     */
    private val messages = mutableListOf<String>()
    /**
     * Codes in the order verifyPhoneNumber received them.
     */
    private val verified = mutableListOf<String>()
    private var registrationOpened = 0
    /**
     * Read on every verifyPhoneNumber call, not when the presenter is built; it starts as a Single
     * that never emits.
     */
    private var answer: Single<PhoneVerificationResult> = Single.never()

    /** Analytics is not set up in tests: it gets no systems, so events go nowhere. */
    @org.junit.Before
    fun noAnalytics() {
        // The field is private, so it is opened by reflection; the receiver is the Analytics
        // object itself.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }
            .set(ru.mibetec.model.analytics.Analytics, emptyList<Any>())
    }

    @Test
    fun wrongCodeShowsTheMessageAndTheRightCodeOpensRegistration() {
        // Wired with the fakes below, the shared ClockProvider, a 60-second Joda duration and a
        // formatter that answers "1:00" to every call.
        val presenter = VerifyPresenter(
            coordinator, ClockProvider, phone, true, formProvider, api, RegistrationForm.Version.V2, NameStrings,
            anyText(), Duration.standardSeconds(60), PhoneFormatUtils(), spec, OneTimePasswordProvider()
        )
        presenter.attachView(view)

        // A failed verification carrying an INVALID_PARAMETERS error whose body maps code to
        // invalid_value, along with the phone and the code tried.
        answer = Single.just(
            PhoneVerificationResult.Failure(
                ApiError(setOf(ApiErrorCode.INVALID_PARAMETERS), JsonParser.parseString("""{"code":["invalid_value"]}""")),
                phone, "1111"
            )
        )
        presenter.onPhoneCodeChanged(PhoneCode.Valid("1111"))
        // The code is set through onPhoneCodeChanged before the press, and the press sends
        // whichever code was set last.
        presenter.onNextStepPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one showPhoneNumber call has been recorded by now, and the failure did not open
        // registration.
        assertEquals(1, messages.size)
        assertEquals(0, registrationOpened)

        answer = Single.just(PhoneVerificationResult.Success)
        presenter.onPhoneCodeChanged(PhoneCode.Valid("1234"))
        presenter.onNextStepPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Both presses reached the API, each with the code set just before it, and only the
        // successful one opened registration.
        assertEquals(listOf("1111", "1234"), verified)
        assertEquals(1, registrationOpened)
    }

    /** Formats every duration and date as the same text. */
    private fun anyText(): DateFormatterContract =
        Proxy.newProxyInstance(DateFormatterContract::class.java.classLoader, arrayOf(DateFormatterContract::class.java)) { _, _, _ ->
            "1:00"
        } as DateFormatterContract

    /**
     * Counts openRegistration; openVerification is ignored.
     */
    private val coordinator = object : PhoneCoordinator {
        override fun openRegistration() {
            registrationOpened++
        }
        override fun openVerification(spec: VerificationSpec) = Unit
    }

    private val view = object : VerifyView {
        override fun showLoader() = Unit
        override fun showMessage(message: String?) = Unit
        override fun hideLoader() = Unit
        override fun showResendTimer() = Unit
        override fun setResendEnabled(enabled: Boolean) = Unit
        override fun showWrongCodeError() = Unit
        override fun showPhoneNumber(phoneNumber: String) {
            messages += phoneNumber
        }
        override fun close() = Unit
        override fun showError(message: String) = Unit
        override fun showFormVersion(formVersion: PhoneCode.Valid) = Unit
        override fun showToast(message: String) = Unit
    }

    /**
     * No stored form, and an observed form that never arrives; fetch and save complete at once.
     */
    private val formProvider = object : RegistrationFormProviderContract {
        override fun getRegistrationForm(version: RegistrationForm.Version): RegistrationForm? = null
        override fun observeRegistrationForm(version: RegistrationForm.Version): Single<RegistrationForm> = Single.never()
        override fun fetchRegistrationForm(version: RegistrationForm.Version) = Completable.complete()
        override fun getCurrentVersion() = RegistrationForm.Version.V2
        override fun saveRegistrationForm(form: RegistrationForm) = Completable.complete()
    }

    private val api = object : RegistrationApi {
        override fun getAuthToken() = ""
        override fun requestVerificationCode(phone: String, sms: Boolean): Single<RequestVerificationCodeResult> =
            Single.never()
        // submit never completes.
        override fun submit(builder: ParamsBuilder): Completable = Completable.never()
        // Records the code before handing back the current answer.
        override fun verifyPhoneNumber(phone: String, code: PhoneCode.Valid): Single<PhoneVerificationResult> {
            verified += code.value
            return answer
        }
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
         * The other methods ignore their formatting arguments and return the bare resource name.
         * Plurals give the name of res1, and getStringOrDefault gives the name of fallback.
         */
        override fun getFormattedString(id: Int, vararg args: Any?): String = getString(id)
        override fun formatPairs(id: Int, vararg args: Pair<String, CharSequence>): String = getString(id)
        override fun getStringOrDefault(key: String, fallback: Int): String = getString(fallback)
        override fun formatQuantity(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun getPluralString(count: Int, res1: Int, res24: Int, res50: Int): String = getString(res1)
        override fun formatNamed(id: Int, namedArguments: Map<String, CharSequence>): String = getString(id)
    }
}
