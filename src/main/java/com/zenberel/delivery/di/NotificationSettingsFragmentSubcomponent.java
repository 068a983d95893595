/*
 * Declares the Dagger Android injector for NotificationSettingsFragment, with a Factory that
 * creates it from the fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragment;

import dagger.android.AndroidInjector;

public interface NotificationSettingsFragmentSubcomponent extends AndroidInjector<NotificationSettingsFragment> {
  interface Factory extends AndroidInjector.Factory<NotificationSettingsFragment> {
  }
}
