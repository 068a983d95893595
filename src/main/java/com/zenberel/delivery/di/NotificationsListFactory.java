/*
 * Creates the NotificationsList from an ApiBuilder through
 * ApplicationModule.INSTANCE.provideNotificationsList. The get() method pulls the ApiBuilder from
 * its provider at call time and forwards it to the static method. That method's null check throws
 * NullPointerException rather than returning null.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import javax.inject.Provider;

public final class NotificationsListFactory implements Factory<NotificationsList> {
  private final Provider<ApiBuilder> apiBuilderProvider;

  public NotificationsListFactory(Provider<ApiBuilder> apiBuilderProvider) {
    this.apiBuilderProvider = apiBuilderProvider;
  }

  public static NotificationsListFactory create(Provider<ApiBuilder> apiBuilderProvider) {
    return new NotificationsListFactory(apiBuilderProvider);
  }

  public static NotificationsList provideNotificationsList(ApiBuilder apiBuilder) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.provideNotificationsList(apiBuilder));
  }

  @Override
  public NotificationsList get() {
    return provideNotificationsList(apiBuilderProvider.get());
  }
}
