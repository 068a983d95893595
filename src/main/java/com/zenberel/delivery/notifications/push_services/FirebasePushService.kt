/*
 * Pairs the shared presenter factory with FirebaseNotificationService as its Service type.
 */
package com.zenberel.delivery.notifications.push_services

class FirebasePushService : NotificationServiceBase<FirebaseNotificationService>()
