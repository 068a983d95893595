/*
 * Supplies UserLocationDatabase to Dagger. get() resolves a Context and passes it to
 * CourierActivityModule.createUserLocationDatabase, and checkNotNullFromProvides throws if that
 * returns null. This class stores no database, so each get() calls the module again and returns
 * whatever it produces.
 */
package ru.mibetec.model.courieractivity;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.mibetec.model.courieractivity.local.UserLocationDatabase;

public final class UserLocationDatabaseFactory implements Factory<UserLocationDatabase> {
  private final CourierActivityModule module;

  private final Provider<Context> context;

  public UserLocationDatabaseFactory(CourierActivityModule module,
      Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static UserLocationDatabaseFactory create(CourierActivityModule module,
      Provider<Context> context) {
    return new UserLocationDatabaseFactory(module, context);
  }

  public static UserLocationDatabase provideUserLocationDatabase(CourierActivityModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.createUserLocationDatabase(context));
  }

  @Override
  public UserLocationDatabase get() {
    return provideUserLocationDatabase(module, context.get());
  }
}
