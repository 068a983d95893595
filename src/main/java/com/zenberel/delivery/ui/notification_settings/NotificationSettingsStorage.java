/*
 * A final class with no members, so it holds no state and has no behaviour.
 */
package com.zenberel.delivery.ui.notification_settings;

public final class NotificationSettingsStorage {}
