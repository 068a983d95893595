package com.zenberel.delivery.ui.help.menu

import android.app.Application
import android.content.Context
import android.os.Looper
import api.ApiBuilder
import com.zenberel.delivery.model.help.HelpDataSource
import com.zenberel.delivery.model.help.local.HelpInstruction
import com.zenberel.delivery.model.help.local.HelpSection
import com.zenberel.delivery.model.help.local.HelpType
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract
import com.zenberel.delivery.ui.help.menu.items.instruction.HelpInstructionViewItem
import com.zenberel.delivery.ui.help.menu.items.section.HelpSectionViewItem
import courier.CourierDao
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.Locale
import lo.CourierApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.server_locale.ServerLocaleProvider
import ru.mibetec.model.server_locale.local.ServerLocale

/** Job 77: help topics open as sections; an instruction opens as a PDF or as a web page by its address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HelpMenuPresenterTest {

    @org.junit.Before
    fun noAnalyticsSystems() {
        // No analytics SDK in tests: the event log gets an empty list of systems.
        ru.mibetec.model.analytics.Analytics::class.java.getDeclaredField("systems")
            .apply { isAccessible = true }.set(null, emptyList<Any>())
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun sectionExpandsAndInstructionsOpenByTheirKind() {
        val section = HelpSection(7, "Payments", 0, HelpType.DEFAULT).apply {
            instructions = listOf(
                HelpInstruction(70, 7, "Fees", "https://example.com/docs/fees.PDF?x=1", 1, HelpType.DEFAULT),
                HelpInstruction(71, 7, "Withdrawals", "https://example.com/help/withdrawals", 2, HelpType.DEFAULT),
            )
        }
        val help = proxy(HelpDataSource::class.java) { name, _ ->
            when (name) {
                "getCachedHelp" -> listOf(section)
                "getHelpRootObservable" -> Observable.never<Any>()
                "updateHelpIfNeeded" -> Single.just(listOf(section))
                else -> null
            }
        }
        var menu = emptyList<ViewTypedAdapter>()
        val opened = mutableListOf<String>()
        val view = proxy(HelpMenuView::class.java) { name, args ->
            @Suppress("UNCHECKED_CAST")
            when (name) {
                "showMenuItems" -> menu = args!![0] as List<ViewTypedAdapter>
                "openPdf" -> opened += "pdf " + args!![0]
                "openWebPage" -> opened += "web " + args!![1]
            }
            null
        }
        val presenter = HelpMenuPresenter(
            courierProvider(), help, proxy(WaitingPageProviderContract::class.java) { _, _ -> false }, russianOnly(),
            AndroidStrings(context, Locale.US, NoTranslations), HelpType.DEFAULT
        )

        presenter.attachView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false), menu.filterIsInstance<HelpSectionViewItem>().map { it.isExpanded })
        assertTrue(menu.none { it is HelpInstructionViewItem })

        presenter.toggleSection(7)
        assertEquals(listOf(70L, 71L), menu.filterIsInstance<HelpInstructionViewItem>().map { it.id })

        presenter.openInstruction(70)
        presenter.openInstruction(71)
        assertEquals(
            listOf("pdf https://example.com/docs/fees.PDF?x=1", "web https://example.com/help/withdrawals"),
            opened
        )
    }

    /** The server offers one language only, so the menu has no language switch. */
    private fun russianOnly(): ServerLocaleProvider {
        val state = proxy(NetworkResource.State::class.java) { _, _ -> null }
        val locales = proxy(NetworkResource::class.java) { name, _ ->
            if (name == "getSnapshotObservable") Observable.just(NetworkResource.Snapshot(state, listOf(ServerLocale("ru")))) else null
        }
        @Suppress("UNCHECKED_CAST")
        return ServerLocaleProvider(
            proxy(ru.mibetec.base.model.country.CountryProvider::class.java) { name, _ -> if (name == "getCountry") Country.RU else null },
            proxy(app.abtest.AbTestProvider::class.java) { _, _ -> null },
            proxy(localeapi.LocalesApi::class.java) { _, _ -> null },
            locales as NetworkResource<List<ServerLocale>>
        )
    }

    private fun courierProvider() = CourierProvider(
        ApiBuilder(sessionProvider = SessionProvider(), baseUrl = "http://127.0.0.1:9/").build(CourierApi::class),
        NoCourierDao, TestDeviceId, GlobalErrorHandler(), {},
        context.getSharedPreferences("help_test", Context.MODE_PRIVATE)
    )

    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
            if (method.declaringClass == Any::class.java) method.invoke(this, *(args ?: emptyArray())) else answer(method.name, args)
        } as T

    private object NoCourierDao : CourierDao {
        override fun getCourier(): List<Courier> = emptyList()
        override fun insert(courier: Courier) = Unit
        override fun save(courier: Courier) = Unit
        override fun deleteById(id: Int) = Unit
    }

    private object TestDeviceId : DeviceIdProvider2 {
        override val deviceId: String = "test-device"
    }

    private object NoTranslations : Translations {
        override fun refresh() {}
        override fun invalidate() {}
        override fun getTranslations(): List<Translation> = emptyList()
        override fun findTranslation(code: String): Translation? = null
    }
}
