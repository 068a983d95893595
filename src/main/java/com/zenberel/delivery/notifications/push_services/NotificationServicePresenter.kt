/*
 * Routes each incoming push message to the matching data refresh and screen. Two gates run first:
 * one for login state, then one for the global push handler. Analytics is logged next, and then a
 * when on the push type refreshes orders, contracts or courier data through the providers. Most
 * branches end by asking the attached PushNavigator view to open a screen, passing
 * NotificationParameters that carry the title, message, channel and analytics data. Any push that
 * is still being handled and carries an action is then passed to the screen notification handler.
 * Branches reach the view through view!!, so a view must be attached before onMessageReceived runs
 * for those types.
 */
package com.zenberel.delivery.notifications.push_services

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.ui.BaseActivity
import com.zenberel.delivery.model.app_review.AppReviewPolicy
import com.zenberel.delivery.model.contract.ContractProvider
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.model.messages.notifications.NotificationsList
import com.zenberel.delivery.model.messages.report.ReportProvider
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.push_services.PushNavigator.NotificationParameters
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler
import com.zenberel.delivery.ui.profile.ProfilePath
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity
import selfemployed.SelfEmployedRepository
import my.delivery.R
import events.CancellationEvents
import schedulers.Schedulers
import cancellation.CancellationMessage
import ru.mibetec.base.logging.Log
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter
import ru.mibetec.base.utils.JsonUtils
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.PushReceivedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order_list.OrderListProvider
import time.Clock

/**
 * Keeps no mutable state of its own. Every call to onMessageReceived reads only its
 * PushNotification argument and the injected providers, so pushes are handled independently of one
 * another.
 */
