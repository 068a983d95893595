/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.zenberel.delivery.notifications.display;

public final class NotificationActionHandler {}
