/*
 * Fills the component's class-to-injector-factory map for the profile settings screens, so that
 * each screen's class leads to an injector that pushes dependencies into the instance through
 * setters or members-injector helpers. Every entry goes through put, which wraps a plain consumer
 * as an AndroidInjector factory. block adds the courier setter in front of the consumer for every
 * settings block fragment. The navigator store, the GST provider and the recommender type provider
 * are memoized with DoubleCheck once per register call and shared by the screens that ask for
 * them. Most other values are read from the component's providers only when a screen is injected.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.profile.gst.agreement.GoodsAndServicesTaxAgreementActivity;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormActivity;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormFragment;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormFragmentMembersInjector;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormModule;
import com.zenberel.delivery.ui.profile.gst.form.GoodsAndServicesTaxFormPresenterFactory;
import com.zenberel.delivery.ui.profile.self_employed.SelfEmployedActivity;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragment;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsFragmentMembersInjector;
import com.zenberel.delivery.ui.profile.settings.ProfileSettingsPresenter;
import com.zenberel.delivery.ui.region.RegionListFragment;
import com.zenberel.delivery.ui.region.RegionListPresenterFactory;
import com.zenberel.delivery.ui.region.RegionListPresenterFactory2;
import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivity;
import com.zenberel.delivery.ui.profile.settings.add_bank_card.AddBankCardActivityMembersInjector;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankCardFragment;
import com.zenberel.delivery.model.bank_card.BankCardProviderFactory;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsAddressRussiaFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBackpackFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankDetailsRussiaFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBankSelectorFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBlockFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsBoolFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDateFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDefaultNavigatorFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDeleteAccountFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDescriptionTextFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsDriversLicenseRussiaFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFileFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsFullNameFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsHasBicycleFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsInstructionLinkFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsPassportRussiaFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsPhotoFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRecommenderFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsRegionFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsSberbankCodRussiaFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsSelfEmploymentFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTextFieldFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsTransportTypeFragment;
import com.zenberel.delivery.ui.profile.settings.blocks.ProfileSettingsVehiclesFragment;
import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsBlockEditActivity;
import com.zenberel.delivery.ui.profile.settings.edit.blocks.ProfileSettingsBlockEditFragment;
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditActivity;
import com.zenberel.delivery.ui.profile.settings.edit.sections.ProfileSettingSectionEditFragment;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleActivity;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleConfirmFragment;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleModelFragment;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragment;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleNumberFragmentSetters;
import com.zenberel.delivery.ui.profile.vehicle.SelectVehicleTypeFragment;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.function.Consumer;

import com.zenberel.delivery.ui.util.upload.file.UploadFileFragment;
import com.zenberel.delivery.ui.util.upload.file.UploadFilePresenterFactory;
import com.zenberel.delivery.ui.util.upload.file.UploadFilePresenterProxyFactory;
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoFragment;
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoPresenterFactory;
import com.zenberel.delivery.ui.util.upload.photo.UploadPhotoPresenterProxyFactory;

import javax.inject.Provider;

import navigator.NavigatorStore;
import navigator.NavigatorStoreFactory;

import ru.mibetec.base.ui.base.BaseScreenActivity;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxModule;
import ru.mibetec.model.gst.report.GoodsAndServicesTaxProvider;
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeProvider;
import ru.mibetec.model.recommendationtypes.local.RecommenderTypeResource;

import recommendertypeapi.RecommenderTypeApi;

/** The profile settings list, its section and block screens, the vehicle screens and the GST / self-employed hosts. */
final class SettingsInjectors {
  private SettingsInjectors() {}

