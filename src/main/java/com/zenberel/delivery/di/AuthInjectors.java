/*
 * Registers, in a map keyed by class, how each screen of the sign-in and registration flows gets
 * its presenter, view model or fields when it asks to be injected. register takes the built
 * component c, whose provider fields supply the app-wide objects, and puts one entry per class.
 * Most entries go through put, which turns a Consumer into an AndroidInjector factory. A few
 * objects are created once per register call and shared by the entries that capture them: the
 * NavigationFactoryModule, bank account, promo code service, legacy sessions and districts.
 * coordinator walks up the parent fragments to find the object a nested screen reports to.
 */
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
import com.zenberel.delivery.model.promo.PromoCodeProviderFactory;
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;
import com.zenberel.delivery.model.promo.PromoCodeService;
import com.zenberel.delivery.model.promo.PromoProviderFactory;
import com.zenberel.delivery.model.restore_session.LegacySessionSource;
import com.zenberel.delivery.model.restore_session.RestoreSessionFactory;
import com.zenberel.delivery.model.restore_session.RestoreSessionProviderFactory;
import com.zenberel.delivery.ui.authorization.fake_esia.view.FakeEsiaFragment;
import com.zenberel.delivery.ui.authorization.fake_esia.viewmodel.FakeEsiaPresentationModule;
import com.zenberel.delivery.ui.authorization.fake_esia.viewmodel.FakeEsiaViewModelFactory;
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsFragment;
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsPresenterFactory;
import com.zenberel.delivery.ui.authorization.marketing_settings.MarketingSettingsPresenterProvider;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormFragment;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormMembersInjector;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration.RegistrationFormPresenterProvider;
import com.zenberel.delivery.ui.authorization.registration.RegistrationModule;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragment;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepFragmentMembersInjector;
import com.zenberel.delivery.ui.authorization.registration.RegistrationStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration.blocks.EmploymentTypeFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.HasBicycleFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBankAccountFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBankAccountFieldInjector;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationBirthdayFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationCheckboxFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationCitizenshipFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationFileFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationGstComplianceFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationImageFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationPromoCodeFieldInjector;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationRegionFieldInjector;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldFragment;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTransportTypeFieldInjector;
import com.zenberel.delivery.ui.authorization.registration.blocks.RegistrationTurkishWorkingTypeFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2FlowPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.RegistrationV2PresenterProvider;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.RegistrationV2CompositeStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.bool.RegistrationV2BoolFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship.CitizenshipPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.citizenship.RegistrationV2CitizenshipFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.EmploymentTypePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.employment_type.RegistrationV2EmploymentTypeFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.field_description.RegistrationV2FieldDescriptionPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstComplianceFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.gst_compliance.RegistrationV2GstCompliancePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.header.RegistrationV2HeaderPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodeFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.promo_code.RegistrationV2PromoCodePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpaceFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.space.RegistrationV2SpacePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.text.RegistrationV2TextFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypeFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.RegistrationV2TransportTypePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type.TransportTypePresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.RegistrationV2VirtualPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual.VirtualFieldPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.FileStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStepFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.file.RegistrationV2FileStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepFragment;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.photo.RegistrationV2PhotoStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegionStepPresenterFactory;
import com.zenberel.delivery.ui.authorization.registration_v2.steps.region.RegistrationV2RegionStepFragment;
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowFragment;
import com.zenberel.delivery.ui.authorization.verify.RetryVerifyPhoneFlowPresenterProvider;
import com.zenberel.delivery.ui.authorization.verify.VerifyFragment;
import com.zenberel.delivery.ui.captcha.CaptchaDialogFragment;
import com.zenberel.delivery.ui.captcha.CaptchaPresenterFactory;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowFragment;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageFlowPresenterFactory;
import com.zenberel.delivery.ui.country.list.SelectCountryListFragment;
import com.zenberel.delivery.ui.country.list.SelectCountryListPresenterFactory;
import com.zenberel.delivery.ui.country.list.SelectCountryListPresenterProvider;
import com.zenberel.delivery.ui.country.root.SelectCountryRootFragment;
import com.zenberel.delivery.ui.country.root.SelectCountryRootPresenterFactory;
import com.zenberel.delivery.ui.country.root.SelectCountryRootPresenterProvider;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowFragment;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowPresenterFactory;
import com.zenberel.delivery.ui.country.select_country_flow.SelectCountryFlowPresenterFactory2;
import com.zenberel.delivery.ui.district.DistrictActivity;
import com.zenberel.delivery.ui.migration.MigrationPopupFragment;
import com.zenberel.delivery.ui.migration.MigrationPopupPresenterFactory;
import com.zenberel.delivery.ui.migration.MigrationPopupPresenter_Factory;
import com.zenberel.delivery.ui.restore_session.RestoreSessionFragment;
import com.zenberel.delivery.ui.restore_session.RestoreSessionPresenterFactory;
import com.zenberel.delivery.ui.restore_session.RestoreSessionPresenterFactory2;

