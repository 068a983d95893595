/*
 * Registers the injectors for the help, messaging, about, web page, announcement and notification
 * settings screens and for the developer menu. Each entry is a provider of a factory whose create
 * ignores its argument and returns an injector that sets fields on the instance passed to it.
 * Activities first receive the base fields through injectBaseActivity. The help data source and
 * the message topic module are memoized once per register call and shared. Report topics, report
 * providers and developer-menu storages are built new on each injection. Some fragments get a
 * ready presenter or view model, others a provider that builds one when asked.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.model.help.HelpProviderFactory;
import com.zenberel.delivery.model.help.HelpRepositoryFactory;
import com.zenberel.delivery.model.help.HelpDataSource;
import com.zenberel.delivery.model.messages.report.ReportProviderFactory;
import com.zenberel.delivery.model.messages.report.ReportProviderFactory2;
import com.zenberel.delivery.ui.FullscreenImageActivity;
import com.zenberel.delivery.ui.about.AboutActivity;
import com.zenberel.delivery.ui.about.AboutActivityInjector;
import com.zenberel.delivery.ui.help.HelpActivity;
import com.zenberel.delivery.ui.help.article.HelpInstructionFragment;
import com.zenberel.delivery.ui.help.article.HelpInstructionModule;
import com.zenberel.delivery.ui.help.article.HelpInstructionPresenterFactory;
import com.zenberel.delivery.ui.help.menu.HelpMenuFragment;
import com.zenberel.delivery.ui.help.menu.HelpMenuPresenterFactory;
import com.zenberel.delivery.ui.help.menu.HelpMenuPresenterFactory2;
import com.zenberel.delivery.ui.messages.MessageTopicsActivity;
import com.zenberel.delivery.ui.messages.MessageTopicsActivityInjector;
import com.zenberel.delivery.ui.messages.NewMessageActivity;
import com.zenberel.delivery.ui.messages.NewMessageActivityInjector;
import com.zenberel.delivery.ui.messages.ReportTopicsActivity;
import com.zenberel.delivery.ui.messages.ReportTopicsActivityInjector;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsFragment;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsPresenterFactory;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsPresenterFactory2;
import com.zenberel.delivery.ui.orders.available.map.AvailableOrdersMapPrefsFactory;
import com.zenberel.delivery.ui.taxi.home.TaxiHomeViewFactory;
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity;
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragment;
import com.zenberel.delivery.ui.test_utils.api_url.ApiUrlFragmentMembersInjector;
import com.zenberel.delivery.ui.test_utils.currency_input.TestCountrySelectionFragment;
import com.zenberel.delivery.ui.test_utils.currency_input.TestCurrencyInputFragment;
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragment;
import com.zenberel.delivery.ui.test_utils.list.TestUtilsListFragmentMembersInjector;
import com.zenberel.delivery.ui.test_utils.mintsifry.TestMintsifryFragment;
import com.zenberel.delivery.ui.test_utils.test_notification.TestNotificationFragment;
import com.zenberel.delivery.ui.web_view.WebViewActivity;
import com.zenberel.delivery.ui.web_view.WebViewActivityInjector;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Map;

import javax.inject.Provider;

import autostart.ManufacturerAutostartHelper;
import messagetopics.MessageTopicApi;
import notifications.NotificationsManagerChecker;

import reporttopics.ReportTopicApi;

import ru.mibetec.base.logging.LogExporterProvider;
import ru.mibetec.base.logging.LogExporterFactory;
import ru.mibetec.base.model.database.DatabaseProvider;
import ru.mibetec.model.heatmap.HeatmapProviderFactory;
import ru.mibetec.ui.announcement.AnnouncementActivity;
import ru.mibetec.ui.announcement.announcement.AnnouncementFragment;
import ru.mibetec.ui.announcement.announcement.AnnouncementPresentationModule;
import ru.mibetec.ui.announcement.flow.AnnouncementFlowFragment;
import ru.mibetec.ui.announcement.flow.AnnouncementFlowPresenter;

import topics.AppModule;
import topics.ReportTopicsComponent;

/** Help center, messages and reports to support, about, the web page viewer and the announcements. */
final class SupportInjectors {
  private SupportInjectors() {}

