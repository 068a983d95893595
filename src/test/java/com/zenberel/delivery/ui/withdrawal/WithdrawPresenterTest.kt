/*
 * Drives the withdrawal presenter against a server started for the test. The bank account, courier
 * provider and server config are real classes on clients built from that server, and a recording
 * view collects what the presenter reports. Three withdraw presses each end in one error on the
 * view: the first is settled at once, and the next two come back later, so the test waits for them
 * by their count. An empty database, a fixed clock and no translations keep those helpers from
 * shaping the result.
 */
package com.zenberel.delivery.ui.withdrawal

import android.app.Application
import android.content.Context
import android.os.Looper
import api.ApiBuilder
import bank.BankAccount
import bank.WithdrawApi
import bankapi.BankListApi
import com.zenberel.delivery.model.banks.local.BankListNetworkResource
import serverconfig.ApiService
import java.lang.reflect.Proxy
import java.math.BigDecimal
import java.util.Locale
import courierapi.CourierApi
import navigation.Router
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfig
import ru.mibetec.model.appconfig.server.local.AppServerConfigMapper
import screens.TestCouriers
import stubserver.StubServer
import time.Clock
import my.delivery.R

/** Withdraw money from the wallet; the server checks the amount and the courier's bank details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WithdrawPresenterTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and tearDown
     * stops it afterwards.
     */
    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private val apiBuilder = TestCouriers.api(server)
    /**
     * Expected texts are read through this same object, so the assertions hold whatever it does
     * with translations.
     */
    private val strings = AndroidStrings(context, Locale.US, NoTranslations)
    private val view = RecordingView()

    @After
    fun tearDown() = server.stop()

    @Test
    fun amountsAreCheckedBeforeAndByTheServer() {
        // The courier is loaded once, blocking, before the bank account and presenter read it.
        val courierProvider = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context).also { it.loadCourier().blockingGet() }
        val bankAccount = BankAccount(
            BankListNetworkResource(apiBuilder.createNewApi(BankListApi::class.java), EmptyDatabase, FixedClock),
            apiBuilder.createNewApi(WithdrawApi::class.java),
            courierProvider
        )
        // Building ServerConfig already makes one blocking config request, before the view is
        // attached.
        val presenter = WithdrawPresenter(
            ServerConfig(apiBuilder), bankAccount, CurrencyFormatUtils(Locale.US), Router(), strings, courierProvider
        )
        presenter.attachView(view)

        // Nothing to withdraw: refused here, no request.
        presenter.onWithdrawPressed()
        // This error is recorded at once, so it is checked without waiting.
        assertEquals(listOf(strings.getString(R.string.statistics_withdrawal_amount_required)), view.errors)

        // More than the 1500 of the main balance.
        presenter.onAmountChanged(BigDecimal("5000"))
        presenter.onWithdrawPressed()
        // The server's answer arrives later, through the main looper, so the test waits until a
        // second error is recorded.
        assertEquals(strings.getString(R.string.error_vacs_incorrect_amount_more_than_available), waitForError(2))

        // Within the balance, but the courier has no bank on the profile.
        presenter.onAmountChanged(BigDecimal("100"))
        presenter.onWithdrawPressed()
        // The earlier errors stay in the list, so the count of three picks out this one.
        assertEquals(strings.getString(R.string.error_vacs_incorrect_no_bank_id), waitForError(3))
        assertTrue(view.successes.isEmpty())
    }

    /**
     * Polls for PATIENCE_MS / 25 rounds. Each round runs the tasks queued on the main looper,
     * returns the error at index count - 1 once there are at least count errors, and otherwise
     * sleeps 25 ms. The total wait is therefore about PATIENCE_MS plus the time spent idling.
     */
    private fun waitForError(count: Int): String {
        repeat(screens.Screens.PATIENCE_MS / 25) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.errors.size >= count) return view.errors[count - 1]
            Thread.sleep(25)
        }
        // error() throws IllegalStateException, which fails the test.
        error("timed out")
    }

    /** The server config as the stand-in server serves it; the client config is not read here. */
    private class ServerConfig(apiBuilder: ApiBuilder) : AppConfigSource {
        /**
         * Fetched and mapped once, blocking, while the object is built; every later read returns
         * that same instance.
         */
        private val config = AppServerConfigMapper.map(apiBuilder.createNewApi(ApiService::class.java).queryConfig().blockingGet().config)
        override fun getServerConfig(): AppServerConfig = config
        /**
         * The remaining members all throw, so a presenter call that reached one of them would fail
         * the test.
         */
        override fun getClientConfig(): LocalAppConfig = throw UnsupportedOperationException()
        override fun getClientConfigResource(): NetworkResource<LocalAppConfig> = throw UnsupportedOperationException()
        override fun refreshClientConfig() = throw UnsupportedOperationException()
        override fun getServerConfigResource(): NetworkResource<AppServerConfig> = throw UnsupportedOperationException()
        override fun refreshServerConfig() = throw UnsupportedOperationException()
    }

    /**
     * Keeps errors and successes in the order they arrive and ignores every other view call.
     */
    private class RecordingView : WithdrawView {
        val errors = mutableListOf<String>()
        val successes = mutableListOf<String>()
        override fun showDescription(description: CharSequence) = Unit
        override fun showAmount(amount: BigDecimal) = Unit
        override fun hideNotice() = Unit
        override fun showSuccessMessage(message: String) { successes += message }
        override fun showProgressIndicator() = Unit
        override fun hideProgressIndicator() = Unit
        override fun hideKeyboard() = Unit
        override fun showError(message: String) { errors += message }
        override fun showNotice(notice: CharSequence) = Unit
        override fun hideDescription() = Unit
    }

    /** No cached rows: every DAO answers empty. */
    private object EmptyDatabase : DaoProvider {
        /**
         * Each DAO is a dynamic proxy: a method whose return type is a List returns an empty list,
         * and any other method returns null, whatever the arguments.
         */
        override fun <T> getDao(daoClass: Class<T>): T = daoClass.cast(
            Proxy.newProxyInstance(daoClass.classLoader, arrayOf(daoClass)) { _, method, _ ->
                if (List::class.java.isAssignableFrom(method.returnType)) emptyList<Any>() else null
            }
        )
        /**
         * Runs the block directly, with no transaction around it.
         */
        override fun runInTransaction(block: () -> Unit) = block()
    }

    private object FixedClock : Clock {
        /**
         * Every call returns the same instant, so anything the bank list resource derives from the
         * time is the same on each run.
         */
        override fun now(): DateTime = DateTime.parse("2026-12-16T10:00:00Z")
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
