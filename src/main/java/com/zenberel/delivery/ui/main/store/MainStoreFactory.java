/*
 * Builds a MainStore for the main screen by resolving 28 providers, from the MainFragment through
 * to a Clock, and passing the values in one fixed order to MainPresentationModule.createStore.
 * get() pulls every provider and delegates to the static newMainStore, which forwards the values
 * unchanged and rejects a null store. Code that already holds the instances can therefore call
 * newMainStore directly. create and the constructor only store the providers, and no dependency is
 * touched until get() runs.
 */
package com.zenberel.delivery.ui.main.store;

import android.content.Context;

import app.background.BackgroundStatusSource;
import app.chat.ChatClient;

import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.announcement.AnnouncementGateway;
import com.zenberel.delivery.model.app_review.AppReviewPolicy;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.delivery.ui.main.view.MainFragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import migration.MigrationPopupProvider;

import infopopup.InfoPopupProvider;

import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.bonus.BonusProvider;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.location.LocationTrackingProvider;
import ru.mibetec.model.order_list.OrderListProvider;

import notifications.NotificationsManagerChecker;

import gst.GstWarningProvider;

import templates.ApiTemplateFormatter;

import time.Clock;

/**
 * Nothing is cached in this class, so each get() asks createStore for a store. Whether repeated
 * calls share a store depends on the module and on how the caller scopes this factory.
 */
public final class MainStoreFactory implements dagger.internal.Factory<MainStore> {
    /**
     * Held directly rather than behind a Provider; its createStore method assembles the store from
     * the resolved values.
     */
    private final MainPresentationModule module;

    /**
     * The fragment the store is created for. It is the first value resolved in get().
     */
    private final Provider<MainFragment> fragmentProvider;

    private final Provider<AuthorizationProvider> authorizationProvider;

    /**
     * CourierProvider is also a dependency of the help menu presenter and of
     * MessageTopicsActivity, where isLoggedIn decides whether any topics are listed.
     */
    private final Provider<CourierProvider> courierProvider;

    private final Provider<BonusProvider> bonusProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<InfoPopupProvider> infoPopupProvider;

    private final Provider<MigrationPopupProvider> migrationPopupProvider;

    /**
     * Names ending in Provider do not always hold a provider type. This one wraps a
     * NotificationsManagerChecker, and others wrap sources, gateways and policies.
     */
    private final Provider<NotificationsManagerChecker> notificationsManagerCheckerProvider;

    private final Provider<GstWarningProvider> gstWarningProvider;

    private final Provider<OnboardingSource> onboardingProvider;

    private final Provider<AnnouncementGateway> announcementProvider;

    private final Provider<AppReviewPolicy> appReviewProvider;

    /**
     * Supplies the NotificationsList. In newMainStore the matching parameter is named
     * notifications.
     */
    private final Provider<NotificationsList> notificationsProvider;

    /**
     * Supplies the Country value itself. This differs from countryConfigProvider below, which
     * supplies a CountryProvider, and the store receives both.
     */
    private final Provider<Country> countryProvider;

    private final Provider<ContractProvider> contractProvider;

    private final Provider<OrderListProvider> orderListProvider;

    /**
     * MainFragmentMembersInjector also sets a ChatClient on the fragment. Whether the two are the
     * same instance depends on how ChatClient is bound.
     */
    private final Provider<ChatClient> chatProvider;

    /**
     * The same WaitingPageProviderContract type that HelpMenuPresenterFactory2 passes to the help
     * menu presenter.
     */
    private final Provider<WaitingPageProviderContract> waitingPageProvider;

    private final Provider<MainCommands> mainCommandsProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

    /**
     * Android Context handed to the store alongside the fragment. It is resolved separately, not
     * taken from the fragment.
     */
    private final Provider<Context> contextProvider;

    /**
     * Its type is CountryProvider, and it fills the createStore slot right after the Context.
     */
    private final Provider<CountryProvider> countryConfigProvider;

    private final Provider<ApiTemplateFormatter> apiTemplateFormatterProvider;

    private final Provider<CourierActivityProvider> courierActivityProvider;

    /**
     * LocationTrackingProvider is also set on MapWrapperFragment by its members injector, while
     * this factory reaches it through its own Provider.
     */
    private final Provider<LocationTrackingProvider> locationTrackingProvider;

