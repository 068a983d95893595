/*
 * Builds and holds the app-wide object graph for one DApplication. The builder collects the
 * application and two callbacks, the constructor stores them, and initialize wires every binding
 * as a Provider field without asking any of them for an object. Most bindings are wrapped by
 * single, so each object is made on its first get, pulls in the providers it was wired with, and
 * is then shared for the life of this component. inject(DApplication) asks for the app-wide
 * objects in a fixed order and ends with the DispatchingAndroidInjector, while the getters and
 * injectBaseActivity hand the same instances to other callers. Logout and the signed-out scope
 * handler only forward to the stored ResetCallback and AppLifecycleListener.
 */
package com.zenberel.delivery.di;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import api.ApiBuilder;

import app.abtest.AbTestProvider;
import app.abtest.AbTestProviderFactory;
import app.background.BackgroundStatusSource;
import app.di.ApiClient;
import app.di.ServiceProvider;
import app.background.BackgroundTrackerFactory;
import app.chat.ChatClient;

import app.ui.BaseActivity;
import app.ui.BaseActivityInjector;

import sessionrestore.SessionRestorer;

import colors.ColorProvider;

import templates.ApiTemplateFormatter;

import com.zenberel.delivery.model.announcement.AnnouncementGateway;
import com.zenberel.delivery.model.announcement.AnnouncementProviderFactory;
import com.zenberel.delivery.model.app_review.AppReviewFactory;
import com.zenberel.delivery.model.app_review.AppReviewPolicy;
import com.zenberel.delivery.model.app_review.AppReviewPromptGooglePlayFactory;
import com.zenberel.delivery.model.onboarding.OnboardingProviderFactory;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsApi;
import com.zenberel.delivery.model.registration.RegistrationApi;
import com.zenberel.delivery.model.registration.RegistrationFactory;
import com.zenberel.delivery.model.registration.RegistrationInteractorFactory;
import com.zenberel.delivery.model.registration.VerificationCodeProvider;
import com.zenberel.delivery.model.registration.form.RegistrationFormFactory;
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract;
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderFactory;
import cache.di.MarketingSettingsProvider;
import esia.FakeEsiaInteractor;
import otp.OneTimePasswordProvider;
import phoneformat.PhoneFormatProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProviderFactory;
import com.zenberel.delivery.notifications.action_push.ActionPushHandlerFactory;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationManagerFactory;

import events.CancellationEvents;

import migration.MigrationPopupProvider;

import ru.mibetec.model.AppInstallationProvider;
import ru.mibetec.model.InstallationProvider;
import ru.mibetec.model.geocoder.GeocoderContract;
import ru.mibetec.model.geocoder.GeocoderProviderFactory;
import ru.mibetec.model.geocoder.GeocoderProviderFactory2;

import onboarding.OnboardingSettings;

import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.DApplicationInjector;
import com.zenberel.delivery.db.AppDatabaseFactory;
import com.zenberel.delivery.db.DatabaseWrapperFactory;
import com.zenberel.delivery.db.LocalDatabaseFactory;
import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.location.geofence.GeofenceBroadcastReceiver;
import com.zenberel.delivery.location.geofence.GeofenceManagerFactory;
import com.zenberel.delivery.location.geofence.GeofenceProviderFactory;
import com.zenberel.delivery.location.geofence.GeofenceReceiverInjector;
import com.zenberel.delivery.location.geofence.GeofenceTracker;
import com.zenberel.delivery.location.workers.TrackingWatchdogWorker;
import com.zenberel.delivery.location.workers.TrackingWatchdogWorkerCreator;
import com.zenberel.delivery.location.workers.TrackingWatchdogWorkerFactory;
import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoUpdateContract;
import com.zenberel.delivery.model.autoupdate.AutoUpdateProviderFactory;
import com.zenberel.delivery.model.contract.ContractModule;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.contract.ContractProviderFactory;
import com.zenberel.delivery.model.contract.ContractRepositoryFactory;
import com.zenberel.delivery.model.device.info.DeviceInfoProviderContract;
import com.zenberel.delivery.model.holiday.HolidayModule;
import com.zenberel.delivery.model.holiday.HolidayRepository;
import com.zenberel.delivery.model.holiday.HolidayRepositoryFactory;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorkerAssistedFactory;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorkerFactory;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProviderFactory;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProviderFactory2;
import com.zenberel.delivery.model.timeslots.TagResourceFactory;
import com.zenberel.delivery.model.timeslots.TimeSlotProviderFactory;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderFactory;
import com.zenberel.delivery.model.timeslots.local.TagResource;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderFactory;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderFactory2;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerFactory;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerModule;
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsProviderFactory;
import com.zenberel.delivery.quarantine.data.QuarantineDocumentsSource;
import com.zenberel.delivery.quarantine.data.QuarantineRepositoryFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;

import devicemodule.DeviceInfoModule;
import devicestate.DeviceStateLogProvider;

import application.ApplicationService;

import notifications.NotificationsManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import featureflags.FeatureFlags;

import contract.ContractRepository;
import application.ResetCallback;

import api.GsonConfigurator;

import requisites.CourierEntityDependency;

import balancer.RequestBalancer;

import logout.LogoutCallback;

