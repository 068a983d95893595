package com.zenberel.delivery.notifications.display;

/**
 * Declares no fields or methods, and nothing can subclass it.
 */
public final class NotificationStyleBuilder {}
