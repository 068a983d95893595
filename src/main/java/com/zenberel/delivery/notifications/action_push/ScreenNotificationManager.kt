/*
 * Turns push-message extras into stored screen notifications, then either shows the matching
 * in-app dialog at once or posts a system notification that carries the stored id.
 * handleNotification parses the extras on the background scheduler and inserts the row to get an
 * id. It then switches to the main thread to choose between showScreen and a system notification.
 * showPendingNotification and showNotification later load a stored row and pass it through
 * showScreen, which dispatches on ScreenType and then records the row as displayed on the
 * background scheduler. All these paths share the notification store, which is purged of old rows
 * when the manager is created.
 */
package com.zenberel.delivery.notifications.action_push

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.ui.BaseActivity
import com.zenberel.delivery.notifications.action_push.local.ActionType
import com.zenberel.delivery.notifications.action_push.local.ExecutionType
import com.zenberel.delivery.notifications.action_push.local.ProcessingPriority
import com.zenberel.delivery.notifications.action_push.local.ScreenType
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment
import com.zenberel.delivery.ui.firstorder.FirstOrderDialogFragment
import com.zenberel.delivery.ui.lateness.LatenessDialogFragment
import com.zenberel.delivery.ui.main.MainActivity
import io.reactivex.Completable
import io.reactivex.Single
import my.delivery.R
import notifications.ActionParameters
import notifications.ScreenNotification
import notifications.ScreenNotificationStore
import org.joda.time.DateTime
import org.joda.time.Duration
import org.json.JSONObject
import schedulers.Schedulers
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.database.DatabaseProvider
import ru.mibetec.model.order.OrderRepository

/**
 * Contains logic for processing screen notifications from push messages
 */