  /**
   * Adds one entry per screen class with Map.put, so a class already in the map has its earlier
   * entry replaced. Nothing is read from c here beyond building lazy providers; the component's
   * providers are queried when a screen is injected.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // Built on the first get and reused afterwards, so the settings presenter and the default
    // navigator block share one NavigatorStore. The country is read once, when the store is first
    // built, not on each injection.
    Provider<NavigatorStore> navigators = DoubleCheck.provider(() -> new NavigatorStoreFactory().create(c.countryBinding.get()));

    // A new presenter is built on each injection of the fragment, from the values that eight
    // component providers yield at that moment.
    put(map, ProfileSettingsFragment.class, f -> ProfileSettingsFragmentMembersInjector.injectPresenter(f, new ProfileSettingsPresenter(
        c.appConfigProvider.get(), navigators.get(), c.profileSettingsProvider.get(), c.countryProvider.get(),
        c.regionProvider.get(), c.serverLocaleProvider.get(), c.stringsProvider.get(), c.courierProvider.get())));

    // hosts: besides what every screen takes (BaseActivity), only the vehicle one takes more
    put(map, ProfileSettingSectionEditActivity.class, c::injectBaseActivity);
    put(map, ProfileSettingsBlockEditActivity.class, c::injectBaseActivity);
    put(map, GoodsAndServicesTaxAgreementActivity.class, c::injectBaseActivity);
    put(map, GoodsAndServicesTaxFormActivity.class, c::injectBaseActivity);
    put(map, SelfEmployedActivity.class, c::injectBaseActivity);
    // The activity first gets the base fields, then the courier provider through its members
    // injector.
    put(map, AddBankCardActivity.class, a -> {
      c.injectBaseActivity(a);
      AddBankCardActivityMembersInjector.injectCourierProvider(a, c.courierProvider.get());
    });
    // The base step runs first, then the app config is set.
    put(map, SelectVehicleActivity.class, a -> {
      c.injectBaseActivity(a);
      a.setAppConfigProvider(c.appConfigProvider.get());
    });

    // Three setters, each taking the value its component provider yields at injection time.
    put(map, ProfileSettingSectionEditFragment.class, f -> {
      f.setStrings(c.stringsProvider.get());
      f.setProfileSettingsProvider(c.profileSettingsProvider.get());
      f.setCourierProvider(c.courierProvider.get());
    });
    // An empty injector still gives this class an entry in the map, so a lookup by its class finds
    // a factory; injecting then changes nothing.
    put(map, ProfileSettingsBlockEditFragment.class, f -> { });
    // The fragment itself goes into the presenter factory together with courier, settings and
    // strings, so each injection builds a presenter tied to that fragment instance.
    put(map, UploadPhotoFragment.class, f -> f.setPresenter(UploadPhotoPresenterProxyFactory.proxyProvidePresenter(
        new UploadPhotoPresenterFactory(), c.courierProvider.get(), f, c.profileSettingsProvider.get(), c.stringsProvider.get())));
    // Same wiring as the photo upload, with the file presenter factory.
    put(map, UploadFileFragment.class, f -> f.setPresenter(UploadFilePresenterProxyFactory.proxyProvidePresenter(
        new UploadFilePresenterFactory(), c.courierProvider.get(), f, c.profileSettingsProvider.get(), c.stringsProvider.get())));

    // Memoized like navigators: the GST provider is built from the API builder on the first form
    // injection and reused for later ones.
    Provider<GoodsAndServicesTaxProvider> gst = DoubleCheck.provider(() -> new GoodsAndServicesTaxModule().create(c.apiBuilderProvider.get()));
    put(map, GoodsAndServicesTaxFormFragment.class, f -> {
      GoodsAndServicesTaxFormFragmentMembersInjector.injectCurrencyFormatUtils(f, c.currencyFormatProvider.get());
      // The factory receives providers rather than values, so the presenter's dependencies are
      // resolved only when the fragment asks for its presenter. The router lambda casts the host
      // to BaseScreenActivity at that point; requireActivity throws if the fragment is not
      // attached then, and a host of any other type fails the cast.
      f.setPresenterProvider(GoodsAndServicesTaxFormPresenterFactory.create(new GoodsAndServicesTaxFormModule(),
          c.courierProvider, c.dateFormatterProvider, gst, c.stringsProvider, c.currencyFormatProvider, c.profileSettingsProvider,
          () -> ((BaseScreenActivity) f.requireActivity()).getRouter()));
    });

    // blocks: each gets the courier; the ones that save or read more get that too
    block(map, c, ProfileSettingsTextFieldFragment.class, f -> { });
    block(map, c, ProfileSettingsPhotoFieldFragment.class, f -> { });
    block(map, c, ProfileSettingsFileFieldFragment.class, f -> { });
    block(map, c, ProfileSettingsDescriptionTextFragment.class, f -> { });
    block(map, c, ProfileSettingsSelfEmploymentFragment.class, f -> { });
    block(map, c, ProfileSettingsBankSelectorFragment.class, f -> { });
    block(map, c, ProfileSettingsBackpackFragment.class, f -> { });
    block(map, c, ProfileSettingsDateFieldFragment.class, f -> f.setProfileSettingsProvider(c.profileSettingsProvider.get()));
    block(map, c, ProfileSettingsFullNameFieldFragment.class, f -> f.setProfileSettingsProvider(c.profileSettingsProvider.get()));
    block(map, c, ProfileSettingsAddressRussiaFragment.class, f -> f.setProfileSettingsProvider(c.profileSettingsProvider.get()));
    // The passport block takes the same settings provider, but through a setter named
    // setSettingsProvider.
    block(map, c, ProfileSettingsPassportRussiaFragment.class, f -> f.setSettingsProvider(c.profileSettingsProvider.get()));
    block(map, c, ProfileSettingsSberbankCodRussiaFragment.class, f -> f.setProfileSettingsProvider(c.profileSettingsProvider.get()));
    block(map, c, ProfileSettingsBankDetailsRussiaFragment.class, f -> {
      f.setProfileSettingsProvider(c.profileSettingsProvider.get());
      f.setStrings(c.stringsProvider.get());
    });
    block(map, c, ProfileSettingsBankCardFragment.class, f -> {
      f.setProfileSettingsProvider(c.profileSettingsProvider.get());
      f.setAppConfigProvider(c.appConfigProvider.get());
      // A new bank card provider is built on every injection of this block, from the API builder
      // and the courier provider read at that time.
      f.setBankCardProvider(new BankCardProviderFactory().create(c.apiBuilderProvider.get(), c.courierProvider.get()));
    });
    // Memoized like navigators: the API is created and the clock is read once, on the first
    // recommender block injection, and later injections reuse that provider.
    Provider<RecommenderTypeProvider> recommenderTypes = DoubleCheck.provider(() -> new RecommenderTypeProvider(
        new RecommenderTypeResource(c.apiBuilderProvider.get().createNewApi(RecommenderTypeApi.class), c.clockProvider.get())));
    // Six setters run after the courier that block already set; the recommender type provider is
    // the shared memoized one.
    block(map, c, ProfileSettingsRecommenderFragment.class, f -> {
      f.setProfileSettingsProvider(c.profileSettingsProvider.get());
      f.setPhoneFormatUtils(c.phoneFormatProvider.get());
      f.setDateFormatter(c.dateFormatterProvider.get());
      f.setAppConfigSource(c.appConfigProvider.get());
      f.setTimeZoneProvider(c.timeZoneProvider.get());
      f.setRecommenderTypeProvider(recommenderTypes.get());
    });
    block(map, c, ProfileSettingsDeleteAccountFragment.class, f -> f.setStrings(c.stringsProvider.get()));
    block(map, c, ProfileSettingsInstructionLinkFragment.class, f -> f.setAppConfigProvider(c.appConfigProvider.get()));
    block(map, c, ProfileSettingsBoolFieldFragment.class, f -> {
      f.setAppConfigProvider(c.appConfigProvider.get());
      f.setStrings(c.stringsProvider.get());
    });
    // Receives the same memoized NavigatorStore as the settings presenter, passed as its navigator
    // contract.
    block(map, c, ProfileSettingsDefaultNavigatorFragment.class, f -> f.setNavigatorProviderContract(navigators.get()));
    block(map, c, ProfileSettingsRegionFragment.class, f -> f.setCountry(c.countryBinding.get()));
    // Registered with put, not block, so this fragment gets no courier. The fragment itself is
    // passed to the presenter factory with country, region, order list and strings.
    put(map, RegionListFragment.class, f -> f.setPresenter(RegionListPresenterFactory2.newInstance(
        new RegionListPresenterFactory(), f, c.countryProvider.get(), c.regionProvider.get(), c.orderListProvider.get(),
        c.stringsProvider.get())));
    block(map, c, ProfileSettingsTransportTypeFragment.class, f -> {
      f.setProfileSettingsProvider(c.profileSettingsProvider.get());
      f.setVehicleProviderContract(c.vehicleProvider.get());
    });
    block(map, c, ProfileSettingsHasBicycleFragment.class, f -> {
      f.setProfileSettingsProvider(c.profileSettingsProvider.get());
      f.setVehicleProviderContract(c.vehicleProvider.get());
    });
    // Only the vehicle contract is added to the courier.
    block(map, c, ProfileSettingsDriversLicenseRussiaFragment.class, f -> f.setVehicleProviderContract(c.vehicleProvider.get()));
    block(map, c, ProfileSettingsVehiclesFragment.class, f -> {
      f.setVehicleProvider(c.vehicleProvider.get());
      f.setAppConfigProvider(c.appConfigProvider.get());
    });

    // vehicle screens
    put(map, SelectVehicleTypeFragment.class, f -> {
      // Vehicle provider and app config, read at injection time; the model screen below takes the
      // same pair.
      f.setVehicleProvider(c.vehicleProvider.get());
      f.setAppConfigProvider(c.appConfigProvider.get());
    });
    put(map, SelectVehicleModelFragment.class, f -> {
      f.setVehicleProvider(c.vehicleProvider.get());
      f.setAppConfigProvider(c.appConfigProvider.get());
    });
    // Empty injector: the entry exists only so a lookup for this class succeeds.
    put(map, SelectVehicleConfirmFragment.class, f -> { });
    // The four values are handed to the setters helper in one call, all read when the fragment is
    // injected.
    put(map, SelectVehicleNumberFragment.class, f -> SelectVehicleNumberFragmentSetters.inject(
        f, c.vehicleProvider.get(), c.appConfigProvider.get(), c.courierProvider.get(), c.countryBinding.get()));
  }

  /**
   * Wraps a consumer as a map value: each get of the provider returns a new factory, whose create
   * ignores the instance given to it and returns an injector that runs inject on the instance
   * passed to inject. The casts are unchecked, so the consumer's type has to match the key; taking
   * both from the same T keeps them together.
   */
  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, Consumer<T> inject) {
    map.put(type, () -> (AndroidInjector.Factory<T>) instance -> (AndroidInjector<T>) inject::accept);
  }

  /**
   * Limited to block fragment subclasses so setCourierProvider can be called. The courier setter
   * always runs before the block's own consumer, and a block with an empty consumer gets only the
   * courier.
   */
  private static <T extends ProfileSettingsBlockFragment<?>> void block(
      Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, DaggerDeliveryComponent c, Class<T> type, Consumer<T> inject) {
    put(map, type, f -> {
      f.setCourierProvider(c.courierProvider.get());
      inject.accept(f);
    });
  }
}
