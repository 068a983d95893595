/*
 * Registers injectors for profile screens into a map keyed by screen class. Each entry is a
 * provider of an injector factory, and that injector sets a view model, store, presenter,
 * presenter provider or plain fields on the fragment, using values from the component. A few
 * collaborators are built once per register call in lazily cached DoubleCheck providers. The
 * lambdas capture them, so every screen registered by that call shares them. Pieces tied to a
 * fragment are built again on each injection. Nothing is created while the map is filled, only
 * when an entry's provider is asked and its injector applied.
 */
package com.zenberel.delivery.di;

import app.ui.backpack.BackpackPublicOfferFragment;

import com.zenberel.delivery.model.promo.PromoCodeProviderFactory;
import com.zenberel.delivery.model.promo.PromoCodeService;
import com.zenberel.delivery.model.promo.PromoProviderFactory;
import com.zenberel.delivery.ui.profile.bonuses.view.BonusesFragment;
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesPresentationModule;
import com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewModelProvider;
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountFragment;
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountPresenterFactory;
import com.zenberel.delivery.ui.profile.deletion.DeleteAccountPresenterFactory2;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementFragment;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementFragmentMembersInjector;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxPresenterFactory;
import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxPresenterFactory2;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodeFragment;
import com.zenberel.delivery.ui.profile.promo_code.PromoCodePresenterFactory;
import com.zenberel.delivery.ui.profile.quarantine.QuarantineFragment;
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedFlowFragment;
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedPresenterProvider;
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmploymentCompleteFragment;
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmploymentCompletePresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationFlowFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationFlowPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesPresenter_Factory;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsPresenter_Factory;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationFragment;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationPresenterFactory2;
import com.zenberel.delivery.ui.profile.selfie.store.SelfiePresentationModule;
import com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoPresentationModule;
import com.zenberel.delivery.ui.profile.courier_info.view.CourierInfoFragment;
import com.zenberel.delivery.ui.profile.selfie.view.SelfieFragment;
import com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance.AcceptPublicOfferFragment;
import com.zenberel.delivery.ui.profile.settings.edit.backpack.acceptance.AcceptPublicOfferPresenterFactory;
import com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining.ObtainBackpackFragment;
import com.zenberel.delivery.ui.profile.settings.edit.backpack.obtaining.ObtainBackpackPresenterFactory;

import currency.CurrencyFormatProvider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Provider;

import links.ProfileDependencies;

import points.PointsFormatProvider;

import ru.mibetec.model.bonus.BonusModule;
import ru.mibetec.model.bonus.BonusProvider;
import ru.mibetec.model.bonus.FinishedBonusesProvider;
import ru.mibetec.model.bonus.FinishedBonusesProviderFactory_Factory;
import ru.mibetec.model.courier.statistics.CourierStatisticsProvider;
import ru.mibetec.model.courier.statistics.CourierStatisticsProviderFactory;
import ru.mibetec.model.courier.statistics.CourierStatisticsProviderFactory2;
import ru.mibetec.ui.courier.statistics.store.CourierStatisticsPresentationModule;
import ru.mibetec.ui.courier.statistics.view.CourierStatisticsFragment;

import selfemployed.SelfEmployedModule;
import selfemployed.SelfEmployedRepository;

import subsidies.SubsidiesRepository;
import subsidies.SubsidiesRepositoryFactory;

/**
 * The profile's screens (its flow is in MainInjectors): bonuses, statistics, selfie, promo code, quarantine documents, account deletion, the GST
 * agreement, the self-employment flows and the backpack offer.
 */
final class ProfileInjectors {
  /**
   * All members are static, and the private constructor keeps the class from being instantiated.
   */
  private ProfileInjectors() {}

