/*
 * Builds a CompetitorsProvider from an ApiBuilder, the current Country and a CourierProvider by
 * delegating to provideCompetitorsProvider on the shared ApplicationModule instance. Each get
 * resolves all three providers again, so the result reflects whatever they return at that moment.
 */
package com.zenberel.delivery.di;

import api.ApiBuilder;
import com.zenberel.delivery.model.CompetitorsProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.model.courier.CourierProvider;

public final class CompetitorsProviderFactory implements Factory<CompetitorsProvider> {
  private final Provider<ApiBuilder> apiBuilderProvider;

  private final Provider<Country> countryProvider;

  private final Provider<CourierProvider> courierProvider;

  public CompetitorsProviderFactory(Provider<ApiBuilder> apiBuilderProvider,
      Provider<Country> countryProvider, Provider<CourierProvider> courierProvider) {
    this.apiBuilderProvider = apiBuilderProvider;
    this.countryProvider = countryProvider;
    this.courierProvider = courierProvider;
  }

  public static CompetitorsProviderFactory create(Provider<ApiBuilder> apiBuilderProvider,
      Provider<Country> countryProvider, Provider<CourierProvider> courierProvider) {
    return new CompetitorsProviderFactory(apiBuilderProvider, countryProvider, courierProvider);
  }

  public static CompetitorsProvider provideCompetitorsProvider(ApiBuilder apiBuilder,
      Country country, CourierProvider courierProvider) {
    // A null from the module method is rejected with a NullPointerException rather than being
    // handed out.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideCompetitorsProvider(apiBuilder, country, courierProvider));
  }

  @Override
  public CompetitorsProvider get() {
    // Java evaluates the three provider calls left to right before the module is called, so if any
    // of them throws, the module method is never reached.
    return provideCompetitorsProvider(apiBuilderProvider.get(), countryProvider.get(), courierProvider.get());
  }
}
