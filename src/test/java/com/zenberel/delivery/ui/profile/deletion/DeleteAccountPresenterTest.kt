package com.zenberel.delivery.ui.profile.deletion

import android.app.Application
import android.content.Context
import android.os.Looper
import api.ApiBuilder
import com.zenberel.delivery.model.registration.VerificationCodeProvider
import com.zenberel.delivery.model.registration.remote.VerificationCodeApi
import courier.CourierDao
import io.reactivex.Observable
import io.reactivex.Single
import lo.CourierApi
import my.delivery.R
import org.joda.time.DateTime
import org.json.JSONObject
import org.joda.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.courier.local.models.LogoutReason
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.model.token.local.PushToken
import stubserver.StubServer
import time.Clock
import java.util.Locale
import ru.mibetec.base.utils.Optional

/** Job 67: the delete-account screen asks the server for a code; a wrong code is refused and the account stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteAccountPresenterTest {

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private val view = RecordingView()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theScreenAsksForACodeAndAWrongCodeKeepsTheAccount() {
        val courierProvider = courierProvider()
        val presenter = presenter(courierProvider)
        presenter.attachView(view)
        val phone = courierProvider.courier!!.phone
        val code = waitFor { server.state().issuedCode(phone) }

        // Not marked valid: the press does nothing.
        presenter.onCodeEntered(code, false)
        presenter.onDeletePressed()

        presenter.onCodeEntered("0000".takeIf { it != code } ?: "1111", true)
        presenter.onDeletePressed()
        assertEquals(context.getString(R.string.delete_account_failure_alert), waitFor { view.errors.firstOrNull() })
        assertTrue(view.loggedOut.isEmpty())
        assertTrue(courierProvider.isLoggedIn())
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    private fun courierProvider(): CourierProvider {
        val builder = ApiBuilder(
            sessionProvider = SessionProvider().apply { session = server.state().signIn() },
            baseUrl = server.baseUrl()
        )
        apiBuilder = builder
        return CourierProvider(
            builder.build(CourierApi::class), StoredCourier, TestDeviceId, GlobalErrorHandler(), {},
            context.getSharedPreferences("delete_account_test", Context.MODE_PRIVATE)
        )
    }

    private lateinit var apiBuilder: ApiBuilder

    private fun presenter(courierProvider: CourierProvider) = DeleteAccountPresenter(
        FixedClock,
        courierProvider,
        AndroidStrings(context, Locale.US, NoTranslations),
        VerificationCodeProvider(apiBuilder.build(VerificationCodeApi::class), TestDeviceId, OneToken, PhoneFormatUtils())
    )

    private class RecordingView : DeleteAccountView {
        val errors = mutableListOf<String>()
        val loggedOut = mutableListOf<LogoutReason>()
        override fun showLoggedOut(reason: LogoutReason) { loggedOut += reason }
        override fun showError(message: String) { errors += message }
        override fun showErrorDialog(message: String, retryOption: AlertOption, cancelOption: AlertOption) { errors += message }
        override fun closeScreen() = Unit
        override fun setDeleteEnabled(enabled: Boolean) = Unit
        override fun showProgress(inProgress: Boolean) = Unit
    }

    private object FixedClock : Clock {
        override fun now(): DateTime = DateTime.parse("2026-12-16T10:00:00Z")
    }

    private object OneToken : PushTokenStore {
        private val token = PushToken("push-token", PushToken.Type.FIREBASE)
        override fun savePushToken(pushToken: PushToken) = Unit
        override val pushTokenObservable: Observable<PushToken> = Observable.just(token)
        override fun pushTokenOrNothing(timeout: Duration): Single<Optional<PushToken>> = Single.just(Optional(token))
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }

    /** The signed-in courier as the app keeps it between starts (the stand-in server's seeded courier). */
    private object StoredCourier : CourierDao {
        override fun getCourier(): List<Courier> = listOf(
            Courier(CourierEntity.fromServerJson(JSONObject().put("id", 501).put("status", "approved").put("phone", "+79990000001"), emptyList()))
        )
        override fun insert(courier: Courier) = Unit
        override fun save(courier: Courier) = Unit
        override fun deleteById(id: Int) = Unit
    }

    private object TestDeviceId : DeviceIdProvider2 {
        override val deviceId: String = "test-device"
    }
}