    private final Provider<BackgroundStatusSource> backgroundStatusProvider;

    /**
     * Last value resolved in get(), and passed as the final createStore argument.
     */
    private final Provider<Clock> clockProvider;

    /**
     * Stores the module and all 28 providers without calling any of them. Every Provider here
     * wraps a different class, and generic types do not convert, so passing two in the wrong order
     * fails to compile instead of mixing dependencies at runtime.
     */
    public MainStoreFactory(MainPresentationModule module, Provider<MainFragment> fragmentProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<CourierProvider> courierProvider, Provider<BonusProvider> bonusProvider, Provider<AppConfigSource> appConfigProvider, Provider<InfoPopupProvider> infoPopupProvider, Provider<MigrationPopupProvider> migrationPopupProvider, Provider<NotificationsManagerChecker> notificationsManagerCheckerProvider, Provider<GstWarningProvider> gstWarningProvider, Provider<OnboardingSource> onboardingProvider, Provider<AnnouncementGateway> announcementProvider, Provider<AppReviewPolicy> appReviewProvider, Provider<NotificationsList> notificationsProvider, Provider<Country> countryProvider, Provider<ContractProvider> contractProvider, Provider<OrderListProvider> orderListProvider, Provider<ChatClient> chatProvider, Provider<WaitingPageProviderContract> waitingPageProvider, Provider<MainCommands> mainCommandsProvider, Provider<Strings> stringsProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<Context> contextProvider, Provider<CountryProvider> countryConfigProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<CourierActivityProvider> courierActivityProvider, Provider<LocationTrackingProvider> locationTrackingProvider, Provider<BackgroundStatusSource> backgroundStatusProvider, Provider<Clock> clockProvider) {  
        this.module = module;

        this.fragmentProvider = fragmentProvider;

        this.authorizationProvider = authorizationProvider;

        this.courierProvider = courierProvider;

        this.bonusProvider = bonusProvider;

        this.appConfigProvider = appConfigProvider;

        this.infoPopupProvider = infoPopupProvider;

        this.migrationPopupProvider = migrationPopupProvider;

        this.notificationsManagerCheckerProvider = notificationsManagerCheckerProvider;

        this.gstWarningProvider = gstWarningProvider;

        this.onboardingProvider = onboardingProvider;

        this.announcementProvider = announcementProvider;

        this.appReviewProvider = appReviewProvider;

        this.notificationsProvider = notificationsProvider;

        this.countryProvider = countryProvider;

        this.contractProvider = contractProvider;

        this.orderListProvider = orderListProvider;

        this.chatProvider = chatProvider;

        this.waitingPageProvider = waitingPageProvider;

        this.mainCommandsProvider = mainCommandsProvider;

        this.stringsProvider = stringsProvider;

        this.pushHandlerProvider = pushHandlerProvider;

        this.contextProvider = contextProvider;

        this.countryConfigProvider = countryConfigProvider;

        this.apiTemplateFormatterProvider = apiTemplateFormatterProvider;

        this.courierActivityProvider = courierActivityProvider;

        this.locationTrackingProvider = locationTrackingProvider;

        this.backgroundStatusProvider = backgroundStatusProvider;

        this.clockProvider = clockProvider;
    }

