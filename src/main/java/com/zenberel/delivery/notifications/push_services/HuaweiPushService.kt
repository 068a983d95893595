/*
 * Pairs the shared presenter factory with HuaweiNotificationService as its Service type.
 */
package com.zenberel.delivery.notifications.push_services

class HuaweiPushService : NotificationServiceBase<HuaweiNotificationService>()
