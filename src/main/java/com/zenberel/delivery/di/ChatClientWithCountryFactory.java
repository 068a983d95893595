/*
 * Supplies a ChatClient made by ChatModule.createJivoChat from five inputs: a Country, an
 * AppConfigSource, a CourierProvider, an ApiBuilder and a PushTokenStore, each read from its own
 * provider. get() resolves all five and hands them to the static provideChatClientWithCountry,
 * which also serves callers that already hold the values. No result is cached, so each get()
 * queries every provider and the module again.
 */
package com.zenberel.delivery.di;

import api.ApiBuilder;

import app.chat.ChatClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.token.PushTokenStore;

public final class ChatClientWithCountryFactory implements Factory<ChatClient> {
  private final ChatModule chatModule;

  private final javax.inject.Provider<Country> countryProvider;

  private final javax.inject.Provider<AppConfigSource> appConfigProvider;

  private final javax.inject.Provider<CourierProvider> courierProvider;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  private final javax.inject.Provider<PushTokenStore> tokenProvider;

  public ChatClientWithCountryFactory(
      ChatModule chatModule,
      javax.inject.Provider<Country> countryProvider,
      javax.inject.Provider<AppConfigSource> appConfigProvider,
      javax.inject.Provider<CourierProvider> courierProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<PushTokenStore> tokenProvider) {
    this.chatModule = chatModule;
    this.countryProvider = countryProvider;
    this.appConfigProvider = appConfigProvider;
    this.courierProvider = courierProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.tokenProvider = tokenProvider;
  }

  public static ChatClientWithCountryFactory create(
      ChatModule chatModule,
      javax.inject.Provider<Country> countryProvider,
      javax.inject.Provider<AppConfigSource> appConfigProvider,
      javax.inject.Provider<CourierProvider> courierProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<PushTokenStore> tokenProvider) {
    return new ChatClientWithCountryFactory(chatModule, countryProvider, appConfigProvider, courierProvider, apiBuilderProvider, tokenProvider);
  }

  /**
   * These parameters keep the provider field names but hold resolved values: countryProvider is a
   * Country here, and tokenProvider is a PushTokenStore.
   */
  public static ChatClient provideChatClientWithCountry(ChatModule instance, Country countryProvider,
      AppConfigSource appConfigProvider, CourierProvider courierProvider,
      ApiBuilder apiBuilderProvider, PushTokenStore tokenProvider) {
    // A null from createJivoChat becomes a NullPointerException at this point instead of a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.createJivoChat(countryProvider, appConfigProvider, courierProvider, apiBuilderProvider, tokenProvider));
  }

  @Override
  public ChatClient get() {
    // Java evaluates arguments left to right, so the providers are queried in the order country,
    // config, courier, API builder, token. An exception from any one of them stops the queries
    // after it.
    return provideChatClientWithCountry(chatModule, countryProvider.get(), appConfigProvider.get(), courierProvider.get(), apiBuilderProvider.get(), tokenProvider.get());
  }
}
