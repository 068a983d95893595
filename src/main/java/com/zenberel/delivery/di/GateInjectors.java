/*
 * Fills the class-keyed injector map with the gate screens. Each entry is a provider of a factory
 * whose injector ignores the factory's own argument and acts only on the object handed to inject.
 * The gate activities take BaseActivity's members through the component's injectBaseActivity, and
 * the required-update fragment takes a presenter built at each injection.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity;
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateFactory;
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateFragment;
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdatePresenterFactory;
import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity;
import com.zenberel.delivery.ui.migration.MigrationRequiredActivity;
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/** The screens that BaseActivity's gates open: invalid installation, required update, migration, waiting page. */
final class GateInjectors {
  private GateInjectors() {}

  /**
   * Adds five keys. HashMap.put replaces any entry already stored under the same class, so
   * whichever register call in Injectors.factories runs last decides that screen's injector.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(InvalidInstallationActivity.class, () -> (InvalidInstallationActivitySubcomponent.Factory) instance ->
        (InvalidInstallationActivitySubcomponent) activity -> {
          c.injectBaseActivity(activity);
          // Strings come from the component provider on each injection, after the base members are
          // in.
          activity.setStrings(c.stringsProvider.get());
        });
    map.put(RequiredUpdateActivity.class, () -> (RequiredUpdateActivitySubcomponent.Builder) instance ->
        (RequiredUpdateActivitySubcomponent) c::injectBaseActivity);
    map.put(RequiredUpdateFragment.class, () -> (RequiredUpdateFragmentSubcomponent.Builder) instance ->
        (RequiredUpdateFragmentSubcomponent) fragment -> fragment.setPresenter(
            RequiredUpdateFactory.provideRequiredUpdate(new RequiredUpdatePresenterFactory(), c.stringsProvider.get())));
    map.put(MigrationRequiredActivity.class, () -> (MigrationRequiredActivitySubcomponent.Builder) instance ->
        (MigrationRequiredActivitySubcomponent) c::injectBaseActivity);
    // The waiting page has no subcomponent of its own: it takes BaseActivity's members only.
    map.put(WaitingPageActivity.class, () -> (AndroidInjector.Factory<WaitingPageActivity>) instance ->
        (AndroidInjector<WaitingPageActivity>) c::injectBaseActivity);
  }
}
