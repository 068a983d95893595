package com.zenberel.delivery.notifications.display;

/**
 * Empty final class with no declared members or behaviour.
 */
public final class NotificationTapReceiver {}
