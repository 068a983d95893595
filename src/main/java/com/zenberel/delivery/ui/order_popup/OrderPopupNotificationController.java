/*
 * Shows each order popup as an ongoing system notification whose title and text count down the
 * seconds until the popup's display end. show stores the popup and its order item in maps keyed by
 * popup id, posts the first notification and starts a one-second Timer for that id. Each tick runs
 * on the timer's thread: it either dismisses the popup or posts a notification rebuild to the main
 * thread. The maps are reached from caller, timer and main threads, and every path that reads or
 * changes them runs inside a synchronized method. A separate generic notification uses id -1 and
 * has no countdown.
 */
package com.zenberel.delivery.ui.order_popup;

import time.Clock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.zenberel.delivery.model.order_popup.local.OrderPopup;
import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.notifications.display.NotificationDisplayer;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import androidx.core.app.NotificationCompat;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import appcontext.AppContextHolder;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.utils.MiUiDetector;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.Courier;
import ru.mibetec.model.shared.order_list.OrderListItem;

import connectivity.ConnectivityChecker;

public class OrderPopupNotificationController implements SystemNotificationsManager {
    /**
     * One Timer per shown popup, added by startTimer and removed by stopTimer.
     */
    private final HashMap<Integer, Timer> timersByPopupId = new HashMap<>();
    private final HashMap<Integer, OrderPopup> popupsById = new HashMap<>();
    private final HashMap<Integer, OrderListItem> orderItemsById = new HashMap<>();
    private final String tag = getClass().getSimpleName();
    /**
     * Notification id of the generic notification. showGeneric uses the same -1 literal, so a
     * popup with id -1 would share that notification slot.
     */
    private final int genericNotificationId = -1;

    private final AppConfigSource appConfig;
    private final Clock clock;
    private final NotificationManager notificationManager;
    private final CourierProvider courierProvider;

