/*
 * Declares an empty final class with no fields or methods.
 */
package com.zenberel.delivery.notifications.display;

public final class NotificationChannelRegistry {}
