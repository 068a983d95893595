/*
 * Carries out the main screen's commands for a TEA-style store: each on... handler takes one
 * command, does its side work through the injected providers and the router, and reports back by
 * publishing messages for the reducer or one-off UI effects for the view. The heaviest path is
 * changing the courier's working state, which sends a request under delayed progress and maps API
 * error codes to effects or navigation. The start-up check runs a chain of try... helpers, each
 * returning true once it has shown something, so the first true ends that call. Loads are wrapped
 * in cancelOnDetach, and cancellation exceptions are rethrown rather than reported. The only
 * mutable state is reminderShown, which limits the important reminder to once per executor
 * instance.
 */
package com.zenberel.delivery.ui.main.store

import android.content.Context
import android.content.DialogInterface

import com.talledor.base.coroutines.delayedProgress
import com.talledor.base.tea.Executor
import com.zenberel.delivery.model.announcement.AnnouncementGateway
import com.zenberel.delivery.model.app_review.AppReviewPolicy
import com.zenberel.delivery.model.info_popup.local.InfoPopupType
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.ui.main.store.MainModelState.PopupOnStart
import com.zenberel.delivery.ui.main.store.MainModelState.PromoPopupState
import com.zenberel.delivery.ui.main.store.MainStore.Command as MainCmd
import com.zenberel.delivery.ui.main.store.MainStore.Message as MainMsg
import com.zenberel.delivery.ui.main.store.MainStore.UiEffect
import com.zenberel.delivery.ui.profile.ProfilePath

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingleOrNull

import my.delivery.R

import ru.mibetec.base.logging.Log
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.alerts.AlertMessage
import ru.mibetec.base.ui.alerts.AlertOption
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.appconfig.client.local.PromoScreenVersion
import ru.mibetec.model.bonus.BonusProvider
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider

import templates.ApiTemplateFormatter

import migration.MigrationPopupProvider

import settings.AppSettings

import schedulers.Schedulers as MainSchedulers

import navigation.Router

import com.zenberel.delivery.location.LocationPermissions

import com.zenberel.delivery.model.onboarding.OnboardingSource

import gst.GstWarningProvider

import infopopup.InfoPopupProvider

import notifications.NotificationsManagerChecker

import overlay.WorkingAvailability

/**
 * Abstract class whose handlers are all public suspend functions taking a single command. Besides
 * the injected collaborators, its only state is the reminderShown flag.
 */
