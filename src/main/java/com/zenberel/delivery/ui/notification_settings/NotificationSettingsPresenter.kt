/*
 * Drives the notification settings screen, which lists the device-specific settings shortcuts plus
 * a test button and reacts to taps on them. On first attach it starts a server-config refresh,
 * then builds the menu from the Android version, MIUI detection and the autostart helper. Taps
 * come back as MenuItem ids, and handleMenuItemClick maps each one to a view command. The test
 * entry posts a notification that a timer cancels later, and then either shows an order popup
 * window or reports that the overlay permission is missing.
 */
package com.zenberel.delivery.ui.notification_settings

import android.os.Build
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import com.zenberel.delivery.ui.order_popup.view.TestOrderPopupNotificationPresenter
import autostart.AutostartHelper
import java.util.concurrent.TimeUnit
import io.reactivex.Completable
import my.delivery.R
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import connectivity.ConnectivityChecker

class NotificationSettingsPresenter(
    private val courierProvider: CourierProvider,
    private val appConfigProvider: AppConfigSource,
    private val countryProvider: CountryProvider,
    private val autostartProvider: AutostartHelper,
    private val systemNotificationsManager: SystemNotificationsManager,
    private val systemWindowManager: OrderPopupWindowManager,
    private val overlayPermission: ConnectivityChecker,
    private val currentAndroidVersion: Int,
    private val isMiUiDevice: Boolean,
    private val strings: Strings
) : BaseMoxyPresenter<NotificationSettingsView>() {

    companion object {
        /**
         * Delay in seconds between posting the test notification and cancelling it.
         */
        private const val HIDE_TEST_NOTIFICATION_IN_SEC = 5L
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Errors are turned into completion by onErrorComplete, so syncChannelSettings runs
        // whether or not the refresh succeeds. After a successful refresh, the channel lookup sees
        // the refreshed config.
        appConfigProvider.getServerConfigResource()
            .updateIfNeeded()
            .observeOnUi()
            .ignoreElement()
            .onErrorComplete()
            .subscribe { syncChannelSettings() }
            .disposeQuietly()

        viewState.setTitle(strings.getString(R.string.notification_settings_title))

        // Items are added in a fixed order: autostart, overlay, sound, channel, test. For example,
        // an API 26 MIUI device that needs no autostart settings gets four items: overlay, sound,
        // channel and test.
        val menuItems = mutableListOf<MenuItem>()

        if (autostartProvider.needsAutostartSettings()) {
            // The ids come from the enum's default toString, which equals its name.
            // handleMenuItemClick relies on this when it matches ids by name.
            menuItems.add(
                MenuItem(
                    MenuItemId.AUTOSTART_SETTINGS.toString(),
                    strings.getString(R.string.autostart_check_settings_dialog_message),
                    strings.getString(R.string.autostart_check_settings_dialog_title)
                )
            )
        }

        if (currentAndroidVersion >= Build.VERSION_CODES.M) {
            menuItems.add(
                MenuItem(
                    MenuItemId.DISPLAY_OVER_OTHER_APPS.toString(),
                    strings.getString(R.string.notification_settings_display_over_other_apps_description),
                    strings.getString(R.string.notification_settings_display_over_other_apps_link)
                )
            )
        }

        // The sound shortcut needs both API 26+ and MIUI. A non-MIUI API 26 device gets only the
        // channel entry.
        if (currentAndroidVersion >= Build.VERSION_CODES.O && isMiUiDevice) {
            menuItems.add(
                MenuItem(
                    MenuItemId.ENABLE_SOUND.toString(),
                    strings.getString(R.string.notification_settings_enable_sound_description),
                    strings.getString(R.string.notification_settings_enable_sound_link)
                )
            )
        }

        if (currentAndroidVersion >= Build.VERSION_CODES.O) {
            menuItems.add(
                MenuItem(
                    MenuItemId.NOTIFICATION_CHANNEL_SETTINGS.toString(),
                    strings.getString(R.string.notification_settings_notification_channel_description),
                    strings.getString(R.string.notification_settings_notification_channel_link)
                )
            )
        }

        // The test entry is added unconditionally, so the list always has at least one item.
        menuItems.add(
            MenuItem(
                MenuItemId.TEST_NOTIFICATION.toString(),
                strings.getString(R.string.notification_settings_test_notification_description),
                strings.getString(R.string.notification_settings_test_notification_link)
            )
        )


        viewState.showMenuItems(menuItems)
    }

    fun handleMenuItemClick(menuItem: MenuItem) {
        // first throws NoSuchElementException when an id matches no enum name, so every MenuItem
        // id must be one of these names.
        when (enumValues<MenuItemId>().first { it.name == menuItem.id }) {
            MenuItemId.DISPLAY_OVER_OTHER_APPS -> {
                viewState.showDisplayOverOtherAppsSettings()
                return
            }
            MenuItemId.AUTOSTART_SETTINGS -> {
                viewState.openAutostartSettings(autostartProvider.getAutostartIntents())
                return
            }
            MenuItemId.ENABLE_SOUND -> {
                viewState.showEnableSoundSettings()
                return
            }
            MenuItemId.NOTIFICATION_CHANNEL_SETTINGS -> {
                viewState.openNotificationChannelSettings(
                    AppNotificationChannel.getChannel(
                        appConfigProvider,
                        courierProvider.getCurrentCourier()?.isSoundEnabled() ?: false
                    )
                )
                return
            }
            MenuItemId.TEST_NOTIFICATION -> {
                // Order matters here: the view is given the channel first, then the notification
                // is posted, and only then is the popup attempted.
                viewState.showTestNotificationChannel(
                    AppNotificationChannel.getChannel(
                        appConfigProvider,
                        courierProvider.getCurrentCourier()?.isSoundEnabled() ?: false
                    )
                )
                showTestNotification()
                // Without overlay permission no popup window is created; the user gets an error
                // text instead.
                if (overlayPermission.hasPermission()) {
                    showTestOrderPopup()
                } else {
                    showTestOverlayNoPermission()
                }
            }
        }
    }

    /**
     * Resolves the channel for the current courier's sound setting, defaulting to false, and
     * discards the returned value.
     */
    private fun syncChannelSettings() {
        AppNotificationChannel.getChannel(
            appConfigProvider,
            courierProvider.getCurrentCourier()?.isSoundEnabled() ?: false
        )
    }

    private fun showTestNotification() {
        viewState.showTestNotificationMessage(
            systemNotificationsManager,
            strings.getString(R.string.notification_settings_test_notification_title),
            strings.getString(R.string.notification_settings_test_notification_text)
        )
        // Unlike the config refresh, this timer is registered through addDisposable. Each tap
        // starts its own 5-second timer.
        addDisposable(
            Completable.timer(HIDE_TEST_NOTIFICATION_IN_SEC, TimeUnit.SECONDS)
                .observeOnUi()
                .subscribe {
                    viewState.cancelTestNotification(systemNotificationsManager)
                }
        )
    }

    private fun showTestOrderPopup() {
        // A new TestOrderPopupNotificationPresenter is built on every tap and shares the same
        // window and notification managers given to the view.
        viewState.showTestOrderPopupWindow(
            systemWindowManager,
            countryProvider.effectiveLanguage,
            TestOrderPopupNotificationPresenter(
                systemWindowManager,
                systemNotificationsManager,
                -1,
                strings
            )
        )
    }

    private fun showTestOverlayNoPermission() {
        viewState.showErrorMessage(
            strings.getString(R.string.notification_settings_test_overlay_no_permission)
        )
    }

    enum class MenuItemId {
        AUTOSTART_SETTINGS,
        DISPLAY_OVER_OTHER_APPS,
        ENABLE_SOUND,
        NOTIFICATION_CHANNEL_SETTINGS,
        TEST_NOTIFICATION
    }
}