class ScreenNotificationManager(
    database: DatabaseProvider,
    private val orderProvider: OrderRepository
) : ScreenNotificationHandler {

    /**
     * Every read, insert and delete in this class goes through this store; marking a row displayed
     * is done by inserting a modified copy rather than by a separate update call.
     */
    private val notificationDao: ScreenNotificationStore = database.getDao(ScreenNotificationStore::class.java)
    /**
     * deleteExpiredNotifications passes now minus this period to deleteBefore, e.g. running at
     * noon on the 10th gives a cutoff of noon on the 7th.
     */
    private val retentionPeriod = Duration.standardDays(3)

    /**
     * Removes stale notifications soon after manager creation (on worker thread)
     */
    init {
        // Scheduled off the constructing thread and not awaited, so construction doesn't wait for
        // the purge and nothing orders it against the first reads.
        Schedulers.background().scheduleDirect { deleteExpiredNotifications() }
    }

    private fun deleteExpiredNotifications() {
        val cutoffTime = DateTime.now().minus(retentionPeriod)
        notificationDao.deleteBefore(cutoffTime)
    }


    /**
     * Shows the contract availability dialog.
     */
    private fun contractAvailabilityAction(
        activity: BaseActivity,
        parameters: ActionParameters.TitleMessageParameters
    ): Completable {
        // fromAction defers the dialog until subscription; the callers reach here from
        // flatMapCompletable after observeOn(main), so the fragment is shown on the main thread.
        return Completable.fromAction { showContractAvailabilityDialog(parameters, activity) }
    }

    private fun showContractAvailabilityDialog(
        parameters: ActionParameters.TitleMessageParameters,
        activity: BaseActivity
    ) {
        val fragment = ContractAvailabilityDialogFragment.newInstance(
            parameters.title,
            parameters.message
        )
        fragment.showDialog(activity.supportFragmentManager)
    }



    /**
     * Shows the first order dialog.
     */
    private fun firstOrderAction(
        context: BaseActivity,
        parameters: ActionParameters.EmptyParameters
    ): Completable {
        return Completable.fromAction { showFirstOrderDialog(context) }
    }

    private fun showFirstOrderDialog(context: BaseActivity) {
        // Uses the fixed tag "first_order"; the dialog is shown on the supportFragmentManager of
        // the activity passed in.
        FirstOrderDialogFragment.create().show(context.supportFragmentManager, "first_order")
    }


    /**
     * Updates the order and shows the lateness dialog for the point that hasn't started execution yet.
     */
    private fun showLatenessDialog(
        context: BaseActivity,
        parameters: ActionParameters.OrderPointParameters
    ): Completable {
        // updateOrder yields the refreshed order; observeOn(main) moves the rest onto the main
        // thread, where fragment transactions and the foreground-activity lookup happen.
        return orderProvider.updateOrder(parameters.orderId)
            .observeOn(Schedulers.main())
            .doOnSuccess { order ->
                val orderPoint = order.addresses.firstOrNull {
                    // Only a point whose id matches and whose execution has not started qualifies;
                    // if none does, the block returns without a dialog, the Single still succeeds,
                    // and showScreen marks the notification displayed.
                    it.id == parameters.pointId && it.isExecutionStarted.not()
                } ?: return@doOnSuccess

                val pointName = orderPoint.name
                // A null courierFinishDate throws here; the error reaches showScreen, which logs
                // and swallows it, so the row is not marked displayed.
                val scheduledTime = orderPoint.courierFinishDate!!.time
                val fragment = LatenessDialogFragment.newInstance(
                    pointName,
                    scheduledTime,
                    parameters.orderId,
                    parameters.pointId
                )

                // running on main thread
                val foregroundActivity = BaseActivity.getForegroundActivity()
                // The dialog goes to whatever activity is on top, not the context argument; if
                // there is none or it isn't an AppCompatActivity, nothing shows but the chain
                // still completes.
                if (foregroundActivity is AppCompatActivity) {
                    // the dialog is shown on the activity that is currently on top
                    fragment.show(foregroundActivity.supportFragmentManager, "lateness")
                }
            }
            .ignoreElement()
    }

    /**
     * An unknown id throws here. In showNotification this happens before showScreen, so its error
     * handling doesn't apply and the error reaches the subscriber.
     */
    private fun loadNotificationById(notificationId: Long): ScreenNotification =
        notificationDao.findById(notificationId)!!

    /**
     * An empty store throws here, and showPendingNotification passes the error to its subscriber.
     */
    private fun loadPendingNotification(): ScreenNotification =
        notificationDao.getLatest()!!

    private fun markPendingAsDisplayed() {
        notificationDao.clear()
    }

    /**
     * Executes action associated with specified notification.
     * Notification is marked as displayed after show action completes successfully;
     * failures are logged and completed silently.
     */
    private fun showScreen(
        context: BaseActivity,
        notification: ScreenNotification
    ): Completable = Completable.defer { showScreenByType(notification, context) }
        .observeOn(Schedulers.background())
        .doOnComplete { markNotificationDisplayed(notification) }
        .doOnError {
            // The error is logged and then swallowed by onErrorComplete, so doOnComplete never
            // runs and the stored row keeps displayed false.
            Log.logDebug("Failed to display screen notification ${notification.id}, " +
                    "will try again")
        }
        .onErrorComplete()

    private fun showScreenByType(
        notification: ScreenNotification,
        context: BaseActivity
    ): Completable = when (notification.screen) {
        ScreenType.COURIER_LATE_POPUP ->
            showLatenessDialog(context, notification.parseParameters(ActionParameters.OrderPointParameters::class.java))
        ScreenType.FIRST_ASSIGNED_ORDER ->
            firstOrderAction(context, notification.parseParameters(ActionParameters.EmptyParameters::class.java))
        ScreenType.CONTRACT_AVAILABILITY ->
            contractAvailabilityAction(context, notification.parseParameters(ActionParameters.TitleMessageParameters::class.java))
    }

    private fun markNotificationDisplayed(notification: ScreenNotification) {
        // The copy keeps the notification's id and sets only displayed to true.
        notificationDao.insert(notification.copy(displayed = true))
        Log.logDebug("Screen notification ${notification.id} marked as displayed")
    }

    /**
     * Displays a system notification that opens the main screen with the screen notification id.
     */
    private fun systemNotificationAction(
        context: Context,
        notification: ScreenNotification,
        title: String,
        message: String,
        channel: AppNotificationChannel
    ): Completable = Completable.fromAction {
        displaySystemNotification(context, notification, title, message, channel)
    }

    private fun displaySystemNotification(
        context: Context,
        notification: ScreenNotification,
        title: String,
        message: String,
        channel: AppNotificationChannel
    ) {
        // clicking on notification should take user to notification-handling screen
        val intent = MainActivity.createIntent(context)
            .putExtra("screen_notification_id", notification.id)
        NotificationDisplayer.getInstance().show(
            context,
            title,
            message,
            intent,
            channel
        )
        Log.logDebug("Displayed system notification for screen notification ${notification.id}")
    }

    /**
     * Parses screen notification from push message.
     * Throws illegal state exception if action is not screen_type
     * or if [ScreenType] is not supported
     */
    private fun parseScreenNotification(
        notificationExtras: Map<String, String>
    ): ScreenNotification {
        // A missing "action" extra becomes an empty object, so the following getString throws a
        // JSONException; every parse failure ends in handleNotification's onErrorComplete.
        val actionRaw = JSONObject(notificationExtras["action"] ?: "{}")
        val actionType = ActionType.fromLabel(
            actionRaw.getString("action_type")
        )
        check(actionType == ActionType.SCREEN_TYPE) { "Invalid actionType" }

        val screenTypeRaw = actionRaw.getString("screen_type")
        val screenType = ScreenType.fromLabel(screenTypeRaw) ?: throw IllegalStateException("Screen type is empty")

        // Both extras must be present, because !! throws on a missing key. A label fromLabel
        // doesn't recognise falls back to AFTER_TAP or DEFAULT.
        val executionType = ExecutionType.fromLabel(notificationExtras["execution_type"]!!)
            ?: ExecutionType.AFTER_TAP
        val processingPriority = ProcessingPriority.fromLabel(notificationExtras["processing_priority"]!!)
            ?: ProcessingPriority.DEFAULT
        val params = when(screenType) {
            ScreenType.COURIER_LATE_POPUP -> {
                // screen_params is required for this type and for CONTRACT_AVAILABILITY;
                // FIRST_ASSIGNED_ORDER never reads it.
                val rawParams = actionRaw.getJSONObject("screen_params")
                val orderId = rawParams.getString("order_id")
                val pointId = rawParams.getString("point_id")
                ActionParameters.OrderPointParameters(orderId, pointId)
            }
            ScreenType.FIRST_ASSIGNED_ORDER -> {
                ActionParameters.EmptyParameters()
            }
            ScreenType.CONTRACT_AVAILABILITY -> {
                val rawParams = actionRaw.getJSONObject("screen_params")
                val title = rawParams.getString("title")
                val message = rawParams.getString("message")
                ActionParameters.TitleMessageParameters(title = title, msg = message)
            }
        }

        // The object has no id yet; handleNotification adds the one returned by insert.
        return ScreenNotification(screenType, executionType, processingPriority, params)
    }

    override fun handleNotification(
        context: Context,
        notificationExtras: Map<String, String>
    ): Completable {
        return Single.fromCallable { parseScreenNotification(notificationExtras) }
            .subscribeOn(Schedulers.background())
            .map { notification ->
                val id = notificationDao.insert(notification)
                // Copying in the generated id makes later displayed-marking and the
                // system-notification extra refer to the stored row.
                notification.copy(id = id)
            }
            .observeOn(Schedulers.main())
            .flatMapCompletable { notification ->
                val activity = BaseActivity.getForegroundActivity()
                // The dialog opens directly only for IMMEDIATELY with a BaseActivity on top. For
                // example, an AFTER_TAP notification received while the app is open still gets a
                // system notification.
                val immediatelyActionable = activity != null && notification.execution == ExecutionType.IMMEDIATELY
                if (activity is BaseActivity && immediatelyActionable) {
                    showScreen(activity, notification)
                } else {
                    // otherwise we should display system notification that leads to notification screen on tap
                    val title = notificationExtras["title"] ?: context.getString(R.string.app_name)
                    val body = notificationExtras["body"]!!
                    val channel = when (notification.screen) {
                        ScreenType.COURIER_LATE_POPUP -> AppNotificationChannel.ORDER_CHANGES
                        ScreenType.FIRST_ASSIGNED_ORDER -> AppNotificationChannel.PROFILE_STATUS
                        ScreenType.CONTRACT_AVAILABILITY -> AppNotificationChannel.CONTRACT_CHANGES
                    }
                    systemNotificationAction(context, notification, title, body, channel)
                }
            }
            .onErrorComplete {
                Log.logError("Failed to parse screen notification", it)
                true
            }
    }

    override fun showPendingNotification(context: BaseActivity): Completable {
        return Single.fromCallable { loadPendingNotification() }
            .subscribeOn(Schedulers.background())
            .observeOn(Schedulers.main())
            .flatMapCompletable { notification ->
                if (context.isFinishing) Completable.complete()
                else showScreen(context, notification)
            }
            .observeOn(Schedulers.background())
            .doOnComplete { markPendingAsDisplayed() }
    }

    override fun showNotification(
        context: BaseActivity,
        notificationId: Long
    ): Completable {
        // Unlike showPendingNotification, this path adds no clearing step; only showScreen's own
        // marking applies.
        return Single.fromCallable { loadNotificationById(notificationId) }
            .subscribeOn(Schedulers.background())
            .observeOn(Schedulers.main())
            .flatMapCompletable { notification ->
                if (context.isFinishing) Completable.complete()
                else showScreen(context, notification)
            }
    }
}
