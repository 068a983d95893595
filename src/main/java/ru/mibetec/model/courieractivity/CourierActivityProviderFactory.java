/*
 * Supplies CourierActivityProvider to Dagger. get() resolves seven dependencies and passes them to
 * CourierActivityModule.createCourierActivityProvider via the static helper, which rejects a null
 * result. Among them are the authorization state, ApiBuilder, Clock, Context, two database sources
 * and a Checkable. The constructor and create only store the module and providers, so nothing is
 * resolved before get(). This class keeps no instance; each get() resolves every provider anew and
 * calls the module again.
 */
package ru.mibetec.model.courieractivity;

import android.content.Context;

import api.ApiBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.base.utils.AuthorizationStateProvider;
import ru.mibetec.base.utils.Checkable;
import ru.mibetec.model.courieractivity.local.UserLocationDatabase;

import time.Clock;

public final class CourierActivityProviderFactory implements Factory<CourierActivityProvider> {
  private final CourierActivityModule module;

  private final Provider<AuthorizationStateProvider> authorizationStateProvider;

  private final Provider<ApiBuilder> apiBuilder;

  private final Provider<Clock> clock;

  private final Provider<Context> context;

  private final Provider<DatabaseProvider> databaseProvider;

  private final Provider<Checkable> checkable;

  /**
   * The UserLocationDatabase comes through its own provider, separate from databaseProvider; both
   * are resolved on each get().
   */
  private final Provider<UserLocationDatabase> database;

  public CourierActivityProviderFactory(CourierActivityModule module,
      Provider<AuthorizationStateProvider> authorizationStateProvider,
      Provider<ApiBuilder> apiBuilder, Provider<Clock> clock, Provider<Context> context,
      Provider<DatabaseProvider> databaseProvider, Provider<Checkable> checkable,
      Provider<UserLocationDatabase> database) {
    this.module = module;
    this.authorizationStateProvider = authorizationStateProvider;
    this.apiBuilder = apiBuilder;
    this.clock = clock;
    this.context = context;
    this.databaseProvider = databaseProvider;
    this.checkable = checkable;
    this.database = database;
  }

  public static CourierActivityProvider provideCourierActivityProvider(CourierActivityModule
      module, AuthorizationStateProvider authorizationStateProvider, ApiBuilder apiBuilder,
      Clock clock, Context context, DatabaseProvider databaseProvider, Checkable checkable,
      UserLocationDatabase database) {
    // A null from createCourierActivityProvider becomes a NullPointerException here instead of
    // reaching injection sites.
    return Preconditions.checkNotNullFromProvides(module.createCourierActivityProvider(authorizationStateProvider, apiBuilder, clock, context, databaseProvider, checkable, database));
  }

  public static CourierActivityProviderFactory create(CourierActivityModule module,
      Provider<AuthorizationStateProvider> authorizationStateProvider,
      Provider<ApiBuilder> apiBuilder, Provider<Clock> clock, Provider<Context> context,
      Provider<DatabaseProvider> databaseProvider, Provider<Checkable> checkable,
      Provider<UserLocationDatabase> database) {
    return new CourierActivityProviderFactory(module, authorizationStateProvider, apiBuilder, clock, context, databaseProvider, checkable, database);
  }

  @Override
  public CourierActivityProvider get() {
    // The argument order must match the static method's parameter order. Providers resolve left to
    // right, so a provider that throws stops the later ones and the module call.
    return provideCourierActivityProvider(module, authorizationStateProvider.get(), apiBuilder.get(), clock.get(), context.get(), databaseProvider.get(), checkable.get(), database.get());
  }
}
