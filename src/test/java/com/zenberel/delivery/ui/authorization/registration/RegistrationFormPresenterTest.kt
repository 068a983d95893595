package com.zenberel.delivery.ui.authorization.registration

import android.app.Application
import android.content.Context
import android.os.Looper
import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.ParamsBuilder
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.RegistrationParam
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationField
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep
import com.zenberel.delivery.model.registration.form.structure.TextRegistrationField
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import navigation.Router
import org.junit.Assert.assertEquals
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
import ru.mibetec.model.region.RegionProvider2
import ru.mibetec.model.shared.registration.ConfirmationTransport
import ru.mibetec.model.shared.registration.VerificationSpec
import verification.PhoneCode
import verification.PhoneVerificationResult
import verification.RequestVerificationCodeResult

/**
 * Job 18: the V1 registration form refuses "next" while a required field of the step is empty,
 * shows the following step once it is filled, and submits the form from the last step.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RegistrationFormPresenterTest {

    private class NameField : TextRegistrationField(RegistrationParam.NAME, true, hint = 0)
    private class SurnameField : TextRegistrationField(RegistrationParam.SURNAME, true, hint = 0)

    private val context: Context = RuntimeEnvironment.getApplication()
    private val name = NameField()
    private val surname = SurnameField()
    private val form = RegistrationForm.createFromBlocks(listOf(name), listOf(surname)).apply {
        groupName = "+79991234567"
        variantName = "123456"
    }
    private val shownSteps = mutableListOf<Int>()
    private val validationErrors = mutableListOf<RegistrationField.ValidationError>()
    private val submitted = mutableListOf<ParamsBuilder>()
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
        assertEquals(listOf(0), shownSteps)

        presenter.onNextPressed()
        assertEquals(listOf(RegistrationField.ValidationError.REQUIRED_FIELD_EMPTY), validationErrors)
        assertEquals(listOf(0), shownSteps)

        name.value = "Ivan"
        presenter.onNextPressed()
        assertEquals(listOf(0, 1), shownSteps)

        surname.value = "Petrov"
        presenter.onNextPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Petrov", submitted.single().getValue(RegistrationParam.SURNAME))
        assertEquals("123456", submitted.single().getValue(RegistrationParam.CODE))
        assertEquals(1, closed)
    }

    /** Region calls are not part of this job; every call answers null. */
    private fun noRegions(): RegionProvider2 =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RegionProvider2::class.java)) { _, _, _ -> null } as RegionProvider2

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

    private val formProvider = object : RegistrationFormProviderContract {
        override fun getRegistrationForm(version: RegistrationForm.Version) = form
        override fun observeRegistrationForm(version: RegistrationForm.Version) = Single.just(form)
        override fun fetchRegistrationForm(version: RegistrationForm.Version) = Completable.complete()
        override fun getCurrentVersion() = RegistrationForm.Version.V1
        override fun saveRegistrationForm(form: RegistrationForm) = Completable.complete()
    }

    private val screens = object : RegistrationScreenFactory {
        override fun createStartScreen(): Screen = object : Screen {}
        override fun createFormScreen(
            version: RegistrationForm.Version,
            phone: String,
            spec: VerificationSpec,
            onNext: () -> Unit
        ): Screen = object : Screen {}
    }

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
