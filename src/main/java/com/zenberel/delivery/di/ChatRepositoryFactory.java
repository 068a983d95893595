/*
 * Builds a ChatClient by handing an AppConfigSource, a CountryProvider and three unresolved
 * ChatClient providers to ChatModule.createChatSelector. Config and country are fetched from their
 * providers on every get(), so each result sees their current values. The three client providers
 * pass through untouched, and only the module decides which of them, if any, is called. No result
 * is cached here, so every get() runs the module method again.
 */
package com.zenberel.delivery.di;

import app.chat.ChatClient;
import javax.inject.Provider;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigSource;

public final class ChatRepositoryFactory implements dagger.internal.Factory<ChatClient> {
  private final ChatModule chatModule;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<CountryProvider> countryProvider;

  /**
   * The three ChatClient providers share one type and are told apart only by argument position.
   * Swapping them in create or in the constructor would still compile but would route the wrong
   * client.
   */
  private final Provider<ChatClient> intercomProvider;

  private final Provider<ChatClient> jivoProvider;

  private final Provider<ChatClient> kakaoTalkProvider;

  public ChatRepositoryFactory(
      ChatModule chatModule,
      Provider<AppConfigSource> appConfigProvider,
      Provider<CountryProvider> countryProvider,
      Provider<ChatClient> intercomProvider,
      Provider<ChatClient> jivoProvider,
      Provider<ChatClient> kakaoTalkProvider
  ) {
    this.chatModule = chatModule;
    this.appConfigProvider = appConfigProvider;
    this.countryProvider = countryProvider;
    this.intercomProvider = intercomProvider;
    this.jivoProvider = jivoProvider;
    this.kakaoTalkProvider = kakaoTalkProvider;
  }

  public static ChatRepositoryFactory create(
      ChatModule chatModule,
      Provider<AppConfigSource> appConfigProvider,
      Provider<CountryProvider> countryProvider,
      Provider<ChatClient> intercomProvider,
      Provider<ChatClient> jivoProvider,
      Provider<ChatClient> kakaoTalkProvider) {
    return new ChatRepositoryFactory(chatModule, appConfigProvider, countryProvider, intercomProvider, jivoProvider, kakaoTalkProvider);
  }

  public static ChatClient provideChatRepository(
      ChatModule instance,
      AppConfigSource appConfigSource,
      CountryProvider countryProvider,
      Provider<ChatClient> intercomProvider,
      Provider<ChatClient> jivoProvider,
      Provider<ChatClient> kakaoTalkProvider) {
    // A null from createChatSelector raises a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createChatSelector(appConfigSource, countryProvider, intercomProvider, jivoProvider, kakaoTalkProvider));
  }

  @Override
  public ChatClient get() {
    // The config source and country are resolved now. The three ChatClient providers are passed
    // unresolved, and the module decides which ones are ever built.
    return provideChatRepository(chatModule, appConfigProvider.get(), countryProvider.get(), intercomProvider, jivoProvider, kakaoTalkProvider);
  }
}
