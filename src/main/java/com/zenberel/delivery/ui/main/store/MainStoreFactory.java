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
 * Dagger factory for MainStore. The store is built by MainPresentationModule.createStore from the
 * fragment plus twenty-seven other dependencies.
 */
public final class MainStoreFactory implements dagger.internal.Factory<MainStore> {
    private final MainPresentationModule module;

    private final Provider<MainFragment> fragmentProvider;

    private final Provider<AuthorizationProvider> authorizationProvider;

    private final Provider<CourierProvider> courierProvider;

    private final Provider<BonusProvider> bonusProvider;

    private final Provider<AppConfigSource> appConfigProvider;

    private final Provider<InfoPopupProvider> networkProvider;

    /**
     * Field names do not follow the types they hold: this one carries a MigrationPopupProvider,
     * not a connectivity source.
     */
    private final Provider<MigrationPopupProvider> connectivityProvider;

    private final Provider<NotificationsManagerChecker> sessionProvider;

    private final Provider<GstWarningProvider> settingsProvider;

    private final Provider<OnboardingSource> onboardingProvider;

    private final Provider<AnnouncementGateway> announcementProvider;

    private final Provider<AppReviewPolicy> appReviewProvider;

    private final Provider<NotificationsList> notificationsProvider;

    private final Provider<Country> countryProvider;

    private final Provider<ContractProvider> contractProvider;

    private final Provider<OrderListProvider> orderListProvider;

    /**
     * Holds the ChatClient, despite its name.
     */
    private final Provider<ChatClient> analyticsProvider;

    private final Provider<WaitingPageProviderContract> waitingPageProvider;

    /**
     * Supplies MainCommands, not a presenter.
     */
    private final Provider<MainCommands> mainPresenterProvider;

    private final Provider<Strings> stringsProvider;

    private final Provider<GlobalPushHandlerContract> pushHandlerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<CountryProvider> countryConfigProvider;

    /**
     * Holds the ApiTemplateFormatter.
     */
    private final Provider<ApiTemplateFormatter> bannerProvider;

    private final Provider<CourierActivityProvider> courierActivityProvider;

    private final Provider<LocationTrackingProvider> locationTrackingProvider;

    /**
     * Holds the BackgroundStatusSource.
     */
    private final Provider<BackgroundStatusSource> dialogProvider;

    /**
     * Holds the Clock.
     */
    private final Provider<Clock> filterProvider;

    /**
     * Twenty-eight providers are stored as given, in the same order as create, newMainStore and
     * get. Every dependency type is distinct, so a slip in that order fails to compile instead of
     * silently swapping two values.
     */
    public MainStoreFactory(MainPresentationModule module, Provider<MainFragment> fragmentProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<CourierProvider> courierProvider, Provider<BonusProvider> bonusProvider, Provider<AppConfigSource> appConfigProvider, Provider<InfoPopupProvider> networkProvider, Provider<MigrationPopupProvider> connectivityProvider, Provider<NotificationsManagerChecker> sessionProvider, Provider<GstWarningProvider> settingsProvider, Provider<OnboardingSource> onboardingProvider, Provider<AnnouncementGateway> announcementProvider, Provider<AppReviewPolicy> appReviewProvider, Provider<NotificationsList> notificationsProvider, Provider<Country> countryProvider, Provider<ContractProvider> contractProvider, Provider<OrderListProvider> orderListProvider, Provider<ChatClient> analyticsProvider, Provider<WaitingPageProviderContract> waitingPageProvider, Provider<MainCommands> mainPresenterProvider, Provider<Strings> stringsProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<Context> contextProvider, Provider<CountryProvider> countryConfigProvider, Provider<ApiTemplateFormatter> bannerProvider, Provider<CourierActivityProvider> courierActivityProvider, Provider<LocationTrackingProvider> locationTrackingProvider, Provider<BackgroundStatusSource> dialogProvider, Provider<Clock> filterProvider) {  
        this.module = module;

        this.fragmentProvider = fragmentProvider;

        this.authorizationProvider = authorizationProvider;

        this.courierProvider = courierProvider;

        this.bonusProvider = bonusProvider;

        this.appConfigProvider = appConfigProvider;

        this.networkProvider = networkProvider;

        this.connectivityProvider = connectivityProvider;

        this.sessionProvider = sessionProvider;

        this.settingsProvider = settingsProvider;

        this.onboardingProvider = onboardingProvider;

        this.announcementProvider = announcementProvider;

        this.appReviewProvider = appReviewProvider;

        this.notificationsProvider = notificationsProvider;

        this.countryProvider = countryProvider;

        this.contractProvider = contractProvider;

        this.orderListProvider = orderListProvider;

        this.analyticsProvider = analyticsProvider;

        this.waitingPageProvider = waitingPageProvider;

        this.mainPresenterProvider = mainPresenterProvider;

        this.stringsProvider = stringsProvider;

        this.pushHandlerProvider = pushHandlerProvider;

        this.contextProvider = contextProvider;

        this.countryConfigProvider = countryConfigProvider;

        this.bannerProvider = bannerProvider;

        this.courierActivityProvider = courierActivityProvider;

        this.locationTrackingProvider = locationTrackingProvider;

        this.dialogProvider = dialogProvider;

        this.filterProvider = filterProvider;
    }