  /**
   * Uses Map.put, so an entry already under the same class is replaced. Here only modules and
   * provider wrappers are made: each DoubleCheck provider builds its object on the first get and
   * returns that object afterwards, and a second call to register would build a new set.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // One navigation module feeds the links provider and the unqualified factories below, such as
    // BonusesViewModelFactory and CourierInfoStoreFactory. Those are not imported, so they resolve
    // to classes in this package, not to the fully qualified UI classes of the same simple name.
    NavigationFactoryModule navigation = new NavigationFactoryModule();
    // The context is read from the component only on the first get, and later gets reuse the same
    // link screen factory.
    Provider<ProfileDependencies> links = DoubleCheck.provider(() ->
        navigation.createLinkScreenFactory(c.contextProvider.get()));
    // One cached promo code service is shared by the bonuses screen and the promo code screen.
    Provider<PromoCodeService> promoCodes = DoubleCheck.provider(
        PromoProviderFactory.create(new PromoCodeProviderFactory(), c.apiBuilderProvider));
    // This provider is not cached, so each get builds a new PointsFormatProvider and each screen
    // receives its own.
    Provider<PointsFormatProvider> points = PointsFormatProvider::new;
    // It must be declared before selfEmployed, whose lambda calls subsidies.get(). PushInjectors
    // builds its own pair of these repositories, so the two files do not share instances.
    Provider<SubsidiesRepository> subsidies = DoubleCheck.provider(() -> new SubsidiesRepositoryFactory().create(
        c.apiBuilderProvider.get(), c.dataDatabaseProvider.get(), c.clockProvider.get(), c.contextProvider.get()));
    // The first get of this repository also forces the subsidies repository into existence.
    Provider<SelfEmployedRepository> selfEmployed = DoubleCheck.provider(() -> new SelfEmployedModule().createRepository(
        c.apiBuilderProvider.get(), c.contextProvider.get(), c.courierProvider.get(), subsidies.get()));

    // Bonuses and the promo code
    BonusModule bonusModule = new BonusModule();
    // The component's bonus provider is passed on as it is, without a DoubleCheck wrapper.
    Provider<BonusProvider> bonuses = c.bonusProvider;
    // The bonus API lambda runs only when the factory asks for it, and DoubleCheck makes one
    // finished bonuses provider for all bonuses screens.
    Provider<FinishedBonusesProvider> finishedBonuses = DoubleCheck.provider(FinishedBonusesProviderFactory_Factory.create(
        bonusModule, () -> bonusModule.provideBonusApi(c.apiBuilderProvider.get()), c.clockProvider));
    // Each injection gets a new presentation module. The fragment being injected is passed as a
    // provider, and its flow router is looked up only when that provider is asked.
    put(map, BonusesFragment.class, fragment -> {
      BonusesPresentationModule module = new BonusesPresentationModule();
      // The fully qualified factory builds the view model from the UI package. Its navigation
      // argument comes from the same-package BonusesViewModelFactory, and the trailing get()
      // builds the view model at injection time.
      fragment.setViewModel(com.zenberel.delivery.ui.profile.bonuses.viewmodel.BonusesViewModelFactory.create(module,
          () -> fragment, bonuses, finishedBonuses, promoCodes, c.appConfigProvider, c.dateFormatterProvider,
          c.timeZoneProvider, BonusesViewModelProvider.create(module, () -> fragment), c.currencyFormatProvider, points,
          c.apiTemplateFormatterProvider, c.clockProvider, BonusesViewModelFactory.create(navigation, links),
          () -> WaitingPageInjectors.flowRouter(fragment), c.stringsProvider).get());
    });
    put(map, PromoCodeFragment.class, fragment -> {
      // The presenter is built at once and reads every value now. The same module makes the
      // clipboard provider from the fragment.
      PromoCodePresenterFactory module = new PromoCodePresenterFactory();
      fragment.setPresenter(module.createPresenter(promoCodes.get(), c.appConfigProvider.get(),
          module.createClipboardProvider(fragment), c.stringsProvider.get(), points.get(), c.courierProvider.get()));
    });

    // Shared by the statistics screen and the courier info screen, so both see one cached
    // statistics provider.
    Provider<CourierStatisticsProvider> statistics = DoubleCheck.provider(CourierStatisticsProviderFactory2.create(
        new CourierStatisticsProviderFactory(), c.apiBuilderProvider, c.clockProvider));
    // Each injection wraps the component's currency format in a new CurrencyFormatProvider and
    // builds a new store with the fragment's flow router.
    put(map, CourierStatisticsFragment.class, fragment -> fragment.setStore(
        new CourierStatisticsPresentationModule().createStore(fragment, c.courierProvider.get(), statistics.get(),
            new CurrencyFormatProvider(c.currencyFormatProvider.get()), c.apiTemplateFormatterProvider.get(),
            c.dateFormatterProvider.get(), c.clockProvider.get(), WaitingPageInjectors.flowRouter(fragment),
            c.stringsProvider.get(), points.get())));

    // The store factory takes providers rather than values, and the trailing get() builds the
    // store now. The same-package CourierInfoStoreFactory combines navigation, profile settings
    // and links.
    put(map, CourierInfoFragment.class, fragment -> fragment.setStore(
        com.zenberel.delivery.ui.profile.courier_info.store.CourierInfoStoreFactory.create(
            new CourierInfoPresentationModule(), () -> fragment, c.courierProvider, statistics, c.appConfigProvider,
            selfEmployed, c.countryProvider, () -> new CurrencyFormatProvider(c.currencyFormatProvider.get()),
            c.apiTemplateFormatterProvider, c.notificationsListProvider, c.holidayRepositoryProvider,
            CourierInfoStoreFactory.create(navigation, c.profileSettingsProvider, links),
            () -> WaitingPageInjectors.flowRouter(fragment), c.stringsProvider, points, c.authorizationProvider).get()));

    // Same pattern as courier info, with the same-package SelfieStoreFactory taking only the
    // navigation module.
    put(map, SelfieFragment.class, fragment -> fragment.setStore(
        com.zenberel.delivery.ui.profile.selfie.store.SelfieStoreFactory.create(new SelfiePresentationModule(),
            () -> fragment, () -> WaitingPageInjectors.flowRouter(fragment), SelfieStoreFactory.create(navigation),
            c.stringsProvider, c.profileSettingsProvider, c.courierProvider).get()));

    // Setter injection: each value is read from the component when the injector runs and handed to
    // the fragment.
    put(map, QuarantineFragment.class, fragment -> {
      fragment.setProfileSettingsProvider(c.profileSettingsProvider.get());
      fragment.setRegionProvider(c.regionProvider.get());
      fragment.setCountry(c.countryBinding.get());
      fragment.setLanguage(c.languageProvider.get());
      fragment.setPhoneUtils(c.phoneFormatProvider.get());
      fragment.setTranslations(c.translationsProvider.get());
      fragment.setAppConfigProviderContract(c.appConfigProvider.get());
      fragment.setCourierProvider(c.courierProvider.get());
      fragment.setQuarantineDocumentsProvider(c.quarantineProvider.get());
    });

    // Only a presenter provider is set, so the presenter is created when the fragment asks for it,
    // not during injection.
    put(map, DeleteAccountFragment.class, fragment -> fragment.setPresenterProvider(DeleteAccountPresenterFactory2.create(
        new DeleteAccountPresenterFactory(), c.clockProvider, c.courierProvider, c.stringsProvider,
        c.verificationCodeProvider)));

    // Authorization goes in twice: once as a value through the members injector, and once as a
    // provider inside the presenter factory.
    put(map, GoodsAndServicesTaxAgreementFragment.class, fragment -> {
      GoodsAndServicesTaxAgreementFragmentMembersInjector.injectAuthorizationProvider(fragment,
          c.authorizationProvider.get());
      fragment.setPresenterProvider(GoodsAndServicesTaxPresenterFactory2.create(new GoodsAndServicesTaxPresenterFactory(),
          c.authorizationProvider, () -> WaitingPageInjectors.flowRouter(fragment), c.profileSettingsProvider));
    });

    // Self-employment: the flow, the registration flow and its steps, and the closing screen
    put(map, SelfEmployedFlowFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new SelfEmployedPresenterProvider().createPresenter(fragment, SelfEmployedFactory.provideSelfEmployed(navigation),
            c.courierProvider.get())));
    // The lambda is the presenter provider. Each call builds a new presenter from the current
    // courier, the cached repository and navigation from the same-package
    // SelfEmployedRegistrationFactory.
    put(map, SelfEmployedRegistrationFlowFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new SelfEmployedRegistrationFlowPresenterFactory().create(c.courierProvider.get(), fragment, selfEmployed.get(),
            SelfEmployedRegistrationFactory.provideSelfEmployedRegistration(navigation))));
    put(map, SelfEmployedDocumentsFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new SelfEmployedDocumentsPresenterFactory().createPresenter(c.courierProvider.get(),
            c.profileSettingsProvider.get(), selfEmployed.get(), c.stringsProvider.get())));
    // Registration and permissions both hold the cached selfEmployed provider, so the repository
    // is first read when a presenter is built.
    put(map, TaxAppRegistrationFragment.class, fragment -> fragment.setPresenterProvider(
        TaxAppRegistrationPresenterFactory2.create(new TaxAppRegistrationPresenterFactory(), selfEmployed,
            c.stringsProvider, c.courierProvider)));
    put(map, TaxAppPermissionsFragment.class, fragment -> fragment.setPresenterProvider(
        TaxAppPermissionsPresenter_Factory.create(new TaxAppPermissionsPresenterFactory(), selfEmployed,
            c.stringsProvider, c.courierProvider)));
    // The fragment and the cached subsidies repository both reach the presenter as providers.
    put(map, GovernmentSubsidiesFragment.class, fragment -> fragment.setPresenterProvider(
        GovernmentSubsidiesPresenter_Factory.create(new GovernmentSubsidiesPresenterFactory(), () -> fragment, subsidies,
            c.stringsProvider)));
    // Both cached repositories are read each time this provider builds a presenter.
    put(map, SelfEmploymentCompleteFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new SelfEmploymentCompletePresenterFactory().create(fragment, selfEmployed.get(), subsidies.get(),
            c.stringsProvider.get(), c.courierProvider.get())));

    // The backpack: the public offer flow, its acceptance and the obtaining screen
    put(map, BackpackPublicOfferFragment.class, fragment -> {
      // Plain setters, filled at injection time, and no presenter is made.
      fragment.setAppConfigProvider(c.appConfigProvider.get());
      fragment.setCourierProvider(c.courierProvider.get());
    });
    // A new presenter per call to the provider, built from the fragment and the current strings
    // and profile settings.
    put(map, AcceptPublicOfferFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new AcceptPublicOfferPresenterFactory().create(fragment, c.stringsProvider.get(), c.profileSettingsProvider.get())));
    // Unlike the accept screen, the presenter is built at once, during injection.
    put(map, ObtainBackpackFragment.class, fragment -> fragment.setPresenter(
        new ObtainBackpackPresenterFactory().createPresenter(c.courierProvider.get(), fragment, c.stringsProvider.get())));
  }

  /**
   * T ties the class key to the consumer's parameter type, so the consumer stored under type only
   * ever receives a T.
   */
  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, Consumer<T> inject) {
    // The stored provider returns a new factory on each get. That factory ignores the instance
    // given to it and returns an injector whose inject call runs the consumer on the object it is
    // given. The casts let two lambdas stand for the two dagger interfaces.
    map.put(type, () -> (AndroidInjector.Factory<T>) instance -> (AndroidInjector<T>) inject::accept);
  }
}
