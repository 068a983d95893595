/*
 * Shows the notification settings menu and carries out the presenter's commands as its view. Menu
 * items are listed in a RecyclerView, and clicks go back to the presenter. The presenter then
 * calls back to open system screens (app notification settings, channel settings, overlay
 * permission, autostart), to show a test order popup or test notification through managers it
 * passes in, or to log channel and volume diagnostics. Apart from the binding and the adapter, the
 * fragment keeps no state; every decision comes from the presenter.
 */
package com.zenberel.delivery.ui.notification_settings

import adapters.MenuItemsAdapter
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import connectivity.ConnectivityChecker
import app.ui.binding.NotificationSettingsBinding as NotificationSettingsFragmentBinding
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.view.OrderPopupView
import moxy.ktx.moxyPresenter
import my.delivery.R
import orderpopup.OrderPopupMvpPresenter
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.ui.alerts.AlertIcon
import ru.mibetec.base.ui.alerts.AlertMessageBuilder
import ru.mibetec.base.ui.alerts.DAlertDialog
import ru.mibetec.base.ui.alerts.showAlertDialogWithCallbacksAndDefaults
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.utils.viewBinding
import ru.mibetec.model.analytics.screens.OtherScreen
import ru.mibetec.model.analytics.screens.Screen

class NotificationSettingsFragment : BaseMoxyFragment<NotificationSettingsPresenter>(),
    NotificationSettingsView {

    /**
     * Moxy creates the presenter through the injected provider and keeps it across configuration
     * changes, so it can outlive this fragment instance.
     */
    override val presenter: NotificationSettingsPresenter by moxyPresenter { presenterProvider.get() }

    private val binding by viewBinding(NotificationSettingsFragmentBinding::inflate)

    /**
     * Created together with the fragment; each item click is forwarded to the presenter, which
     * decides which of the view methods below to call.
     */
    private val adapter = MenuItemsAdapter { presenter.handleMenuItemClick(it) }

    override val screen: Screen
        get() = OtherScreen

    companion object {
        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        // Vertical, non-reversed list.
        binding.recyclerView.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
    }

    override fun setTitle(title: String) {
        binding.activityBar.setTitle(title)
    }

    override fun showMenuItems(items: List<MenuItem>) {
        adapter.setItems(items)
    }

    /**
     * The intents are tried in list order, and the first one that starts without throwing ends the
     * loop. For example, if the first intent throws because no activity handles it and the second
     * starts, the third is never tried.
     */
    override fun openAutostartSettings(possibleIntents: List<Intent>) {
        var intentStarted = false

        for (intent in possibleIntents) {
            try {
                startActivity(intent)
                intentStarted = true
                break
            } catch (e: Exception) {
                // Try the next intent
            }
        }
        // Reached when the list is empty or every intent threw.
        if (!intentStarted) {
            showAlertDialogWithCallbacksAndDefaults(
                message = getString(R.string.autostart_check_settings_error),
            )
        }
    }

    /**
     * Opens the app-level notification settings; the package extra tells the system which app to
     * show.
     */
    override fun showEnableSoundSettings() {
        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        startActivity(intent)
    }

    override fun showDisplayOverOtherAppsSettings() {
        // Any exception while building or starting the intent is caught and shown as a generic
        // error dialog with a single OK button.
        try {
            val uri = Uri.parse("package:${requireContext().packageName}")
            val action = Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            // The request is started from the host activity, so the result reaches the activity's
            // onActivityResult, not this fragment's.
            val intent = Intent(action, uri)

            // Request code for the overlay permission screen
            requireActivity().startActivityForResult(intent, 34323)
        } catch (e: Exception) {
            val context = requireContext()
            val message = AlertMessageBuilder()
                .setMessage(R.string.error_unknown)
                .setPositiveButton(R.string.ok, null)
                .build()

            DAlertDialog(context, message).show()
        }
    }

    override fun showTestOrderPopupWindow(
        systemWindowManager: OrderPopupWindowManager,
        language: Language,
        presenter: OrderPopupMvpPresenter
    ) {
        // The popup is inflated with a context set to the chosen language, so its texts can differ
        // from the app's current locale. The window itself is attached using the fragment's plain
        // context, and the presenter is set before the popup is shown.
        val localizedContext = createLocalizedContext(requireContext(), language)
        val popup = OrderPopupView(localizedContext)
        popup.presenter = presenter
        systemWindowManager.showView(requireContext(), popup)
    }

    override fun cancelTestNotification(notificationManager: SystemNotificationsManager) {
        // Only removes the generic test notification posted by showTestNotificationMessage through
        // the same manager type.
        notificationManager.dismissGeneric()
    }

    override fun showTestNotificationMessage(
        notificationManager: SystemNotificationsManager,
        title: String,
        text: String
    ) {
        notificationManager.showGeneric(requireContext(), title, text)
    }

    /**
     * Only writes diagnostics to the log under one tag. It records a connectivity check result,
     * the channel's enabled state, its sound description and four stream volumes; nothing is
     * posted here.
     */
    override fun showTestNotificationChannel(channel: AppNotificationChannel) {
        Log.logDebugWithTag("NDParameters", "Showing test order notification")
        Log.logDebugWithTag(
            "NDParameters",
            "Overlay permission granted: ${
                ConnectivityChecker(requireContext()).check()
            }"
        )
        Log.logDebugWithTag(
            "NDParameters",
            "Channel settings: ${channel.id} isEnabled: ${isChannelEnabled(
                requireContext(),
                channel.id
            )}, description: ${describeChannelSound(channel.id)}"
        )
        val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        Log.logDebugWithTag(
            "NDParameters",
            "Sound levels: alarm: ${audioManager.getStreamVolume(AudioManager.STREAM_ALARM)} music: ${
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            } notificaiton: ${
                audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION)
            } system: ${audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM)}"
        )
    }

    override fun showErrorMessage(message: String) {
        showAlertDialogWithCallbacksAndDefaults(
            icon = AlertIcon.ErrorIcon,
            message = message,
        )
    }

    /**
     * The channel settings screen needs both extras: the package name and the id of the channel to
     * open.
     */
    override fun openNotificationChannelSettings(channel: AppNotificationChannel) {
        val intent = Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            .putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, channel.id)
        startActivity(intent)
    }

    private fun createLocalizedContext(context: Context, language: Language): Context {
        // Theme wrapper so views inflated with this context get AppTheme styling.
        val wrappedContext = androidx.appcompat.view.ContextThemeWrapper(context, R.style.AppTheme)
        // The configuration is copied, so setting the locale does not change the original
        // context's resources.
        val config = Configuration(context.resources.configuration)
        config.setLocale(language.systemLocale)

        // Must run before the wrapper's resources are first used; the wrapper rejects an override
        // after that, and here it follows creation directly.
        wrappedContext.applyOverrideConfiguration(config)

        return wrappedContext
    }

    private fun isChannelEnabled(context: Context, channelId: String): Boolean {
        // False whenever notifications are off for the whole app. On Android O and later, true
        // unless the channel's importance is IMPORTANCE_NONE. Below O there are no channels, so
        // the app-wide switch decides.
        return if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val systemService = context.getSystemService(Context.NOTIFICATION_SERVICE)
                val notificationManager = systemService as NotificationManager
                notificationManager.getNotificationChannel(channelId).importance !=
                        NotificationManager.IMPORTANCE_NONE
            } else {
                true
            }
        } else {
            false
        }
    }

    private fun describeChannelSound(channelId: String): String? {
        val channel = NotificationManagerCompat
            .from(requireContext())
            .getNotificationChannel(channelId)
        // Null below Android O or when no channel has this id. The user-set sound and importance
        // flags exist only from Android R, so on Q, for example, both print as null while the
        // other fields still appear.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && channel != null) {
            "NotificationSound(audioAttributes: ${channel.audioAttributes}, hasUserSetSound: ${
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    channel.hasUserSetSound()
                } else {
                    null
                }
            }, soundUri: ${channel.sound}, importance: ${
                channel.importance
            }, hasUserSetImportance: ${
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    channel.hasUserSetImportance()
                } else {
                    null
                }
            }, canBypassDnd: ${channel.canBypassDnd()})"
        } else {
            null
        }
    }
}
