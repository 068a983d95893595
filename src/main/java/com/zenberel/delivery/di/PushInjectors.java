/*
 * Registers injectors for the Firebase and Huawei push services, the location tracking service,
 * and the notification list and details fragments. It also builds the order popup chain: popup
 * actions and on-demand popups feed a popup source, and that source, together with a popup
 * notifier, feeds the popup handler. All of these are cached through DoubleCheck, and the handler,
 * source and notifier are stored on component fields so other code shares them. Each push service
 * gets a new presenter that reads these cached pieces.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment;
import com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsPresentationModule;
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment;
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsPresentationModule;
import com.zenberel.delivery.ui.notifications.viewmodel.NotificationsPresenterFactory;
import links.ProfileDependencies;
import android.app.Service;

import com.zenberel.delivery.location.LocationTrackingInjector;
import com.zenberel.delivery.location.LocationTrackingService;
import com.zenberel.delivery.model.cod.CodPaymentProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.messages.report.ReportProvider;
import com.zenberel.delivery.model.messages.report.ReportProviderFactory;
import com.zenberel.delivery.model.messages.report.ReportProviderFactory2;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderContract;
import com.zenberel.delivery.model.on_demand_popup.OnDemandPopupProviderFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupProviderFactory;
import com.zenberel.delivery.model.order_popup.OrderPopupProviderFactory2;
import com.zenberel.delivery.model.order_popup.OrderPopupSource;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationServiceMembersInjector;
import com.zenberel.delivery.notifications.push_services.FirebasePushService;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationService;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationServiceMembersInjector;
import com.zenberel.delivery.notifications.push_services.HuaweiPushService;
import com.zenberel.delivery.notifications.push_services.NotificationServiceBase;
import com.zenberel.delivery.notifications.push_services.NotificationServicePresenter;
import com.zenberel.delivery.notifications.push_services.NotificationServicePresenterFactory;
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandler;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory;
import com.zenberel.delivery.ui.order_popup.OrderPopupHandlerFactory2;
import com.zenberel.delivery.ui.order_popup.OrderPopupNotifierFactory;

import currency.CurrencyFormatProvider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import order.popup.OrderPopupActions;
import order.popup.OrderPopupActionsFactory;

import ru.mibetec.base.logging.LogExporterProvider;
import ru.mibetec.base.logging.LogExporterFactory;

import selfemployed.SelfEmployedModule;
import selfemployed.SelfEmployedRepository;

import subsidies.SubsidiesRepository;
import subsidies.SubsidiesRepositoryFactory;

/** Push messages (Firebase and Huawei services) and location tracking (the foreground service). */
final class PushInjectors {
  /**
   * All members are static, and the private constructor keeps the class from being instantiated.
   */
  private PushInjectors() {}

