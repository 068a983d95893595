/*
 * Fills the same class-keyed map of injector-factory providers for the order screens. Each entry
 * is a pair of lambdas cast to the screen's subcomponent types, and the inner one does the
 * injection by hand. Services that several screens share are built once per register call and
 * wrapped in DoubleCheck, so each is created on its first get() and that instance is reused
 * afterwards. Activities start with the component's base-activity injection. Fragments either get
 * members through the injector helpers, a presenter built at injection, or a presenter provider
 * that builds one only when the fragment calls it.
 */
package com.zenberel.delivery.di;

import calls.PhoneCallsApi;
import calls.PhoneCallsTrackingProvider;

import com.zenberel.delivery.model.order.invoices.InvoiceProvider;
import com.zenberel.delivery.model.order.invoices.InvoiceProviderFactory;
import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.checkin.card.CardCheckInFragment;
import com.zenberel.delivery.ui.checkin.card.CardCheckInPresenter;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFlowActivity;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInFragment;
import com.zenberel.delivery.ui.checkin.delayed.DelayedCheckInPresenterFactory;
import com.zenberel.delivery.ui.checkin.delayed.EditPhoneFragment;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInActivity;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInDialogFragment;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInFragment;
import com.zenberel.delivery.ui.code_checkin.manual.ManualCodeCheckInPresenterProvider;
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityDialogFragment;
import com.zenberel.delivery.ui.contract_availability.ContractAvailabilityInjector;
import com.zenberel.delivery.ui.firstorder.FirstOrderDialogFragment;
import com.zenberel.delivery.ui.lateness.LatenessDialogFragment;
import com.zenberel.delivery.ui.lateness.LatenessDialogFragmentMembersInjector;
import com.zenberel.delivery.ui.navigator.DefaultNavigatorProfileFragment;
import com.zenberel.delivery.ui.navigator.DefaultNavigatorProfileFragmentInjector;
import com.zenberel.delivery.ui.navigator.DefaultNavigatorProposalFragment;
import com.zenberel.delivery.ui.navigator.DefaultNavigatorProposalFragmentInjector;
import com.zenberel.delivery.ui.navigator.SelectNavigatorFragment;
import com.zenberel.delivery.ui.navigator.SelectNavigatorFragmentInjector;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsActivity;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsFactory;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsFragment;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsPresenterFactory;
import com.zenberel.delivery.ui.order_batch.OrderBatchDetailsPresenterFactory2;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchFragment;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchPresenterFactory;
import com.zenberel.delivery.ui.order_batch.abandon.AbandonOrderBatchPresenterFactory2;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragment;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapFragmentInjector;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapPresenterFactory;
import com.zenberel.delivery.ui.order_batch.map.OrderBatchDetailsMapPresenterFactory2;
import com.zenberel.delivery.ui.order_bottom_button.OrderBottomButtonFactory;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeFragment;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeParametersFactory;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeModule;
import com.zenberel.delivery.ui.order_checkin.CheckInTypePresenterFactory;
import com.zenberel.delivery.ui.order_checkin.CheckInTypeViewFactory;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity;
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivityInjector;
import com.zenberel.delivery.ui.orders.AbandonConfirmationDialogFragment;
import com.zenberel.delivery.ui.orders.AbandonConfirmationDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.AbandonSuccessfulDialogFragment;
import com.zenberel.delivery.ui.orders.AbandonSuccessfulDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.CheckInDialogFragment;
import com.zenberel.delivery.ui.orders.CheckInDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragment;
import com.zenberel.delivery.ui.orders.DeferredRatingChangeDialogFragmentInjector;
import com.zenberel.delivery.ui.orders.HandSignatureActivity;
import com.zenberel.delivery.ui.orders.HandSignatureActivityInjector;
import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.orders.OrderDetailsInjector;
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragment;
import com.zenberel.delivery.ui.orders.OrderDetailsTabFragmentInjector;
import com.zenberel.delivery.ui.orders.OrderDetailsView;
import com.zenberel.delivery.ui.orders.OrdersFragmentMembersInjector;
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragment;
import com.zenberel.delivery.ui.orders.detail.OrderInformationFragmentInjector;
import com.zenberel.delivery.ui.orders.imgallery.InvisibleMileGalleryActivity;
import com.zenberel.delivery.ui.orders.instructions.InstructionsFragment;
import com.zenberel.delivery.ui.orders.instructions.InstructionsFragmentInjector;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragment;
import com.zenberel.delivery.ui.orders.maps.OrderDetailsMapFragmentInjector;
import com.zenberel.delivery.ui.orders.rate.RateClientFragment;
import com.zenberel.delivery.ui.orders.rate.RateClientFragmentInjector;
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragment;
import com.zenberel.delivery.ui.orders.transactions.OrderDetailsTransactionsFragmentInjector;

