/*
 * Declares the Dagger Android injector for NotificationSettingsActivity, with a Factory that
 * creates it from the activity.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity;

import dagger.android.AndroidInjector;

public interface NotificationSettingsActivitySubcomponent extends AndroidInjector<NotificationSettingsActivity> {
  interface Factory extends AndroidInjector.Factory<NotificationSettingsActivity> {
  }
}