import resources.AppLifecycleListener;
import resources.DependenciesScopeHandler;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.formatter.date.DateFormatterFactory;
import ru.mibetec.base.formatter.date.DateFormatterModule;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryFactory;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.country.CountryProviderFactory;
import ru.mibetec.base.model.country.CountryRepositoryFactory;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.model.country.LanguageFactory;
import ru.mibetec.base.model.database.Database;
import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.base.model.device_id.DeviceIdFactory;
import ru.mibetec.base.model.device_id.DeviceIdModule;
import ru.mibetec.base.model.device_id.DeviceIdProviderContract;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerFactory;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerModule;
import ru.mibetec.base.model.session.SessionManager;
import ru.mibetec.base.model.session.SessionProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.base.resource.strings.StringsFactory;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.base.translations.TranslationsFactory2;
import ru.mibetec.base.utils.AuthorizationStateProvider;
import ru.mibetec.base.utils.Checkable;
import ru.mibetec.base.utils.ReadyState;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.attribution.AttributionProviderFactory;
import ru.mibetec.model.attribution.AttributionProviderFactory_Factory;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.captcha.CaptchaApiFactory;
import ru.mibetec.model.captcha.CaptchaContract;
import ru.mibetec.model.captcha.CaptchaProviderFactory;
import ru.mibetec.model.captcha.CaptchaRepositoryFactory;
import ru.mibetec.model.checkin.CheckInProvider;
import ru.mibetec.model.checkin.CheckInProviderFactory;
import ru.mibetec.model.checkin.CheckInProviderFactory2;
import ru.mibetec.model.checkin.retry.CheckInRetryManager;
import ru.mibetec.model.checkin.retry.CheckInRetryModule;
import ru.mibetec.model.checkin.retry.RetryWorkerFactory;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorker;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorkerCreator;
import ru.mibetec.model.checkin.retry.worker.RetryOfflineRequestsWorkerFactory;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.CourierProviderFactory;
import ru.mibetec.model.courier.CourierPaymentsFactory;
import ru.mibetec.model.courier.CourierProviderModule;
import ru.mibetec.model.courier.CourierUtilsFactory;
import ru.mibetec.model.courieractivity.CourierActivityModule;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.courieractivity.CourierActivityProviderFactory;
import ru.mibetec.model.courieractivity.UserLocationDatabaseFactory;
import ru.mibetec.model.courieractivity.local.UserLocationDatabase;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.location.LocationTrackingProviderFactory;
import ru.mibetec.model.location.LocationTrackingProviderFactory2;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorker;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorkerCreator;
import ru.mibetec.model.location.worker.UpdateTrackingParametersWorkerFactory;
import ru.mibetec.model.order.OrderFactory;
import ru.mibetec.model.order.OrderProviderFactory;
import ru.mibetec.model.order.OrderRepository;
import ru.mibetec.model.order.version_history.OrderVersionHistoryFactory;
import ru.mibetec.model.order.version_history.OrderVersionHistoryProviderFactory;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.order_batch.OrderBatchFactory;
import ru.mibetec.model.order_batch.OrderBatchModule;
import ru.mibetec.model.order_batch.OrderBatchProviderContract;
import ru.mibetec.model.order_list.OrderListFactory;
import ru.mibetec.model.order_list.OrderListItemsProviderFactory;
import ru.mibetec.model.order_list.OrderListProvider;
import ru.mibetec.model.region.RegionFactory;
import ru.mibetec.model.region.RegionModule;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.region.RegionRepositoryFactory;
import ru.mibetec.model.region.RegionSelectorFactory;
import ru.mibetec.model.server_locale.ServerLocaleProvider;
import ru.mibetec.model.server_locale.ServerLocaleProviderFactory;
import ru.mibetec.model.server_locale.ServerLocaleProviderFactory2;
import ru.mibetec.model.token.PushTokenProviderFactory;
import ru.mibetec.model.token.PushTokenStore;
import ru.mibetec.model.token.TokenFactory;
import ru.mibetec.model.vehicle.VehicleProviderFactory;
import ru.mibetec.model.vehicle.VehicleProviderFactory2;
import ru.mibetec.model.vehicle.VehicleRepository;

import app.locale.resources.LocalizedTextSourceFactory;
import app.locale.resources.TextSource;
import ru.mibetec.model.appconfig.AppConfigProviderFactory;

import time.Clock;
import timezone.TimeZoneProvider;

import testsettings.TestUtilsProvider;

/**
 * The application's object graph, written as Dagger would generate it from AppComponent and its modules: one
 * instance of each app-wide object per component (DApplication builds a new component on every session change),
 * made through the modules and their generated-style factories, and a DispatchingAndroidInjector holding the
 * injector of every screen, service and receiver (see {@link Injectors}).
 */
public final class DaggerDeliveryComponent implements AppComponent {
  /**
   * Read by applicationInstance and by the lambdas that open SharedPreferences, so every
   * preferences file in this graph comes from this one application object.
   */
  private final DApplication application;
  /**
   * Called by the logout callback (onSessionChanged) and by the scope handler (onSessionChanged,
   * destroy). The builder does not require it, so it must be set before either of those runs.
   */
  private final AppLifecycleListener lifecycleListener;
  /**
   * Called first by the logout callback and alone by the scope handler's resetScope. Like the
   * listener, it is not checked when the component is built.
   */
  private final ResetCallback resetCallback;

  // Modules.
  private final CountryProviderFactory countryModule = new CountryProviderFactory();
  /**
   * Each module object belongs to this component and is passed by initialize to one or more
   * factories. Several modules, such as countryModule, regionModule, courierModule, chatModule and
   * deviceInfoModule, feed more than one factory, so those factories share one module instance.
   */
  private final DeviceIdModule deviceIdModule = new DeviceIdModule();
  private final GlobalErrorHandlerModule globalErrorHandlerModule = new GlobalErrorHandlerModule();
  private final GlobalPushHandlerModule globalPushHandlerModule = new GlobalPushHandlerModule();
  private final DateFormatterModule dateFormatterModule = new DateFormatterModule();
  private final DatabaseWrapperFactory databaseModule = new DatabaseWrapperFactory();
  private final CourierProviderModule courierModule = new CourierProviderModule();
  private final CourierActivityModule courierActivityModule = new CourierActivityModule();
  private final CaptchaProviderFactory captchaModule = new CaptchaProviderFactory();
  private final AttributionProviderFactory attributionModule = new AttributionProviderFactory();
  private final PushTokenProviderFactory pushTokenModule = new PushTokenProviderFactory();
  private final RegionModule regionModule = new RegionModule();
  private final VehicleProviderFactory vehicleModule = new VehicleProviderFactory();
  private final OrderProviderFactory orderModule = new OrderProviderFactory();
  private final OrderBatchModule orderBatchModule = new OrderBatchModule();
  private final OrderListItemsProviderFactory orderListModule = new OrderListItemsProviderFactory();
  private final OrderVersionHistoryProviderFactory versionHistoryModule = new OrderVersionHistoryProviderFactory();
  private final ServerLocaleProviderFactory serverLocaleModule = new ServerLocaleProviderFactory();
  private final ContractModule contractModule = new ContractModule();
  private final ProfileSettingsProviderFactory profileSettingsModule = new ProfileSettingsProviderFactory();
  private final TimeslotsProviderFactory timeslotsModule = new TimeslotsProviderFactory();
  private final HolidayModule holidayModule = new HolidayModule();
  private final WaitingPageProviderFactory waitingPageModule = new WaitingPageProviderFactory();
  private final QuarantineDocumentsProviderFactory quarantineModule = new QuarantineDocumentsProviderFactory();
  private final ChatModule chatModule = new ChatModule();
  private final WorkerFactoryModule workerFactoryModule = new WorkerFactoryModule();
  private final DeviceInfoModule deviceInfoModule = new DeviceInfoModule();
  private final ScreenNotificationManagerFactory screenNotificationModule = new ScreenNotificationManagerFactory();
  private final GeocoderProviderFactory geocoderModule = new GeocoderProviderFactory();
  private final AppReviewFactory appReviewModule = new AppReviewFactory();
  private final LocationTrackingProviderFactory locationTrackingModule = new LocationTrackingProviderFactory();
  private final GeofenceProviderFactory geofenceModule = new GeofenceProviderFactory();
  private final CheckInProviderFactory checkInModule = new CheckInProviderFactory();
  private final CheckInRetryModule checkInRetryModule = new CheckInRetryModule();

