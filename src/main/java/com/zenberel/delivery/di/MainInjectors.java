/*
 * Registers the main screen's fragments in the class-keyed injector map, each through the put
 * helper, which turns a per-type consumer into a factory whose injector runs that consumer on the
 * fragment being injected. register first builds one navigation module and a set of
 * DoubleCheck-cached services that several screens share. It then gives each fragment presenter
 * providers, a store or fields drawn from the component's providers. Component fields used by the
 * shared services are read when register runs, while those inside the consumers are read only when
 * a fragment is injected. Screens that navigate get a lambda that looks up their flow's router
 * through WaitingPageInjectors.flowRouter only when it is called.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.contract.manualassign.ManualAssignInteractorFactory;
import com.zenberel.delivery.model.contract.manualassign.ManualAssignModule;
import com.zenberel.delivery.model.contract.manualassign.ManualAssignRepository;
import com.zenberel.delivery.model.timeslots.TimeSlotCalendarProviderFactory;
import com.zenberel.delivery.model.timeslots.TimeSlotListProviderFactory;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderFactory;
import com.zenberel.delivery.model.timeslots.calendar.TimeSlotCalendarProvider;
import com.zenberel.delivery.model.timeslots.list.TimeSlotListProvider;
import com.zenberel.delivery.model.top_up.TopUpBalanceProviderFactory;
import com.zenberel.delivery.model.top_up.TopUpBalanceService;
import com.zenberel.delivery.model.top_up.TopUpProviderFactory;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowFragment;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFlowPresenterFactory;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointFragment;
import com.zenberel.delivery.ui.contract.add_contract_point.AddContractPointPresenterFactory;
import com.zenberel.delivery.ui.contract.details.ContractItemsMapper;
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragment;
import com.zenberel.delivery.ui.contract.details.RouteDetailsFragmentInjector;
import com.zenberel.delivery.ui.contract.details.RouteDetailsModelFactory;
import com.zenberel.delivery.ui.contract.details.RouteDetailsModule;
import com.zenberel.delivery.ui.contract.details.RouteDetailsPresenterFactory;
import com.zenberel.delivery.ui.contract.flow.RouteFlowFragment;
import com.zenberel.delivery.ui.contract.flow.RouteFlowPresenterFactory;
import com.zenberel.delivery.ui.contract.flow.RouteFlowPresenterFactory2;
import com.zenberel.delivery.ui.contract.home.RouteHomeFragment;
import com.zenberel.delivery.ui.contract.home.RouteHomePresenterFactory;
import com.zenberel.delivery.ui.contract.home.RouteHomePresenterFactory2;
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignFragment;
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignPresenterFactory;
import com.zenberel.delivery.ui.contract.manualassign.ManualAssignPresenterFactory2;
import com.zenberel.delivery.ui.maps.MapWrapperFragment;
import com.zenberel.delivery.ui.maps.MapWrapperFragmentMembersInjector;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragment;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionFragmentInjector;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenterFactory;
import com.zenberel.delivery.ui.order_filter.OrderFiltersSelectionPresenterFactory2;
import com.zenberel.delivery.ui.orders.OrderSelectionProvider;
import com.zenberel.delivery.ui.orders.OrderSelectionProviderFactory;
import com.zenberel.delivery.ui.orders.OrdersServiceFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListFragment;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.active.ActiveOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersFragment;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenterFactory;
import com.zenberel.delivery.ui.orders.available.AvailableOrdersPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingFragment;
import com.zenberel.delivery.ui.orders.available.booking.SingleTapBookingPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListFragment;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.available.list.AvailableOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapFragment;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPrefsFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterFactory;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.map.MapFragmentInjector;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListFragment;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListPresenterFactory;
import com.zenberel.delivery.ui.orders.completed.CompletedOrdersListPresenterFactory2;
import com.zenberel.delivery.ui.profile.flow.store.ProfileFlowPresenterFactory;
import com.zenberel.delivery.ui.profile.flow.store.ProfilePresentationModule;
import com.zenberel.delivery.ui.profile.flow.view.ProfileFlowFragment;
import com.zenberel.delivery.ui.taking.flow.TakingFlowFragment;
import com.zenberel.delivery.ui.taking.flow.TakingFlowPresenterFactory;
import com.zenberel.delivery.ui.taking.flow.TakingFlowPresenterFactory2;
import com.zenberel.delivery.ui.taking.home.TakingHomeFragment;
import com.zenberel.delivery.ui.taking.home.TakingHomePresenterFactory;
import com.zenberel.delivery.ui.taking.home.TakingHomePresenterFactory2;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignFragment;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenterProvider;
import com.zenberel.delivery.ui.taxi.autoassign.TaxiAutoAssignPresenter_Factory;
import com.zenberel.delivery.ui.taxi.home.HomePresenter_Factory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeFragment;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomePresenterFactory2;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeViewFactory;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowFragment;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowPresenterFactory;
import com.zenberel.delivery.ui.taxi.home_flow.TaxiHomeFlowPresenterFactory2;
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersFragment;
import com.zenberel.delivery.ui.taxi.orders.TaxiOrdersPresenterFactory;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowFragment;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowPresenterFactory;
import com.zenberel.delivery.ui.taxi.orders_flow.TaxiOrdersFlowPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingFragment;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingPresenterFactory;
import com.zenberel.delivery.ui.timeslots.booking.TimeslotBookingPresenterProvider;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarFragment;
import com.zenberel.delivery.ui.timeslots.calendar.TimeslotsCalendarPresenterFactory;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsFragment;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsModule;
import com.zenberel.delivery.ui.timeslots.details.TimeslotDetailsPresenterFactory;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsDialogFragment;
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetailsPresenterFactory;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterFragment;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterFragmentInjector;
import com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowPresenterFactory;
import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListFragment;
import com.zenberel.delivery.ui.timeslots.list.TimeslotsListPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingFragment;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingPresenterFactory;
import com.zenberel.delivery.ui.timeslots.repeat_booking.TimeslotRepeatBookingPresenterFactory2;
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoFragment;
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoPresenterFactory;
import com.zenberel.delivery.ui.timeslots.taginfo.TimeslotsTagInfoPresenterProvider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Provider;

import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment;
import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowPresenterFactory;
import ru.mibetec.base.ui.trivial.TrivialFlowFragment;
import ru.mibetec.base.ui.trivial.TrivialFlowPresenterFactory;
import ru.mibetec.base.ui.trivial.TrivialFullscreenDialogFlowFragment;
import ru.mibetec.base.ui.trivial.TrivialFullscreenDialogFlowPresenterFactory;
import ru.mibetec.model.add_contract_point.AddContractPointProviderFactory;
import ru.mibetec.model.add_contract_point.AddContractPointService;
import ru.mibetec.model.heatmap.HeatmapProvider;
import ru.mibetec.model.heatmap.HeatmapProviderFactory;
import ru.mibetec.model.heatmap.HeatmapProviderFactory2;
import ru.mibetec.model.order_filter.OrderFilterFactory;
import ru.mibetec.model.order_filter.OrderFilterProviderFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingApiFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingProviderFactory;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingProviderFactory2;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingSource;

/**
 * The tabs of the main screen: their flow hosts (taking, contract route, taxi home and orders, timeslots, profile),
 * the order lists, the taxi, route and timeslot screens in them, the maps and the generic trivial flow hosts.
 * Screens inside a tab navigate with the router of the flow that shows them (WaitingPageInjectors.flowRouter).
 */
