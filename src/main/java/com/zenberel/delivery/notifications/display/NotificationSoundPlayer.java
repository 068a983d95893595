package com.zenberel.delivery.notifications.display;

/**
 * Empty final class with no fields, constructors declared, or methods.
 */
public final class NotificationSoundPlayer {}