import currency.CurrencyFormatProvider;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import navigator.NavigatorStore;
import navigator.NavigatorStoreFactory;

import order.api.OrderAbandonApi;

import ordermapping.OrderMapper;

import points.PointsFormatProvider;

import preview.VersionHistoryPreviewFactory;

import ru.mibetec.model.edit_order.EditOrderFactory;
import ru.mibetec.model.edit_order.EditOrderProviderFactory;
import ru.mibetec.model.edit_order.EditOrderRepository;
import ru.mibetec.model.fail_delivery.FailDeliveryFactory;
import ru.mibetec.model.fail_delivery.FailDeliveryService;
import ru.mibetec.model.fail_delivery.FailedDeliveryProviderFactory;
import ru.mibetec.model.order.OrderProviderFactory;
import ru.mibetec.model.order.OrderServiceFactory;
import ru.mibetec.model.suggestions.AddressSuggestionsProviderFactory;
import ru.mibetec.model.suggestions.AddressSuggestionsSource;
import ru.mibetec.model.suggestions.SuggestionsFactory;
import ru.mibetec.ui.address_selection.SelectAddressFragment;
import ru.mibetec.ui.address_selection.SelectAddressPresenterFactory;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowFragment;
import ru.mibetec.ui.address_selection.SimpleSelectAddressFlowPresenterFactory;
import ru.mibetec.ui.checkin_issues.CheckInIssuesActivity;
import ru.mibetec.ui.checkin_issues.CheckInIssuesFragment;
import ru.mibetec.ui.checkin_issues.CheckInIssuesPresenterFactory;
import ru.mibetec.ui.edit_order.EditOrderActivity;
import ru.mibetec.ui.edit_order.EditOrderFragment;
import ru.mibetec.ui.edit_order.EditOrderPresenterFactory;
import ru.mibetec.ui.return_options.ReturnOptionsFragment;
import ru.mibetec.ui.return_options.ReturnOptionsPresenterProvider;
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerFragment;
import ru.mibetec.ui.time_interval_picker.DateTimeIntervalPickerPresenterFactory;

/**
 * The order's execution: the order details with its tabs, map and dialogs, the check-ins (type, card, delayed,
 * manual code, issues and return options with their pickers), order editing, the signature, camera and gallery,
 * the navigator choice, the order batch details and the order popup.
 */
final class OrdersInjectors {
  private OrdersInjectors() {}