  /**
   * Entries go in with Map.put, so a class that is already in the map has its earlier entry
   * replaced.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    // DoubleCheck memoizes the provider that HelpRepositoryFactory builds from the component's
    // providers, so the help source is created on the first help menu injection and then reused.
    // The database value is cast to DatabaseProvider at that point.
    Provider<HelpDataSource> help = DoubleCheck.provider(HelpRepositoryFactory.create(new HelpProviderFactory(),
        c.apiBuilderProvider, () -> (DatabaseProvider) c.dataDatabaseProvider.get(), c.clockProvider));
    // Memoized the same way; NewMessageActivity and MessageTopicsActivity both receive this one
    // AppModule instance as their topics repository.
    Provider<AppModule> messageTopics = DoubleCheck.provider(() -> new AppModule(
        c.apiBuilderProvider.get().createNewApi(MessageTopicApi.class), c.dataDatabaseProvider.get(),
        c.clockProvider.get()));

    map.put(HelpActivity.class, () -> (AndroidInjector.Factory<HelpActivity>) instance ->
        (AndroidInjector<HelpActivity>) c::injectBaseActivity);
    // The presenter provider is called with get right away, so each injection builds a presenter
    // for this fragment, backed by the memoized help source.
    map.put(HelpMenuFragment.class, () -> (AndroidInjector.Factory<HelpMenuFragment>) instance ->
        (AndroidInjector<HelpMenuFragment>) fragment -> fragment.setPresenter(HelpMenuPresenterFactory2.create(
            new HelpMenuPresenterFactory(), () -> fragment, help, c.waitingPageProvider, c.serverLocaleProvider,
            c.stringsProvider, c.courierProvider).get()));
    // Same pattern: the presenter is built at injection, from the country binding and strings
    // providers.
    map.put(HelpInstructionFragment.class, () -> (AndroidInjector.Factory<HelpInstructionFragment>) instance ->
        (AndroidInjector<HelpInstructionFragment>) fragment -> fragment.setPresenter(
            HelpInstructionPresenterFactory.create(new HelpInstructionModule(), () -> fragment, c.countryBinding,
                c.stringsProvider).get()));

    map.put(NewMessageActivity.class, () -> (AndroidInjector.Factory<NewMessageActivity>) instance ->
        (AndroidInjector<NewMessageActivity>) activity -> {
          c.injectBaseActivity(activity);
          NewMessageActivityInjector.injectCountry(activity, c.countryBinding.get());
          NewMessageActivityInjector.injectTopicsRepository(activity, messageTopics.get());
          // A new report provider, with its own log exporter, is made on every injection of the
          // activity.
          NewMessageActivityInjector.injectReportProvider(activity, ReportProviderFactory2.create(
              new ReportProviderFactory(), c.apiBuilderProvider, LogExporterFactory.create(new LogExporterProvider())).get());
        });
    map.put(ReportTopicsActivity.class, () -> (AndroidInjector.Factory<ReportTopicsActivity>) instance ->
        (AndroidInjector<ReportTopicsActivity>) activity -> {
          c.injectBaseActivity(activity);
          // Unlike the message topics, a new ReportTopicsComponent is built on each injection,
          // with a new API instance and the database and clock values read then.
          ReportTopicsActivityInjector.injectTopicsComponent(activity, new ReportTopicsComponent(
              c.apiBuilderProvider.get().createNewApi(ReportTopicApi.class), c.dataDatabaseProvider.get(),
              c.clockProvider.get()));
        });
    map.put(MessageTopicsActivity.class, () -> (AndroidInjector.Factory<MessageTopicsActivity>) instance ->
        (AndroidInjector<MessageTopicsActivity>) activity -> {
          c.injectBaseActivity(activity);
          MessageTopicsActivityInjector.injectCourierProvider(activity, c.courierProvider.get());
          MessageTopicsActivityInjector.injectTopicsRepository(activity, messageTopics.get());
        });
    map.put(AboutActivity.class, () -> (AndroidInjector.Factory<AboutActivity>) instance ->
        (AndroidInjector<AboutActivity>) activity -> {
          // The base fields come first, then five members set through the activity's injector
          // helper.
          c.injectBaseActivity(activity);
          AboutActivityInjector.injectAnnouncements(activity, c.announcementProvider.get());
          AboutActivityInjector.injectAppConfig(activity, c.appConfigProvider.get());
          AboutActivityInjector.injectCourierActivity(activity, c.courierActivityProvider.get());
          AboutActivityInjector.injectTranslations(activity, c.translationsProvider.get());
          AboutActivityInjector.injectVehicles(activity, c.vehicleProvider.get());
        });
    map.put(WebViewActivity.class, () -> (AndroidInjector.Factory<WebViewActivity>) instance ->
        (AndroidInjector<WebViewActivity>) activity -> {
          c.injectBaseActivity(activity);
          WebViewActivityInjector.injectAppConfig(activity, c.appConfigProvider.get());
        });

    // These activities take only the base fields.
    map.put(FullscreenImageActivity.class, () -> (AndroidInjector.Factory<FullscreenImageActivity>) instance ->
        (AndroidInjector<FullscreenImageActivity>) c::injectBaseActivity);

    map.put(AnnouncementActivity.class, () -> (AndroidInjector.Factory<AnnouncementActivity>) instance ->
        (AndroidInjector<AnnouncementActivity>) c::injectBaseActivity);
    // The lambda reads the fragment's inner Cicerone router only when a presenter is requested, so
    // that router has to exist by then. Each call builds a new presenter.
    map.put(AnnouncementFlowFragment.class, () -> (AndroidInjector.Factory<AnnouncementFlowFragment>) instance ->
        (AndroidInjector<AnnouncementFlowFragment>) fragment -> fragment.setPresenterProvider(() ->
            new AnnouncementFlowPresenter(fragment.getInnerCicerone().getRouter(), c.announcementProvider.get())));
    // The view model is created at injection, from the fragment and the strings value.
    map.put(AnnouncementFragment.class, () -> (AndroidInjector.Factory<AnnouncementFragment>) instance ->
        (AndroidInjector<AnnouncementFragment>) fragment -> fragment.setViewModel(
            new AnnouncementPresentationModule().createViewModel(fragment, c.stringsProvider.get())));

    map.put(NotificationSettingsActivity.class, () -> (AndroidInjector.Factory<NotificationSettingsActivity>) instance ->
        (AndroidInjector<NotificationSettingsActivity>) c::injectBaseActivity);
    // Providers go in, so the presenter's dependencies are read only when it is asked for;
    // ManufacturerAutostartHelper::new makes a new helper on each get.
    map.put(NotificationSettingsFragment.class, () -> (AndroidInjector.Factory<NotificationSettingsFragment>) instance ->
        (AndroidInjector<NotificationSettingsFragment>) fragment -> fragment.setPresenterProvider(
            NotificationSettingsPresenterFactory2.create(new NotificationSettingsPresenterFactory(), () -> fragment,
                c.courierProvider, c.appConfigProvider, c.countryProvider, ManufacturerAutostartHelper::new,
                c.stringsProvider, c.clockProvider)));

    // The developer menu (the registration form, which it does not use, is not injected). Its resettable storages
    // are the program's, bound as their modules' asInterface binds them.
    TaxiHomeViewFactory taxiHomePrefs = new TaxiHomeViewFactory();
    // These three factory objects are made once per register call and shared by every injection of
    // the list fragment; the storages they produce are not shared.
    AvailableOrdersMapPrefsFactory ordersMapPrefs = new AvailableOrdersMapPrefsFactory();
    HeatmapProviderFactory heatmapPrefs = new HeatmapProviderFactory();
    map.put(TestUtilsActivity.class, () -> (AndroidInjector.Factory<TestUtilsActivity>) instance ->
        (AndroidInjector<TestUtilsActivity>) c::injectBaseActivity);
    map.put(TestUtilsListFragment.class, () -> (AndroidInjector.Factory<TestUtilsListFragment>) instance ->
        (AndroidInjector<TestUtilsListFragment>) fragment -> {
          TestUtilsListFragmentMembersInjector.injectAbTestingProvider(fragment, c.abTestProvider.get());
          TestUtilsListFragmentMembersInjector.injectAppConfig(fragment, c.appConfigProvider.get());
          TestUtilsListFragmentMembersInjector.injectAppReview(fragment, c.appReviewProvider.get());
          TestUtilsListFragmentMembersInjector.injectClock(fragment, c.clockProvider.get());
          TestUtilsListFragmentMembersInjector.injectCountryProvider(fragment, c.countryProvider.get());
          TestUtilsListFragmentMembersInjector.injectNotificationsManagerChecker(fragment,
              new NotificationsManagerChecker(c.contextProvider.get()));
          TestUtilsListFragmentMembersInjector.injectOnboarding(fragment, c.onboardingProvider.get());
          TestUtilsListFragmentMembersInjector.injectOrderPopupHandler(fragment, c.orderPopupHandlerProvider.get());
          TestUtilsListFragmentMembersInjector.injectRawResourceReader(fragment, c.textSourceProvider.get());
          // The three storages are built on each injection: the two preference stores from the
          // current context, the heatmap one from the component's heatmap provider, each passed
          // through its factory's asInterface. LinkedHashSet keeps this order and holds only one
          // of any elements that are equal.
          TestUtilsListFragmentMembersInjector.injectResettableStorageSet(fragment, new LinkedHashSet<>(Arrays.asList(
              taxiHomePrefs.asInterface(taxiHomePrefs.create(c.contextProvider.get())),
              ordersMapPrefs.asInterface(ordersMapPrefs.createPrefs(c.contextProvider.get())),
              heatmapPrefs.asInterface(c.heatmapProvider.get()))));
          TestUtilsListFragmentMembersInjector.injectSession(fragment, c.sessionProvider.get());
          TestUtilsListFragmentMembersInjector.injectStrings(fragment, c.stringsProvider.get());
          TestUtilsListFragmentMembersInjector.injectTestUtilsProvider(fragment, c.testUtilsProvider.get());
        });
    // Country binding and session are set through the fragment's members injector.
    map.put(ApiUrlFragment.class, () -> (AndroidInjector.Factory<ApiUrlFragment>) instance ->
        (AndroidInjector<ApiUrlFragment>) fragment -> {
          ApiUrlFragmentMembersInjector.injectCountry(fragment, c.countryBinding.get());
          ApiUrlFragmentMembersInjector.injectSession(fragment, c.sessionProvider.get());
        });
    // Empty injectors give these developer screens map entries without setting any field.
    map.put(TestNotificationFragment.class, () -> (AndroidInjector.Factory<TestNotificationFragment>) instance ->
        (AndroidInjector<TestNotificationFragment>) fragment -> { });
    map.put(TestCountrySelectionFragment.class, () -> (AndroidInjector.Factory<TestCountrySelectionFragment>) instance ->
        (AndroidInjector<TestCountrySelectionFragment>) fragment -> { });
    map.put(TestCurrencyInputFragment.class, () -> (AndroidInjector.Factory<TestCurrencyInputFragment>) instance ->
        (AndroidInjector<TestCurrencyInputFragment>) fragment -> { });
    map.put(TestMintsifryFragment.class, () -> (AndroidInjector.Factory<TestMintsifryFragment>) instance ->
        (AndroidInjector<TestMintsifryFragment>) fragment -> { });
  }
}