abstract class MainExecutor(
    private val courierProvider: CourierProvider,
    private val announcementProvider: AnnouncementGateway,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val appConfigProvider: AppConfigSource,
    private val appReviewProvider: AppReviewPolicy,
    private val bonusProvider: BonusProvider,
    private val country: Country,
    private val gstWarningProvider: GstWarningProvider,
    private val infoPopupProvider: InfoPopupProvider,
    private val migrationPopupProvider: MigrationPopupProvider,
    private val notificationsManagerChecker: NotificationsManagerChecker,
    private val onboardingProvider: OnboardingSource,
    private val listOfNotifications: NotificationsList,
    private val screenFactory: MainCommands,
    private val router: Router,
    private val strings: Strings,
    private val context: Context,
    private val countryProviderContract: CountryProvider,
    private val locationTrackingProvider: LocationTrackingProvider
) : Executor<MainMsg, MainCmd, UiEffect>() {
    /**
     * Set when the important reminder is first shown and never cleared here. Later start-up checks
     * therefore skip the reminder even while the courier's reminder is still active.
     */
    private var reminderShown = false

    suspend fun onChangeWorkingState(cmd: MainCmd.ChangeWorkingState) {
        // Only switching on needs background location. A command with toState false skips this
        // check and always goes to the request.
        val isBackgroundLocationGranted = LocationPermissions.isBackgroundLocationGranted()
        // When the permission is missing, no request is sent. WorkingChangeFailed is published for
        // the target state before the ShowLoader effect.
        if (cmd.toState && !isBackgroundLocationGranted) {
            publishMessage(MainMsg.WorkingChangeFailed(cmd.toState))
            publishEffect(UiEffect.ShowLoader)
            return
        }

        // The request runs inside cancelOnDetach, which is given WorkingChangeCancelled for the
        // same target state. WorkingChangeComplete or WorkingChangeFailed is published only when
        // the block below finishes or throws.
        cancelOnDetach(MainMsg.WorkingChangeCancelled(cmd.toState)) {
            try {
                // delayedProgress wraps the request with a 600 ms showProgressDelay, and its
                // onStalled callback publishes WorkingChangeStalled. The request's result is
                // awaited but not used.
                delayedProgress(
                    onStalled = {
                        publishMessage(MainMsg.WorkingChangeStalled(cmd.toState))
                    },
                    showProgressDelay = 600.milliseconds
                ) {
                    // The last known location may be null. In that case, null latitude and
                    // longitude are passed to the request instead of failing here.
                    val location = locationTrackingProvider.lastLocation
                    courierProvider.changeWorkingStateRequest(
                        cmd.toState,
                        location?.latitude,
                        location?.longitude
                    ).await()
                }

                publishMessage(MainMsg.WorkingChangeComplete(cmd.toState))
            } catch (t: Throwable) {
                // Cancellation is rethrown so a cancelled request is not reported as a failed one.
                // Without this, it would publish WorkingChangeFailed and show an error alert.
                if (t is CancellationException) {
                    throw t
                }

                // WorkingChangeFailed is published for every error before any effect or navigation
                // below.
                publishMessage(MainMsg.WorkingChangeFailed(cmd.toState))
                val apiException = t as? ApiException
                // Errors that are not ApiException, and ApiExceptions with no primary code, both
                // become UNKNOWN_ERROR. For example, a plain IOException falls to the else branch,
                // which logs it and shows the generic unknown-error alert.
                val code = apiException?.error?.primaryCode ?: ApiErrorCode.UNKNOWN_ERROR
                when (code) {
                    ApiErrorCode.COURIER_LOCATION_OUT_OF_ZONE -> {
                        publishEffect(
                            UiEffect.ShowCourierOutOfZoneError(
                                strings.getString(
                                    R.string.contract_is_working_error_out_of_zone
                                )
                            )
                        )
                    }

                    ApiErrorCode.COURIER_LOCATION_OUTDATED -> {
                        publishEffect(
                            UiEffect.ShowCourierOutdatedError(
                                strings.getString(
                                    R.string.contract_is_working_error_location_outdated
                                )
                            )
                        )
                    }

                    // This code shows no alert. It only navigates to the screen built by
                    // setWorkingMode(true).
                    ApiErrorCode.COURIER_ORDER_FILTERS_OUTDATED -> {
                        router.navigate(screenFactory.setWorkingMode(true))
                    }

                    ApiErrorCode.NETWORK_ERROR -> {
                        publishEffect(
                            UiEffect.ShowGenericErrorAlert(
                                strings.getString(R.string.generic_no_internet)
                            )
                        )
                    }

                    ApiErrorCode.USER_BANNED -> {
                        publishEffect(
                            UiEffect.ShowGenericErrorAlert(
                                strings.getString(R.string.status_error)
                            )
                        )
                    }

                    else -> {
                        // Only unrecognised codes are logged. The known codes above are only shown
                        // to the user.
                        Logger2.logException(t)
                        publishEffect(
                            UiEffect.ShowGenericErrorAlert(
                                strings.getString(R.string.generic_unknown_error)
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * This handler and the next three copy the command's fields straight into a matching UI
     * effect, with no checks.
     */
    suspend fun onShowBanner(cmd: MainCmd.OpenTab) {
        publishEffect(UiEffect.OpenTab(cmd.tab))
    }

    suspend fun onShowLink(cmd: MainCmd.OpenTimeslotsPath) {
        publishEffect(UiEffect.OpenTimeslotsPath(cmd.path))
    }

    suspend fun onShowDialog(cmd: MainCmd.OpenProfilePath) {
        publishEffect(UiEffect.OpenProfilePath(cmd.path, cmd.notification))
    }

    suspend fun onShowMessage(cmd: MainCmd.OpenOrderPage) {
        publishEffect(UiEffect.OpenOrderPage(cmd.page))
    }

    suspend fun onResetAndOpenScreen(cmd: MainCmd.Exit) {
        // The router is reset first, so the dismissPopup screen is navigated to after the reset
        // rather than being cleared by it.
        router.reset()
        router.navigate(screenFactory.dismissPopup())
    }

    suspend fun onOpenScreen(cmd: MainCmd.OpenOrderDetails) {
        router.navigate(screenFactory.openOrder(cmd.orderId))
    }

    suspend fun onCourierSettingChanged(cmd: MainCmd.ShowPopup) {
        // The when covers both ShowPopup variants. V1 marks an info popup shown, and V2 marks the
        // referral popup displayed by id, which mirrors the two PromoPopupSpec kinds built further
        // down.
        when (cmd) {
            is MainCmd.ShowPopup.V1 -> infoPopupProvider.markShown(cmd.popup)
            is MainCmd.ShowPopup.V2 -> bonusProvider.markReferralProgramPopupDisplayed(cmd.id)
        }
    }

    suspend fun onLoadAnnouncement(cmd: MainCmd.Reset) {
        // Passing null gives cancelOnDetach no message for cancellation. Failures are only logged,
        // so the user sees nothing when the load fails.
        cancelOnDetach(null) {
            try {
                // The list is observed on the UI scheduler before awaiting. Navigation happens
                // only if at least one unread announcement is returned, and an empty list does
                // nothing.
                val items = announcementProvider.loadUnreadAnnouncements().observeOn(MainSchedulers.ui).await()
                if (items.isNotEmpty()) {
                    router.navigate(screenFactory.requestData())
                }
            } catch (t: Throwable) {
                if (t is CancellationException) {
                    throw t
                }
                Log.logError("Failed to load announcement", t)
            }
        }
    }

    suspend fun onLoadOnboarding(cmd: MainCmd.Retry) {
        cancelOnDetach(null) {
            try {
                // awaitSingleOrNull turns an empty source into null, which means there is no
                // unviewed onboarding for the CourierApproved location.
                val onboarding = onboardingProvider.fetchNonViewedOnboarding(
                    displayLocation = OnboardingDisplayLocation.CourierApproved
                ).observeOn(MainSchedulers.ui).awaitSingleOrNull()

                if (onboarding != null) {
                    // OnboardingDisplayed is published before navigating to the onboarding screen.
                    publishMessage(MainMsg.OnboardingDisplayed(onboarding))
                    router.navigate(screenFactory.showOnboarding(onboarding))
                }
            } catch (t: Throwable) {
                if (t is CancellationException) {
                    throw t
                }
                Log.logError("Failed to load onboarding", t)
            }
        }
    }

    suspend fun onDismissPopup(cmd: MainCmd.Refresh) {
        // This handler and the next one just publish a scroll effect.
        publishEffect(UiEffect.ScrollToBottom)
    }

    suspend fun onOpenNavigation(cmd: MainCmd.Dismiss) {
        publishEffect(UiEffect.ScrollToTop)
    }

    suspend fun onShowNotificationAlert(cmd: MainCmd.Close) {
        showNotificationAlert()
    }

    suspend fun onRelayValue(cmd: MainCmd.RelayValue) {
        publishEffect(UiEffect.RelayedValue(cmd.value))
    }

    suspend fun onRelayPair(cmd: MainCmd.RelayPair) {
        publishEffect(UiEffect.RelayedPair(cmd.first, cmd.second))
    }

    suspend fun onRelayItem(cmd: MainCmd.RelayItem) {
        publishEffect(UiEffect.RelayedItem(cmd.item))
    }

    suspend fun onRelayData(cmd: MainCmd.RelayData) {
        publishEffect(UiEffect.RelayedData(cmd.data))
    }

    suspend fun onShowPromo(cmd: MainCmd.ShowRatingChangedNotification) {
        publishEffect(
            UiEffect.ShowRatingChangedNotificationWithUrl(
                message = cmd.message,
                url = appConfigProvider.serverConfig.ratingChangeStatementUrl
            )
        )
    }

    suspend fun onRestart(cmd: MainCmd.Restart) {
        // The list is updated only when needsUpdate reports it. Otherwise this command does
        // nothing.
        if (listOfNotifications.needsUpdate()) listOfNotifications.update()
    }

    suspend fun onCheckPopupsOnStart(cmd: MainCmd.OpenNextPopup) {
        // Shows at most one popup per call, in priority order
        val requiresForcedUpdate = tryNavigateToStartScreen()
        // || short-circuits, so helpers after the first true one are not called at all. This
        // matters because some helpers have side effects, such as markShown. For example, if
        // location services need no prompt but notifications do, the notifications popup is shown
        // and the permission and reminder checks wait for the next call.
        if (
            requiresForcedUpdate
            || tryShowLocationServicesPopup()
            || tryShowNotificationsPopup()
            || tryShowLocationPermissionPopup()
            || tryShowImportantReminder()
        ) {
            return
        }

        // Promotional popups are considered only when the command allows them. The GST reminder
        // comes before the migration popup.
        if (cmd.canShowPromotionalPopup) {
            if (attemptToDisplayGstReminderPopup() || tryShowMigrationPopup()) return
            // The promo screen's version is the client config's: it is brought up to date first (on
            // a failure the stored one stands), so a start from the launcher offers the server's.
            appConfigProvider.getClientConfigResource().updateIfNeeded().ignoreElement().onErrorComplete().await()
            // The promo screen can be shown only as the first popup of a chain. When it is skipped
            // or has nothing to show, the review prompt is still checked.
            if (cmd.isFirstPopupInChain && tryShowPromoScreen()) {
                return
            }
            if (tryShowReviewPrompt()) {
                return
            }
        }
    }

    /**
     * Navigates to the refresh screen when the GST warning provider asks to go to start. The
     * returned flag also stops the rest of the start-up chain.
     */
    private fun tryNavigateToStartScreen(): Boolean {
        val isForcedUpdateNeeded = gstWarningProvider.shouldNavigateToStart()
        if (isForcedUpdateNeeded) {
            router.navigate(screenFactory.refresh())
        }

        return isForcedUpdateNeeded
    }

    private fun tryShowNotificationsPopup(): Boolean {
        // Whenever the alert is needed, markShown is called whether or not the alert is blocked.
        // It still returns true, so the chain stops in both cases.
        val needsAlert = notificationsManagerChecker.isNeeded()
        if (needsAlert) {
            if (notificationsManagerChecker.isBlocked()) {
                // When blocked, no alert is shown. Only the HideLoader effect is published.
                publishEffect(UiEffect.HideLoader)
            } else {
                showNotificationAlert()
            }
            notificationsManagerChecker.markShown()
        }

        return needsAlert
    }

    private fun tryShowLocationPermissionPopup(): Boolean {
        // The decision uses the context, the current country from the country provider and whether
        // the courier is logged out.
        return if (WorkingAvailability.shouldRequestLocationPermission(
                context,
                countryProviderContract.currentCountry,
                courierProvider.isLoggedOut()
            )
        ) {
            publishEffect(UiEffect.ShowKeyboard)
            true
        } else {
            false
        }
    }

    private fun showNotificationAlert() {
        // PopupDisplayed is published before the alert effect. Both options publish the matching
        // PopupClosed, and the positive option first navigates to the screen built by logout().
        publishMessage(MainMsg.PopupDisplayed(PopupOnStart.NOTIFICATION_PERMISSION))
        val alert = AlertMessage(
            title = strings.getString(R.string.enable_notifications_title),
            message = strings.getString(R.string.your_notifications_are_disabled),
            positiveOption = AlertOption(
                title = strings.getString(R.string.enable_notifications_button),
                style = AlertOption.OptionStyle.PrimaryButtonStyle,
                onClick = {
                    router.navigate(screenFactory.logout())
                    publishMessage(MainMsg.PopupClosed(PopupOnStart.NOTIFICATION_PERMISSION))
                }
            ),
            negativeOption = AlertOption(
                title = strings.getString(R.string.cancel),
                style = AlertOption.OptionStyle.SecondaryButtonStyle,
                onClick = {
                    publishMessage(MainMsg.PopupClosed(PopupOnStart.NOTIFICATION_PERMISSION))
                }
            ),
            isCancellable = false
        )

        publishEffect(UiEffect.ShowGenericAlert(alert))
    }

    private fun tryShowMigrationPopup(): Boolean {
        // All three must hold: the app is not disabled, the country has the global app available,
        // and the provider has a migration popup.
        if (!AppSettings.isAppDisabled() && country.isGlobalAppAvailable) {
            val popup = migrationPopupProvider.popup
            if (popup != null) {
                router.navigate(screenFactory.showMigrationPopup(popup))
                return true
            }
        }
        return false
    }

    private fun attemptToDisplayGstReminderPopup(): Boolean {
        val shouldDisplayGst = gstWarningProvider.shouldShowReminder()
        // The positive option publishes OpenLink to the settings root link and navigates to
        // checkState(). It then calls onReminderShown and publishes PopupClosed. The negative
        // option only does the last two.
        if (shouldDisplayGst) {
            publishMessage(MainMsg.PopupDisplayed(PopupOnStart.GST_REMINDER))
            publishEffect(
                UiEffect.ShowGenericAlert(
                    AlertMessage(
                        title = strings.getString(R.string.goods_and_services_warning_title),
                        message = strings.getString((R.string.goods_and_services_warning_message)),
                        positiveOption = AlertOption(
                            title = strings.getString(R.string.goods_and_services_warning_go_to_form),
                            style = AlertOption.OptionStyle.PrimaryButtonStyle,
                            onClick = {
                                publishMessage(MainMsg.OpenLink(ProfilePath.Settings.Root.link, null))
                                router.navigate(screenFactory.checkState())
                                gstWarningProvider.onReminderShown()
                                publishMessage(MainMsg.PopupClosed(PopupOnStart.GST_REMINDER))
                            }
                        ),
                        negativeOption = AlertOption(
                            title = strings.getString(R.string.goods_and_services_warning_later),
                            style = AlertOption.OptionStyle.SecondaryButtonStyle,
                            onClick = {
                                gstWarningProvider.onReminderShown()
                                publishMessage(MainMsg.PopupClosed(PopupOnStart.GST_REMINDER))
                            }
                        ),
                        onDismissListener = { onGstReminderDismissed(it) }
                    )
                )
            )
        }

        return shouldDisplayGst
    }

    private fun onGstReminderDismissed(di: DialogInterface) {
        publishMessage(MainMsg.PopupClosed(PopupOnStart.GST_REMINDER))
    }

    private fun tryShowImportantReminder(): Boolean {
        // Once shown, the reminder is not shown again by this instance, regardless of the
        // courier's data.
        if (reminderShown) {
            return false
        }

        var shouldShow = false
        // The reminder is shown only when the courier, its reminder and the reminder's active flag
        // are all present and true. A null reminder text becomes an empty message.
        courierProvider.getCourier3()?.let { courier ->
            courier.reminder?.let { reminder ->
                if (reminder.isActive) {
                    publishEffect(
                        UiEffect.ShowImportantReminder(
                            title = strings.getString(R.string.important_reminder_title),
                            message = reminder.text.orEmpty(),
                            positiveButton = strings.getString(R.string.show),
                            negativeButton = strings.getString(R.string.close)
                        )
                    )
                    shouldShow = true
                    reminderShown = true
                }
            }
        }

        return shouldShow
    }

    private fun tryShowPromoScreen(): Boolean {
        // The when has no else, so each PromoScreenVersion needs its own branch here. The client
        // config read here is the one refreshed just before the call in onCheckPopupsOnStart.
        val isPromoScreenDisplayable = when (appConfigProvider.clientConfig.promoScreenVersion) {
            PromoScreenVersion.V1 -> tryShowPromoCodePopup()
            PromoScreenVersion.V2 -> tryShowBonusPromo()
        }
        return isPromoScreenDisplayable
    }

    private fun tryShowBonusPromo(): Boolean {
        // The popup exists only if both the bonus state and its referral program popup are
        // non-null.
        val promoObject = bonusProvider.bonusState?.referralProgramPopup
        if (promoObject != null) {
            // The promo is published as a PromoPopupReady message rather than an effect, with the
            // title and text run through apiTemplateFormatter and the referral popup's id kept in
            // a V2 spec.
            publishMessage(
                MainMsg.PromoPopupReady(
                    PromoPopupState(
                        title = apiTemplateFormatter.format(promoObject.title),
                        message = apiTemplateFormatter.format(promoObject.text),
                        positiveButtonText = strings.getString(
                            R.string.promo_popup_show
                        ),
                        negativeButtonText = strings.getString(
                            R.string.promo_popup_close
                        ),
                        spec = PromoPopupState.PromoPopupSpec.V2(promoObject.id)
                    )
                )
            )
            return true
        }

        return false
    }

    private fun tryShowPromoCodePopup(): Boolean {
        val popup = infoPopupProvider.popup
        val popupType = popup?.type

        // Only an info popup of type PROMO_CODE qualifies. A null popup, or any other type,
        // returns false.
        if (popupType == InfoPopupType.PROMO_CODE) {
            val serverConfig = appConfigProvider.serverConfig
            // The keys are named placeholders filled by formatNamed in the title and message. Each
            // reward is converted with toString, so a registration reward of 100 is inserted as
            // "100".
            val rewards = mapOf(
                "promo_reward_registration" to serverConfig.promoRegistrationReward.toString(),
                "promo_reward_first_order" to serverConfig.promoFirstOrderReward.toString(),
                "promo_reward_fifth_order" to serverConfig.promoFifthOrderReward.toString()
            )
            publishMessage(
                MainMsg.PromoPopupReady(
                    PromoPopupState(
                        title = strings.formatNamed(R.string.promo_popup_title, rewards),
                        message = strings.formatNamed(R.string.promo_popup_message, rewards),
                        positiveButtonText = strings.getString(
                            R.string.promo_popup_show
                        ),
                        negativeButtonText = strings.getString(
                            R.string.promo_popup_close
                        ),
                        spec = PromoPopupState.PromoPopupSpec.V1(popup)
                    )
                )
            )

            return true
        }

        return false
    }

    private fun tryShowLocationServicesPopup(): Boolean {
        // When a location services prompt is needed, ShowLoader is published and the chain stops.
        return if (LocationPermissions.needsPermissionPrompt()) {
            publishEffect(UiEffect.ShowLoader)
            true
        } else {
            false
        }
    }

    private fun tryShowReviewPrompt(): Boolean {
        // When the review policy allows it, HideKeyboard is published and true is returned. This
        // is the last check in the start-up chain.
        return if (appReviewProvider.shouldAskForReview()) {
            publishEffect(UiEffect.HideKeyboard)
            true
        } else {
            false
        }
    }
}
