/*
 * Static setters that assign a courier provider and a topics repository to fields of an existing
 * MessageTopicsActivity, with no null check on either argument.
 */
package com.zenberel.delivery.ui.messages;

import topics.AppModule;

import ru.mibetec.model.courier.CourierProvider;

public final class MessageTopicsActivityInjector {
  public static void injectCourierProvider(MessageTopicsActivity instance,
      CourierProvider courierProvider) {
    instance.courierProvider2 = courierProvider;
  }

  public static void injectTopicsRepository(MessageTopicsActivity instance,
      AppModule topicsRepository) {
    instance.topicsRepository = topicsRepository;
  }
}
