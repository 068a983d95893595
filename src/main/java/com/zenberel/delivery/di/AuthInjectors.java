package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.authorization.AuthorizationFlowFragment;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresenterFactory;
import com.zenberel.delivery.ui.authorization.AuthorizationFlowPresenterFactory2;
import com.zenberel.delivery.ui.authorization.number.NumberFragment;
import com.zenberel.delivery.ui.authorization.number.NumberFragmentMembersInjector;
import com.zenberel.delivery.ui.authorization.number.NumberPresenterFactory;
import com.zenberel.delivery.ui.authorization.number.NumberPresenterFactory2;
import com.zenberel.delivery.ui.country.language.SelectLanguageFragment;
import com.zenberel.delivery.ui.country.language.SelectLanguagePresenterFactory;
import com.zenberel.delivery.ui.country.language.SelectLanguagePresenterFactory2;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowFragment;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowPresenterFactory;
import com.zenberel.delivery.ui.country.select_language_flow.SelectLanguageFlowPresenterProvider;

import dagger.android.AndroidInjector;

import java.util.Map;

import javax.inject.Provider;

/** The first screens of a courier not signed in: the language choice and the phone-number sign-in. */
final class AuthInjectors {
  private AuthInjectors() {}

  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    NavigationFactoryModule navigation = new NavigationFactoryModule();
    map.put(SelectLanguageFlowFragment.class, () -> (SelectLanguageFlowFragmentSubcomponent.Factory) instance ->
        (SelectLanguageFlowFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            SelectLanguageFlowPresenterFactory.create(new SelectLanguageFlowPresenterProvider(), () -> fragment,
                navigation::createSelectLanguageFlowFactory, c.serverLocaleProvider)));
    map.put(SelectLanguageFragment.class, () -> (SelectLanguageFragmentSubcomponent.Factory) instance ->
        (SelectLanguageFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            SelectLanguagePresenterFactory.newInstance(new SelectLanguagePresenterFactory2(), () -> fragment,
                c.countryProvider, c.serverLocaleProvider, c.appConfigProvider, c.regionProvider)));
    map.put(AuthorizationFlowFragment.class, () -> (AuthorizationFlowFragmentSubcomponent.Builder) instance ->
        (AuthorizationFlowFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            AuthorizationFlowPresenterFactory2.create(new AuthorizationFlowPresenterFactory(), () -> fragment,
                c.registrationFormProvider, c.abTestProvider, c.globalPushHandlerProvider, c.oneTimePasswordProvider,
                navigation::createAuthorizationFactory, c.appConfigProvider)));
    map.put(NumberFragment.class, () -> (NumberFragmentSubcomponent.Builder) instance ->
        (NumberFragmentSubcomponent) fragment -> {
          fragment.setPresenterProvider(NumberPresenterFactory2.create(new NumberPresenterFactory(), () -> fragment,
              c.appConfigProvider, c.phoneFormatterProvider, c.registrationFormProvider, c.registrationApiProvider,
              c.marketingSettingsProvider, c.fakeEsiaProvider, c.stringsProvider));
          NumberFragmentMembersInjector.injectPhoneFormatter(fragment, c.phoneFormatProvider.get());
        });
  }
}
