/*
 * Supplies a ScreenNotificationHandler to the Dagger graph by handing the work to a
 * ScreenNotificationManagerFactory module. On every call, get reads a DatabaseProvider and an
 * OrderRepository from their providers and passes them with the module to the static
 * provideInstance. Nothing is cached in this class, so whether handlers are shared depends only on
 * the module and the providers.
 */
package com.zenberel.delivery.notifications.action_push;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.model.order.OrderRepository;

public final class ActionPushHandlerFactory implements Factory<ScreenNotificationHandler> {
  private final ScreenNotificationManagerFactory module;

  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<OrderRepository> orderProvider;

  public ActionPushHandlerFactory(ScreenNotificationManagerFactory module,
      Provider<DatabaseProvider> databaseProvider, Provider<OrderRepository> orderProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.orderProvider = orderProvider;
  }

  public static ActionPushHandlerFactory create(ScreenNotificationManagerFactory module,
      Provider<DatabaseProvider> databaseProvider, Provider<OrderRepository> orderProvider) {
    return new ActionPushHandlerFactory(module, databaseProvider, orderProvider);
  }

  public static ScreenNotificationHandler provideInstance(ScreenNotificationManagerFactory module,
      DatabaseProvider databaseProvider, OrderRepository orderProvider) {
    // checkNotNullFromProvides throws if the module method returns null, so get never hands back a
    // null handler.
    return Preconditions.checkNotNullFromProvides(module.createScreenNotificationHandler(databaseProvider, orderProvider));
  }

  @Override
  public ScreenNotificationHandler get() {
    return provideInstance(module, databaseProvider.get(), orderProvider.get());
  }
}
