package com.zenberel.delivery.di;

import app.chat.ChatClient;
import javax.inject.Provider;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.model.appconfig.AppConfigSource;

/**
 * Supplies the ChatClient through ChatModule.createChatSelector. Nothing is cached here, so each
 * get() asks the module again.
 */
public final class ChatRepositoryFactory implements dagger.internal.Factory<ChatClient> {
  private final ChatModule chatModule;

  private final Provider<AppConfigSource> appConfigProvider;

  private final Provider<CountryProvider> countryProvider;

  private final Provider<ChatClient> firstRepositoryProvider;

  private final Provider<ChatClient> secondRepositoryProvider;

  private final Provider<ChatClient> thirdRepositoryProvider;

  public ChatRepositoryFactory(
      ChatModule chatModule,
      Provider<AppConfigSource> appConfigProvider,
      Provider<CountryProvider> countryProvider,
      Provider<ChatClient> firstRepositoryProvider,
      Provider<ChatClient> secondRepositoryProvider,
      Provider<ChatClient> thirdRepositoryProvider
  ) {
    this.chatModule = chatModule;
    this.appConfigProvider = appConfigProvider;
    this.countryProvider = countryProvider;
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.thirdRepositoryProvider = thirdRepositoryProvider;
  }

  public static ChatRepositoryFactory create(
      ChatModule chatModule,
      Provider<AppConfigSource> appConfigProvider,
      Provider<CountryProvider> countryProvider,
      Provider<ChatClient> firstRepositoryProvider,
      Provider<ChatClient> secondRepositoryProvider,
      Provider<ChatClient> thirdRepositoryProvider) {
    return new ChatRepositoryFactory(chatModule, appConfigProvider, countryProvider, firstRepositoryProvider, secondRepositoryProvider, thirdRepositoryProvider);
  }

  public static ChatClient provideChatRepository(
      ChatModule instance,
      AppConfigSource appConfigSource,
      CountryProvider countryProvider,
      Provider<ChatClient> jivoProvider,
      Provider<ChatClient> internalProvider,
      Provider<ChatClient> chatSelector) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException, so
    // callers never receive null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createChatSelector(appConfigSource, countryProvider, jivoProvider, internalProvider, chatSelector));
  }

  @Override
  public ChatClient get() {
    // The config source and country are resolved now. The three ChatClient providers are passed
    // unresolved, and the module decides which ones are ever built. Order is positional: first,
    // second and third become jivoProvider, internalProvider and chatSelector.
    return provideChatRepository(chatModule, appConfigProvider.get(), countryProvider.get(), firstRepositoryProvider, secondRepositoryProvider, thirdRepositoryProvider);
  }
}