  /**
   * Each call builds its own DoubleCheck-wrapped services. Calling it a second time replaces every
   * entry with injectors backed by a second, separate set of those services.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // One module instance serves the whole registration. The view-model factories of the check-in
    // issues, return options, address flow and order edit screens all read from it.
    NavigationFactoryModule navigation = new NavigationFactoryModule();
    // The country is read from the component only on the first get(). All later gets return that
    // same store, so every screen below that takes navigators shares one NavigatorStore.
    Provider<NavigatorStore> navigators = DoubleCheck.provider(() -> new NavigatorStoreFactory().create(c.countryBinding.get()));
    // Built from the component's API builder through the order service factory. Only the order
    // details activity takes it.
    Provider<OrderAbandonApi> abandonApi = DoubleCheck.provider(OrderServiceFactory.create(new OrderProviderFactory(),
        c.apiBuilderProvider));
    // One repository instance is shared by the order details activity and the edit order fragment
    // once it is first requested. It is created from the component's context, API builder, order,
    // version history and phone format providers.
    Provider<EditOrderRepository> editOrders = DoubleCheck.provider(EditOrderFactory.create(new EditOrderProviderFactory(),
        c.contextProvider, c.apiBuilderProvider, c.orderProvider, c.versionHistoryProvider, c.phoneFormatProvider));
    // The check-in issues presenter and the return options presenter both receive this same
    // failure service instance.
    Provider<FailDeliveryService> failDelivery = DoubleCheck.provider(FailDeliveryFactory.create(
        new FailedDeliveryProviderFactory(), c.orderProvider, c.versionHistoryProvider, c.apiBuilderProvider,
        c.clockProvider));
    // Only the select address presenter takes these suggestions; it is built lazily from the app
    // config, API builder and region.
    Provider<AddressSuggestionsSource> suggestions = DoubleCheck.provider(SuggestionsFactory.create(
        new AddressSuggestionsProviderFactory(), c.appConfigProvider, c.apiBuilderProvider, c.regionProvider));
    // The PhoneCallsApi is created from the API builder on the first get() only. The order
    // information tab is its only user here.
    Provider<PhoneCallsTrackingProvider> phoneCalls = DoubleCheck.provider(() -> new PhoneCallsTrackingProvider(
        c.apiBuilderProvider.get().createNewApi(PhoneCallsApi.class)));
    // The API builder, context and API client are read once, when the transactions tab first asks
    // for invoices.
    Provider<InvoiceProvider> invoices = DoubleCheck.provider(() -> new InvoiceProviderFactory().create(
        c.apiBuilderProvider.get(), c.contextProvider.get(), c.apiClientProvider.get()));
    // Every component value used here, including those inside the new OrderMapper, is read on the
    // first get(). Because DoubleCheck keeps the result, later order details activities reuse that
    // same button factory and mapper.
    Provider<OrderBottomButtonFactory> bottomButtons = DoubleCheck.provider(() -> new OrderBottomButtonFactory(
        c.appConfigProvider.get(), c.clockProvider.get(), c.codPaymentProvider.get(), c.currencyFormatProvider.get(),
        new OrderMapper(c.contractProvider.get(), c.currencyFormatProvider.get(), c.dateFormatterProvider.get(),
            c.checkInProvider.get()),
        c.paidWaitingProvider.get(), c.stringsProvider.get(), new PointsFormatProvider(), c.colorProvider.get(),
        c.apiTemplateFormatterProvider.get()));

    // The order details and its tabs.
    map.put(OrderDetailsActivity.class, () -> (OrderDetailsActivitySubcomponent.Factory) instance ->
        (OrderDetailsActivitySubcomponent) activity -> {
          // The base-activity injection comes first. Then come the shared order members through
          // OrdersFragmentMembersInjector, and last the details' own members through
          // OrderDetailsInjector.
          c.injectBaseActivity(activity);
          OrdersFragmentMembersInjector.injectTemplateFormatter(activity, c.apiTemplateFormatterProvider.get());
          OrdersFragmentMembersInjector.injectAppConfig(activity, c.appConfigProvider.get());
          OrdersFragmentMembersInjector.injectCheckInProvider(activity, c.checkInProvider.get());
          OrdersFragmentMembersInjector.injectCountry(activity, c.countryBinding.get());
          OrdersFragmentMembersInjector.injectCourierProvider(activity, c.courierProvider.get());
          OrdersFragmentMembersInjector.injectDateFormatter(activity, c.dateFormatterProvider.get());
          OrdersFragmentMembersInjector.injectLocationTrackingProvider(activity, c.locationTrackingProvider.get());
          // navigators and abandonApi are the lazy singletons above, so this activity shares them
          // with every other screen that takes them.
          OrdersFragmentMembersInjector.injectNavigatorStore(activity, navigators.get());
          OrdersFragmentMembersInjector.injectOrderAbandonApi(activity, abandonApi.get());
          OrdersFragmentMembersInjector.injectOrderBatchProvider(activity, c.orderBatchProvider.get());
          OrdersFragmentMembersInjector.injectOrdersRouter(activity, c.orderActionsProvider.get());
          OrdersFragmentMembersInjector.injectOrderListProvider(activity, c.orderListProvider.get());
          OrdersFragmentMembersInjector.injectOrderProvider(activity, c.orderProvider.get());
          OrdersFragmentMembersInjector.injectVersionHistory(activity, c.versionHistoryProvider.get());
          OrdersFragmentMembersInjector.injectRegionProvider(activity, c.regionProvider.get());
          OrdersFragmentMembersInjector.injectRegistrationForm(activity, c.registrationFormProvider.get());
          OrdersFragmentMembersInjector.injectStringResources(activity, c.stringsProvider.get());
          OrderDetailsInjector.setAppConfigProvider(activity, c.appConfigProvider.get());
          OrderDetailsInjector.setOnboardingProvider(activity, c.onboardingProvider.get());
          OrderDetailsInjector.setCodPaymentProvider(activity, c.codPaymentProvider.get());
          OrderDetailsInjector.setPrimaryContractProvider(activity, c.contractProvider.get());
          // The primary and the secondary contract slots both take c.contractProvider.get();
          // whether they end up as one object depends on that provider's scope.
          OrderDetailsInjector.setSecondaryContractProvider(activity, c.contractProvider.get());
          OrderDetailsInjector.setEditOrderProvider(activity, editOrders.get());
          OrderDetailsInjector.setPushHandler(activity, c.globalPushHandlerProvider.get());
          OrderDetailsInjector.setLocationTrackingProvider(activity, c.locationTrackingProvider.get());
          // The shared button factory from above, not a new one per activity.
          OrderDetailsInjector.setOrderBottomButtonFactory(activity, bottomButtons.get());
          OrderDetailsInjector.setOrderListProvider(activity, c.orderListProvider.get());
          OrderDetailsInjector.setPaidWaitingProvider(activity, c.paidWaitingProvider.get());
          OrderDetailsInjector.setStringProvider(activity, c.stringsProvider.get());
          // A new preview factory is made on every injection, wrapping the version history value
          // current at that moment.
          OrderDetailsInjector.setOrderPreviewFactory(activity, new VersionHistoryPreviewFactory(c.versionHistoryProvider.get()));
        });
    map.put(OrderInformationFragment.class, () -> (OrderInformationFragmentSubcomponent.Builder) instance ->
        (OrderInformationFragmentSubcomponent) fragment -> {
          // tab() sets the order provider that every order details tab takes, before the tab's own
          // members.
          tab(c, fragment);
          OrderInformationFragmentInjector.setApiTemplateFormatter(fragment, c.apiTemplateFormatterProvider.get());
          OrderInformationFragmentInjector.setAppConfig(fragment, c.appConfigProvider.get());
          OrderInformationFragmentInjector.setCheckInProvider(fragment, c.checkInProvider.get());
          OrderInformationFragmentInjector.setCodPaymentProvider(fragment, c.codPaymentProvider.get());
          OrderInformationFragmentInjector.setColors(fragment, c.colorProvider.get());
          OrderInformationFragmentInjector.setContractProvider(fragment, c.contractProvider.get());
          OrderInformationFragmentInjector.setCountry(fragment, c.countryBinding.get());
          OrderInformationFragmentInjector.setCourierProvider(fragment, c.courierProvider.get());
          OrderInformationFragmentInjector.setCurrencyFormatUtils(fragment, c.currencyFormatProvider.get());
          OrderInformationFragmentInjector.setDateFormatter(fragment, c.dateFormatterProvider.get());
          OrderInformationFragmentInjector.setNavigatorStore(fragment, navigators.get());
          // The same lazily built phone calls tracker is used by every order information fragment.
          OrderInformationFragmentInjector.setPhoneCallsTrackingProvider(fragment, phoneCalls.get());
          OrderInformationFragmentInjector.setPhoneFormatProvider(fragment, c.phoneFormatterProvider.get());
          // A new PointsFormatProvider is made on each injection, separate from the one inside the
          // shared bottom button factory.
          OrderInformationFragmentInjector.setPointsFormatProvider(fragment, new PointsFormatProvider());
          OrderInformationFragmentInjector.setStringsProvider(fragment, c.stringsProvider.get());
          OrderInformationFragmentInjector.setVehicleProvider(fragment, c.vehicleProvider.get());
        });
    map.put(InstructionsFragment.class, () -> (InstructionsFragmentSubcomponent.Factory) instance ->
        (InstructionsFragmentSubcomponent) fragment -> {
          tab(c, fragment);
          InstructionsFragmentInjector.injectCodPaymentProvider(fragment, c.codPaymentProvider.get());
          InstructionsFragmentInjector.injectAuthorizationProvider(fragment, c.authorizationProvider.get());
          InstructionsFragmentInjector.injectOnboardingProvider(fragment, c.onboardingProvider.get());
        });
    map.put(RateClientFragment.class, () -> (RateClientFragmentSubcomponent.Builder) instance ->
        (RateClientFragmentSubcomponent) fragment -> {
          tab(c, fragment);
          RateClientFragmentInjector.injectApiBuilder(fragment, c.apiBuilderProvider.get());
          RateClientFragmentInjector.injectCountry(fragment, c.countryBinding.get());
          RateClientFragmentInjector.injectStringResources(fragment, c.stringsProvider.get());
          RateClientFragmentInjector.injectDateFormatter(fragment, c.dateFormatterProvider.get());
        });
    map.put(OrderDetailsTransactionsFragment.class, () -> (OrderDetailsTransactionsFragmentSubcomponent.Builder) instance ->
        (OrderDetailsTransactionsFragmentSubcomponent) fragment -> {
          tab(c, fragment);
          OrderDetailsTransactionsFragmentInjector.injectInvoiceProvider(fragment, invoices.get());
          OrderDetailsTransactionsFragmentInjector.injectStringResources(fragment, c.stringsProvider.get());
        });
    // The map fragment does not call tab(), so it gets no order provider through
    // OrderDetailsTabFragmentInjector, only the six members below.
    map.put(OrderDetailsMapFragment.class, () -> (OrderDetailsMapFragmentSubcomponent.Builder) instance ->
        (OrderDetailsMapFragmentSubcomponent) fragment -> {
          OrderDetailsMapFragmentInjector.injectNavigatorStore(fragment, navigators.get());
          OrderDetailsMapFragmentInjector.injectLanguage(fragment, c.languageProvider.get());
          OrderDetailsMapFragmentInjector.injectRegion(fragment, c.regionProvider.get());
          OrderDetailsMapFragmentInjector.injectLocationTracking(fragment, c.locationTrackingProvider.get());
          OrderDetailsMapFragmentInjector.injectAppConfig(fragment, c.appConfigProvider.get());
          OrderDetailsMapFragmentInjector.injectTranslations(fragment, c.translationsProvider.get());
        });

    // The order details' dialogs.
    map.put(AbandonConfirmationDialogFragment.class, () -> (AbandonConfirmationDialogFragmentSubcomponent.Factory) instance ->
        (AbandonConfirmationDialogFragmentSubcomponent) fragment ->
            AbandonConfirmationDialogFragmentInjector.setResourceStrings(fragment, c.stringsProvider.get()));
    // These dialogs take one member each, strings or a date formatter, read from the component at
    // injection.
    map.put(AbandonSuccessfulDialogFragment.class, () -> (AbandonSuccessfulDialogFragmentSubcomponent.Factory) instance ->
        (AbandonSuccessfulDialogFragmentSubcomponent) fragment ->
            AbandonSuccessfulDialogFragmentInjector.setResourceStrings(fragment, c.stringsProvider.get()));
    map.put(CheckInDialogFragment.class, () -> (CheckInDialogFragmentSubcomponent.Factory) instance ->
        (CheckInDialogFragmentSubcomponent) fragment ->
            CheckInDialogFragmentInjector.injectStringResources(fragment, c.stringsProvider.get()));
    map.put(DeferredRatingChangeDialogFragment.class, () -> (DeferredRatingChangeDialogFragmentSubcomponent.Builder) instance ->
        (DeferredRatingChangeDialogFragmentSubcomponent) fragment ->
            DeferredRatingChangeDialogFragmentInjector.setResourceStrings(fragment, c.stringsProvider.get()));
    map.put(LatenessDialogFragment.class, () -> (LatenessDialogFragmentSubcomponent.Factory) instance ->
        (LatenessDialogFragmentSubcomponent) fragment ->
            LatenessDialogFragmentMembersInjector.setDateFormatter(fragment, c.dateFormatterProvider.get()));
    // The first-order dialog has an entry whose injector does nothing, so injecting it succeeds
    // without setting any member.
    map.put(FirstOrderDialogFragment.class, () -> (FirstOrderDialogFragmentSubcomponent.Builder) instance ->
        (FirstOrderDialogFragmentSubcomponent) fragment -> { });
    map.put(ContractAvailabilityDialogFragment.class, () -> (ContractAvailabilityDialogFragmentComponent.Builder) instance ->
        (ContractAvailabilityDialogFragmentComponent) fragment ->
            ContractAvailabilityInjector.injectStrings(fragment, c.stringsProvider.get()));

    // Screens that the order details open.
    map.put(InvisibleMileGalleryActivity.class, () -> (InvisibleMileGalleryActivitySubcomponent.Factory) instance ->
        (InvisibleMileGalleryActivitySubcomponent) c::injectBaseActivity);
    // Like the gallery and camera activities, this one gets the base-activity injection first; it
    // only adds the app config.
    map.put(HandSignatureActivity.class, () -> (HandSignatureActivitySubcomponent.Factory) instance ->
        (HandSignatureActivitySubcomponent) activity -> {
          c.injectBaseActivity(activity);
          HandSignatureActivityInjector.setAppConfig(activity, c.appConfigProvider.get());
        });
    map.put(CameraActivity.class, () -> (CameraActivitySubcomponent.Builder) instance ->
        (CameraActivitySubcomponent) c::injectBaseActivity);

    // Check-ins: the type choice and the card payment (both inside the order details), the delayed (payment
    // link) flow, the manual code.
    map.put(CheckInTypeFragment.class, () -> (CheckInTypeFragmentSubcomponent.Factory) instance ->
        (CheckInTypeFragmentSubcomponent) fragment -> {
          // A new module per injection serves both the parameters factory and the view factory.
          // The trailing get() builds the presenter at once, so it is created during injection
          // rather than when the fragment first needs it.
          CheckInTypeModule module = new CheckInTypeModule();
          fragment.setPresenter(CheckInTypePresenterFactory.create(module,
              CheckInTypeParametersFactory.create(module, () -> fragment), c.stringsProvider,
              CheckInTypeViewFactory.create(module, () -> fragment), c.appConfigProvider, c.codPaymentProvider,
              c.paidWaitingProvider, c.orderProvider).get());
        });
    // The presenter is built at injection from values the fragment already holds. Its view is the
    // fragment's context cast to OrderDetailsView, so the host activity must implement that
    // interface or the cast throws ClassCastException. requireContext also throws
    // IllegalStateException if the fragment is not attached when injected.
    map.put(CardCheckInFragment.class, () -> (CardCheckInFragmentSubcomponent.Builder) instance ->
        (CardCheckInFragmentSubcomponent) fragment -> fragment.setPresenter(new CardCheckInPresenter(
            c.codPaymentProvider.get(), (OrderDetailsView) fragment.requireContext(), fragment.getPaidWaitingMinutes(),
            fragment.getPayment(), c.stringsProvider.get(), c.orderProvider.get(), fragment.getState())));
    map.put(DelayedCheckInFlowActivity.class, () -> (DelayedCheckInFlowActivitySubcomponent.Builder) instance ->
        (DelayedCheckInFlowActivitySubcomponent) c::injectBaseActivity);
    // Only a provider is set here. Each time the fragment calls it, a new factory and presenter
    // are made, and the component values are read at that moment rather than at injection.
    map.put(DelayedCheckInFragment.class, () -> (DelayedCheckInFragmentSubcomponent.Builder) instance ->
        (DelayedCheckInFragmentSubcomponent) fragment -> fragment.setPresenterProvider(() ->
            new DelayedCheckInPresenterFactory().createPresenter(c.appConfigProvider.get(), c.clockProvider.get(),
                fragment, c.phoneFormatterProvider.get(), c.codPaymentProvider.get(), c.stringsProvider.get(),
                c.dateFormatterProvider.get())));
    // This takes phoneFormatProvider, a different component field from the phoneFormatterProvider
    // given to the delayed and manual check-in presenters.
    map.put(EditPhoneFragment.class, () -> (EditPhoneFragmentSubcomponent.Builder) instance ->
        (EditPhoneFragmentSubcomponent) fragment -> fragment.setPhoneFormatUtils(c.phoneFormatProvider.get()));
    map.put(ManualCodeCheckInActivity.class, () -> (ManualCodeCheckInActivitySubcomponent.Builder) instance ->
        (ManualCodeCheckInActivitySubcomponent) c::injectBaseActivity);
    // Like the delayed check-in, the presenter and its nine component values are created only when
    // the fragment calls the provider, and a new one is made on each call.
    map.put(ManualCodeCheckInFragment.class, () -> (ManualCodeCheckInFragmentSubcomponent.Builder) instance ->
        (ManualCodeCheckInFragmentSubcomponent) fragment -> fragment.setPresenterProvider(() ->
            new ManualCodeCheckInPresenterProvider().create(c.clockProvider.get(), fragment, c.checkInProvider.get(),
                c.stringsProvider.get(), c.dateFormatterProvider.get(), c.phoneFormatterProvider.get(),
                c.orderProvider.get(), c.apiTemplateFormatterProvider.get(), c.appConfigProvider.get())));
    // The dialog variant of the manual code check-in gets only its strings; it has no presenter
    // here.
    map.put(ManualCodeCheckInDialogFragment.class, () -> (ManualCodeCheckInDialogFragmentSubcomponent.Builder) instance ->
        (ManualCodeCheckInDialogFragmentSubcomponent) fragment -> fragment.setStrings(c.stringsProvider.get()));

    // A failed delivery: the issues, the return options and their pickers (TrivialFlowFragment hosts them).
    map.put(CheckInIssuesActivity.class, () -> (CheckInIssuesActivitySubcomponent.Factory) instance ->
        (CheckInIssuesActivitySubcomponent) c::injectBaseActivity);
    // flowRouter(fragment) runs inside the provider, so the router is taken from the fragment only
    // when the presenter is created. The view model comes from the shared navigation module.
    map.put(CheckInIssuesFragment.class, () -> (CheckInIssuesFragmentSubcomponent.Factory) instance ->
        (CheckInIssuesFragmentSubcomponent) fragment -> fragment.setPresenterProvider(() ->
            new CheckInIssuesPresenterFactory().createPresenter(fragment, failDelivery.get(), c.orderProvider.get(),
                c.orderBatchProvider.get(), WaitingPageInjectors.flowRouter(fragment),
                CheckinIssuesViewModelFactory.create(navigation).get(), c.stringsProvider.get())));
    // Same failure service instance as the issues screen, and the same navigation module through
    // ReturnOptionsFactory.
    map.put(ReturnOptionsFragment.class, () -> (ReturnOptionsFragmentSubcomponent.Factory) instance ->
        (ReturnOptionsFragmentSubcomponent) fragment -> fragment.setPresenterProvider(() ->
            new ReturnOptionsPresenterProvider().createPresenter(fragment, failDelivery.get(),
                c.dateFormatterProvider.get(), c.currencyFormatProvider.get(), WaitingPageInjectors.flowRouter(fragment),
                c.stringsProvider.get(), ReturnOptionsFactory.create(navigation).get())));
    // The picker's presenter gets only strings, the clock and the flow router; each call to the
    // provider builds a new one.
    map.put(DateTimeIntervalPickerFragment.class, () -> (DateTimeIntervalPickerFragmentSubcomponent.Factory) instance ->
        (DateTimeIntervalPickerFragmentSubcomponent) fragment -> fragment.setPresenterProvider(() ->
            new DateTimeIntervalPickerPresenterFactory().createPresenter(fragment, c.stringsProvider.get(),
                c.clockProvider.get(), WaitingPageInjectors.flowRouter(fragment))));
    // The address flow's presenter gets just the fragment and the address selection value from the
    // shared navigation module.
    map.put(SimpleSelectAddressFlowFragment.class, () -> (SimpleSelectAddressFlowFragmentSubcomponent.Builder) instance ->
        (SimpleSelectAddressFlowFragmentSubcomponent) fragment -> fragment.setPresenterProvider(() ->
            new SimpleSelectAddressFlowPresenterFactory().createPresenter(fragment,
                AddressSelectionFactory.create(navigation).get())));
    // The suggestions source is the lazy singleton from above; the geocoder, region and location
    // tracking are read when the presenter is created.
    map.put(SelectAddressFragment.class, () -> (SelectAddressFragmentSubcomponent.Factory) instance ->
        (SelectAddressFragmentSubcomponent) fragment -> fragment.setPresenterProvider(() ->
            new SelectAddressPresenterFactory().createPresenter(fragment, c.stringsProvider.get(), suggestions.get(),
                c.geocoderProvider.get(), c.regionProvider.get(), c.locationTrackingProvider.get())));

    // Editing the order's addresses and times.
    map.put(EditOrderActivity.class, () -> (EditOrderActivitySubcomponent.Builder) instance ->
        (EditOrderActivitySubcomponent) c::injectBaseActivity);
    map.put(EditOrderFragment.class, () -> (EditOrderFragmentSubcomponent.Builder) instance ->
        (EditOrderFragmentSubcomponent) fragment -> {
          // The phone formatter is set on the fragment at injection. The presenter, which takes
          // its own get() of the same provider, is created only when the fragment calls its
          // provider.
          fragment.setPhoneFormatUtils(c.phoneFormatProvider.get());
          fragment.setPresenterProvider(() -> new EditOrderPresenterFactory().createPresenter(fragment,
              c.orderProvider.get(), editOrders.get(), c.phoneFormatProvider.get(), c.currencyFormatProvider.get(),
              c.dateFormatterProvider.get(), WaitingPageInjectors.flowRouter(fragment), c.stringsProvider.get(),
              EditOrderViewModelFactory.create(navigation).get(), new PointsFormatProvider()));
        });

    // The default navigator: the profile's choice, the proposal and the choice before a route opens.
    map.put(DefaultNavigatorProfileFragment.class, () -> (DefaultNavigatorProfileFragmentSubcomponent.Factory) instance ->
        (DefaultNavigatorProfileFragmentSubcomponent) fragment ->
            DefaultNavigatorProfileFragmentInjector.injectMembers(fragment, navigators.get()));
    // All three navigator screens get the same lazily built NavigatorStore instance, so they work
    // on one store.
    map.put(DefaultNavigatorProposalFragment.class, () -> (DefaultNavigatorProposalFragmentSubcomponent.Builder) instance ->
        (DefaultNavigatorProposalFragmentSubcomponent) fragment ->
            DefaultNavigatorProposalFragmentInjector.injectMembers(fragment, navigators.get()));
    map.put(SelectNavigatorFragment.class, () -> (SelectNavigatorFragmentSubcomponent.Factory) instance ->
        (SelectNavigatorFragmentSubcomponent) fragment ->
            SelectNavigatorFragmentInjector.injectMembers(fragment, navigators.get()));

    // The order batch details, its map and the batch's abandoning.
    map.put(OrderBatchDetailsActivity.class, () -> (OrderBatchDetailsActivitySubcomponent.Factory) instance ->
        (OrderBatchDetailsActivitySubcomponent) c::injectBaseActivity);
    // One module per injection feeds both the presenter factory and OrderBatchDetailsFactory. The
    // component's providers themselves are passed in rather than their values, and get() builds
    // the presenter during injection.
    map.put(OrderBatchDetailsFragment.class, () -> (OrderBatchDetailsFragmentSubcomponent.Factory) instance ->
        (OrderBatchDetailsFragmentSubcomponent) fragment -> {
          OrderBatchDetailsPresenterFactory module = new OrderBatchDetailsPresenterFactory();
          fragment.setPresenter(OrderBatchDetailsPresenterFactory2.create(module, () -> fragment, c.orderBatchProvider,
              c.orderListProvider, c.versionHistoryProvider, c.appConfigProvider,
              OrderBatchDetailsFactory.create(module, () -> fragment), c.timeZoneProvider, c.dateFormatterProvider,
              c.currencyFormatProvider, c.stringsProvider, c.apiTemplateFormatterProvider, c.clockProvider).get());
        });
    map.put(OrderBatchDetailsMapFragment.class, () -> (OrderBatchDetailsMapFragmentSubcomponent.Factory) instance ->
        (OrderBatchDetailsMapFragmentSubcomponent) fragment -> {
          // The four members are set before the presenter is built, so they are already in place
          // when the presenter exists.
          OrderBatchDetailsMapFragmentInjector.injectAppConfig(fragment, c.appConfigProvider.get());
          OrderBatchDetailsMapFragmentInjector.injectLocationTrackingProvider(fragment, c.locationTrackingProvider.get());
          OrderBatchDetailsMapFragmentInjector.injectNavigatorStore(fragment, navigators.get());
          OrderBatchDetailsMapFragmentInjector.injectRegionProvider(fragment, c.regionProvider.get());
          fragment.setPresenter(OrderBatchDetailsMapPresenterFactory2.create(new OrderBatchDetailsMapPresenterFactory(),
              () -> fragment, c.orderBatchProvider, c.stringsProvider).get());
        });
    // The presenter is built at injection from a new factory, the fragment and the batch, currency
    // and strings providers.
    map.put(AbandonOrderBatchFragment.class, () -> (AbandonOrderBatchFragmentSubcomponent.Factory) instance ->
        (AbandonOrderBatchFragmentSubcomponent) fragment -> fragment.setPresenter(AbandonOrderBatchPresenterFactory2.create(
            new AbandonOrderBatchPresenterFactory(), () -> fragment, c.orderBatchProvider, c.currencyFormatProvider,
            c.stringsProvider).get()));

    // The order popup as a screen (when it cannot be drawn over other apps): it shares the handler's popups and
    // system notifications.
    map.put(OrderPopupActivity.class, () -> (OrderPopupActivitySubcomponent.Builder) instance ->
        (OrderPopupActivitySubcomponent) activity -> {
          // After the base-activity injection, the popup members are set one by one.
          c.injectBaseActivity(activity);
          OrderPopupActivityInjector.injectHandler(activity, c.orderPopupHandlerProvider.get());
          OrderPopupActivityInjector.injectAppConfig(activity, c.appConfigProvider.get());
          // The component's currency format value is wrapped in a new CurrencyFormatProvider on
          // each injection; the other screens take that value directly.
          OrderPopupActivityInjector.injectCurrencyFormatProvider(activity,
              new CurrencyFormatProvider(c.currencyFormatProvider.get()));
          OrderPopupActivityInjector.injectDistanceFormatter(activity, c.distanceFormatterProvider.get());
          OrderPopupActivityInjector.injectOrderPopupProvider(activity, c.orderPopupSourceProvider.get());
          // The handler, popup source and notifications manager come from three separate component
          // providers, each read once per injection.
          OrderPopupActivityInjector.injectSystemNotificationsManager(activity, c.orderPopupNotificationsProvider.get());
          OrderPopupActivityInjector.injectClock(activity, c.clockProvider.get());
          OrderPopupActivityInjector.injectColors(activity, c.colorProvider.get());
          OrderPopupActivityInjector.injectStringResources(activity, c.stringsProvider.get());
          OrderPopupActivityInjector.injectApiTemplateFormatter(activity, c.apiTemplateFormatterProvider.get());
          OrderPopupActivityInjector.injectAuthorizationProvider(activity, c.authorizationProvider.get());
          OrderPopupActivityInjector.injectCourierProvider(activity, c.courierProvider.get());
        });
  }

  /** What every tab of the order details takes (OrderDetailsTabFragment's members). */
  private static void tab(DaggerDeliveryComponent c, OrderDetailsTabFragment fragment) {
    // Only the order provider is set. The information, instructions, rate client and transactions
    // tabs call this before their own members.
    OrderDetailsTabFragmentInjector.setOrderProvider(fragment, c.orderProvider.get());
  }
}
