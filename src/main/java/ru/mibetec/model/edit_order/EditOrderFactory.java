/*
 * Builds an EditOrderRepository for dependency injection by pulling a Context, ApiBuilder,
 * OrderRepository, VersionHistoryProvider and PhoneFormatUtils from their providers and passing
 * them to EditOrderProviderFactory.create. The static create and provideEditOrder methods let
 * callers either wrap providers or build a repository directly from ready instances.
 */
package ru.mibetec.model.edit_order;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;

/**
 * No instance is cached, so every get call asks all five providers again and calls module.create
 * again.
 */
public final class EditOrderFactory implements Factory<EditOrderRepository> {
  private final EditOrderProviderFactory module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  private final javax.inject.Provider<OrderRepository> orderProvider;

  private final javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider;

  private final javax.inject.Provider<PhoneFormatUtils> phoneFormatUtilsProvider;

  /**
   * The providers are only stored here and are not read, so building this factory does not trigger
   * any dependency creation.
   */
  public EditOrderFactory(EditOrderProviderFactory module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider, javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<PhoneFormatUtils> phoneFormatUtilsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.phoneFormatUtilsProvider = phoneFormatUtilsProvider;
  }

  /**
   * Equivalent to the constructor; it takes the same six arguments in the same order.
   */
  public static EditOrderFactory create(EditOrderProviderFactory module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<PhoneFormatUtils> phoneFormatUtilsProvider) {
    return new EditOrderFactory(module, contextProvider, apiBuilderProvider, orderProvider, versionHistoryProvider, phoneFormatUtilsProvider);
  }

  /**
   * The arguments go to module.create in the order they are declared here; a null result from
   * module.create makes checkNotNullFromProvides throw a NullPointerException instead of returning
   * it.
   */
  public static EditOrderRepository provideEditOrder(EditOrderProviderFactory module,
      Context context, ApiBuilder apiBuilder, OrderRepository order,
      VersionHistoryProvider versionHistory, PhoneFormatUtils phoneFormatUtils) {
    return Preconditions.checkNotNullFromProvides(module.create(context, apiBuilder, order, versionHistory, phoneFormatUtils));
  }

  @Override
  public EditOrderRepository get() {
    // Java evaluates arguments left to right, so the providers are read in the order context, API
    // builder, order, version history, phone formatter.
    return provideEditOrder(module, contextProvider.get(), apiBuilderProvider.get(), orderProvider.get(), versionHistoryProvider.get(), phoneFormatUtilsProvider.get());
  }
}
