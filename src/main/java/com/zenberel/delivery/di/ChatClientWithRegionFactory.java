package com.zenberel.delivery.di;

import api.ApiBuilder;

import app.chat.ChatClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.token.PushTokenStore;

/**
 * Builds ChatClient from four providers. The field names do not match their types: regionProvider
 * holds CountryProvider, sessionProvider holds ApiBuilder and tokenProvider holds PushTokenStore.
 */
public final class ChatClientWithRegionFactory implements Factory<ChatClient> {
  private final ChatModule chatModule;

  private final wj.a_2<CountryProvider> regionProvider;

  private final wj.a_2<ApiBuilder> sessionProvider;

  private final wj.a_2<PushTokenStore> tokenProvider;

  private final wj.a_2<CourierProvider> courierProvider;

  public ChatClientWithRegionFactory(
      ChatModule chatModule,
      wj.a_2<CountryProvider> regionProvider,
      wj.a_2<ApiBuilder> sessionProvider,
      wj.a_2<PushTokenStore> tokenProvider,
      wj.a_2<CourierProvider> courierProvider) {
    this.chatModule = chatModule;
    this.regionProvider = regionProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.courierProvider = courierProvider;
  }

  public static ChatClientWithRegionFactory create(
      ChatModule chatModule,
      wj.a_2<CountryProvider> regionProvider,
      wj.a_2<ApiBuilder> sessionProvider,
      wj.a_2<PushTokenStore> tokenProvider,
      wj.a_2<CourierProvider> courierProvider) {
    return new ChatClientWithRegionFactory(chatModule, regionProvider, sessionProvider, tokenProvider, courierProvider);
  }

  /**
   * Parameter order is CountryProvider, ApiBuilder, PushTokenStore, CourierProvider. Since all
   * four types differ, a wrong order fails to compile rather than swapping values.
   */
  public static ChatClient provideChatService(ChatModule instance,
      CountryProvider regionProvider, ApiBuilder sessionProvider, PushTokenStore tokenProvider,
      CourierProvider courierProvider) {
    return Preconditions.e(instance.createIntercomChat(regionProvider, sessionProvider, tokenProvider, courierProvider));
  }

  @Override
  public ChatClient get() {
    // All four providers are read on every call, and no ChatClient is kept.
    return provideChatService(chatModule, regionProvider.get(), sessionProvider.get(), tokenProvider.get(), courierProvider.get());
  }
}
