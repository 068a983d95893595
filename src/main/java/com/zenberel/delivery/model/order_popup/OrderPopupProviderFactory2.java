/*
 * Builds an OrderPopupSource for Dagger by pulling four dependencies from their Providers and
 * handing them to OrderPopupProviderFactory.create. The instance path runs get, then
 * provideOrderPopup, then the module's create. The static create and provideOrderPopup let callers
 * build the factory, or the object itself, without holding an instance. Nothing is cached here, so
 * each get() asks every Provider again and calls the module again.
 */
package com.zenberel.delivery.model.order_popup;

import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderContract;

import order.popup.OrderPopupActions;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderPopupProviderFactory2 implements Factory<OrderPopupSource> {
   /**
    * Module whose create method makes the OrderPopupSource; the same module object serves every
    * get() call.
    */
   private final OrderPopupProviderFactory module;

   private final Provider<OrderPopupActions> orderPopupActionsProvider;

   private final Provider<OnDemandPopupProviderContract> onDemandPopupController;

   private final Provider<OrderRepository> orderProvider;

   private final Provider<OrderBatchProviderContract> orderBatchProvider;

   public OrderPopupProviderFactory2(OrderPopupProviderFactory module, Provider<OrderPopupActions> orderPopupActionsProvider, Provider<OnDemandPopupProviderContract> onDemandPopupController, Provider<OrderRepository> orderProvider, Provider<OrderBatchProviderContract> orderBatchProvider) {
      this.module = module;
      this.orderPopupActionsProvider = orderPopupActionsProvider;
      this.onDemandPopupController = onDemandPopupController;
      this.orderProvider = orderProvider;
      this.orderBatchProvider = orderBatchProvider;
   }

   public static OrderPopupProviderFactory2 create(OrderPopupProviderFactory module, Provider<OrderPopupActions> orderPopupActionsProvider, Provider<OnDemandPopupProviderContract> onDemandPopupController, Provider<OrderRepository> orderProvider, Provider<OrderBatchProviderContract> orderBatchProvider) {
      return new OrderPopupProviderFactory2(module, orderPopupActionsProvider, onDemandPopupController, orderProvider, orderBatchProvider);
   }

   public static OrderPopupSource provideOrderPopup(OrderPopupProviderFactory instance, OrderPopupActions orderPopupActionsProvider, OnDemandPopupProviderContract onDemandPopupController, OrderRepository orderProvider, OrderBatchProviderContract orderBatchProvider) {
      // checkNotNullFromProvides turns a null from the module into a NullPointerException here, so
      // callers never receive null.
      return Preconditions.checkNotNullFromProvides(instance.create(orderPopupActionsProvider, onDemandPopupController, orderProvider, orderBatchProvider));
   }

   @Override // javax.inject.Provider
   public OrderPopupSource get() {
      // Java evaluates arguments left to right, so the Providers are asked in the order actions,
      // on-demand controller, order repository, batch provider; reordering the arguments changes
      // the order in which their get() calls run.
      return provideOrderPopup(this.module, this.orderPopupActionsProvider.get(), this.onDemandPopupController.get(), this.orderProvider.get(), this.orderBatchProvider.get());
   }
}
