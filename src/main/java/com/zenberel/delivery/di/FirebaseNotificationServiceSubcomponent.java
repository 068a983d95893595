/*
 * Declares how a FirebaseNotificationService gets its @Inject members, through an injector built
 * by Factory.create.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;

import dagger.android.AndroidInjector;

public interface FirebaseNotificationServiceSubcomponent extends AndroidInjector<FirebaseNotificationService> {
  interface Factory extends AndroidInjector.Factory<FirebaseNotificationService> {}
}
