/*
 * Declares an empty final class that has no members at all.
 */
package com.zenberel.delivery.notifications.display;

public final class NotificationBadgeCounter {}