class NotificationServicePresenter(
    private val contractProvider: ContractProvider,
    private val cancellationMessageProvider: CancellationEvents,
    private val screenNotificationManager: ScreenNotificationHandler,
    private val orderPopupHandler: OrderPopupHandler,
    private val appConfigProvider: AppConfigSource,
    private val selfEmployedProvider: SelfEmployedRepository,
    private val orderListItemsProvider: OrderListProvider,
    private val orderProvider: OrderRepository,
    private val appReviewProvider: AppReviewPolicy,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val courierProvider: CourierProvider,
    private val notificationsList: NotificationsList,
    private val reportProvider: ReportProvider,
    private val strings: Strings,
    private val clock: Clock
) : BasePresenter<PushNavigator>() {
    /**
     * The only push types let through while the courier is not logged in. Any other type is
     * dropped at the first check of onMessageReceived, before analytics or any refresh.
     */
    private val unauthorizedAllowedTypes = listOf(
        NotificationType.GENERAL,
        NotificationType.OTP_CODE
    )

    /**
     * Reads the optional "title" extra and falls back to the app name when it is absent. The cast
     * means a title stored as a non-String value would throw instead of falling back. Used only by
     * the order and order-batch cancellation branches.
     */
    private fun getNotificationTitle(pushNotification: PushNotification): String {
        return pushNotification.extras["title"] as String? ?: strings.getString(R.string.app_name)
    }

    /**
     * Called by the branches that change which orders or batches the courier holds, after the
     * order update where there is one.
     */
    private fun refreshOrderList() {
        orderListItemsProvider.observeActiveItems()
    }

    /**
     * Each order-related branch calls this before the screen decision. The update therefore still
     * happens when a blank body stops the screen from opening.
     */
    private fun updateOrder(orderId: String) {
        orderProvider.updateOrder(orderId)
    }

    /**
     * The refresh runs on the background scheduler, so onMessageReceived returns without waiting
     * for it. The screen may open before the courier data is refreshed.
     */
    private fun scheduleCourierRefresh() {
        Schedulers.background().scheduleDirect {
            courierProvider.refreshCourier()
        }
    }

    /**
     * Thrown by a branch whose required id, name, state or body is missing. It leaves
     * onMessageReceived, so the action step at the end does not run for that push. Any refreshes
     * already started before the throw are not undone.
     */
    private class UnexpectedPushFormatException : Exception()

    /**
     * The CheckResult lint warning is silenced because the result of subscribe in the final action
     * step is not kept.
     */
    @SuppressLint("CheckResult")
    fun onMessageReceived(context: Context, pushNotification: PushNotification) {
        Log.logDebugWithTag("NotificationService", "Received remote push message from server $pushNotification")

        val notificationType = pushNotification.type
        val orderIdString = pushNotification.orderId
        /**
         * Prefers the "order_name" extra. Without it, the order id is formatted into a short name,
         * so for an order id "123" the name is the order_id_format_short text built with "123".
         * The result is null only when both the extra and the order id are missing.
         */
        val orderName = pushNotification.extras["order_name"] as String? ?: orderIdString?.let {
            strings.getFormattedString(R.string.order_id_format_short, it)
        }

        /**
         * Example: a NEW_MESSAGES push while logged out returns here, while a GENERAL or OTP_CODE
         * push goes on to the global handler.
         */
        if (!courierProvider.isLoggedIn() && !unauthorizedAllowedTypes.contains(notificationType)) {
            Log.logDebug("Dismissing push message with type $notificationType because user is not authorized")
            return
        }

        /**
         * The global handler sees every push that passes the login gate. Only THROW_AWAY stops
         * processing, and any other returned action falls through to the default handling below.
         */
        if (globalPushHandler.handlePushNotification(pushNotification) == GlobalPushHandlerContract.Action.THROW_AWAY) {
            Log.logDebug("Skipping default push handling becasue it was handeled by subscription")
            return
        }

        /**
         * Logged only when the push carries analytics data. The event also records whether
         * notifications are enabled for the app at the system level when the push arrives.
         */
        pushNotification.analyticsData?.let {
            val areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            Analytics.logEvent(PushReceivedEvent(it, areNotificationsEnabled))
        }

        /**
         * Types without a branch here fall to the empty else case. They are still given to the
         * action handler at the end when they carry an action.
         */
        when (notificationType) {
            NotificationType.GENERAL -> {
                val text = pushNotification.body

                // A GENERAL push that carries an action shows nothing here and is left to the
                // action step at the end. Without an action, a missing or blank body also shows
                // nothing.
                if (!pushNotification.hasAction && !text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = text,
                        channel = AppNotificationChannel.SIGNIFICANT,
                        pushAnalyticsData = pushNotification.analyticsData
                    )

                    // With no order id the main screen opens. With one, order details open and the
                    // push body is used as the order name.
                    if (orderIdString == null) {
                        view!!.openMainScreen(parameters)
                    } else {
                        view!!.openOrderDetails(
                            orderId = orderIdString,
                            orderName = text,
                            parameters = parameters
                        )
                    }
                }
            }
            // Once orderIdString is non-null, orderName is also non-null because it falls back to
            // the formatted id. The second throw below can therefore only fire when the first one
            // already has.
            NotificationType.NEW_MESSAGES,
            NotificationType.SUITABLE_ORDER_TAKING -> {
                val orderId = orderIdString ?: throw UnexpectedPushFormatException()
                val orderNameNonNull = orderName ?: throw UnexpectedPushFormatException()
                val body = pushNotification.body

                // The order update happens even when the body is blank and no screen is shown.
                updateOrder(orderId)

                if (!body.isNullOrBlank()) {
                    view!!.openOrderDetails(
                        orderId = orderId,
                        orderName = orderNameNonNull,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = body,
                            channel = AppNotificationChannel.orderChannel(
                                appConfigProvider,
                                courierProvider.getCourier3()?.isOnDemand ?: false
                            ),
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // Needs an order id and a "state" extra. Only "active" and "completed" produce text,
            // matched case-insensitively, so "Active" selects notification_change_now_active.
            NotificationType.CHANGE -> {
                val orderId = orderIdString ?: throw UnexpectedPushFormatException()
                val orderNameNonNull = orderName ?: throw UnexpectedPushFormatException()
                val orderState = pushNotification.extras["state"] as String? ?: throw UnexpectedPushFormatException()

                // The order is updated for every state, including states such as "assigned" that
                // then show nothing because message stays null.
                updateOrder(orderId)

                val message = when {
                    orderState.equals("active", ignoreCase = true) -> {
                        strings.getFormattedString(R.string.notification_change_now_active, orderNameNonNull)
                    }
                    orderState.equals("completed", ignoreCase = true) -> {
                        strings.getFormattedString(R.string.notification_change_now_complete, orderNameNonNull)
                    }
                    else -> null
                }

                if (message != null) {
                    view!!.openOrderDetails(
                        orderId = orderId,
                        orderName = orderNameNonNull,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.notification_name_change),
                            message = message,
                            channel = AppNotificationChannel.ORDER_ASSIGNED,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // The "amount" extra is inserted into the demand text as given. For example, "500"
            // produces notification_text_demand formatted with "500". A missing amount throws
            // before the courier refresh is scheduled.
            NotificationType.DEMAND -> {
                val amount = pushNotification.extras["amount"] as String? ?: throw UnexpectedPushFormatException()
                scheduleCourierRefresh()
                view!!.openProfile(
                    path = ProfilePath.Root,
                    parameters = NotificationParameters(
                        title = strings.getString(R.string.notification_name_demand),
                        message = strings.getFormattedString(R.string.notification_text_demand, amount),
                        channel = AppNotificationChannel.DEBT_REMINDER,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                )
            }
            // Both referral types open the promo codes page with fixed resource text. The push
            // body is not used.
            NotificationType.REFERRAL_REGISTERED,
            NotificationType.REFERRAL_COMPLETE -> {
                scheduleCourierRefresh()
                // Only the text differs between the two referral types. The title, path and
                // channel are the same for both.
                val text = if (notificationType == NotificationType.REFERRAL_REGISTERED) {
                    strings.getString(R.string.notification_referral_registered_anonymous)
                } else {
                    strings.getString(R.string.notification_referral_complete_anonymous)
                }
                view!!.openProfile(
                    path = ProfilePath.PromoCodes,
                    parameters = NotificationParameters(
                        title = strings.getString(R.string.notification_name_referral),
                        message = text,
                        channel = AppNotificationChannel.REFERRAL_PROGRAM,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                )
            }
            // Needs a "message_id" extra and a non-null body. A blank body passes this check and
            // is still shown.
            NotificationType.PERSONAL_MESSAGE -> {
                val pushPersonalMessageId = pushNotification.extras["message_id"] as String?
                    ?: throw UnexpectedPushFormatException()
                val pushPersonalMessageText = pushNotification.body ?: throw UnexpectedPushFormatException()

                // The notifications list is updated before the screen opens. This happens whether
                // or not the id below parses.
                notificationsList.update()
                val message = Notification(
                    messageId = pushPersonalMessageId.toLong(),
                    text = pushPersonalMessageText,
                    dateTime = clock.now()
                )
                val personalMessageChannel = AppNotificationChannel.SUPPORT_LEGACY
                // The channel is created before it is handed to the view. The other branches pass
                // their channel without this call.
                personalMessageChannel.createChannel()
                view!!.openNotifications(
                    notification = message,
                    parameters = NotificationParameters(
                        title = strings.getString(R.string.notification_name_personal_message),
                        message = pushPersonalMessageText,
                        channel = personalMessageChannel,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                )
            }
            // The courier refresh is scheduled before the body check, so it happens even when no
            // profile screen opens.
            NotificationType.REMINDER,
            NotificationType.PROFILE_CHANGE -> {
                val text = pushNotification.body
                scheduleCourierRefresh()

                if (!text.isNullOrBlank()) {
                    view!!.openProfile(
                        path = ProfilePath.Root,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = text,
                            channel = AppNotificationChannel.PROFILE_STATUS,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // Unlike most branches, there is no body check here: the order name doubles as the
            // message text, so details always open once the id is present.
            NotificationType.URGENT -> {
                val orderId = orderIdString ?: throw UnexpectedPushFormatException()
                val orderNameNonNull = orderName ?: throw UnexpectedPushFormatException()
                updateOrder(orderId)

                view!!.openOrderDetails(
                    orderId = orderId,
                    orderName = orderNameNonNull,
                    parameters = NotificationParameters(
                        title = strings.getString(R.string.notification_name_urgent),
                        message = orderNameNonNull,
                        channel = AppNotificationChannel.orderChannel(
                            appConfigProvider,
                            courierProvider.getCourier3()?.isOnDemand ?: false
                        ),
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                )
            }
            // Refreshes contract data only. Nothing is shown for this type.
            NotificationType.COURIER_ROUTE_CHANGED -> {
                contractProvider.updateWithoutNotification()
            }
            NotificationType.CONTRACT_AVAILABILITY_CHANGED -> {
                val text = pushNotification.body
                // The "available" extra chooses the screen. When true, timeslots open with no slot
                // or contract preselected, and otherwise the main screen opens.
                val available = JsonUtils.toBoolean(pushNotification.extras["available"])

                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = text,
                        channel = AppNotificationChannel.CONTRACT_CHANGES,
                        pushAnalyticsData = pushNotification.analyticsData
                    )

                    if (available) {
                        view!!.openTimeslots(timeslotId = null, contractId = null, parameters = parameters)
                    } else {
                        view!!.openMainScreen(parameters)
                    }
                }
            }
            NotificationType.CONTRACT_REMINDER -> {
                val text = pushNotification.body
                // The "time_slot_id" extra is converted with JsonUtils.toLong and passed straight
                // through as the slot to open.
                val timeSlotId = JsonUtils.toLong(pushNotification.extras["time_slot_id"])

                if (!text.isNullOrBlank()) {
                    view!!.openTimeslots(
                        timeslotId = timeSlotId,
                        contractId = null,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = text,
                            channel = AppNotificationChannel.CONTRACT_CHANGES,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            NotificationType.CONTRACT_CONFIRMATION_REQUIRED -> {
                val text = pushNotification.body
                // A missing or non-numeric "contract_id" gives null through toLongOrNull. Unlike
                // the order branches, that skips the screen quietly instead of throwing.
                val contractId = (pushNotification.extras["contract_id"] as String?)?.toLongOrNull()

                if (contractId != null && !text.isNullOrBlank()) {
                    view!!.openTimeslots(
                        timeslotId = null,
                        contractId = contractId,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = text,
                            channel = AppNotificationChannel.CONTRACT_CHANGES,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // All three popup types go to the order popup handler with the context and the full
            // extras. The view is not called for them.
            NotificationType.COURIER_ON_DEMAND_ORDER_POPUP,
            NotificationType.SUITABLE_ORDER_POPUP,
            NotificationType.COURIER_ON_DEMAND_ORDER_BATCH_POPUP -> {
                orderPopupHandler.processUrgentOrder(context, notificationType, pushNotification.extras)
            }
            // Needs an order id and a non-null body, and a blank body still passes. The title
            // comes from the "title" extra, falling back to the app name.
            NotificationType.COURIER_ORDER_CANCELED,
            NotificationType.COURIER_DISMISSED -> {
                val orderId = orderIdString ?: throw UnexpectedPushFormatException()
                val title = getNotificationTitle(pushNotification)
                val text = pushNotification.body ?: throw UnexpectedPushFormatException()

                // Steps run in a fixed order: update the order, refresh the list, emit the
                // cancellation event, then open the cancellation screen. The same
                // CancellationMessage object goes to both the event stream and the view.
                updateOrder(orderId)
                refreshOrderList()

                val message = CancellationMessage.Order(
                    orderId = orderId,
                    title = title,
                    message = text
                )
                cancellationMessageProvider.emit(message)
                view!!.openCancellation(
                    cancellationMessage = message,
                    parameters = NotificationParameters(
                        title = title,
                        message = text,
                        channel = AppNotificationChannel.ORDER_ASSIGNED,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                )
            }
            // The app review policy is told about the rating before the body check, so this
            // happens even when no screen opens.
            NotificationType.COURIER_MAX_RATED -> {
                val text = pushNotification.body
                appReviewProvider.onRatingSubmitted()

                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = text,
                        channel = AppNotificationChannel.RATING,
                        pushAnalyticsData = pushNotification.analyticsData
                    )

                    // This follows the same choice as GENERAL: the main screen without an order
                    // id, otherwise order details with the body as the order name.
                    if (orderIdString == null) {
                        view!!.openMainScreen(parameters)
                    } else {
                        view!!.openOrderDetails(
                            orderId = orderIdString,
                            orderName = text,
                            parameters = parameters
                        )
                    }
                }
            }
            // The courier refresh is scheduled for every push of this type. The waiting page opens
            // only when there is a body.
            NotificationType.COURIER_REQUISITE_VERIFICATION_FAILED -> {
                val text = pushNotification.body
                scheduleCourierRefresh()

                if (!text.isNullOrBlank()) {
                    view!!.openWaitingPage(
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = text,
                            channel = AppNotificationChannel.PROFILE_STATUS,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            NotificationType.COURIER_SELF_EMPLOYED_REQUEST_STATUS_CHANGED -> {
                // Unknown or missing statuses fall back to UNAVAILABLE, which selects no built-in
                // text below.
                val status = RussianSelfEmployedStatus.findByName(pushNotification.extras["new_status"] as String?)
                // The body, when present, takes priority over the built-in status text chosen
                // below.
                val text = pushNotification.body
                // The refresh is scheduled before any of the display checks, so it also happens
                // when the self-employed screen is already in front.
                scheduleCourierRefresh()

                // True only when the activity currently in the foreground is the self-employed
                // screen. In that case the notification is suppressed.
                val isProfileOpen = BaseActivity.getForegroundActivity() is SelfEmployedActivity

                // Five statuses have built-in text. Any other status, including the UNAVAILABLE
                // fallback, gives null here.
                val message = when (status) {
                    RussianSelfEmployedStatus.PENDING_NOT_REGISTERED -> strings.getString(
                        R.string.self_employed_notification_not_registered
                    )
                    RussianSelfEmployedStatus.PENDING_MULTIPLE_INN_FOUND -> strings.getString(
                        R.string.self_employed_notification_multiple_inn
                    )
                    RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT -> strings.getString(
                        R.string.self_employed_notification_pending_permissions_approvement
                    )
                    RussianSelfEmployedStatus.CANCELED -> strings.getString(
                        R.string.self_employed_notification_canceled
                    )
                    RussianSelfEmployedStatus.COMPLETED -> strings.getString(
                        R.string.self_employed_notification_completed
                    )
                    else -> null
                }

                // Shows something only when the self-employed screen is not in the foreground and
                // the courier has agreed to the terms. Either the body or the built-in text must
                // also be non-blank. For example, a COMPLETED status with no body shows the
                // completed text.
                if (!isProfileOpen && selfEmployedProvider.isAgreedToTerms() && (!text.isNullOrBlank() || !message.isNullOrBlank())) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.self_employed_notification_title),
                        message = text ?: message.orEmpty(),
                        channel = AppNotificationChannel.PROFILE_STATUS,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                    // A CANCELED status opens the profile root. Every other status opens the
                    // self-employed screen.
                    when (status) {
                        RussianSelfEmployedStatus.CANCELED -> {
                            view!!.openProfile(ProfilePath.Root, parameters)
                        }
                        else -> {
                            view!!.openSelfEmployed(parameters)
                        }
                    }
                }
            }
            // Opens the wallet section of the profile. There is no courier refresh here, unlike
            // the other profile branches.
            NotificationType.COURIER_COMPLETED_CASH_ORDER_AND_HAS_ROYALTY_DEBT -> {
                val text = pushNotification.body

                if (!text.isNullOrBlank()) {
                    view!!.openProfile(
                        path = ProfilePath.Wallet.Root,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = text,
                            channel = AppNotificationChannel.DEBT_REMINDER,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // The order id is required, but no order name is derived here: the body serves as both
            // the name and the message.
            NotificationType.COD_PAYMENT_SUCCESS -> {
                val orderId = orderIdString ?: throw UnexpectedPushFormatException()
                val body = pushNotification.body

                updateOrder(orderId)

                if (!body.isNullOrBlank()) {
                    view!!.openOrderDetails(
                        orderId = orderId,
                        orderName = body,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = body,
                            channel = AppNotificationChannel.ORDER_CHANGES,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // No data refresh and no screen. Only the action step at the end can react to this
            // type.
            NotificationType.COD_PAYMENT_FAIL -> { }
            NotificationType.ORDER_BATCH_COURIER_ASSIGNED,
            NotificationType.ORDER_BATCH_COMPLETED,
            NotificationType.ORDER_BATCH_NOTIFICATION -> {
                // "order_batch_id" must be a numeric string. Missing or non-numeric values throw
                // before the list refresh runs.
                val orderBatchId = (pushNotification.extras["order_batch_id"] as String?)?.toLongOrNull() ?: throw UnexpectedPushFormatException()
                val body = pushNotification.body

                // The list is refreshed even when a blank body means no batch screen opens.
                refreshOrderList()

                if (!body.isNullOrBlank()) {
                    view!!.openOrderBatch(
                        orderBatchId = orderBatchId,
                        parameters = NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = body,
                            channel = AppNotificationChannel.ORDER_CHANGES,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // Mirrors the single-order cancellation flow, but has no order update to make. The
            // numeric batch id is turned back into a string for the cancellation message, so
            // "0042" becomes "42".
            NotificationType.ORDER_BATCH_CANCELED,
            NotificationType.ORDER_BATCH_COURIER_DISMISSED -> {
                val orderBatchId = (pushNotification.extras["order_batch_id"] as String?)?.toLongOrNull() ?: throw UnexpectedPushFormatException()
                val title = getNotificationTitle(pushNotification)
                val text = pushNotification.body ?: throw UnexpectedPushFormatException()

                refreshOrderList()

                val message = CancellationMessage.OrderBatch(
                    orderBatchId = orderBatchId.toString(),
                    title = title,
                    message = text
                )
                cancellationMessageProvider.emit(message)
                view!!.openCancellation(
                    cancellationMessage = message,
                    parameters = NotificationParameters(
                        title = title,
                        message = text,
                        channel = AppNotificationChannel.ORDER_ASSIGNED,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                )
            }
            // Both the order list and the contracts are refreshed before the body check. The
            // contracts screen then opens on top of the existing back stack.
            NotificationType.CONTRACT_BATCH_ORDERS_ADDED -> {
                refreshOrderList()
                contractProvider.updateWithoutNotification()
                val text = pushNotification.body

                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = text,
                        channel = AppNotificationChannel.CONTRACT_CHANGES,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                    view!!.openContracts(clearBackStack = false, parameters = parameters)
                }
            }
            NotificationType.COURIER_RATING_NOTIFICATION -> {
                val text = pushNotification.body

                if (!text.isNullOrBlank()) {
                    // The body is passed as the message content and is also used as the
                    // notification text.
                    view!!.openMessage(
                        text,
                        NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = text,
                            channel = AppNotificationChannel.RATING,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // Opens contracts without clearing the back stack, using the need-start-execution
            // channel.
            NotificationType.COURIER_ROUTE_NEED_START_EXECUTION -> {
                val text = pushNotification.body

                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = text,
                        channel = AppNotificationChannel.ORDER_NEED_START_EXECUTION,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                    view!!.openContracts(clearBackStack = false, parameters = parameters)
                }
            }
            // This is the only contracts branch that clears the back stack when it opens.
            NotificationType.CONTRACT_GO_ONLINE_TO_START_SHIFT -> {
                val text = pushNotification.body

                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = text,
                        channel = AppNotificationChannel.CONTRACT_CHANGES,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                    view!!.openContracts(clearBackStack = true, parameters = parameters)
                }
            }
            // The order is updated first. A non-blank body then opens order details, with the body
            // also used as the order name.
            NotificationType.ORDER_CHANGE -> {
                val orderId = orderIdString ?: throw UnexpectedPushFormatException()
                val text = pushNotification.body

                updateOrder(orderId)

                if (!text.isNullOrBlank()) {
                    val parameters = NotificationParameters(
                        title = strings.getString(R.string.app_name),
                        message = text,
                        channel = AppNotificationChannel.ORDER_CHANGES,
                        pushAnalyticsData = pushNotification.analyticsData
                    )
                    view!!.openOrderDetails(
                        orderId = orderId,
                        orderName = text,
                        parameters = parameters
                    )
                }
            }
            // A non-blank body opens the main screen on the contract changes channel. Nothing else
            // is refreshed.
            NotificationType.TIME_SLOT_CONTRACT_LONG_IDLE_CANCELATION_AVAILABLE -> {
                val text = pushNotification.body
                if (!text.isNullOrBlank()) {
                    view!!.openMainScreen(
                        NotificationParameters(
                            title = strings.getString(R.string.app_name),
                            message = text,
                            channel = AppNotificationChannel.CONTRACT_CHANGES,
                            pushAnalyticsData = pushNotification.analyticsData
                        )
                    )
                }
            }
            // Requests an automatic report tagged as coming from a push. Success and failure are
            // only logged, and no screen opens.
            NotificationType.SEND_APP_REPORT -> {
                reportProvider
                    .sendAutomaticReport("AutoReport From push notification")
                    .subscribe(
                        { Log.logDebug("AutoReport sent") },
                        { err -> Log.logError("Failed to send autoreport", err) }
                    )
                    .disposeQuietly()
            }
            // Refreshes the server config resource held by the app config provider. Nothing is
            // shown.
            NotificationType.APP_CONFIG_CHANGE -> {
                appConfigProvider.getServerConfigResource().refresh()
            }
            else -> { }
        }

        /**
         * Runs after every branch that returned normally, so a push with an action can both show a
         * branch screen and trigger the action handler. GENERAL is the exception: a GENERAL push
         * with an action shows only what the handler produces.
         */
        if (pushNotification.hasAction) {
            screenNotificationManager
                .handleNotification(context, pushNotification.extras)
                .subscribe()
        }
    }
}
