package com.zenberel.delivery.model.promo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import javax.inject.Provider;

/**
 * Factory for PromoCodeService, whose only dependency is the ApiBuilder. The module's create
 * method builds it.
 */
public final class PromoProviderFactory implements Factory<PromoCodeService> {
   private final PromoCodeProviderFactory module;

   private final Provider<ApiBuilder> dataStore;

   public PromoProviderFactory(PromoCodeProviderFactory module, Provider<ApiBuilder> dataStore) {
      this.module = module;
      this.dataStore = dataStore;
   }

   public static PromoProviderFactory create(PromoCodeProviderFactory module, Provider<ApiBuilder> dataStore) {
      return new PromoProviderFactory(module, dataStore);
   }

   public static PromoCodeService providePromo(PromoCodeProviderFactory instance, ApiBuilder dataStore) {
      return Preconditions.checkNotNullFromProvides(instance.create(dataStore));
   }

   @Override // javax.inject.Provider
   public PromoCodeService get() {
      // The ApiBuilder provider is resolved on each call, and nothing is cached.
      return providePromo(this.module, this.dataStore.get());
   }
}
