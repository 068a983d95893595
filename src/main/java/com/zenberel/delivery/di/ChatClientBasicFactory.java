/*
 * Supplies a ChatClient built by ChatModule.createKakaoTalkChat, which needs only the
 * AppConfigSource read from its provider. Unlike the other chat factories here, it takes no
 * country, courier, API or token input.
 */
package com.zenberel.delivery.di;

import app.chat.ChatClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.mibetec.model.appconfig.AppConfigSource;

public final class ChatClientBasicFactory implements Factory<ChatClient> {
  private final ChatModule chatModule;

  private final javax.inject.Provider<AppConfigSource> appConfigProvider;

  public ChatClientBasicFactory(
      ChatModule chatModule, javax.inject.Provider<AppConfigSource> appConfigProvider) {
    this.chatModule = chatModule;
    this.appConfigProvider = appConfigProvider;
  }

  public static ChatClientBasicFactory create(
      ChatModule chatModule, javax.inject.Provider<AppConfigSource> appConfigProvider) {
    return new ChatClientBasicFactory(chatModule, appConfigProvider);
  }

  public static ChatClient provideChatClientBasic(ChatModule instance,
      AppConfigSource appConfigProvider) {
    // The parameter named appConfigProvider already holds the resolved AppConfigSource, not a
    // Provider. A null from createKakaoTalkChat raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.createKakaoTalkChat(appConfigProvider));
  }

  @Override
  public ChatClient get() {
    return provideChatClientBasic(chatModule, appConfigProvider.get());
  }
}
