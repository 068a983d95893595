/*
 * Posts system notifications through the Android NotificationManager from one lazily created,
 * process-wide instance. show takes a request code from a shared rotating counter, and
 * showNotification wraps the Intent in an activity PendingIntent under that code.
 * buildNotification applies the channel's sound and vibration settings, and the same code then
 * serves as the notification id. Each call therefore posts a separate notification until the
 * counter wraps back onto an id that is still shown.
 */
package com.zenberel.delivery.notifications.display;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.zenberel.delivery.DApplication;

import my.delivery.R;

import ru.mibetec.base.utils.ContextUtilsKt;

public class NotificationDisplayer implements NotificationShowManager {
  private final NotificationManager notificationManager;

  /**
   * This counter is shared by all callers, and nextRequestCode keeps the codes it hands out in the
   * range 200 to 999.
   */
  private static int requestCodeCounter = 200;

  private Notification buildNotification(
          Context context, String title, String message, PendingIntent intent, AppNotificationChannel channel) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel.getId())
        .setSmallIcon(getSmallIconResource())
        .setContentTitle(title)
        .setContentText(message)
        .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
        .setColor(ContextUtilsKt.getColor(context, R.color.notification_color))
        .setAutoCancel(true)
        .setOnlyAlertOnce(true)
        .setContentIntent(intent);

    // Collects DEFAULT_* flags only for features the channel enables without a custom value,
    // because a custom sound or pattern is set on the builder directly. For example, sound on with
    // no custom sound and vibration on with a pattern give just DEFAULT_SOUND.
    int baseDefaults = 0;

    if (channel.isSoundEnabled()) {
      Uri customSound = channel.getCustomSound();

      if (customSound != null) {
        builder.setSound(customSound);
      } else {
        baseDefaults |= Notification.DEFAULT_SOUND;
      }
    }

    if (channel.isVibrationEnabled()) {
      long[] pattern = channel.getCustomVibrationPattern();
      if (pattern != null) {
        builder.setVibrate(pattern);
      } else {
        baseDefaults |= Notification.DEFAULT_VIBRATE;
      }
    }

    builder.setDefaults(baseDefaults);

    return builder.build();
  }

  /**
   * Singleton implementation based on static holder,
   * which doesn't require synchronization
   */
  public static NotificationDisplayer getInstance() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The service is read from DApplication.getInstance(), so the application instance must exist
   * before the first getInstance call loads the holder.
   */
  private NotificationDisplayer() {
    notificationManager =
        (NotificationManager) DApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
  }

  private static class InstanceHolder {
    private static final NotificationDisplayer INSTANCE = new NotificationDisplayer();
  }

  /**
   * synchronized, so concurrent callers never receive the same code. Once 999 has been returned
   * the counter holds 1000, and the next call restarts at 200.
   */
  public static synchronized int nextRequestCode() {
    if (requestCodeCounter == 1000) {
      requestCodeCounter = 200;
    }
    return requestCodeCounter++;
  }

  // Drawable resource id of the small notification icon
  public static int getSmallIconResource() {
    return R.drawable.ic_notification_small;
  }

  @Override
  public void show(Context context, String title, String message, Intent intent, AppNotificationChannel channel) {
    int requestCode = NotificationDisplayer.nextRequestCode();
    showNotification(context, title, message, intent, channel, requestCode);
  }

  public void showNotification(
      Context context, String title, String message, Intent intent, AppNotificationChannel channel, int requestCode) {
    // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code but replaces
    // its extras with this Intent's. FLAG_IMMUTABLE prevents the receiver from modifying it.
    PendingIntent pendingIntent =
            PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    Notification notification = buildNotification(context, title, message, pendingIntent, channel);
    notificationManager.notify(requestCode, notification);
  }
}
