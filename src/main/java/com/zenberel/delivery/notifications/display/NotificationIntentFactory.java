package com.zenberel.delivery.notifications.display;

/**
 * No fields or methods are declared, and subclassing is blocked.
 */
public final class NotificationIntentFactory {}