    /**
     * Static equivalent of the constructor. It takes the same arguments in the same order and
     * returns a new factory on each call.
     */
    public static MainStoreFactory create(MainPresentationModule module, Provider<MainFragment> fragmentProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<CourierProvider> courierProvider, Provider<BonusProvider> bonusProvider, Provider<AppConfigSource> appConfigProvider, Provider<InfoPopupProvider> infoPopupProvider, Provider<MigrationPopupProvider> migrationPopupProvider, Provider<NotificationsManagerChecker> notificationsManagerCheckerProvider, Provider<GstWarningProvider> gstWarningProvider, Provider<OnboardingSource> onboardingProvider, Provider<AnnouncementGateway> announcementProvider, Provider<AppReviewPolicy> appReviewProvider, Provider<NotificationsList> notificationsProvider, Provider<Country> countryProvider, Provider<ContractProvider> contractProvider, Provider<OrderListProvider> orderListProvider, Provider<ChatClient> chatProvider, Provider<WaitingPageProviderContract> waitingPageProvider, Provider<MainCommands> mainCommandsProvider, Provider<Strings> stringsProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<Context> contextProvider, Provider<CountryProvider> countryConfigProvider, Provider<ApiTemplateFormatter> apiTemplateFormatterProvider, Provider<CourierActivityProvider> courierActivityProvider, Provider<LocationTrackingProvider> locationTrackingProvider, Provider<BackgroundStatusSource> backgroundStatusProvider, Provider<Clock> clockProvider) {
        return new MainStoreFactory(module, fragmentProvider, authorizationProvider, courierProvider, bonusProvider, appConfigProvider, infoPopupProvider, migrationPopupProvider, notificationsManagerCheckerProvider, gstWarningProvider, onboardingProvider, announcementProvider, appReviewProvider, notificationsProvider, countryProvider, contractProvider, orderListProvider, chatProvider, waitingPageProvider, mainCommandsProvider, stringsProvider, pushHandlerProvider, contextProvider, countryConfigProvider, apiTemplateFormatterProvider, courierActivityProvider, locationTrackingProvider, backgroundStatusProvider, clockProvider);
    }

    
    /**
     * Lets a caller pass values that are already resolved. The parameters keep provider-style
     * names even though they are plain instances. The
     * module result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static MainStore newMainStore(MainPresentationModule module, MainFragment fragment, AuthorizationProvider authorizationProvider, CourierProvider courierProvider, BonusProvider bonusProvider, AppConfigSource appConfigProvider, InfoPopupProvider infoPopupProvider, MigrationPopupProvider migrationPopupProvider, NotificationsManagerChecker notificationsManagerCheckerProvider, GstWarningProvider gstWarningProvider, OnboardingSource onboardingProvider, AnnouncementGateway announcementProvider, AppReviewPolicy appReviewProvider, NotificationsList notifications, Country country, ContractProvider contractProvider, OrderListProvider orderListProvider, ChatClient chatProvider, WaitingPageProviderContract waitingPageProvider, MainCommands mainCommandsProvider, Strings stringsProvider, GlobalPushHandlerContract pushHandlerProvider, Context contextProvider, CountryProvider countryConfigProvider, ApiTemplateFormatter apiTemplateFormatterProvider, CourierActivityProvider courierActivityProvider, LocationTrackingProvider locationTrackingProvider, BackgroundStatusSource backgroundStatusProvider, Clock clockProvider) {
        // Values are forwarded untouched and in parameter order, so createStore sees exactly what
        // the caller resolved.
        return Preconditions.checkNotNullFromProvides(module.createStore(fragment, authorizationProvider, courierProvider, bonusProvider, appConfigProvider, infoPopupProvider, migrationPopupProvider, notificationsManagerCheckerProvider, gstWarningProvider, onboardingProvider, announcementProvider, appReviewProvider, notifications, country, contractProvider, orderListProvider, chatProvider, waitingPageProvider, mainCommandsProvider, stringsProvider, pushHandlerProvider, contextProvider, countryConfigProvider, apiTemplateFormatterProvider, courierActivityProvider, locationTrackingProvider, backgroundStatusProvider, clockProvider));
    }

    @Override
    public MainStore get() {
        // Java evaluates these arguments left to right, so the providers are queried from
        // fragmentProvider through clockProvider in that order. If any of them throws, the later
        // ones are not queried and createStore is never called. Each call to get() queries all 28
        // again.
        return newMainStore(module, fragmentProvider.get(), authorizationProvider.get(), courierProvider.get(), bonusProvider.get(), appConfigProvider.get(), infoPopupProvider.get(), migrationPopupProvider.get(), notificationsManagerCheckerProvider.get(), gstWarningProvider.get(), onboardingProvider.get(), announcementProvider.get(), appReviewProvider.get(), notificationsProvider.get(), countryProvider.get(), contractProvider.get(), orderListProvider.get(), chatProvider.get(), waitingPageProvider.get(), mainCommandsProvider.get(), stringsProvider.get(), pushHandlerProvider.get(), contextProvider.get(), countryConfigProvider.get(), apiTemplateFormatterProvider.get(), courierActivityProvider.get(), locationTrackingProvider.get(), backgroundStatusProvider.get(), clockProvider.get());
    }
}
