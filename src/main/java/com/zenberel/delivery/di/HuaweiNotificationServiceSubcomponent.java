/*
 * Declares how a HuaweiNotificationService gets its @Inject members, through an injector built by
 * Factory.create.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.notifications.push_services.HuaweiNotificationService;

import dagger.android.AndroidInjector;

public interface HuaweiNotificationServiceSubcomponent extends AndroidInjector<HuaweiNotificationService> {
  interface Factory extends AndroidInjector.Factory<HuaweiNotificationService> {}
}