  // Bindings.
  Provider<DApplication> applicationInstance;
  /**
   * Package-private so code in this package that is handed this component, such as the injectors
   * built from Injectors.factories(this), can read them. initialize assigns all of them except
   * heatmapProvider, orderPopupHandlerProvider, orderPopupSourceProvider and
   * orderPopupNotificationsProvider.
   */
  Provider<Application> applicationProvider;
  Provider<Context> contextProvider;
  Provider<Checkable> checkableProvider;
  Provider<Clock> clockProvider;
  Provider<CountryProvider> countryProvider;
  Provider<Country> countryBinding;
  Provider<Language> languageProvider;
  Provider<TextSource> textSourceProvider;
  Provider<DeviceIdProviderContract> deviceIdProvider;
  Provider<GlobalErrorHandlerContract> globalErrorHandlerProvider;
  Provider<GlobalPushHandlerContract> globalPushHandlerProvider;
  Provider<SessionProvider> sessionProvider;
  Provider<SessionManager> sessionManagerProvider;
  Provider<SessionRestorer> sessionRestorerProvider;
  Provider<CourierEntityDependency> courierEntityDependencyProvider;
  Provider<GsonConfigurator> gsonConfiguratorProvider;
  Provider<ApiBuilder> apiBuilderProvider;
  Provider<Database> courierDatabaseProvider;
  Provider<DatabaseProvider> dataDatabaseProvider;
  Provider<Translations> translationsProvider;
  Provider<Strings> stringsProvider;
  Provider<LogoutCallback> logoutCallbackProvider;
  Provider<CourierProvider> courierProvider;
  Provider<AuthorizationStateProvider> authorizationStateProvider;
  Provider<AuthorizationProvider> authorizationProvider;
  Provider<ReadyState> readyStateProvider;
  Provider<UserLocationDatabase> userLocationDatabaseProvider;
  Provider<CourierActivityProvider> courierActivityProvider;
  Provider<LocationTrackingManager> locationTrackingManagerProvider;
  Provider<AbTestProvider> abTestProvider;
  Provider<RequestBalancer> requestBalancerProvider;
  Provider<AppConfigSource> appConfigProvider;
  Provider<CaptchaContract> captchaProvider;
  Provider<AttributionTracker> attributionProvider;
  Provider<PushTokenStore> pushTokenProvider;
  Provider<RegionProviderContract> regionProvider;
  Provider<TimeZoneProvider> timeZoneProvider;
  Provider<VehicleRepository> vehicleProvider;
  Provider<OrderRepository> orderProvider;
  Provider<OrderBatchProviderContract> orderBatchProvider;
  Provider<OrderListProvider> orderListProvider;
  Provider<VersionHistoryProvider> versionHistoryProvider;
  Provider<ServerLocaleProvider> serverLocaleProvider;
  Provider<ContractProvider> contractProvider;
  Provider<CheckInProvider> checkInProvider;
  Provider<CheckInRetryManager> checkInRetryProvider;
  Provider<ProfileSettingsProvider> profileSettingsProvider;
  Provider<CurrencyFormatUtils> currencyFormatProvider;
  Provider<DateFormatter2> dateFormatterProvider;
  Provider<PhoneFormatUtils> phoneFormatProvider;
  Provider<DistanceFormatter> distanceFormatterProvider;
  Provider<TagResource> tagResourceProvider;
  /**
   * Three concrete chat clients, each its own singleton, that feed chatProvider. chatProvider is
   * the ChatClient that DApplication and BaseActivity receive.
   */
  Provider<ChatClient> intercomChatProvider;
  Provider<ChatClient> jivoChatProvider;
  Provider<ChatClient> kakaoTalkChatProvider;
  Provider<ChatClient> chatProvider;
  Provider<TimeslotsProviderContract> timeslotsProvider;
  Provider<HolidayRepository> holidayRepositoryProvider;
  Provider<WaitingPageProviderContract> waitingPageProvider;
  Provider<ApiClient> apiClientProvider;
  Provider<QuarantineDocumentsSource> quarantineProvider;
  Provider<AutoUpdateContract> autoUpdateProvider;
  Provider<BackgroundStatusSource> backgroundStatusProvider;
  Provider<DeviceInfoProviderContract> deviceInfoProvider;
  Provider<DeviceStateLogProvider> deviceStateProvider;
  Provider<CompetitorsProvider> competitorsProvider;
  Provider<ApplicationService> applicationServiceProvider;
  Provider<NotificationsManager> notificationsManagerProvider;
  Provider<FeatureFlags> featureFlagsProvider;
  Provider<TestUtilsProvider> testUtilsProvider;
  Provider<androidx.work.Configuration> workConfigurationProvider;
  /**
   * Not wrapped by single: each get builds a new set around the current singletons. In the shown
   * code only inject(DApplication) reads it.
   */
  Provider<Set<ContractRepository>> lifecycleObserversProvider;
  /**
   * The injector map for screens, services and receivers. It is made on its first get, after
   * initialize has finished, so every binding above is already assigned when
   * Injectors.factories(this) runs.
   */
  Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  Provider<DependenciesScopeHandler> dependenciesScopeHandlerProvider;
  Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;
  Provider<ColorProvider> colorProvider;
  Provider<Handler> mainHandlerProvider;
  Provider<TelephonyManager> telephonyManagerProvider;
  Provider<WifiManager> wifiManagerProvider;
  Provider<ScreenNotificationHandler> screenNotificationHandlerProvider;
  Provider<LocationTrackingProvider> locationTrackingProvider;
  Provider<GeofenceTracker> geofenceTrackerProvider;
  Provider<OnboardingSource> onboardingProvider;
  Provider<AnnouncementGateway> announcementProvider;
  Provider<MigrationPopupProvider> migrationPopupProvider;
  Provider<CancellationEvents> cancellationEventsProvider;
  Provider<GeocoderContract> geocoderProvider;
  Provider<PaidWaitingProvider> paidWaitingProvider;
  Provider<AppReviewPolicy> appReviewProvider;
  Provider<AppReviewPromptGooglePlayFactory> appReviewDialogsProvider;
  Provider<InstallationProvider> installationProvider;
  Provider<NotificationsList> notificationsListProvider;
  Provider<ru.mibetec.model.bonus.BonusProvider> bonusProvider;
  /** Set by {@link MainInjectors} when the injectors are built: the developer menu resets its storage. */
  Provider<ru.mibetec.model.heatmap.HeatmapProvider> heatmapProvider;
  /** Set by {@link PushInjectors} when the injectors are built. */
  Provider<com.zenberel.delivery.ui.order_popup.OrderPopupHandler> orderPopupHandlerProvider;
  Provider<RegistrationFormProviderContract> registrationFormProvider;
  Provider<OneTimePasswordProvider> oneTimePasswordProvider;
  Provider<PhoneFormatProvider> phoneFormatterProvider;
  Provider<MarketingSettingsProvider> marketingSettingsProvider;
  Provider<FakeEsiaInteractor> fakeEsiaProvider;
  Provider<VerificationCodeProvider> verificationCodeProvider;
  Provider<RegistrationApi> registrationApiProvider;
  Provider<com.zenberel.delivery.ui.orders.OrderActionsPresenter> orderActionsProvider;
  Provider<com.zenberel.delivery.model.cod.CodPaymentProvider> codPaymentProvider;
  /** Set by {@link PushInjectors} when the injectors are built: OrderPopupActivity shares them with the handler. */
  Provider<com.zenberel.delivery.model.order_popup.OrderPopupSource> orderPopupSourceProvider;
  /**
   * Left null by initialize, like orderPopupSourceProvider above it. Anything reading it before
   * the push injectors are built sees null.
   */
  Provider<com.zenberel.delivery.ui.order_popup.SystemNotificationsManager> orderPopupNotificationsProvider;

