/*
 * Dagger factory for PushTokenStore with no other dependencies: get() asks the module's create
 * method for a store and throws if it returns null.
 */
package ru.mibetec.model.token;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenFactory implements Factory<PushTokenStore> {
  private final PushTokenProviderFactory module;

  public TokenFactory(PushTokenProviderFactory module) {
    this.module = module;
  }

  public static TokenFactory create(PushTokenProviderFactory module) {
    return new TokenFactory(module);
  }

  public static PushTokenStore provideToken(PushTokenProviderFactory module) {
    return Preconditions.checkNotNullFromProvides(module.create());
  }

  @Override
  public PushTokenStore get() {
    return provideToken(module);
  }
}