  /**
   * The component fields assigned below hold these popup objects only after this method has run.
   * Map entries replace any earlier entries under the same class.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // One handler module is shared by the notifier factory and the handler factory.
    OrderPopupHandlerFactory popupModule = new OrderPopupHandlerFactory();
    // Built on the first get from the API builder and location tracking, then reused.
    Provider<OrderPopupActions> popupActions = DoubleCheck.provider(() ->
        new OrderPopupActionsFactory().create(c.apiBuilderProvider.get(), c.locationTrackingProvider.get()));
    // Cached like the popup actions, and it also reads the current order provider once, on
    // creation.
    Provider<OnDemandPopupProviderContract> onDemandPopups = DoubleCheck.provider(() ->
        new OnDemandPopupProviderFactory().create(c.apiBuilderProvider.get(), c.locationTrackingProvider.get(),
            c.orderProvider.get()));
    // The popup source is built from the two providers above and the order and order batch
    // providers, and is cached.
    Provider<OrderPopupSource> popups = DoubleCheck.provider(OrderPopupProviderFactory2.create(
        new OrderPopupProviderFactory(), popupActions, onDemandPopups, c.orderProvider, c.orderBatchProvider));
    // This provider is not cached: each get wraps the component's currency format in a new
    // CurrencyFormatProvider.
    Provider<CurrencyFormatProvider> currencyFormat = () -> new CurrencyFormatProvider(c.currencyFormatProvider.get());
    // The notifier is cached and is both passed to the handler and published on the component
    // below.
    Provider<SystemNotificationsManager> popupNotifications = DoubleCheck.provider(
        OrderPopupNotifierFactory.create(popupModule, c.courierProvider, c.appConfigProvider, c.clockProvider));
    Provider<OrderPopupHandler> orderPopupHandler = DoubleCheck.provider(OrderPopupHandlerFactory2.create(popupModule,
        c.appConfigProvider, currencyFormat,
        c.deviceStateProvider,
        popups, c.languageProvider, popupNotifications,
        c.translationsProvider, c.clockProvider, c.apiTemplateFormatterProvider, c.colorProvider, c.courierProvider,
        c.locationTrackingProvider));
    // These three assignments let other code on the component reach the same cached handler,
    // source and notifier as the services here.
    c.orderPopupHandlerProvider = orderPopupHandler;
    c.orderPopupSourceProvider = popups;
    c.orderPopupNotificationsProvider = popupNotifications;
    // A separate cached pair from the one in ProfileInjectors, with selfEmployed depending on
    // subsidies, so it is declared after it.
    Provider<SubsidiesRepository> subsidies = DoubleCheck.provider(() -> new SubsidiesRepositoryFactory().create(
        c.apiBuilderProvider.get(), c.dataDatabaseProvider.get(), c.clockProvider.get(), c.contextProvider.get()));
    Provider<SelfEmployedRepository> selfEmployed = DoubleCheck.provider(() -> new SelfEmployedModule().createRepository(
        c.apiBuilderProvider.get(), c.contextProvider.get(), c.courierProvider.get(), subsidies.get()));
    // The component's notification list provider, passed through as it is.
    Provider<NotificationsList> notificationsList = c.notificationsListProvider;
    // Cached report provider, built with a log exporter from LogExporterFactory.
    Provider<ReportProvider> reports = DoubleCheck.provider(ReportProviderFactory2.create(new ReportProviderFactory(),
        c.apiBuilderProvider, LogExporterFactory.create(new LogExporterProvider())));

    // The factory ignores the instance it is given, and the returned subcomponent injects
    // whichever service it receives.
    map.put(FirebaseNotificationService.class, () -> (FirebaseNotificationServiceSubcomponent.Factory) instance ->
        (FirebaseNotificationServiceSubcomponent) service -> {
          // The presenter is built before the other fields are set, and it shares the cached popup
          // handler, repository and reports with the Huawei service.
          FirebaseNotificationServiceMembersInjector.injectPresenter(service, presenter(c, new FirebasePushService(),
              orderPopupHandler, selfEmployed, notificationsList, reports));
          FirebaseNotificationServiceMembersInjector.injectChat(service, c.chatProvider.get());
          FirebaseNotificationServiceMembersInjector.injectCountryProvider(service, c.countryProvider.get());
          FirebaseNotificationServiceMembersInjector.injectTokenProvider(service, c.pushTokenProvider.get());
        });
    // Same as Firebase, except no chat is injected.
    map.put(HuaweiNotificationService.class, () -> (HuaweiNotificationServiceSubcomponent.Factory) instance ->
        (HuaweiNotificationServiceSubcomponent) service -> {
          HuaweiNotificationServiceMembersInjector.injectPresenter(service, presenter(c, new HuaweiPushService(),
              orderPopupHandler, selfEmployed, notificationsList, reports));
          HuaweiNotificationServiceMembersInjector.injectCountryProvider(service, c.countryProvider.get());
          HuaweiNotificationServiceMembersInjector.injectTokenProvider(service, c.pushTokenProvider.get());
        });

    // Alias for the component's cash-on-delivery provider, read only when the location service is
    // injected.
    Provider<CodPaymentProvider> codPayments = c.codPaymentProvider;
    // Setter injection: eight values are read from the component at injection time through
    // LocationTrackingInjector.
    map.put(LocationTrackingService.class, () -> (LocationTrackingServiceSubcomponent.Factory) instance ->
        (LocationTrackingServiceSubcomponent) service -> {
          LocationTrackingInjector.setLocationTrackingProvider(service, c.locationTrackingProvider.get());
          LocationTrackingInjector.setLocationTrackingManager(service, c.locationTrackingManagerProvider.get());
          LocationTrackingInjector.setCountryProvider(service, c.countryProvider.get());
          LocationTrackingInjector.setCountry(service, c.countryBinding.get());
          LocationTrackingInjector.setPaidWaitingProvider(service, c.paidWaitingProvider.get());
          LocationTrackingInjector.setGeofenceClient(service, c.geofenceTrackerProvider.get());
          LocationTrackingInjector.setCodPaymentProvider(service, codPayments.get());
          LocationTrackingInjector.setCourierActivityProvider(service, c.courierActivityProvider.get());
        });

    // The notification list and a notification's details, which the notifications' taps and the main screen open.
    NavigationFactoryModule navigation = new NavigationFactoryModule();
    // Separate from the links provider in ProfileInjectors, so these notification screens use
    // their own cached link screen factory.
    Provider<ProfileDependencies> links = DoubleCheck.provider(() ->
        navigation.createLinkScreenFactory(c.contextProvider.get()));
    // The trailing get() builds a new view model on each injection, and navigation comes from the
    // same-package NotificationsViewModelFactory.
    map.put(NotificationsFragment.class, () -> (NotificationsFragmentSubcomponent.Factory) instance ->
        (NotificationsFragmentSubcomponent) fragment -> fragment.setViewModel(NotificationsPresenterFactory.create(
            new NotificationsPresentationModule(), () -> fragment, c.dateFormatterProvider, c.notificationsListProvider,
            NotificationsViewModelFactory.create(navigation, links), () -> WaitingPageInjectors.flowRouter(fragment),
            c.stringsProvider).get()));
    // Same shape as the list, without the notifications list provider, and with the same-package
    // NotificationDetailsViewModelFactory for navigation.
    map.put(NotificationDetailsFragment.class, () -> (NotificationDetailsFragmentSubcomponent.Factory) instance ->
        (NotificationDetailsFragmentSubcomponent) fragment -> fragment.setViewModel(
            com.zenberel.delivery.ui.notification_details.viewmodel.NotificationDetailsViewModelFactory.create(
                new NotificationDetailsPresentationModule(), () -> fragment, c.dateFormatterProvider,
                NotificationDetailsViewModelFactory.create(navigation, links),
                () -> WaitingPageInjectors.flowRouter(fragment), c.stringsProvider).get()));
  }

  /** A new presenter for each service, as NotificationServiceBase makes them. */
  private static <S extends Service> NotificationServicePresenter presenter(DaggerDeliveryComponent c,
      NotificationServiceBase<S> module, Provider<OrderPopupHandler> orderPopupHandler,
      Provider<SelfEmployedRepository> selfEmployed, Provider<NotificationsList> notificationsList,
      Provider<ReportProvider> reports) {
    // Every value is read at call time, but the popup handler, self-employed repository and
    // reports come from cached providers, so each presenter gets the same instances of those.
    return NotificationServicePresenterFactory.provide(module, c.contractProvider.get(),
        c.cancellationEventsProvider.get(), c.screenNotificationHandlerProvider.get(), orderPopupHandler.get(),
        c.appConfigProvider.get(), selfEmployed.get(), c.orderListProvider.get(), c.orderProvider.get(),
        c.appReviewProvider.get(), c.globalPushHandlerProvider.get(), notificationsList.get(), reports.get(),
        c.stringsProvider.get(), c.clockProvider.get(), c.courierProvider.get());
  }
}
