package com.zenberel.delivery.notifications.display;

/**
 * An empty final class; it defines no members of its own.
 */
public final class NotificationTextFormatter {}
