/*
 * Registers the injectors for the launcher activity and its main fragment, and for the signed-out
 * activity and its flow fragment. Both activities only get the base fields. The main fragment gets
 * a store assembled at injection from many component providers. The flow fragment gets a presenter
 * provider whose dependencies are resolved later.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.navigation.UnauthorizedNavigationFactory;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.main.store.MainPresentationModule;
import com.zenberel.delivery.ui.main.view.MainFragment;
import com.zenberel.delivery.ui.main.view.MainFragmentMembersInjector;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowFragment;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterFactory;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedFlowPresenterFactory2;

import dagger.android.AndroidInjector;

import gst.GstWarningProvider;
import infopopup.InfoPopupProvider;
import notifications.NotificationsManagerChecker;

import java.util.Map;

import javax.inject.Provider;


/** The launcher with its main screen, and the signed-out entry that BaseActivity's gate opens. */
final class StartInjectors {
  private StartInjectors() {}

  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // The builder lambda ignores the instance it is given; the returned subcomponent injects by
    // running injectBaseActivity on the activity.
    map.put(MainActivity.class, () -> (MainActivitySubcomponent.Builder) instance ->
        (MainActivitySubcomponent) c::injectBaseActivity);
    map.put(MainFragment.class, () -> (MainFragmentSubcomponent.Builder) instance ->
        (MainFragmentSubcomponent) fragment -> {
          // The store is built on each injection. InfoPopupProvider, NotificationsManagerChecker
          // and GstWarningProvider are constructed new each time, from the context and courier
          // values read then.
          fragment.setStore(com.zenberel.delivery.ui.main.store.MainStoreFactory.newMainStore(
              new MainPresentationModule(), fragment, c.authorizationProvider.get(), c.courierProvider.get(),
              c.bonusProvider.get(), c.appConfigProvider.get(), new InfoPopupProvider(c.contextProvider.get()),
              c.migrationPopupProvider.get(), new NotificationsManagerChecker(c.contextProvider.get()),
              new GstWarningProvider(c.courierProvider.get()), c.onboardingProvider.get(),
              c.announcementProvider.get(), c.appReviewProvider.get(), c.notificationsListProvider.get(),
              c.countryBinding.get(), c.contractProvider.get(), c.orderListProvider.get(), c.chatProvider.get(),
              c.waitingPageProvider.get(), MainStoreFactory.provideMainStore(new NavigationFactoryModule()),
              c.stringsProvider.get(), c.globalPushHandlerProvider.get(), c.contextProvider.get(),
              c.countryProvider.get(), c.apiTemplateFormatterProvider.get(), c.courierActivityProvider.get(),
              c.locationTrackingProvider.get(), c.backgroundStatusProvider.get(), c.clockProvider.get()));
          // Set after the store, from the app review dialogs and chat providers.
          MainFragmentMembersInjector.setAppReviewPromptFactory(fragment, c.appReviewDialogsProvider.get());
          MainFragmentMembersInjector.setChat(fragment, c.chatProvider.get());
        });
    map.put(UnauthorizedActivity.class, () -> (UnauthorizedActivitySubcomponent.Factory) instance ->
        (UnauthorizedActivitySubcomponent) c::injectBaseActivity);
    // Providers rather than values go to the presenter factory, and the fragment is handed over as
    // a lambda, so nothing is resolved until the presenter is requested.
    // UnauthorizedNavigationFactory::new makes a new navigation factory on each get.
    map.put(UnauthorizedFlowFragment.class, () -> (UnauthorizedFlowFragmentSubcomponent.Factory) instance ->
        (UnauthorizedFlowFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            UnauthorizedFlowPresenterFactory2.create(new UnauthorizedFlowPresenterFactory(), () -> fragment,
                c.courierProvider, c.countryProvider, UnauthorizedNavigationFactory::new, c.stringsProvider,
                c.dependenciesScopeHandlerProvider, c.appConfigProvider)));
  }
}
