package com.zenberel.delivery.notifications.display;

/**
 * Declares nothing beyond its name; it cannot be extended.
 */
public final class NotificationVibrator {}