final class MainInjectors {
  private MainInjectors() {}

  /**
   * Must run after the component has set the provider fields read directly below (config, A/B
   * tests, courier, API builder, context, text source, location tracking, contract, region,
   * clock), because those are captured now rather than at injection. Each call creates new cached
   * providers, so two calls would give two separate sets of shared services.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // One module instance is passed to every flow, view-model and navigation factory below, so all
    // these screens build their navigation pieces from the same object.
    NavigationFactoryModule navigation = new NavigationFactoryModule();

    // objects that only these screens use, one per component
    Provider<OrderSelectionProvider> orderSelection = DoubleCheck.provider(
        OrdersServiceFactory.create(new OrderSelectionProviderFactory(), c.appConfigProvider));
    // DoubleCheck makes each of these providers create its object on the first get and return that
    // same object afterwards. The top-up service is shared by the available-orders list and the
    // timeslot calendar. The order selection above is shared by the taking home and the
    // available-orders list.
    Provider<TopUpBalanceService> topUp = DoubleCheck.provider(TopUpProviderFactory.create(
        new TopUpBalanceProviderFactory(), c.appConfigProvider, c.abTestProvider, c.courierProvider, c.apiBuilderProvider));
    // Shared by the available-orders map presenter and the taxi home presenter.
    Provider<HeatmapProvider> heatmap = DoubleCheck.provider(HeatmapProviderFactory2.create(new HeatmapProviderFactory(),
        c.appConfigProvider, c.apiBuilderProvider, c.contextProvider, c.courierProvider, c.textSourceProvider));
    // Writing the field makes component code that reads heatmapProvider after this point use this
    // same cached provider.
    c.heatmapProvider = heatmap;
    // The lambda defers reading the API builder until the first get, so building the booking
    // source takes nothing from the component at registration. The result is cached like the
    // others and used only by the single-tap booking screen.
    Provider<SingleTapBookingSource> singleTapBooking = DoubleCheck.provider(() ->
        SingleTapBookingProviderFactory2.newSingleTapBookingProvider(SingleTapBookingApiFactory.provideSingleTapBookingApi(
            new SingleTapBookingProviderFactory(), c.apiBuilderProvider.get())));
    // Route details and the manual-assign screen both receive this one cached repository.
    Provider<ManualAssignRepository> manualAssign = DoubleCheck.provider(ManualAssignInteractorFactory.create(
        new ManualAssignModule(), c.apiBuilderProvider, c.locationTrackingProvider, c.contractProvider));
    // The API builder and clock are taken at the first get and fixed into the one cached service
    // that the add-contract-point screen uses.
    Provider<AddContractPointService> addContractPoint = DoubleCheck.provider(() ->
        new AddContractPointProviderFactory().createProvider(c.apiBuilderProvider.get(), c.clockProvider.get()));
    // One module object backs both the calendar and the list providers.
    TimeslotsProviderFactory timeslotsModule = new TimeslotsProviderFactory();
    // Cached calendar provider, used only by the timeslots calendar presenter.
    Provider<TimeSlotCalendarProvider> timeSlotCalendar = DoubleCheck.provider(
        TimeSlotCalendarProviderFactory.create(timeslotsModule, c.apiBuilderProvider, c.courierProvider));
    // Cached list provider, shared by the timeslots list, filter and tag-info screens, so all
    // three read one list source.
    Provider<TimeSlotListProvider> timeSlotList = DoubleCheck.provider(
        TimeSlotListProviderFactory.create(timeslotsModule, c.apiBuilderProvider, c.regionProvider, c.clockProvider));

    // flow hosts of the tabs
    put(map, TakingFlowFragment.class, f -> f.setPresenterProvider(TakingFlowPresenterFactory2.create(
        new TakingFlowPresenterFactory(), () -> f, TakingFlowFactory.create(navigation))));
    // Flow hosts pass () -> f as the view provider, so the presenter gets the very fragment being
    // injected. The tab's flow factory is built from the shared navigation module each time the
    // host is injected.
    put(map, RouteFlowFragment.class, f -> f.setPresenterProvider(RouteFlowPresenterFactory2.create(
        new RouteFlowPresenterFactory(), () -> f, ContractFlowFactory.create(navigation))));
    put(map, TaxiHomeFlowFragment.class, f -> f.setPresenterProvider(TaxiHomeFlowPresenterFactory2.create(
        new TaxiHomeFlowPresenterFactory(), () -> f, TaxiHomeFlowFactory.create(navigation))));
    put(map, TaxiOrdersFlowFragment.class, f -> f.setPresenterProvider(TaxiOrdersFlowPresenterFactory2.create(
        new TaxiOrdersFlowPresenterFactory(), () -> f, TaxiOrdersFlowFactory.create(navigation))));
    // The timeslots flow is the only tab host here that also takes the onboarding provider.
    put(map, TimeslotsFlowFragment.class, f -> f.setPresenterProvider(TimeslotsFlowPresenterFactory2.create(
        new TimeslotsFlowPresenterFactory(), () -> f, c.onboardingProvider, TimeslotsFlowFactory.create(navigation))));
    // Unlike the other hosts, the profile flow gets a store built at once. Courier, country,
    // config and profile settings are fetched at injection, with the courier fetched twice, and
    // the view model is made from them. The store therefore holds the objects current when the
    // fragment is injected.
    put(map, ProfileFlowFragment.class, f -> f.setStore(ProfileFlowPresenterFactory.newInstance(
        new ProfilePresentationModule(), c.courierProvider.get(), c.countryBinding.get(), c.appConfigProvider.get(),
        ProfileFlowViewModelFactory.provideProfileFlowViewModel(navigation, c.courierProvider.get(),
            c.profileSettingsProvider.get()), f)));

    // generic flow hosts
    put(map, TrivialFlowFragment.class, f -> f.setPresenterProvider(
        () -> new TrivialFlowPresenterFactory().createPresenter(f)));
    // Each trivial host gets a provider that makes a new presenter factory and a new presenter
    // every time it is asked, with no component dependencies.
    put(map, TrivialBottomPanelFlowFragment.class, f -> f.setPresenterProvider(
        () -> new TrivialBottomPanelFlowPresenterFactory().createPresenter(f)));
    put(map, TrivialFullscreenDialogFlowFragment.class, f -> f.setPresenterProvider(
        () -> new TrivialFullscreenDialogFlowPresenterFactory().createPresenter(f)));

    // the map that the order and taxi maps show
    put(map, MapWrapperFragment.class, f -> {
      // The component's AndroidInjector is passed as the child injector, together with app config
      // and location tracking. Each is fetched once, when the fragment is injected.
      MapWrapperFragmentMembersInjector.setChildInjector(f, c.androidInjectorProvider.get());
      MapWrapperFragmentMembersInjector.setAppConfigProvider(f, c.appConfigProvider.get());
      MapWrapperFragmentMembersInjector.setLocationTrackingProvider(f, c.locationTrackingProvider.get());
    });

    // taking: the order pages and their lists
    put(map, TakingHomeFragment.class, f -> f.setPresenterProvider(TakingHomePresenterFactory2.create(
        new TakingHomePresenterFactory(), () -> f, c.appConfigProvider, c.globalPushHandlerProvider, c.orderListProvider,
        c.courierProvider, orderSelection, c.notificationsListProvider, TakingHomeFactory.create(navigation),
        () -> WaitingPageInjectors.flowRouter(f), c.stringsProvider)));
    // Available orders takes the component's order list provider, the same one its list and map
    // children below receive.
    put(map, AvailableOrdersFragment.class, f -> f.setPresenterProvider(AvailableOrdersPresenterFactory2.create(
        new AvailableOrdersPresenterFactory(), () -> f, c.appConfigProvider, c.orderListProvider, c.stringsProvider,
        c.clockProvider, c.courierProvider)));
    // Receives the shared top-up and order-selection services, so it and the taking home presenter
    // hold the same cached order selection. Every other input is a component provider.
    put(map, AvailableOrdersListFragment.class, f -> f.setPresenterProvider(AvailableOrdersListPresenterFactory2.create(
        new AvailableOrdersListPresenterFactory(), () -> f, c.appConfigProvider, c.abTestProvider, c.vehicleProvider,
        c.orderListProvider, topUp, c.countryBinding, c.timeZoneProvider, c.clockProvider, c.dateFormatterProvider,
        c.currencyFormatProvider, c.stringsProvider, c.colorProvider, c.apiTemplateFormatterProvider, orderSelection,
        c.courierProvider, c.locationTrackingProvider, c.courierActivityProvider)));
    // Plain fields and the two injector calls get objects fetched once at injection. The presenter
    // factory gets the providers themselves, including the shared heatmap.
    put(map, AvailableOrdersMapFragment.class, f -> {
      MapFragmentInjector.injectCurrencyFormatter(f, c.currencyFormatProvider.get());
      MapFragmentInjector.injectOrderExecutionManager(f, c.orderActionsProvider.get());
      f.country = c.countryBinding.get();
      f.apiTemplateFormatter = c.apiTemplateFormatterProvider.get();
      f.dateFormatter = c.dateFormatterProvider.get();
      f.vehicleProvider = c.vehicleProvider.get();
      f.strings = c.stringsProvider.get();
      // A new map-prefs provider is built here from the context provider on each injection.
      f.setPresenterProvider(AvailableOrdersMapPresenterFactory2.create(new AvailableOrdersMapPresenterFactory(),
          () -> f, c.orderListProvider, c.orderProvider, c.orderBatchProvider, c.regionProvider, c.stringsProvider,
          heatmap, c.countryProvider, c.profileSettingsProvider,
          AvailableOrdersMapFactory.create(new AvailableOrdersMapPrefsFactory(), c.contextProvider), c.colorProvider,
          c.courierProvider));
    });
    put(map, OrderFiltersSelectionFragment.class, f -> {
      OrderFiltersSelectionFragmentInjector.injectCurrencyFormatUtils(f, c.currencyFormatProvider.get());
      // Calling get() builds the presenter during injection instead of leaving a provider. The
      // order filter provider passed in is created anew for each injection and passed only to this
      // screen.
      f.setPresenter(OrderFiltersSelectionPresenterFactory2.create(new OrderFiltersSelectionPresenterFactory(),
          () -> f, OrderFilterFactory.create(new OrderFilterProviderFactory(), c.apiBuilderProvider),
          c.appConfigProvider, c.currencyFormatProvider, c.stringsProvider, c.courierProvider,
          c.locationTrackingProvider).get());
    });
    // The booking presenter takes no view provider. Its booking source is the shared cached one.
    put(map, SingleTapBookingFragment.class, f -> f.setPresenterProvider(SingleTapBookingPresenterFactory.create(
        c.dateFormatterProvider, c.chatProvider, c.stringsProvider, singleTapBooking)));
    // Active orders uses no shared service from this class. Every input is a component provider,
    // read when the fragment is injected.
    put(map, ActiveOrdersListFragment.class, f -> f.setPresenterProvider(ActiveOrdersListPresenterFactory2.create(
        new ActiveOrdersListPresenterFactory(), () -> f, c.orderListProvider, c.versionHistoryProvider,
        c.contractProvider, c.vehicleProvider, c.countryBinding, c.timeZoneProvider, c.clockProvider,
        c.dateFormatterProvider, c.currencyFormatProvider, c.stringsProvider, c.colorProvider,
        c.apiTemplateFormatterProvider, c.courierProvider)));
    // No view provider is passed here. The router lambda captures the fragment, so flowRouter is
    // looked up only when the presenter calls it, not during injection.
    put(map, CompletedOrdersListFragment.class, f -> f.setPresenterProvider(CompletedOrdersListPresenterFactory2.create(
        new CompletedOrdersListPresenterFactory(), c.orderListProvider, c.vehicleProvider, c.countryBinding,
        c.apiTemplateFormatterProvider, c.currencyFormatProvider, c.dateFormatterProvider,
        CompletedOrdersViewModelFactory.create(navigation), () -> WaitingPageInjectors.flowRouter(f), c.clockProvider,
        c.stringsProvider, c.colorProvider, c.courierProvider)));

    // taxi mode
    put(map, TaxiHomeFragment.class, f -> f.setPresenterProvider(TaxiHomePresenterFactory2.create(
        new TaxiHomePresenterFactory(), c.authorizationProvider, heatmap, () -> WaitingPageInjectors.flowRouter(f),
        c.locationTrackingProvider, c.regionProvider, c.stringsProvider, c.courierProvider, c.orderListProvider,
        c.notificationsListProvider, HomePresenter_Factory.create(new TaxiHomeViewFactory(), c.contextProvider),
        c.colorProvider)));
    // Several PresenterFactory classes share one simple name, so these are written with their
    // package.
    put(map, TaxiOrdersFragment.class, f -> f.setPresenterProvider(TaxiOrdersPresenterFactory.create(
        new com.zenberel.delivery.ui.taxi.orders.PresenterFactory(), () -> f, () -> WaitingPageInjectors.flowRouter(f),
        c.orderListProvider, c.stringsProvider, c.notificationsListProvider)));
    // Auto-assign needs only the courier, the strings and a router lambda that captures the
    // fragment.
    put(map, TaxiAutoAssignFragment.class, f -> f.setPresenterProvider(TaxiAutoAssignPresenter_Factory.create(
        new TaxiAutoAssignPresenterProvider(), c.courierProvider, () -> WaitingPageInjectors.flowRouter(f),
        c.stringsProvider)));

    // contract route
    put(map, RouteHomeFragment.class, f -> f.setPresenterProvider(RouteHomePresenterFactory2.create(
        new RouteHomePresenterFactory(), () -> f, c.orderListProvider, c.contractProvider, c.globalPushHandlerProvider,
        c.courierProvider, c.notificationsListProvider, ContractHomeFactory.create(navigation),
        () -> WaitingPageInjectors.flowRouter(f), c.stringsProvider)));
    // A new module and mapper provider are made for each route details injection. One mapper from
    // get() becomes the fragment's model, and the same provider goes to the presenter factory.
    put(map, RouteDetailsFragment.class, f -> {
      RouteDetailsModule module = new RouteDetailsModule();
      Provider<ContractItemsMapper> mapper = RouteDetailsModelFactory.create(module, c.appConfigProvider,
          c.currencyFormatProvider, c.stringsProvider, c.dateFormatterProvider, c.apiTemplateFormatterProvider,
          c.colorProvider);
      RouteDetailsFragmentInjector.injectModel(f, mapper.get());
      // The presenter shares the cached manual-assign repository with the manual-assign screen and
      // also reads the timeslots provider.
      f.setPresenterProvider(RouteDetailsPresenterFactory.create(module, c.contractProvider, c.timeslotsProvider,
          c.stringsProvider, manualAssign, mapper, c.onboardingProvider, c.mainHandlerProvider,
          c.globalPushHandlerProvider, c.locationTrackingProvider, ContractDetailsFactory.create(navigation),
          () -> WaitingPageInjectors.flowRouter(f), c.courierProvider));
    });
    // Gets the same cached manual-assign repository as route details, with its router resolved
    // lazily.
    put(map, ManualAssignFragment.class, f -> f.setPresenterProvider(ManualAssignPresenterFactory2.newInstance(
        new ManualAssignPresenterFactory(), manualAssign, c.stringsProvider, () -> WaitingPageInjectors.flowRouter(f))));
    // The flow presenter is made on each request, with the navigation piece and strings fetched at
    // that moment.
    put(map, AddContractPointFlowFragment.class, f -> f.setPresenterProvider(
        () -> new AddContractPointFlowPresenterFactory().createPresenter(f,
            AddContractPointFactory.provideAddContractPoint(navigation), c.stringsProvider.get())));
    // Takes the one cached add-contract-point service, plus the geocoder, strings and location
    // tracking fetched when the presenter is created.
    put(map, AddContractPointFragment.class, f -> f.setPresenterProvider(
        () -> new AddContractPointPresenterFactory().createPresenter(f, addContractPoint.get(), c.geocoderProvider.get(),
            c.stringsProvider.get(), c.locationTrackingProvider.get())));

    // timeslots
    put(map, TimeslotsCalendarFragment.class, f -> f.setPresenterProvider(TimeslotsCalendarPresenterFactory.create(
        new com.zenberel.delivery.ui.timeslots.calendar.PresenterFactory(), c.timeslotsProvider, c.contractProvider,
        c.currencyFormatProvider, c.stringsProvider, c.regionProvider, timeSlotCalendar, c.appConfigProvider,
        c.abTestProvider, topUp, c.clockProvider, c.countryBinding,
        TimeslotCalendarViewModelFactory.create(navigation, c.profileSettingsProvider),
        () -> WaitingPageInjectors.flowRouter(f), c.notificationsListProvider, c.courierProvider)));
    // The unqualified TimeslotsListPresenterFactory is a class of this package that takes the
    // navigation module. It is distinct from the fully qualified screen presenter factory passed
    // first.
    put(map, TimeslotsListFragment.class, f -> f.setPresenterProvider(TimeslotsListPresenterFactory2.create(
        new com.zenberel.delivery.ui.timeslots.list.TimeslotsListPresenterFactory(), c.currencyFormatProvider,
        c.dateFormatterProvider, () -> f, c.timeslotsProvider, c.stringsProvider, c.vehicleProvider, c.countryProvider,
        c.regionProvider, timeSlotList, TimeslotsListPresenterFactory.create(navigation),
        () -> WaitingPageInjectors.flowRouter(f))));
    put(map, TimeslotsFilterFragment.class, f -> {
      // Region and date formatter are injected as objects fetched once, while the presenter gets
      // the date formatter provider.
      TimeslotsFilterFragmentInjector.injectRegion(f, c.regionProvider.get());
      TimeslotsFilterFragmentInjector.injectDateFormatter(f, c.dateFormatterProvider.get());
      // As in the list screen, the unqualified TimeslotsFilterPresenterFactory is this package's
      // navigation-based factory, not the screen's presenter factory.
      f.setPresenterProvider(TimeslotsFilterPresenterFactory2.create(
          new com.zenberel.delivery.ui.timeslots.filter.TimeslotsFilterPresenterFactory(), () -> f,
          c.dateFormatterProvider, c.timeslotsProvider, c.stringsProvider, timeSlotList,
          TimeslotsFilterPresenterFactory.create(navigation), () -> WaitingPageInjectors.flowRouter(f)));
    });
    // Details take the main handler and the global push handler besides the timeslot data, and
    // build their view model from the shared navigation module.
    put(map, TimeslotDetailsFragment.class, f -> f.setPresenterProvider(TimeslotDetailsPresenterFactory.create(
        new TimeslotDetailsModule(), c.currencyFormatProvider, c.dateFormatterProvider, () -> f, c.timeslotsProvider,
        c.regionProvider, c.vehicleProvider, c.onboardingProvider, c.stringsProvider, c.apiTemplateFormatterProvider,
        c.contractProvider, c.appConfigProvider, c.clockProvider, c.globalPushHandlerProvider, c.mainHandlerProvider,
        TimeslotDetailsViewModelFactory.create(navigation), () -> WaitingPageInjectors.flowRouter(f))));
    // Like the order filters screen, this dialog gets a ready presenter built during injection,
    // with the template formatter and strings fetched then.
    put(map, FullTariffDetailsDialogFragment.class, f -> f.setPresenter(FullTariffDetailsPresenterFactory.providePresenter(
        new com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.PresenterFactory(), f,
        c.apiTemplateFormatterProvider.get(), c.stringsProvider.get())));
    // Booking receives A/B tests and onboarding. Its view-model factory is made from the shared
    // navigation module on each injection.
    put(map, TimeslotBookingFragment.class, f -> f.setPresenterProvider(TimeslotBookingPresenterFactory.create(
        new TimeslotBookingPresenterProvider(), () -> f, c.timeslotsProvider, c.currencyFormatProvider,
        c.dateFormatterProvider, c.abTestProvider, c.onboardingProvider, c.stringsProvider,
        TimeslotBookingViewModelFactory.create(navigation), () -> WaitingPageInjectors.flowRouter(f))));
    // Repeat booking reads the same timeslots provider as booking and details.
    put(map, TimeslotRepeatBookingFragment.class, f -> f.setPresenterProvider(
        TimeslotRepeatBookingPresenterFactory2.create(new TimeslotRepeatBookingPresenterFactory(), () -> f,
            c.timeslotsProvider, c.dateFormatterProvider, c.stringsProvider,
            RepeatBookingViewModelFactory.create(navigation), () -> WaitingPageInjectors.flowRouter(f))));
    // Tag info receives the shared cached list provider, the same one the list and filter screens
    // use.
    put(map, TimeslotsTagInfoFragment.class, f -> f.setPresenterProvider(TimeslotsTagInfoPresenterFactory.create(
        new TimeslotsTagInfoPresenterProvider(), () -> f, c.timeslotsProvider, c.stringsProvider,
        () -> WaitingPageInjectors.flowRouter(f), timeSlotList)));
  }

  /**
   * Wraps the consumer as a factory whose injector runs it on the object passed to inject. The
   * factory's own argument is ignored, and each get on the stored provider returns a new factory
   * lambda. Tying Class<T> and Consumer<T> to one T makes the compiler reject a consumer written
   * for a different type than its key.
   */
  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, Consumer<T> inject) {
    map.put(type, () -> (AndroidInjector.Factory<T>) instance -> (AndroidInjector<T>) inject::accept);
  }
}
