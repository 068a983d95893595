/*
 * Hands Dagger a PromoCodeService by resolving an ApiBuilder and passing it to
 * PromoCodeProviderFactory.create, with a null check on the result.
 */
package com.zenberel.delivery.model.promo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import api.ApiBuilder;

import javax.inject.Provider;

public final class PromoProviderFactory implements Factory<PromoCodeService> {
   private final PromoCodeProviderFactory module;

   private final Provider<ApiBuilder> apiBuilder;

   public PromoProviderFactory(PromoCodeProviderFactory module, Provider<ApiBuilder> apiBuilder) {
      this.module = module;
      this.apiBuilder = apiBuilder;
   }

   public static PromoProviderFactory create(PromoCodeProviderFactory module, Provider<ApiBuilder> apiBuilder) {
      return new PromoProviderFactory(module, apiBuilder);
   }

   public static PromoCodeService providePromo(PromoCodeProviderFactory instance, ApiBuilder apiBuilder) {
      // Throws NullPointerException if the module's create returns null.
      return Preconditions.checkNotNullFromProvides(instance.create(apiBuilder));
   }

   @Override // javax.inject.Provider
   public PromoCodeService get() {
      // Resolves the ApiBuilder again on each call; this class does not cache the service.
      return providePromo(this.module, this.apiBuilder.get());
   }
}
