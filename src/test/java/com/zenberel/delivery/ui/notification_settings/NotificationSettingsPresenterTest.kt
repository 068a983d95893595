package com.zenberel.delivery.ui.notification_settings

import android.app.Application
import android.content.Context
import android.os.Build
import api.ApiBuilder
import autostart.AutostartHelper
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupView2
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import connectivity.ConnectivityChecker
import courier.CourierDao
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.Locale
import lo.CourierApi
import my.delivery.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.device_id.DeviceIdProvider2
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandler
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.base.model.session.SessionProvider
import ru.mibetec.base.resource.strings.AndroidStrings
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.translations.local.Translation
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier

/** Job 81: the settings list the checks this Android version needs; a test popup needs the overlay permission. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationSettingsPresenterTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val strings = AndroidStrings(context, Locale.US, NoTranslations)

    @Test
    fun menuFollowsTheDeviceAndTestPopupNeedsPermission() {
        val calls = mutableListOf<String>()
        var items = emptyList<MenuItem>()
        var error: String? = null
        val view = proxy(NotificationSettingsView::class.java) { name, args ->
            calls += name
            @Suppress("UNCHECKED_CAST")
            when (name) {
                "showMenuItems" -> items = args!![0] as List<MenuItem>
                "showErrorMessage" -> error = args!![0] as String
            }
            null
        }
        val presenter = NotificationSettingsPresenter(
            courierProvider(),
            proxy(AppConfigSource::class.java) { name, _ ->
                if (name == "getServerConfigResource") proxy(NetworkResource::class.java) { n, _ -> if (n == "updateIfNeeded") Single.never<Any>() else null } else null
            },
            proxy(CountryProvider::class.java) { _, _ -> null },
            proxy(AutostartHelper::class.java) { _, _ -> false },
            proxy(SystemNotificationsManager::class.java) { _, _ -> null },
            proxy(OrderPopupView2::class.java) { _, _ -> null },
            ConnectivityChecker(context),
            Build.VERSION_CODES.TIRAMISU,
            false,
            strings
        )

        presenter.attachView(view)
        // Not MIUI and no autostart screen: overlay, channel settings and the test notification.
        assertEquals(
            listOf("DISPLAY_OVER_OTHER_APPS", "NOTIFICATION_CHANNEL_SETTINGS", "TEST_NOTIFICATION"),
            items.map { it.id }
        )

        // The app may not draw over other apps: the test notification goes out, the popup does not.
        presenter.handleMenuItemClick(items.last())
        assertEquals(strings.getString(R.string.notification_settings_test_overlay_no_permission), error)
        assertEquals(listOf("showTestNotificationChannel", "showTestNotificationMessage", "showErrorMessage"), calls.takeLast(3))
    }

    private fun courierProvider() = CourierProvider(
        ApiBuilder(sessionProvider = SessionProvider(), baseUrl = "http://127.0.0.1:9/").build(CourierApi::class),
        NoCourierDao, TestDeviceId, GlobalErrorHandler(), {},
        context.getSharedPreferences("notification_settings_test", Context.MODE_PRIVATE)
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