    /**
     * Only forwards to the constructor; no provider is resolved here.
     */
    public static MainStoreFactory create(MainPresentationModule module, Provider<MainFragment> fragmentProvider, Provider<AuthorizationProvider> authorizationProvider, Provider<CourierProvider> courierProvider, Provider<BonusProvider> bonusProvider, Provider<AppConfigSource> appConfigProvider, Provider<InfoPopupProvider> networkProvider, Provider<MigrationPopupProvider> connectivityProvider, Provider<NotificationsManagerChecker> sessionProvider, Provider<GstWarningProvider> settingsProvider, Provider<OnboardingSource> onboardingProvider, Provider<AnnouncementGateway> announcementProvider, Provider<AppReviewPolicy> appReviewProvider, Provider<NotificationsList> notificationsProvider, Provider<Country> countryProvider, Provider<ContractProvider> contractProvider, Provider<OrderListProvider> orderListProvider, Provider<ChatClient> analyticsProvider, Provider<WaitingPageProviderContract> waitingPageProvider, Provider<MainCommands> mainPresenterProvider, Provider<Strings> stringsProvider, Provider<GlobalPushHandlerContract> pushHandlerProvider, Provider<Context> contextProvider, Provider<CountryProvider> countryConfigProvider, Provider<ApiTemplateFormatter> bannerProvider, Provider<CourierActivityProvider> courierActivityProvider, Provider<LocationTrackingProvider> locationTrackingProvider, Provider<BackgroundStatusSource> dialogProvider, Provider<Clock> filterProvider) {
        return new MainStoreFactory(module, fragmentProvider, authorizationProvider, courierProvider, bonusProvider, appConfigProvider, networkProvider, connectivityProvider, sessionProvider, settingsProvider, onboardingProvider, announcementProvider, appReviewProvider, notificationsProvider, countryProvider, contractProvider, orderListProvider, analyticsProvider, waitingPageProvider, mainPresenterProvider, stringsProvider, pushHandlerProvider, contextProvider, countryConfigProvider, bannerProvider, courierActivityProvider, locationTrackingProvider, dialogProvider, filterProvider);
    }

    
    /**
     * Lets a caller pass values that are already resolved. The parameters keep provider-style
     * names even though they are plain instances; filterProvider, for example, is a Clock. The
     * module result goes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static MainStore newMainStore(MainPresentationModule module, MainFragment fragment, AuthorizationProvider authorizationProvider, CourierProvider courierProvider, BonusProvider bonusProvider, AppConfigSource appConfigProvider, InfoPopupProvider networkProvider, MigrationPopupProvider connectivityProvider, NotificationsManagerChecker sessionProvider, GstWarningProvider settingsProvider, OnboardingSource onboardingProvider, AnnouncementGateway announcementProvider, AppReviewPolicy appReviewProvider, NotificationsList notifications, Country country, ContractProvider contractProvider, OrderListProvider orderListProvider, ChatClient analyticsProvider, WaitingPageProviderContract waitingPageProvider, MainCommands mainPresenterProvider, Strings stringsProvider, GlobalPushHandlerContract pushHandlerProvider, Context contextProvider, CountryProvider countryConfigProvider, ApiTemplateFormatter bannerProvider, CourierActivityProvider courierActivityProvider, LocationTrackingProvider locationTrackingProvider, BackgroundStatusSource dialogProvider, Clock filterProvider) {
        return Preconditions.checkNotNullFromProvides(module.createStore(fragment, authorizationProvider, courierProvider, bonusProvider, appConfigProvider, networkProvider, connectivityProvider, sessionProvider, settingsProvider, onboardingProvider, announcementProvider, appReviewProvider, notifications, country, contractProvider, orderListProvider, analyticsProvider, waitingPageProvider, mainPresenterProvider, stringsProvider, pushHandlerProvider, contextProvider, countryConfigProvider, bannerProvider, courierActivityProvider, locationTrackingProvider, dialogProvider, filterProvider));
    }

    @Override
    public MainStore get() {
        // Resolves all twenty-eight providers on each call, left to right in argument order,
        // before createStore runs. If a provider throws, the build stops before the module is
        // reached. Nothing is cached, so each call returns whatever createStore produces anew.
        return newMainStore(module, fragmentProvider.get(), authorizationProvider.get(), courierProvider.get(), bonusProvider.get(), appConfigProvider.get(), networkProvider.get(), connectivityProvider.get(), sessionProvider.get(), settingsProvider.get(), onboardingProvider.get(), announcementProvider.get(), appReviewProvider.get(), notificationsProvider.get(), countryProvider.get(), contractProvider.get(), orderListProvider.get(), analyticsProvider.get(), waitingPageProvider.get(), mainPresenterProvider.get(), stringsProvider.get(), pushHandlerProvider.get(), contextProvider.get(), countryConfigProvider.get(), bannerProvider.get(), courierActivityProvider.get(), locationTrackingProvider.get(), dialogProvider.get(), filterProvider.get());
    }
}
