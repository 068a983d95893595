package com.zenberel.delivery.di;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import javax.inject.Provider;

public final class NotificationsListFactory implements Factory<NotificationsList> {
  private final Provider<ApiBuilder> dataProvider;

  public NotificationsListFactory(Provider<ApiBuilder> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static NotificationsListFactory create(Provider<ApiBuilder> dataProvider) {
    return new NotificationsListFactory(dataProvider);
  }

  /**
   * Passes the ApiBuilder to provideNotificationsList. A null result throws NullPointerException
   * instead of being returned.
   */
  public static NotificationsList provideNotificationsList(ApiBuilder data) {
    return Preconditions.checkNotNullFromProvides(
        ApplicationModule.INSTANCE.provideNotificationsList(data));
  }

  @Override
  public NotificationsList get() {
    // The ApiBuilder is read from its provider on every call.
    return provideNotificationsList(dataProvider.get());
  }
}
