package com.zenberel.delivery.ui.profile.gst.form

import android.app.Application
import android.content.Context
import android.os.Looper
import app.locale.resources.TextSource
import app.di.UploadRequisiteFileApi
import com.zenberel.delivery.model.profile_settings.ProfileSettingsApi
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.ui.profile.gst.form.adapter.registered.RegisteredItem
import com.zenberel.delivery.ui.profile.gst.form.adapter.requisite.FileRequisiteItem
import courier.CourierDao
import java.lang.reflect.Proxy
import java.util.Locale
import localeapi.LocalesApi
import lo.CourierApi
import my.delivery.R
import navigation.Router
import org.joda.time.DateTime
import org.json.JSONObject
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
import ru.mibetec.base.formatter.date.DateFormatter2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity
import ru.mibetec.model.gst.report.GoodsAndServicesTaxModule
import ru.mibetec.model.server_locale.ServerLocaleProvider
import ru.mibetec.model.server_locale.local.ServerLocalesListNetworkResource
import screens.TestCouriers
import stubserver.StubServer
import time.Clock

/** Job 25: the GST form loads the courier's report, one row per year; a certificate before any registered year is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoodsAndServicesTaxFormPresenterTest {

    private val server = StubServer.start(0)
    private val context: Context = RuntimeEnvironment.getApplication()
    private val strings = AndroidStrings(context, Locale.US, NoTranslations)
    private val view = RecordingView()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theReportShowsEveryYearAndACertificateNeedsARegisteredYear() {
        val apiBuilder = TestCouriers.api(server)
        val courierProvider = TestCouriers.courierProvider(apiBuilder.build(CourierApi::class), context, StoredCourier)
        val locales = apiBuilder.create(LocalesApi::class)
        val presenter = GoodsAndServicesTaxFormPresenter(
            courierProvider,
            CurrencyFormatUtils(Locale.US),
            DateFormatter2(),
            GoodsAndServicesTaxModule().create(apiBuilder),
            strings,
            ProfileSettingsProvider(
                apiBuilder.create(ProfileSettingsApi::class), Country.IN, unused(),
                ServerLocaleProvider(unused(), unused(), locales, ServerLocalesListNetworkResource(locales, emptyDatabase(), unused<TextSource>(), FixedClock)),
                apiBuilder.create(UploadRequisiteFileApi::class), courierProvider
            ),
            Router()
        )
        presenter.attachView(view)

        // The seeded report covers 2023..2025: one registration row per year.
        val items = waitFor { view.items.lastOrNull() }
        assertEquals(listOf(2023, 2024, 2025), items.filterIsInstance<RegisteredItem>().map { it.year })
        val certificate = items.filterIsInstance<FileRequisiteItem>().single()

        presenter.onFileRequisiteClicked(certificate)
        assertEquals(
            strings.getString(R.string.goods_and_services_tax_form_registration_certificate_not_uploadable),
            view.alerts.single()
        )

        presenter.onRegisteredChanged(items.filterIsInstance<RegisteredItem>().first(), true)
        presenter.onFileRequisiteClicked(certificate)
        assertTrue(view.fileSelectors.single() is FileDescription.FilePicker)
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }

    /** No cached rows: every DAO answers empty. */
    private fun emptyDatabase(): DaoProvider = object : DaoProvider {
        override fun <T> getDao(daoClass: Class<T>): T = daoClass.cast(
            Proxy.newProxyInstance(daoClass.classLoader, arrayOf(daoClass)) { _, method, _ ->
                if (List::class.java.isAssignableFrom(method.returnType)) emptyList<Any>() else null
            }
        )
        override fun runInTransaction(block: () -> Unit) = block()
    }

    /** A dependency the tested path never calls. */
    private inline fun <reified T> unused(): T = T::class.java.cast(
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> error("unused: ${method.name}") }
    )

    private class RecordingView : GoodsAndServicesTaxFormView {
        val items = mutableListOf<List<ViewTypedAdapter>>()
        val alerts = mutableListOf<String>()
        val fileSelectors = mutableListOf<FileDescription>()
        override fun setProgressVisibility(loading: Boolean) = Unit
        override fun showSavedSuccessfullyMessage(message: String) = Unit
        override fun setFailureVisibility(visible: Boolean) = Unit
        override fun setFailureMessage(errorText: CharSequence) { alerts += errorText.toString() }
        override fun setFormItems(items: List<ViewTypedAdapter>) { this.items += items }
        override fun setListVisibility(visible: Boolean) = Unit
        override fun showFileSelector(fileDescription: FileDescription) { fileSelectors += fileDescription }
        override fun showUnsavedWarning(message: String) = Unit
        override fun showAlertDialog(message: String) { alerts += message }
        override fun setScreenTitle(title: CharSequence) = Unit
    }

    private object FixedClock : Clock {
        override fun now(): DateTime = DateTime.parse("2026-12-16T10:00:00Z")
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }

    /** The signed-in courier as the app keeps it between starts. */
    private object StoredCourier : CourierDao {
        override fun getCourier(): List<Courier> = listOf(
            Courier(CourierEntity.fromServerJson(JSONObject().put("id", 501).put("status", "approved").put("phone", "+79990000001"), emptyList()))
        )
        override fun insert(courier: Courier) = Unit
        override fun save(courier: Courier) = Unit
        override fun deleteById(id: Int) = Unit
    }
}
