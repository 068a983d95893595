package ru.mibetec.model.edit_order;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;

import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;

/**
 * Supplies EditOrderRepository from five providers. Nothing is cached here. Each get call reads
 * every provider again and calls module.create anew, so any sharing comes from the providers or
 * the module.
 */
public final class EditOrderFactory implements Factory<EditOrderRepository> {
  private final EditOrderProviderFactory module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<ApiBuilder> sessionProvider;

  private final javax.inject.Provider<OrderRepository> orderProvider;

  private final javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider;

  private final javax.inject.Provider<PhoneFormatUtils> settingsProvider;

  public EditOrderFactory(EditOrderProviderFactory module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<ApiBuilder> sessionProvider, javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<PhoneFormatUtils> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
    this.orderProvider = orderProvider;
    this.versionHistoryProvider = versionHistoryProvider;
    this.settingsProvider = settingsProvider;
  }

  public static EditOrderFactory create(EditOrderProviderFactory module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ApiBuilder> sessionProvider,
      javax.inject.Provider<OrderRepository> orderProvider,
      javax.inject.Provider<VersionHistoryProvider> versionHistoryProvider,
      javax.inject.Provider<PhoneFormatUtils> settingsProvider) {
    return new EditOrderFactory(module, contextProvider, sessionProvider, orderProvider, versionHistoryProvider, settingsProvider);
  }

  public static EditOrderRepository provideEditOrder(EditOrderProviderFactory module,
      Context context, ApiBuilder session, OrderRepository order,
      VersionHistoryProvider versionHistory, PhoneFormatUtils settings) {
    // Arguments reach module.create in the same order as the parameters. Keep both lists aligned
    // when adding a dependency, since only the distinct types stop a swap from compiling.
    return Preconditions.checkNotNullFromProvides(module.create(context, session, order, versionHistory, settings));
  }

  @Override
  public EditOrderRepository get() {
    return provideEditOrder(module, contextProvider.get(), sessionProvider.get(), orderProvider.get(), versionHistoryProvider.get(), settingsProvider.get());
  }
}