import androidx.fragment.app.Fragment;

import api.SessionStore;

import bank.BankAccount;
import bank.WithdrawApi;
import bankapi.BankListApi;
import com.zenberel.delivery.model.banks.local.BankListNetworkResource;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Provider;

import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment;
import ru.mibetec.base.ui.base.BaseMoxyFragment;
import ru.mibetec.base.ui.base.BaseMvvmFragment;
import ru.mibetec.base.ui.base.BaseTeaFragment;
import ru.mibetec.model.district.DistrictProvider;
import ru.mibetec.model.district.DistrictProviderFactory;
import ru.mibetec.model.district.DistrictProviderFactory2;
import ru.mibetec.ui.district.DistrictCoordinator;
import ru.mibetec.ui.district.DistrictFragment;
import ru.mibetec.ui.district.DistrictPresenter;

/**
 * The screens of a courier not signed in: the language and country choice, the phone-number sign-in and its code,
 * the registration forms (V1 and V2 with their steps and blocks), session restore, district choice, the captcha and
 * the migration popup.
 */
final class AuthInjectors {
  private AuthInjectors() {}

  /**
   * Fills map in place and returns nothing. If a class is put twice, only the later value stays,
   * as with any Map.put. Entries written as lambdas call get() on c's providers only when they
   * run, at injection or when a presenter is made, never during register itself.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // One NavigationFactoryModule serves every entry that needs navigation factories, so they all
    // share it for as long as map holds those entries.
    NavigationFactoryModule navigation = new NavigationFactoryModule();
    // Each entry has three layers. The map value is a Provider whose get() returns a factory. The
    // factory ignores the instance it is given and returns a subcomponent lambda. That lambda's
    // single method receives the fragment and sets its presenter provider. This entry and the next
    // three spell out those layers with their Factory or Builder types, while the rest go through
    // put. Passing () -> fragment hands the presenter its view lazily through a Provider.
    map.put(SelectLanguageFlowFragment.class, () -> (SelectLanguageFlowFragmentSubcomponent.Factory) instance ->
        (SelectLanguageFlowFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            SelectLanguageFlowPresenterFactory.create(new SelectLanguageFlowPresenterProvider(), () -> fragment,
                navigation::createSelectLanguageFlowFactory, c.serverLocaleProvider)));
    map.put(SelectLanguageFragment.class, () -> (SelectLanguageFragmentSubcomponent.Factory) instance ->
        (SelectLanguageFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            SelectLanguagePresenterFactory.newInstance(new SelectLanguagePresenterFactory2(), () -> fragment,
                c.countryProvider, c.serverLocaleProvider, c.appConfigProvider, c.regionProvider)));
    // navigation::createAuthorizationFactory is a method reference used as a Provider. Each get()
    // on it calls createAuthorizationFactory again on the one shared navigation module.
    map.put(AuthorizationFlowFragment.class, () -> (AuthorizationFlowFragmentSubcomponent.Builder) instance ->
        (AuthorizationFlowFragmentSubcomponent) fragment -> fragment.setPresenterProvider(
            AuthorizationFlowPresenterFactory2.create(new AuthorizationFlowPresenterFactory(), () -> fragment,
                c.registrationFormProvider, c.abTestProvider, c.globalPushHandlerProvider, c.oneTimePasswordProvider,
                navigation::createAuthorizationFactory, c.appConfigProvider)));
    map.put(NumberFragment.class, () -> (NumberFragmentSubcomponent.Builder) instance ->
        (NumberFragmentSubcomponent) fragment -> {
          // This entry needs a block because it does two things in order: first it sets the
          // presenter provider, then it fills the phone formatter field.
          fragment.setPresenterProvider(NumberPresenterFactory2.create(new NumberPresenterFactory(), () -> fragment,
              c.appConfigProvider, c.phoneFormatterProvider, c.registrationFormProvider, c.registrationApiProvider,
              c.marketingSettingsProvider, c.fakeEsiaProvider, c.stringsProvider));
          // Unlike the presenter's dependencies, this value is read with get() during injection,
          // so the field holds it as soon as injection returns. c.phoneFormatProvider here and
          // c.phoneFormatterProvider in the presenter call above are two different fields of the
          // component.
          NumberFragmentMembersInjector.injectPhoneFormatter(fragment, c.phoneFormatProvider.get());
        });

    // The code check after the number, and its retry flow.
    put(map, VerifyFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new com.zenberel.delivery.ui.authorization.verify.VerifyPresenterFactory().create(c.appConfigProvider.get(),
            c.clockProvider.get(), fragment, c.registrationFormProvider.get(), c.registrationApiProvider.get(),
            c.stringsProvider.get(), c.dateFormatterProvider.get(), c.phoneFormatterProvider.get(),
            c.oneTimePasswordProvider.get())));
    // VerifyPresenterFactory without a package name resolves to the class of this package. It is
    // not the class from the verify package used for VerifyFragment above, and it receives the
    // shared navigation module.
    put(map, RetryVerifyPhoneFlowFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RetryVerifyPhoneFlowPresenterProvider().createPresenter(fragment,
            VerifyPresenterFactory.provideVerifyPresenter(navigation))));
    // The flow router is wrapped in a lambda, so WaitingPageInjectors.flowRouter runs only when
    // that Provider's get() is called, not at injection.
    put(map, MarketingSettingsFragment.class, fragment -> fragment.setPresenterProvider(
        MarketingSettingsPresenterFactory.create(new MarketingSettingsPresenterProvider(), c.appConfigProvider,
            c.marketingSettingsProvider, c.stringsProvider, () -> WaitingPageInjectors.flowRouter(fragment))));
    // Unlike the presenter entries, this one calls get() at once. The view model is therefore
    // built during injection and set as an object, not as a provider.
    put(map, FakeEsiaFragment.class, fragment -> fragment.setViewModel(FakeEsiaViewModelFactory.create(
        new FakeEsiaPresentationModule(), () -> fragment, c.fakeEsiaProvider,
        () -> WaitingPageInjectors.flowRouter(fragment), c.stringsProvider).get()));

    // Registration form V1: the form, its steps and the fields of a step.
    put(map, RegistrationFormFragment.class, fragment -> {
      // The authorization field is filled from c.authorizationProvider before the presenter
      // provider is set. The presenter factory gets that same provider, so whether both see one
      // object depends on how that provider is scoped.
      RegistrationFormMembersInjector.injectAuthorizationProvider(fragment, c.authorizationProvider.get());
      fragment.setPresenterProvider(RegistrationFormPresenterFactory.create(new RegistrationFormPresenterProvider(),
          c.regionProvider, c.registrationFormProvider, c.phoneFormatProvider, c.stringsProvider,
          () -> WaitingPageInjectors.flowRouter(fragment), () -> fragment, RegistrationViewModelFactory.create(navigation),
          c.registrationApiProvider, c.attributionProvider, c.authorizationProvider));
    });
    put(map, RegistrationStepFragment.class, fragment -> {
      // Each injected fragment gets a new RegistrationModule. form and step are plain lambdas, not
      // DoubleCheck, so every get() calls the module again. For example, injectForm's form.get()
      // is the first call, and injectStep's step.get() makes a second one inside
      // provideRegistrationStep.
      RegistrationModule module = new RegistrationModule();
      Provider<RegistrationForm> form =
          () -> module.provideRegistrationForm(c.registrationFormProvider.get());
      Provider<RegistrationStep> step =
          () -> module.provideRegistrationStep(fragment, form.get());
      // Both fields are filled, form first, before the presenter provider is set. The presenter
      // factory receives the form and step Providers themselves, not the values just injected.
      RegistrationStepFragmentMembersInjector.injectForm(fragment, form.get());
      RegistrationStepFragmentMembersInjector.injectStep(fragment, step.get());
      fragment.setPresenterProvider(RegistrationStepPresenterFactory.create(module, form, step, c.abTestProvider,
          c.appConfigProvider, c.stringsProvider));
    });
    // DoubleCheck builds the BankAccount on the first get() and returns that same object
    // afterwards, so every RegistrationBankAccountFieldFragment injected through this map shares
    // it. Building it calls apiBuilderProvider.get() twice, once per API interface, and reads
    // dataDatabaseProvider, clockProvider and courierProvider once each.
    Provider<BankAccount> bankAccount = DoubleCheck.provider(() -> new BankAccount(
        new BankListNetworkResource(c.apiBuilderProvider.get().createNewApi(BankListApi.class),
            c.dataDatabaseProvider.get(), c.clockProvider.get()),
        c.apiBuilderProvider.get().createNewApi(WithdrawApi.class), c.courierProvider.get()));
    // Memoized the same way, and shared by the V1 promo code field and the V2 promo code block
    // below, so both work with one PromoCodeService.
    Provider<PromoCodeService> promoCodes = DoubleCheck.provider(
        PromoProviderFactory.create(new PromoCodeProviderFactory(), c.apiBuilderProvider));
    // These V1 field entries pass a ready value, so get() runs at injection. For bankAccount, only
    // the first injection builds the object.
    put(map, RegistrationBankAccountFieldFragment.class,
        fragment -> RegistrationBankAccountFieldInjector.inject(fragment, bankAccount.get()));
    put(map, RegistrationPromoCodeFieldFragment.class,
        fragment -> RegistrationPromoCodeFieldInjector.inject(fragment, promoCodes.get()));
    put(map, RegistrationRegionFieldFragment.class,
        fragment -> RegistrationRegionFieldInjector.inject(fragment, c.regionProvider.get()));
    put(map, RegistrationTransportTypeFieldFragment.class,
        fragment -> RegistrationTransportTypeFieldInjector.inject(fragment, c.vehicleProvider.get()));
    // Entries with an empty consumer still matter. Without one, the class would have no factory in
    // map. With one, injection of that fragment succeeds and sets nothing.
    put(map, RegistrationCheckboxFieldFragment.class, fragment -> { });
    put(map, RegistrationTurkishWorkingTypeFragment.class, fragment -> { });
    put(map, EmploymentTypeFragment.class, fragment -> { });
    put(map, HasBicycleFragment.class, fragment -> { });
    put(map, RegistrationCitizenshipFieldFragment.class, fragment -> { });
    put(map, RegistrationBirthdayFieldFragment.class, fragment -> { });
    put(map, RegistrationImageFieldFragment.class, fragment -> { });
    put(map, RegistrationFileFieldFragment.class, fragment -> { });
    put(map, RegistrationGstComplianceFragment.class, fragment -> { });

    // Registration V2: the flow, its steps and the blocks of a composite step.
    put(map, RegistrationV2FlowFragment.class, fragment -> fragment.setPresenterProvider(
        RegistrationV2FlowPresenterFactory.create(new RegistrationV2PresenterProvider(), () -> fragment,
            c.registrationFormProvider, () -> WaitingPageInjectors.flowRouter(fragment),
            RegistrationPresenterFactory.create(navigation), c.phoneFormatterProvider, c.stringsProvider,
            c.registrationApiProvider, c.attributionProvider, c.authorizationProvider)));
    // Written as a lambda, this presenter is made with fresh get() calls each time the fragment's
    // presenter provider is asked for one.
    put(map, RegistrationV2CompositeStepFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2CompositeStepPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get(),
            c.stringsProvider.get())));
    // Here the presenter factory takes the Providers themselves and () -> fragment, instead of
    // values read inside a lambda.
    put(map, RegistrationV2FileStepFragment.class, fragment -> fragment.setPresenterProvider(
        FileStepPresenterFactory.create(new RegistrationV2FileStepPresenterFactory(), () -> fragment,
            c.registrationFormProvider, c.stringsProvider)));
    put(map, RegistrationV2PhotoStepFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2PhotoStepPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get(),
            c.stringsProvider.get())));
    // The region step reads the most from c of the V2 steps. It uses the form, regions, app
    // config, countryBinding, the A/B test provider and strings, all read when its presenter is
    // made.
    put(map, RegistrationV2RegionStepFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegionStepPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get(),
            c.regionProvider.get(), c.appConfigProvider.get(), c.countryBinding.get(), c.abTestProvider.get(),
            c.stringsProvider.get())));
    put(map, RegistrationV2BoolFieldFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2BoolFieldPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get(),
            c.stringsProvider.get())));
    put(map, RegistrationV2CitizenshipFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new CitizenshipPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get(),
            c.stringsProvider.get())));
    put(map, RegistrationV2EmploymentTypeFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new EmploymentTypePresenterFactory().createPresenter(fragment, c.registrationFormProvider.get(),
            c.stringsProvider.get())));
    put(map, RegistrationV2TransportTypeFragment.class, fragment -> fragment.setPresenterProvider(
        TransportTypePresenterFactory.create(new RegistrationV2TransportTypePresenterFactory(), () -> fragment,
            c.registrationFormProvider, c.vehicleProvider, c.stringsProvider)));
    // This entry and the GST compliance, header, space and text entries below it pass only the
    // fragment and the form to their presenter factories.
    put(map, RegistrationV2FieldDescriptionFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2FieldDescriptionPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get())));
    put(map, RegistrationV2GstComplianceFieldFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2GstCompliancePresenterFactory().createPresenter(fragment, c.registrationFormProvider.get())));
    put(map, RegistrationV2HeaderFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2HeaderPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get())));
    put(map, RegistrationV2SpaceFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2SpacePresenterFactory().createPresenter(fragment, c.registrationFormProvider.get())));
    put(map, RegistrationV2TextFieldFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2TextFieldPresenterFactory().createPresenter(fragment, c.registrationFormProvider.get())));
    // promoCodes.get() runs when this presenter is made. Whichever promo entry asks first builds
    // the shared service.
    put(map, RegistrationV2PromoCodeFragment.class, fragment -> fragment.setPresenterProvider(() ->
        new RegistrationV2PromoCodePresenterFactory().createPresenter(fragment, c.registrationFormProvider.get(),
            promoCodes.get(), c.stringsProvider.get())));
    // The only V2 entry that hands its factory neither the fragment nor any provider of c.
    put(map, RegistrationV2VirtualFragment.class, fragment -> fragment.setPresenterProvider(
        VirtualFieldPresenterFactory.create(new RegistrationV2VirtualPresenterFactory())));

    // Restoring the session of an earlier install.
    Provider<LegacySessionSource> legacySessions = DoubleCheck.provider(RestoreSessionFactory.create(
        new RestoreSessionProviderFactory(), c.deviceIdProvider, c.countryProvider,
        () -> new SessionStore(c.globalErrorHandlerProvider.get(), c.gsonConfiguratorProvider.get()),
        CourierFullModelFactory.create(c.courierEntityDependencyProvider), c.contextProvider));
    // legacySessions is memoized, but the SessionStore lambda inside it makes a new store each
    // time the source factory calls it. Each store uses the error handler and configurator read
    // from c at that moment.
    put(map, RestoreSessionFragment.class, fragment -> fragment.setPresenterProvider(
        RestoreSessionPresenterFactory2.create(new RestoreSessionPresenterFactory(), () -> fragment, c.contextProvider,
            legacySessions)));

    // The country choice and the language change.
    put(map, SelectCountryFlowFragment.class, fragment -> fragment.setPresenterProvider(
        SelectCountryFlowPresenterFactory2.create(new SelectCountryFlowPresenterFactory(), () -> fragment,
            SelectCountryFlowFactory.create(navigation), c.appConfigProvider)));
    // Both the country root and the country list receive c.countryProvider as a Provider, not as a
    // value read at injection.
    put(map, SelectCountryRootFragment.class, fragment -> fragment.setPresenterProvider(
        SelectCountryRootPresenterFactory.create(new SelectCountryRootPresenterProvider(), () -> fragment,
            c.countryProvider, c.serverLocaleProvider)));
    put(map, SelectCountryListFragment.class, fragment -> fragment.setPresenterProvider(
        SelectCountryListPresenterFactory.create(new SelectCountryListPresenterProvider(), () -> fragment,
            c.countryProvider)));
    // Activities go in the same map. c::injectBaseActivity serves as the Consumer, so injection
    // runs the component's own method on the activity.
    put(map, ChangeLanguageActivity.class, c::injectBaseActivity);
    put(map, ChangeLanguageFlowFragment.class, fragment -> fragment.setPresenterProvider(
        ChangeLanguageFlowPresenterFactory.newInstance(
            new com.zenberel.delivery.ui.country.change_language_flow.PresenterFactory(), () -> fragment,
            ChangeLanguageFlowFactory.create(navigation), c.countryProvider, c.courierProvider)));

    // The district choice: inside the sign-in flow its coordinator goes back there; alone in DistrictActivity,
    // going back closes the activity.
    Provider<DistrictProvider> districts = DoubleCheck.provider(DistrictProviderFactory2.create(
        new DistrictProviderFactory(), c.apiBuilderProvider));
    put(map, DistrictActivity.class, c::injectBaseActivity);
    // The coordinator is looked up each time this presenter provider runs, not during injection,
    // so the search sees whatever parents the fragment has at that moment.
    put(map, DistrictFragment.class, fragment -> fragment.setPresenterProvider(() -> {
      DistrictCoordinator coordinator = coordinator(fragment, DistrictCoordinator.class);
      // The fallback lambda calls requireActivity() only when that coordinator method is invoked,
      // and it throws IllegalStateException if the fragment is no longer attached by then.
      // districts.get() builds the shared DistrictProvider on first use.
      return new DistrictPresenter(coordinator != null ? coordinator : () -> fragment.requireActivity().finish(),
          districts.get(), c.stringsProvider.get());
    }));

    // The captcha presenter is built during injection and set directly, reading captchaProvider
    // and stringsProvider at that moment. Each injection makes a new presenter.
    put(map, CaptchaDialogFragment.class, fragment -> fragment.setPresenter(
        new CaptchaPresenterFactory().createPresenter(c.captchaProvider.get(), c.stringsProvider.get())));
    // Takes its router through WaitingPageInjectors.flowRouter, as several entries above do,
    // resolved only when that Provider is read.
    put(map, MigrationPopupFragment.class, fragment -> fragment.setPresenterProvider(
        MigrationPopupPresenter_Factory.create(new MigrationPopupPresenterFactory(), () -> fragment,
            c.migrationPopupProvider, c.countryBinding, c.appConfigProvider, c.chatProvider, c.stringsProvider,
            () -> WaitingPageInjectors.flowRouter(fragment))));
  }

  /**
   * Wraps a Consumer as an injector factory. The map value's get() makes a new factory each time,
   * the factory ignores its instance, and its injector passes the object on to inject. Class<T>
   * only fixes T, so the Consumer's argument type matches the key. The casts give each lambda its
   * target functional interface.
   */
  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, Consumer<T> inject) {
    map.put(type, () -> (AndroidInjector.Factory<T>) instance -> (AndroidInjector<T>) inject::accept);
  }

  /**
   * The presenter, store or view model of the nearest parent of [fragment] that is a [type], as the screens' own
   * presenter factories find their coordinators; null when none is.
   */
  static <T> T coordinator(Fragment fragment, Class<T> type) {
    // The walk starts at the parent, so fragment itself is never checked. A fragment added
    // directly to an activity has no parent fragment and gets null at once.
    for (Fragment parent = fragment.getParentFragment(); parent != null; parent = parent.getParentFragment()) {
      // candidate stays null for a parent of none of the four base types. isInstance(null) is
      // false, so such a parent is passed over rather than ending the search.
      Object candidate = null;
      // The base types are tried in this order, and the first one that matches decides which
      // getter is read.
      if (parent instanceof BaseMoxyFragment) {
        candidate = ((BaseMoxyFragment<?>) parent).getPresenter();
      } else if (parent instanceof BaseMoxyDialogFlowFragment) {
        candidate = ((BaseMoxyDialogFlowFragment<?>) parent).getPresenter();
      } else if (parent instanceof BaseTeaFragment) {
        candidate = ((BaseTeaFragment<?, ?>) parent).getStore();
      } else if (parent instanceof BaseMvvmFragment) {
        candidate = ((BaseMvvmFragment<?, ?>) parent).getViewModel();
      }
      // A parent whose presenter, store or view model is not a T does not end the search; the walk
      // goes on to that parent's own parent. For example, in grandparent → parent → fragment, if
      // only the grandparent's presenter is a T, the parent is skipped and the grandparent's
      // presenter is returned.
      if (type.isInstance(candidate)) {
        return type.cast(candidate);
      }
    }
    // Reached when the chain of parents runs out. The district entry supplies its own fallback in
    // that case.
    return null;
  }
}
