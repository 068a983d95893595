package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.UnauthorizedNavigationFactory;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterFactory;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterFactory2;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/** The launcher and the signed-out entry that BaseActivity's gate opens. */
final class StartInjectors {
  private StartInjectors() {}

  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    map.put(MainActivity.class, () -> (MainActivitySubcomponent.Builder) instance ->
        (MainActivitySubcomponent) c::injectBaseActivity);
    map.put(UnauthorizedActivity.class, () -> (UnauthorizedActivitySubcomponent.Factory) instance ->
        (UnauthorizedActivitySubcomponent) c::injectBaseActivity);
    map.put(UnauthorizedFlowFragment.class, () -> (UnauthorizedFlowFragmentSubcomponent.Factory) instance ->
        (UnauthorizedFlowFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            UnauthorizedFlowPresenterFactory2.create(new UnauthorizedFlowPresenterFactory(), () -> fragment,
                c.courierProvider, c.countryProvider, UnauthorizedNavigationFactory::new, c.stringsProvider,
                c.dependenciesScopeHandlerProvider, c.appConfigProvider)));
  }
}