    public OrderPopupNotificationController(AppConfigSource appConfig, Clock clock, CourierProvider courierProvider) {
        this.appConfig = appConfig;
        this.clock = clock;
        this.notificationManager = ((NotificationManager) AppContextHolder.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE));
        this.courierProvider = courierProvider;
    }

    private void putPopup(OrderPopup popup, int popupId) {
        popupsById.put(popupId, popup);
    }

    private void showNotification(Context context, int popupId, String title, String text) {
        Notification notification =
                buildNotification(context, title, text, orderItemsById.get(popupId), popupsById.get(popupId), popupId);
        notificationManager.notify(popupId, notification);
    }

    private void putItem(OrderListItem item, int popupId) {
        orderItemsById.put(popupId, item);
    }

    /**
     * String.replace swaps every occurrence of the placeholder. For example, "Accept in
     * {popup_timeout_seconds} s" with "12" becomes "Accept in 12 s". A template without the
     * placeholder comes back unchanged.
     */
    private String applyTimeoutTemplate(String titleTemplate, String seconds) {
        return titleTemplate.replace("{popup_timeout_seconds}", seconds);
    }

    private Notification buildNotification(Context context, String title, String text, OrderListItem item,
            OrderPopup orderPopup, int popupId) {
        // A null courier leaves isPriorityCourier false, and that false is what
        // prepareNewOrdersChannel receives.
        Courier courier = courierProvider.getCourier3();
        boolean isPriorityCourier = false;
        if (null != courier) {
            isPriorityCourier = courier.isOnDemand();
        }

        AppNotificationChannel notificationChannel =
                AppNotificationChannel.prepareNewOrdersChannel(appConfig, isPriorityCourier);
        // The notification is ongoing and not auto-cancelling, so swiping or tapping does not
        // remove it; here it goes away only through cancelNotification. setOnlyAlertOnce stops the
        // per-second re-posts under the same id from replaying sound and vibration. The light
        // blinks 3000 ms on and 3000 ms off.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setContentText(text)
                .setContentTitle(title)
                .setSmallIcon(NotificationDisplayer.getSmallIconResource())
                .setColor(Color.RED)
                .setAutoCancel(false)
                .setOngoing(true)
                .setVibrate(notificationChannel.getCustomVibrationPattern())
                .setLights(notificationChannel.getLightColor(), 3000, 3000)
                .setOnlyAlertOnce(true)
                .setChannelId(notificationChannel.getId());


        if (notificationChannel.getCustomSound() != null) {
            builder.setSound(notificationChannel.getCustomSound());
        }

        // With both item and popup null, as in showGeneric, no content intent is attached.
        if (item != null || orderPopup != null) {
            // Connectivity is checked on every build, so a later refresh can switch the tap target
            // between MainActivity and OrderPopupActivity.
            ConnectivityChecker checker = new ConnectivityChecker(context);
            // Each popup gets its own PendingIntent, because the request code is popupId, so
            // FLAG_UPDATE_CURRENT only refreshes the extras of that popup's own PendingIntent.
            if (checker.isConnected()) {
                // Launches main activity
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(context, popupId, MainActivity.createIntent(context),
                                PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pendingIntent);
            } else {
                // Launches popup activity
                PendingIntent pendingIntent =
                        PendingIntent.getActivity(context, popupId,
                                OrderPopupActivity.Companion.createIntent(context, item, popupId, orderPopup),
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pendingIntent);
            }
        }
        return builder.build();
    }

    private void runOnMainThread(Runnable runnable) {
        // post only enqueues the runnable, so it runs later on the main thread even when called
        // from the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private void cancelNotificationOnMainThread(int popupId) {
        // Runs on the calling thread; the main thread comes from dismiss's runOnMainThread call.
        cancelNotification(popupId);
    }

    private void cancelGenericNotificationOnMainThread() {
        cancelNotification(genericNotificationId);
    }

    /**
     * dismiss can remove the popup between the tick that posted this refresh and its run on the
     * main thread. This check stops a removed popup from being read as null.
     */
    private synchronized void refreshNotification(int popupId, Context context) {
        if (popupsById.get(popupId) != null) {
            String text = popupsById.get(popupId).getTextTemplate();
            String title = popupsById.get(popupId).getTitleTemplate();
            long seconds = remainingSeconds(popupsById.get(popupId));
            String secondsLeft = String.valueOf(seconds);
            postNotification(context, popupId, applyTimeoutTemplate(title, secondsLeft),
                    applyTimeoutTemplate(text, secondsLeft));
        }
    }

    private void postNotification(Context context, int popupId, String title, String text) {
        Notification notification =
                buildNotification(context, title, text, orderItemsById.get(popupId), popupsById.get(popupId), popupId);
        notificationManager.notify(popupId, notification);
    }

    private long remainingSeconds(OrderPopup popup) {
        // getStandardSeconds truncates toward zero. A display end 12.7 s away gives 12; one 3 s in
        // the past gives -3, which is clamped to 0.
        long seconds = new Duration(clock.now(), popup.getDisplayEnd()).getStandardSeconds();
        return seconds >= 0 ? seconds : 0;
    }

    private void removePopup(int popupId) {
        popupsById.remove(popupId);
    }

    private void cancelNotification(int popupId) {
        notificationManager.cancel(popupId);
    }

    private void removeItem(int popupId) {
        orderItemsById.remove(popupId);
    }

    private void startTimer(Context context, int popupId) {
        Log.logDebugWithTag(tag, "start timer " + popupId);
        // Fixed rate with delay 0 and period 1000 ms, so the first tick comes right away and late
        // ticks run back to back to catch up.
        Timer timer = new Timer();
        DateTime startTime = DateTime.now();
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                boolean tick = true;
                // When MiUiDetector reports true, ticks are skipped until five whole seconds have
                // passed since start. Elapsed time is measured with DateTime.now, not the injected
                // clock, so the first refresh comes at about 5 s.
                if (MiUiDetector.isMiUi()) {
                    DateTime now = DateTime.now();
                    long timeSinceStart = new Duration(startTime, now).getStandardSeconds();
                    if (timeSinceStart < 5) {
                        tick = false;
                    }
                }
                if (tick) {
                    tickTimer(context, popupId);
                }
            }
        }, 0, 1000);
        timersByPopupId.put(popupId, timer);
    }

    private void stopTimer(int popupId) {
        Log.logDebugWithTag(tag, "stop timer: " + popupId);
        // An id with no timer, for example one dismissed a second time, returns here.
        if (timersByPopupId.get(popupId) == null) {
            return;
        }
        // When reached from tickTimer, this cancels the timer from inside its own task. The
        // running tick finishes and no further ticks run.
        timersByPopupId.get(popupId).cancel();
        timersByPopupId.remove(popupId);
    }

    private synchronized void tickTimer(Context context, int popupId) {
        // The lock is reentrant, so calling the synchronized dismiss from this synchronized method
        // does not block.
        if (popupsById.get(popupId) == null) {
            dismiss(popupId);
            return;
        }
        if (remainingSeconds(popupsById.get(popupId)) <= 0) {
            dismiss(popupId);
            return;
        }
        runOnMainThread(() -> this.refreshNotification(popupId, context));
    }

    @Override
    public synchronized void show(Context context, OrderPopup orderPopup, int popupId, OrderListItem orderListItem) {
        // buildNotification reads the popup and item back from the maps by popupId, so they are
        // stored before the first notification is shown.
        String text = orderPopup.getTextTemplate();
        String title = orderPopup.getTitleTemplate();
        long seconds = remainingSeconds(orderPopup);
        String secondsLeft = String.valueOf(seconds);
        putPopup(orderPopup, popupId);
        putItem(orderListItem, popupId);
        showNotification(context, popupId, applyTimeoutTemplate(title, secondsLeft),
                applyTimeoutTemplate(text, secondsLeft));
        startTimer(context, popupId);
    }

    @Override
    public void showGeneric(Context context, String title, String text) {
        // Passes -1 with a null item and popup, so the notification has no content intent, no map
        // entries and no timer.
        Notification notification = buildNotification(context, title, text, null, null, -1);
        notificationManager.notify(-1, notification);
    }

    @Override
    public synchronized void dismiss(int popupId) {
        stopTimer(popupId);
        removePopup(popupId);
        removeItem(popupId);
        runOnMainThread(() -> cancelNotificationOnMainThread(popupId));
    }

    @Override
    public void dismissGeneric() {
        // Not synchronized, because the generic notification keeps no entries in the maps.
        runOnMainThread(() -> cancelGenericNotificationOnMainThread());
    }
}