  /**
   * Private; only Builder.build calls it. The three inputs are stored before initialize because
   * the lambdas created there reach them through this.
   */
  private DaggerDeliveryComponent(DApplication application, AppLifecycleListener lifecycleListener,
      ResetCallback resetCallback) {
    this.application = application;
    this.lifecycleListener = lifecycleListener;
    this.resetCallback = resetCallback;
    // initialize calls get on none of the providers, so no app-wide object is created while the
    // component is being built.
    initialize();
  }

  /**
   * Each call gives a new Builder, and each component it builds has its own singletons. Two
   * components never share an object made through single.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /** A provider that makes its object once and then hands out that one (a singleton of this component). */
  private static <T> Provider<T> single(Provider<T> delegate) {
    // DoubleCheck locks on the first get so that racing threads still end up with one object. It
    // keeps that first result, so even a delegate that makes a new object on every call yields one
    // object per component.
    return DoubleCheck.provider(delegate);
  }

  /**
   * Assignment order matters only where a field is read while wiring. A field passed as an
   * argument, or a method reference such as dataDatabaseProvider::get, captures the field's value
   * at that moment. A field read inside a lambda is looked up when the lambda runs, which is how
   * waitingPageProvider and checkInProvider are used above their own lines.
   */
  private void initialize() {
    // Returns the stored application itself; nothing is created or cached here.
    applicationInstance = () -> application;
    // Not scoped: the Application and Context views of the same object go through their factories
    // on each get.
    applicationProvider = ApplicationFactory.create(applicationInstance);
    contextProvider = ContextFactory.create(applicationProvider);
    // One Checkable per component, made from the application. courierActivityProvider is the only
    // binding here that takes it.
    checkableProvider = single(AppUtilsFactory.create(applicationInstance));
    // Not scoped: each get asks clock.ClockProvider.getInstance(), so whatever clock that returns
    // at the time is what a newly made singleton captures.
    clockProvider = () -> clock.ClockProvider.getInstance();

    countryProvider = single(CountryRepositoryFactory.create(countryModule, contextProvider));
    // countryBinding and languageProvider are not wrapped by single, so each get runs their
    // factory again against the one CountryProvider. Singletons that read them on creation, such
    // as abTestProvider, currencyFormatProvider and the two databases, keep the value they saw
    // then.
    countryBinding = CountryFactory.create(countryModule, countryProvider);
    languageProvider = LanguageFactory.create(countryModule, countryProvider);
    // Built on its first get from the context and the language current at that moment. Later
    // language changes do not rebuild it within this component.
    textSourceProvider = single(() -> new LocalizedTextSourceFactory().create(contextProvider.get(), languageProvider.get()));
    deviceIdProvider = single(DeviceIdFactory.create(deviceIdModule, applicationProvider));
    globalErrorHandlerProvider = single(GlobalErrorHandlerFactory.create(globalErrorHandlerModule));
    globalPushHandlerProvider = single(GlobalPushHandlerFactory.create(globalPushHandlerModule));

    // Opens the preferences file named by SESSION_PREFERENCES in private mode. SessionManager and
    // SessionRestorer below are given this same SessionProvider, so all three work on one stored
    // session.
    sessionProvider = single(() -> new SessionProvider(
        application.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)));
    sessionManagerProvider = single(() -> new SessionManager(sessionProvider.get()));
    // The restorer gets its own preferences file plus the same session file that sessionProvider
    // opened, and the SessionProvider singleton itself. That gives it both raw stores and the live
    // provider.
    sessionRestorerProvider = single(() -> new SessionRestorer(
        application.getSharedPreferences(SessionRestorer.PREFERENCES, Context.MODE_PRIVATE),
        application.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE),
        sessionProvider.get()));
    // The courier adapters read the requisites of the current country on every parse, from the waiting page's list.
    // The waiting page's provider needs the API, whose Gson needs these adapters: it is asked on each parse, not before.
    courierEntityDependencyProvider = () -> () -> ((CourierEntityDependency) waitingPageProvider.get()).getRequisites();
    // Both adapter factories receive the same deferred dependency provider. Creating the Gson
    // configuration therefore does not create the waiting-page provider.
    gsonConfiguratorProvider = single(CourierDataFactory.create(CourierEntityFactory.create(courierEntityDependencyProvider),
        CourierFullModelFactory.create(courierEntityDependencyProvider)));
    // Many bindings take apiBuilderProvider, so the first of them to be made triggers this. That
    // first get also builds the country provider, session provider, error handler and Gson
    // configuration.
    apiBuilderProvider = single(() -> new ApiBuilder(countryProvider.get(), sessionProvider.get(),
        globalErrorHandlerProvider.get(), gsonConfiguratorProvider.get(), contextProvider.get()));

    // The courier and data databases come from the same module with the same country and language
    // providers. Each reads country and language only when it is first made.
    courierDatabaseProvider = single(AppDatabaseFactory.create(databaseModule, contextProvider, countryBinding, languageProvider));
    dataDatabaseProvider = single(LocalDatabaseFactory.create(databaseModule, contextProvider, countryBinding, languageProvider));
    // dataDatabaseProvider::get captures the field's current value, which is set on the line
    // above. Moving this line above that one would throw NullPointerException during initialize.
    translationsProvider = single(TranslationsFactory2.create(contextProvider, apiBuilderProvider, dataDatabaseProvider::get, clockProvider));
    stringsProvider = single(StringsFactory.create(contextProvider, languageProvider, translationsProvider));

    // A logout ends the session: the application resets its session-bound components (the stored session among them),
    // then builds a new graph and injects itself again.
    LogoutCallback logoutCallback = () -> { resetCallback.reset(); lifecycleListener.onSessionChanged(); };
    logoutCallbackProvider = () -> logoutCallback;
    // courierDatabaseProvider::get is bound here, after that field was assigned. Receiving
    // logoutCallbackProvider lets the courier provider end the session through the callback above.
    courierProvider = single(CourierProviderFactory.create(courierModule, deviceIdProvider, apiBuilderProvider,
        contextProvider, courierDatabaseProvider::get, globalErrorHandlerProvider, logoutCallbackProvider));
    // Built from the courier module and the courier singleton. Courier activity, location tracking
    // and the tracking manager all read authorization state through this one object.
    authorizationStateProvider = single(CourierUtilsFactory.create(courierModule, courierProvider));
    authorizationProvider = single(AuthorizationProviderFactory.create(contextProvider));
    // Taken as it stands from DefaultUtilsFactory, without single. How many instances it yields is
    // up to that factory.
    readyStateProvider = DefaultUtilsFactory.getInstance();
    userLocationDatabaseProvider = single(UserLocationDatabaseFactory.create(courierActivityModule, contextProvider));
    courierActivityProvider = single(CourierActivityProviderFactory.create(courierActivityModule,
        authorizationStateProvider, apiBuilderProvider, clockProvider, contextProvider, dataDatabaseProvider,
        checkableProvider, userLocationDatabaseProvider));
    // The tracking manager that DApplication receives. trackingWatchdogWorkers below gets the same
    // singleton through its creator.
    locationTrackingManagerProvider = single(LocationServiceFactory.create(authorizationStateProvider, clockProvider,
        contextProvider, courierActivityProvider, readyStateProvider));

    // Chooses its provider from the country value at first get. That choice then holds for this
    // component, and serverLocale, registration form and the ESIA interactor share it.
    abTestProvider = single(() -> new AbTestProviderFactory().createProvider(countryBinding.get()));
    // One RequestBalancer per component, made by its no-argument constructor. In this graph only
    // appConfigProvider receives it.
    requestBalancerProvider = single(RequestBalancer::new);
    // Most feature bindings take appConfigProvider. Its first get builds the balancer, the API
    // builder, the country value, the data database and the text source.
    appConfigProvider = single(() -> new AppConfigProviderFactory().create(requestBalancerProvider.get(),
        apiBuilderProvider.get(), clockProvider.get(), countryBinding.get(), dataDatabaseProvider.get(),
        textSourceProvider.get()));
    captchaProvider = single(CaptchaApiFactory.create(captchaModule, apiBuilderProvider, globalErrorHandlerProvider));
    attributionProvider = single(AttributionProviderFactory_Factory.create(attributionModule, apiBuilderProvider, clockProvider));
    pushTokenProvider = single(TokenFactory.create(pushTokenModule));
    // Region depends on courier, app config, the API, the data database and the text source.
    // timeZoneProvider, geocoder, timeslots and the registration form all read through this
    // singleton.
    regionProvider = single(RegionFactory.create(regionModule, courierProvider, appConfigProvider, apiBuilderProvider,
        dataDatabaseProvider, textSourceProvider, clockProvider));
    // The time zone comes from the region singleton. dateFormatterProvider is built with it, so
    // formatted dates follow the region chosen when the formatter is first made.
    timeZoneProvider = single(RegionSelectorFactory.create(regionModule, regionProvider));
    vehicleProvider = single(VehicleProviderFactory2.create(vehicleModule, apiBuilderProvider, courierProvider,
        dataDatabaseProvider, textSourceProvider, clockProvider));

    // Every order binding below shares this repository and the courier database. A batch, list or
    // version history made later sees the same order data.
    orderProvider = single(OrderFactory.create(orderModule, clockProvider, apiBuilderProvider, courierDatabaseProvider));
    orderBatchProvider = single(OrderBatchFactory.create(orderBatchModule, apiBuilderProvider, courierDatabaseProvider,
        orderProvider, clockProvider));
    orderListProvider = single(OrderListFactory.create(orderListModule, courierProvider, orderProvider, orderBatchProvider,
        appConfigProvider, apiBuilderProvider, courierDatabaseProvider, clockProvider));
    versionHistoryProvider = single(OrderVersionHistoryFactory.create(versionHistoryModule, orderProvider,
        courierDatabaseProvider, clockProvider));

    serverLocaleProvider = single(ServerLocaleProviderFactory2.create(serverLocaleModule, countryProvider, abTestProvider,
        apiBuilderProvider, dataDatabaseProvider, textSourceProvider, clockProvider));
    contractProvider = single(ContractProviderFactory.create(contractModule, apiBuilderProvider, courierProvider,
        dataDatabaseProvider));
    // checkInProvider is assigned on the next line, so passing the field itself here would hand
    // the factory null. The lambda looks it up on each get instead. The retry manager and check-in
    // provider reference each other, and only this deferred lookup lets both be wired.
    checkInRetryProvider = single(RetryWorkerFactory.create(checkInRetryModule, contextProvider, () -> checkInProvider.get()));
    checkInProvider = single(CheckInProviderFactory2.create(checkInModule, apiBuilderProvider, clockProvider,
        appConfigProvider, orderProvider, checkInRetryProvider, courierDatabaseProvider));
    profileSettingsProvider = single(ProfileSettingsProviderFactory2.create(profileSettingsModule, apiBuilderProvider,
        countryBinding, appConfigProvider, serverLocaleProvider, courierProvider));

    // The locale is taken once, from the country's default language at first get. For example, if
    // that language's system locale is de_DE, the formatter keeps it for the rest of this
    // component.
    currencyFormatProvider = single(() -> new CurrencyFormatUtils(countryBinding.get().getDefaultLanguage().getSystemLocale()));
    // Built from strings, language, time zone and clock. This is the same singleton DApplication
    // gets through setDateFormatter and apiTemplateFormatterProvider uses.
    dateFormatterProvider = single(DateFormatterFactory.create(dateFormatterModule, contextProvider, stringsProvider,
        languageProvider, timeZoneProvider, clockProvider));
    // Uses the same currency and date formatter singletons that DApplication receives, so
    // templates and screens format values alike.
    apiTemplateFormatterProvider = single(() -> new ApiTemplateFormatter(currencyFormatProvider.get(),
        dateFormatterProvider.get()));
    colorProvider = single(() -> new ColorProvider(contextProvider.get()));
    // The Handler, TelephonyManager and WifiManager are each made once. They are read only by
    // deviceStateProvider in this graph.
    mainHandlerProvider = single(HandlerFactory.getInstance());
    telephonyManagerProvider = single(TelephonyManagerFactory.create(contextProvider));
    wifiManagerProvider = single(WifiManagerFactory.create(contextProvider));
    // Both formatters are made by no-argument constructors. phoneFormatProvider also backs
    // phoneFormatterProvider and verificationCodeProvider, so all phone formatting shares one
    // PhoneFormatUtils.
    phoneFormatProvider = single(PhoneFormatUtils::new);
    distanceFormatterProvider = single(DistanceFormatter::new);

    // The three clients are handed to ChatRepositoryFactory as providers, not instances. Building
    // chatProvider does not by itself make them; each is made on the first get its factory
    // performs.
    intercomChatProvider = single(ChatClientWithRegionFactory.create(chatModule, countryProvider, apiBuilderProvider,
        pushTokenProvider, courierProvider));
    jivoChatProvider = single(ChatClientWithCountryFactory.create(chatModule, countryBinding, appConfigProvider,
        courierProvider, apiBuilderProvider, pushTokenProvider));
    kakaoTalkChatProvider = single(ChatClientBasicFactory.create(chatModule, appConfigProvider));
    chatProvider = single(ChatRepositoryFactory.create(chatModule, appConfigProvider, countryProvider,
        intercomChatProvider, jivoChatProvider, kakaoTalkChatProvider));

    // One TagResource per component. The timeslots provider receives it along with chat, contract
    // and region, so tags are loaded through a single object.
    tagResourceProvider = single(TagResourceFactory.create(timeslotsModule, apiBuilderProvider, clockProvider));
    timeslotsProvider = single(TimeSlotProviderFactory.create(timeslotsModule, apiBuilderProvider, clockProvider,
        contextProvider, currencyFormatProvider, dateFormatterProvider, contractProvider, countryProvider, regionProvider,
        tagResourceProvider, chatProvider, courierProvider));
    holidayRepositoryProvider = single(HolidayRepositoryFactory.create(holidayModule, countryProvider, appConfigProvider,
        clockProvider, contextProvider));
    // This singleton is what courierEntityDependencyProvider reads on each parse. Changing which
    // object WaitingPageProviderFactory2 returns changes where the courier adapters get their
    // requisites.
    waitingPageProvider = single(WaitingPageProviderFactory2.create(waitingPageModule, appConfigProvider,
        apiBuilderProvider, contextProvider, countryBinding, profileSettingsProvider, dataDatabaseProvider, clockProvider,
        courierProvider));
    // Made by ApiClient's no-argument constructor, once per component; apiClient() returns it.
    apiClientProvider = single(ApiClient::new);
    // ServiceProvider.create(this) runs now, while initialize is still going. Fields assigned
    // below this line, from autoUpdateProvider on, are still null at that moment.
    quarantineProvider = single(QuarantineRepositoryFactory.create(quarantineModule, apiBuilderProvider, contextProvider,
        courierProvider, ServiceProvider.create(this), courierEntityDependencyProvider));
    // Built from context, app config and the global error handler. It is added to the lifecycle
    // observers and injected into both DApplication and BaseActivity.
    autoUpdateProvider = single(() -> new AutoUpdateProviderFactory().create(contextProvider.get(),
        appConfigProvider.get(), globalErrorHandlerProvider.get()));
    backgroundStatusProvider = single(() -> new BackgroundTrackerFactory().createTracker(contextProvider.get(),
        clockProvider.get()));
    // Both device bindings come from the same DeviceInfoModule. Each is wrapped again by that
    // module when added to the lifecycle observers.
    deviceInfoProvider = single(() -> deviceInfoModule.createDeviceInfoProvider(contextProvider.get(),
        backgroundStatusProvider.get(), pushTokenProvider.get(), deviceIdProvider.get(), apiBuilderProvider.get(),
        appConfigProvider.get(), clockProvider.get(), courierProvider.get()));
    deviceStateProvider = single(() -> deviceInfoModule.createDeviceState(appConfigProvider.get(), clockProvider.get(),
        contextProvider.get(), mainHandlerProvider.get(), telephonyManagerProvider.get(), wifiManagerProvider.get()));
    // Competitors, application service, notifications manager and feature flags are one instance
    // each. Of these, DApplication receives all four, the service through setCourierRepository.
    competitorsProvider = single(CompetitorsProviderFactory.create(apiBuilderProvider, countryBinding, courierProvider));
    applicationServiceProvider = single(ApplicationServiceFactory.create(contextProvider));
    notificationsManagerProvider = single(NotificationsManager::new);
    featureFlagsProvider = single(FeatureFlags::new);
    // Opens the preferences named by TEST_UTILS_PREFERENCES. DApplication receives it as its
    // settings store, and locationTrackingProvider takes it as well.
    testUtilsProvider = single(() -> new TestUtilsProvider(
        application.getSharedPreferences(TEST_UTILS_PREFERENCES, Context.MODE_PRIVATE)));

    // Four worker-factory providers kept as locals, not fields and not singletons. The work
    // configuration lambda captures them and calls get on each once, when that configuration is
    // first made.
    Provider<RetryOfflineRequestsWorker.Factory> retryOfflineRequestsWorkers = RetryOfflineRequestsWorkerFactory.create(
        RetryOfflineRequestsWorkerCreator.create(checkInProvider));
    Provider<UpdateTrackingParametersWorker.Factory> updateTrackingParametersWorkers =
        UpdateTrackingParametersWorkerFactory.create(
            new UpdateTrackingParametersWorkerCreator(appConfigProvider, courierActivityProvider));
    Provider<HolidayWatchdogWorker.Factory> holidayWatchdogWorkers = HolidayWatchdogWorkerAssistedFactory.create(
        HolidayWatchdogWorkerFactory.create(appConfigProvider, holidayRepositoryProvider));
    Provider<TrackingWatchdogWorker.WorkerFactory> trackingWatchdogWorkers = TrackingWatchdogWorkerFactory.create(
        new TrackingWatchdogWorkerCreator(locationTrackingManagerProvider));
    // One WorkManager Configuration per component. It is built from the module and the four worker
    // factories above and handed to DApplication.
    workConfigurationProvider = single(() -> WorkerFactoryProvider.provideWorkerFactory(workerFactoryModule,
        retryOfflineRequestsWorkers.get(), updateTrackingParametersWorkers.get(), holidayWatchdogWorkers.get(),
        trackingWatchdogWorkers.get()));

    // Each get builds a fresh LinkedHashSet from the current singletons, so iteration follows the
    // order of the add calls. If two module methods return equal objects, the set keeps only the
    // first.
    lifecycleObserversProvider = () -> {
      Set<ContractRepository> observers = new LinkedHashSet<>();
      observers.add(CaptchaRepositoryFactory.provideCaptchaRepository(captchaModule, captchaProvider.get()));
      observers.add(RegionRepositoryFactory.proxyProvide(regionModule, regionProvider.get()));
      observers.add(ContractRepositoryFactory.provideContractRepository(contractModule, contractProvider.get()));
      observers.add(CourierPaymentsFactory.provideContractRepository(courierModule, courierProvider.get()));
      observers.add(deviceInfoModule.bindDeviceInfo(deviceInfoProvider.get()));
      observers.add(deviceInfoModule.bindDeviceState(deviceStateProvider.get()));
      observers.add(new AutoUpdateProviderFactory().asBaseContract(autoUpdateProvider.get()));
      // The caller gets a read-only view, so code that tries to add to or remove from the
      // observers throws UnsupportedOperationException.
      return Collections.unmodifiableSet(observers);
    };

    // The scope of the signed-out screens is the whole graph: destroy releases the subscriptions, createScope builds
    // a new graph and injects the application again, resetScope clears the session-bound caches.
    DependenciesScopeHandler scopeHandler = new DependenciesScopeHandler() {
      @Override
      public void createScope() {
        lifecycleListener.onSessionChanged();
      }

      @Override
      public void resetScope() {
        resetCallback.reset();
      }

      @Override
      public void destroy() {
        lifecycleListener.destroy();
      }
    };
    // The provider always returns the one handler made above. Its three methods forward to the
    // stored listener and callback when called, never during wiring.
    dependenciesScopeHandlerProvider = () -> scopeHandler;
    // Shared with every screen through injectBaseActivity. It is built from the data database and
    // the order repository.
    screenNotificationHandlerProvider = single(ActionPushHandlerFactory.create(screenNotificationModule,
        dataDatabaseProvider, orderProvider));
    // The onboarding-ignore setting is read once, when this singleton is first made. Changing it
    // on the test screen takes effect only in a component built later.
    onboardingProvider = single(() -> new OnboardingProviderFactory().createOnboardingProvider(apiBuilderProvider.get(),
        courierProvider.get(),
        new OnboardingSettings(new testsettings.Settings(contextProvider.get()).isOnboardingIgnoreViewed())));
    // Announcements use the courier database, unlike the data database used by config-like
    // bindings.
    announcementProvider = single(() -> new AnnouncementProviderFactory().createProvider(apiBuilderProvider.get(),
        courierDatabaseProvider.get(), clockProvider.get()));
    migrationPopupProvider = single(() -> new MigrationPopupProvider(appConfigProvider.get()));
    cancellationEventsProvider = single(CancellationEvents::new);
    geocoderProvider = single(GeocoderProviderFactory2.create(geocoderModule, appConfigProvider, apiBuilderProvider,
        contextProvider, regionProvider));
    // Paid waiting pulls in the push handler, order list and geocoder on its first get. Opening
    // the first screen can therefore build much of the order side of the graph.
    paidWaitingProvider = single(() -> new PaidWaitingProviderFactory().create(appConfigProvider.get(), clockProvider.get(),
        courierDatabaseProvider.get(), globalPushHandlerProvider.get(), orderListProvider.get(), geocoderProvider.get()));
    // The review policy is built from the check-in singleton. appReviewDialogsProvider is built
    // from this same policy, so the activity's two review fields share it.
    appReviewProvider = single(() -> appReviewModule.createAppReviewProvider(checkInProvider.get(),
        applicationProvider.get(), clockProvider.get()));
    appReviewDialogsProvider = single(() -> appReviewModule.createPromptFactory(appReviewProvider.get()));
    // Installation data is read from the context and the country provider, once per component.
    installationProvider = single(() -> new AppInstallationProvider(contextProvider.get(), countryProvider.get()));
    // One list for the main screen's counter and the pushes that refresh it.
    notificationsListProvider = single(NotificationsListFactory.create(apiBuilderProvider));
    // One bonus list for the main screen's popups and the bonuses screen.
    ru.mibetec.model.bonus.BonusModule bonusModule = new ru.mibetec.model.bonus.BonusModule();
    // The bonus API lambda is not scoped: it asks the shared BonusModule for a new API each time
    // the factory calls it. The bonus provider itself is made once.
    bonusProvider = single(ru.mibetec.model.bonus.BonusProviderFactory_Factory.create(bonusModule,
        () -> bonusModule.provideBonusApi(apiBuilderProvider.get()), courierDatabaseProvider, clockProvider));

    // Sign-in and registration.
    registrationFormProvider = single(RegistrationFormFactory.create(new RegistrationFormProviderFactory(),
        appConfigProvider, vehicleProvider, regionProvider, abTestProvider, countryBinding, contextProvider));
    // The one-time password provider is made by its no-argument constructor, once per component.
    // No other binding here takes it.
    oneTimePasswordProvider = single(OneTimePasswordProvider::new);
    // Wraps the phoneFormatProvider singleton, so registration screens and the rest of the app
    // format numbers through one PhoneFormatUtils.
    phoneFormatterProvider = single(() -> new PhoneFormatProvider(phoneFormatProvider.get()));
    // The ProfileSettingsApi is made from the API builder once, when this singleton is first
    // built. Later sessions get a new one only through a new component.
    marketingSettingsProvider = single(() -> new MarketingSettingsProvider(contextProvider.get(), appConfigProvider.get(),
        apiBuilderProvider.get().create(ProfileSettingsApi.class)));
    fakeEsiaProvider = single(() -> new FakeEsiaInteractor(abTestProvider.get()));
    // One RegistrationFactory shared by the verification-code and registration-interactor
    // bindings, so both come from the same module object.
    RegistrationFactory registrationModule = new RegistrationFactory();
    verificationCodeProvider = single(() -> registrationModule.createVerificationCodeProvider(apiBuilderProvider.get(),
        deviceIdProvider.get(), pushTokenProvider.get(), phoneFormatProvider.get()));
    // The registration interactor takes twelve providers. Its first get can build the attribution,
    // marketing, server-locale and verification-code singletons along with it.
    registrationApiProvider = single(RegistrationInteractorFactory.create(registrationModule, appConfigProvider,
        attributionProvider, authorizationProvider, clockProvider, countryProvider, courierProvider,
        marketingSettingsProvider, pushTokenProvider, serverLocaleProvider, phoneFormatProvider, verificationCodeProvider));

    // Location tracking takes testUtilsProvider, so the developer settings file is opened as soon
    // as tracking is first built.
    locationTrackingProvider = single(LocationTrackingProviderFactory2.create(locationTrackingModule, appConfigProvider,
        clockProvider, contextProvider, courierActivityProvider, readyStateProvider, testUtilsProvider));
    // The geofence tracker built here is the one inject(GeofenceBroadcastReceiver) hands to each
    // receiver. It takes location tracking and the order list.
    geofenceTrackerProvider = single(GeofenceManagerFactory.create(geofenceModule, contextProvider,
        locationTrackingProvider, orderListProvider));
    // OrderServiceFactory.create and BaseUtilsFactory.getInstance are passed without single. The
    // presenter is made once, but how often those two yield new objects is up to their factories.
    orderActionsProvider = single(OrdersFactory.create(apiBuilderProvider, appConfigProvider, orderProvider,
        orderListProvider, checkInProvider, courierProvider, countryBinding, chatProvider, BaseUtilsFactory.getInstance(),
        locationTrackingProvider, clockProvider, stringsProvider,
        ru.mibetec.model.order.OrderServiceFactory.create(orderModule, apiBuilderProvider), apiTemplateFormatterProvider,
        vehicleProvider));
    // The COD payment provider is built from twelve inputs, including device info and location
    // tracking. Its first get can create both of those if nothing has yet.
    codPaymentProvider = single(com.zenberel.delivery.model.cod.CodPaymentProviderFactory2.create(
        new com.zenberel.delivery.model.cod.CodPaymentProviderFactory(), apiBuilderProvider, clockProvider,
        appConfigProvider, globalPushHandlerProvider, deviceInfoProvider, courierDatabaseProvider, contextProvider,
        courierProvider, locationTrackingProvider));

    // Injectors.factories(this) runs inside the lambda, so only at the first get, after
    // initialize. The second map, keyed by class name, is empty, so lookups go only through the
    // class-keyed factories.
    androidInjectorProvider = single(() -> DispatchingAndroidInjector_Factory.newInstance(
        Injectors.factories(this), Collections.emptyMap()));
  }

  @Override
  public void inject(DApplication instance) {
    // The order of these calls is the order in which the singletons are first made. Each get may
    // also build that object's dependencies, so the settings store, device id and device info come
    // before everything else.
    DApplicationInjector.setSettingsStore(instance, testUtilsProvider.get());
    DApplicationInjector.setDeviceId(instance, deviceIdProvider.get());
    DApplicationInjector.setDeviceInfoProvider(instance, deviceInfoProvider.get());
    // A new observer set each time this runs. A second inject on the same component gets a new set
    // of the same singletons.
    DApplicationInjector.setLifecycleObservers(instance, lifecycleObserversProvider.get());
    DApplicationInjector.setNotificationsManager(instance, notificationsManagerProvider.get());
    DApplicationInjector.setAppConfigProvider(instance, appConfigProvider.get());
    DApplicationInjector.setAttributionProvider(instance, attributionProvider.get());
    DApplicationInjector.setDateFormatter(instance, dateFormatterProvider.get());
    DApplicationInjector.setPhoneFormatter(instance, phoneFormatProvider.get());
    DApplicationInjector.setCurrencyFormatter(instance, currencyFormatProvider.get());
    DApplicationInjector.setDistanceFormatter(instance, distanceFormatterProvider.get());
    DApplicationInjector.setBackgroundStatusProvider(instance, backgroundStatusProvider.get());
    DApplicationInjector.setSessionManager(instance, sessionManagerProvider.get());
    DApplicationInjector.setCourierRepository(instance, applicationServiceProvider.get());
    DApplicationInjector.setSessionRestorer(instance, sessionRestorerProvider.get());
    DApplicationInjector.setLocationTracker(instance, locationTrackingManagerProvider.get());
    DApplicationInjector.setGlobalErrorHandler(instance, globalErrorHandlerProvider.get());
    DApplicationInjector.setCaptchaProvider(instance, captchaProvider.get());
    DApplicationInjector.setGlobalPushHandler(instance, globalPushHandlerProvider.get());
    DApplicationInjector.setOrderVersionHistory(instance, versionHistoryProvider.get());
    DApplicationInjector.setTimeslotsProvider(instance, timeslotsProvider.get());
    DApplicationInjector.setAutoUpdater(instance, autoUpdateProvider.get());
    DApplicationInjector.setVehicleProvider(instance, vehicleProvider.get());
    DApplicationInjector.setFeatureFlags(instance, featureFlagsProvider.get());
    DApplicationInjector.setCompetitorsProvider(instance, competitorsProvider.get());
    DApplicationInjector.setCourierProvider(instance, courierProvider.get());
    DApplicationInjector.setTokenProvider(instance, pushTokenProvider.get());
    DApplicationInjector.setProfileSettingsProvider(instance, profileSettingsProvider.get());
    DApplicationInjector.setHolidayStorage(instance, holidayRepositoryProvider.get());
    DApplicationInjector.setAbTestProvider(instance, abTestProvider.get());
    DApplicationInjector.setRegionProvider(instance, regionProvider.get());
    DApplicationInjector.setContractProvider(instance, contractProvider.get());
    DApplicationInjector.setTranslations(instance, translationsProvider.get());
    // The same ChatClient singleton that injectBaseActivity passes to injectSessionTracker.
    DApplicationInjector.setChatClient(instance, chatProvider.get());
    DApplicationInjector.setCountryProvider(instance, countryProvider.get());
    DApplicationInjector.setWorkConfiguration(instance, workConfigurationProvider.get());
    DApplicationInjector.setCourierActivityProvider(instance, courierActivityProvider.get());
    // Requested last, so every singleton above exists before the injectors are built. The fields
    // that the injectors' code assigns are still null until this call.
    DApplicationInjector.setAndroidInjector(instance, androidInjectorProvider.get());
  }

  @Override
  public void inject(GeofenceBroadcastReceiver receiver) {
    // Every receiver of this component gets the same geofence tracker singleton.
    GeofenceReceiverInjector.injectGeofenceClient(receiver, geofenceTrackerProvider.get());
  }

  /** The members of every screen activity (BaseActivity's fields). */
  void injectBaseActivity(BaseActivity instance) {
    // All twenty values are this component's singletons. Every screen activity built from one
    // component shares them, and those also set on DApplication, such as the app config and
    // country provider, are the very same objects.
    BaseActivityInjector.injectPushActionHandler(instance, screenNotificationHandlerProvider.get());
    BaseActivityInjector.injectOnboardingProvider(instance, onboardingProvider.get());
    BaseActivityInjector.injectAnnouncementProvider(instance, announcementProvider.get());
    BaseActivityInjector.injectAutoUpdateProvider(instance, autoUpdateProvider.get());
    BaseActivityInjector.injectWaitingPageProvider(instance, waitingPageProvider.get());
    BaseActivityInjector.injectAppConfigProvider(instance, appConfigProvider.get());
    BaseActivityInjector.injectCountryProvider(instance, countryProvider.get());
    // The value set here is the chatProvider ChatClient.
    BaseActivityInjector.injectSessionTracker(instance, chatProvider.get());
    BaseActivityInjector.injectMigrationPopupProvider(instance, migrationPopupProvider.get());
    BaseActivityInjector.injectVehicleProvider(instance, vehicleProvider.get());
    BaseActivityInjector.injectTranslationsProvider(instance, translationsProvider.get());
    BaseActivityInjector.injectCaptchaProvider(instance, captchaProvider.get());
    BaseActivityInjector.injectAuthorizationProvider(instance, authorizationProvider.get());
    BaseActivityInjector.injectCancellationEvents(instance, cancellationEventsProvider.get());
    BaseActivityInjector.injectPaidWaitingProvider(instance, paidWaitingProvider.get());
    BaseActivityInjector.injectAppReviewProvider(instance, appReviewProvider.get());
    BaseActivityInjector.injectAppReviewDialogs(instance, appReviewDialogsProvider.get());
    BaseActivityInjector.injectAbTestProvider(instance, abTestProvider.get());
    BaseActivityInjector.injectInstallationProvider(instance, installationProvider.get());
    BaseActivityInjector.injectCourierProvider(instance, courierProvider.get());
  }

  @Override
  public OrderListProvider getOrderListProvider() {
    // Each getter returns this component's singleton, creating it on first use. A component built
    // later hands out its own objects.
    return orderListProvider.get();
  }

  @Override
  public OrderBatchProviderContract getOrderBatchProvider() {
    return orderBatchProvider.get();
  }

  @Override
  public OrderRepository getOrderProvider() {
    return orderProvider.get();
  }

  @Override
  public CourierProvider getCourierProvider() {
    return courierProvider.get();
  }

  @Override
  public SessionProvider getSessionProvider() {
    return sessionProvider.get();
  }

  @Override
  public QuarantineDocumentsSource getQuarantineDataSource() {
    // The first call runs ServiceProvider.create's result and the deferred courier dependency
    // through the quarantine repository factory.
    return quarantineProvider.get();
  }

  @Override
  public WaitingPageProviderContract getWaitingPageProvider() {
    return waitingPageProvider.get();
  }

  @Override
  public ApiClient apiClient() {
    // The same ApiClient for every call on this component.
    return apiClientProvider.get();
  }

  /** The preferences that keep the session between components and runs. */
  static final String SESSION_PREFERENCES = "session";
  /** The developer settings of the test-utils screen. */
  static final String TEST_UTILS_PREFERENCES = "test_utils";

  /**
   * Setters store their value and return this, so they can be chained in any order. Calling one
   * again replaces the earlier value.
   */
  private static final class Builder implements AppComponent.Builder {
    private DApplication application;
    private AppLifecycleListener lifecycleListener;
    private ResetCallback resetCallback;

    @Override
    public Builder application(DApplication application) {
      this.application = application;
      return this;
    }

    @Override
    public Builder lifecycleListener(AppLifecycleListener lifecycleListener) {
      this.lifecycleListener = lifecycleListener;
      return this;
    }

    @Override
    public Builder resetCallback(ResetCallback resetCallback) {
      this.resetCallback = resetCallback;
      return this;
    }

    @Override
    public AppComponent build() {
      // Only the application is required. lifecycleListener and resetCallback may be null here and
      // are used only when logout or the scope handler runs.
      if (application == null) throw new IllegalStateException("DApplication must be set");
      // Every build makes a new component with a fresh set of providers and singletons.
      return new DaggerDeliveryComponent(application, lifecycleListener, resetCallback);
    }
  }
}
