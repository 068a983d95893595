/*
 * Supplies a ChatClient from ChatModule.createIntercomChat, which takes a CountryProvider instead
 * of a fixed Country, plus an ApiBuilder, a PushTokenStore and a CourierProvider. get() resolves
 * each provider and routes the values through the static provideChatService. Nothing is held
 * between calls, so each get() asks all four providers and the module again.
 */
package com.zenberel.delivery.di;

import api.ApiBuilder;

import app.chat.ChatClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.token.PushTokenStore;

/**
 * Builds ChatClient from four providers.
 */
public final class ChatClientWithRegionFactory implements Factory<ChatClient> {
  private final ChatModule chatModule;

  /**
   * Yields a CountryProvider, so the chat client receives a CountryProvider object instead of a
   * single resolved Country value.
   */
  private final javax.inject.Provider<CountryProvider> countryProvider;

  private final javax.inject.Provider<ApiBuilder> apiBuilderProvider;

  private final javax.inject.Provider<PushTokenStore> tokenProvider;

  private final javax.inject.Provider<CourierProvider> courierProvider;

  public ChatClientWithRegionFactory(
      ChatModule chatModule,
      javax.inject.Provider<CountryProvider> countryProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<PushTokenStore> tokenProvider,
      javax.inject.Provider<CourierProvider> courierProvider) {
    this.chatModule = chatModule;
    this.countryProvider = countryProvider;
    this.apiBuilderProvider = apiBuilderProvider;
    this.tokenProvider = tokenProvider;
    this.courierProvider = courierProvider;
  }

  public static ChatClientWithRegionFactory create(
      ChatModule chatModule,
      javax.inject.Provider<CountryProvider> countryProvider,
      javax.inject.Provider<ApiBuilder> apiBuilderProvider,
      javax.inject.Provider<PushTokenStore> tokenProvider,
      javax.inject.Provider<CourierProvider> courierProvider) {
    return new ChatClientWithRegionFactory(chatModule, countryProvider, apiBuilderProvider, tokenProvider, courierProvider);
  }

  /**
   * Each parameter holds the value resolved from the same-named field's provider, not the provider
   * itself.
   */
  public static ChatClient provideChatService(ChatModule instance,
      CountryProvider countryProvider, ApiBuilder apiBuilderProvider, PushTokenStore tokenProvider,
      CourierProvider courierProvider) {
    // The argument order matches createIntercomChat: country source, API builder, token store,
    // courier. A null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.createIntercomChat(countryProvider, apiBuilderProvider, tokenProvider, courierProvider));
  }

  @Override
  public ChatClient get() {
    // The providers are read left to right in constructor order, with courier last.
    return provideChatService(chatModule, countryProvider.get(), apiBuilderProvider.get(), tokenProvider.get(), courierProvider.get());
  }
}
