/*
 * Static setters that write the injectable fields of DApplication, one for each package-private
 * field it declares. Each setter stores the given value as is, with no null check and no copy.
 * Because this class sits in the same package, it can reach those fields without them being
 * public. DApplication re-injects on every user session change, so each setter may be called again
 * with the objects of a newly built component.
 */
package com.zenberel.delivery;

import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoUpdateContract;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.device.info.DeviceInfoProviderContract;
import com.zenberel.delivery.model.holiday.HolidayRepository;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;

import app.abtest.AbTestProvider;
import app.background.BackgroundStatusSource;
import app.chat.ChatClient;

import sessionrestore.SessionRestorer;

import dagger.android.DispatchingAndroidInjector;

import application.ApplicationService;

import notifications.NotificationsManager;

import java.util.Set;

import featureflags.FeatureFlags;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.device_id.DeviceIdProviderContract;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.SessionManager;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.captcha.CaptchaContract;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.token.PushTokenStore;
import ru.mibetec.model.vehicle.VehicleRepository;

import testsettings.TestUtilsProvider;

public final class DApplicationInjector {

    /**
     * No null check or copy: whatever is passed becomes the field's value.
     */
    public static void setOrderVersionHistory(DApplication instance, VersionHistoryProvider orderVersionHistory) {
        instance.orderVersionHistory = orderVersionHistory;
    }

    public static void setPhoneFormatter(DApplication instance, PhoneFormatUtils phoneFormatter) {
        instance.phoneFormatter = phoneFormatter;
    }

    public static void setProfileSettingsProvider(DApplication instance, ProfileSettingsProvider profileSettingsProvider) {
        instance.profileSettingsProvider = profileSettingsProvider;
    }

    public static void setTokenProvider(DApplication instance, PushTokenStore tokenProvider) {
        instance.tokenProvider = tokenProvider;
    }

    public static void setRegionProvider(DApplication instance, RegionProviderContract regionProvider) {
        instance.regionProvider = regionProvider;
    }

    public static void setSessionManager(DApplication instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * The featureFlags field is returned on every call by the analytics dependencies object built
     * in onCreate, so a replacement is seen on the next call.
     */
    public static void setFeatureFlags(DApplication instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void setSettingsStore(DApplication instance, TestUtilsProvider settingsStore) {
        instance.settingsStore = settingsStore;
    }

    public static void setTimeslotsProvider(DApplication instance, TimeslotsProviderContract timeslotsProvider) {
        instance.timeslotsProvider = timeslotsProvider;
    }

    public static void setTranslations(DApplication instance, Translations translations) {
        instance.translations = translations;
    }

    public static void setVehicleProvider(DApplication instance, VehicleRepository vehicleProvider) {
        instance.vehicleProvider = vehicleProvider;
    }

    /**
     * Returned unchanged by getWorkManagerConfiguration, which WorkManager reads through
     * Configuration.Provider.
     */
    public static void setWorkConfiguration(DApplication instance, androidx.work.Configuration workConfiguration) {
        instance.workConfiguration = workConfiguration;
    }

    /**
     * DApplication calls initialize on this provider on each foreground entry and sends its
     * experiments when that completes.
     */
    public static void setAbTestProvider(DApplication instance, AbTestProvider abTestProvider) {
        instance.abTestProvider = abTestProvider;
    }

    /**
     * Both the client and the server config resources of this object are refreshed on each
     * foreground entry, and analytics reads it through AnalyticsDependencies.
     */
    public static void setAppConfigProvider(DApplication instance, AppConfigSource appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    /**
     * onCreate consults this object only once for a restore, so an instance injected later is used
     * for observation only if it was already observing.
     */
    public static void setSessionRestorer(DApplication instance, SessionRestorer sessionRestorer) {
        instance.sessionRestorer = sessionRestorer;
    }

    public static void setCourierRepository(DApplication instance, ApplicationService courierRepository) {
        instance.courierRepository = courierRepository;
    }

    public static void setAttributionProvider(DApplication instance, AttributionTracker attributionProvider) {
        instance.attributionProvider = attributionProvider;
    }

    public static void setAutoUpdater(DApplication instance, AutoUpdateContract autoUpdater) {
        instance.autoUpdater = autoUpdater;
    }

    /**
     * onCreate subscribes to this provider's status stream once, after the first injection; a
     * later replacement is not subscribed again.
     */
    public static void setBackgroundStatusProvider(DApplication instance, BackgroundStatusSource backgroundStatusProvider) {
        instance.backgroundStatusProvider = backgroundStatusProvider;
    }

    public static void setNotificationsManager(DApplication instance, NotificationsManager notificationsManager) {
        instance.notificationsManager = notificationsManager;
    }

    public static void setCaptchaProvider(DApplication instance, CaptchaContract captchaProvider) {
        instance.captchaProvider = captchaProvider;
    }

    /**
     * DApplication calls show on this client in onCreate and start in refreshSession.
     */
    public static void setChatClient(DApplication instance, ChatClient chatClient) {
        instance.chatClient = chatClient;
    }

    public static void setCompetitorsProvider(DApplication instance, CompetitorsProvider competitorsProvider) {
        instance.competitorsProvider = competitorsProvider;
    }

    public static void setContractProvider(DApplication instance, ContractProvider contractProvider) {
        instance.contractProvider = contractProvider;
    }

    /**
     * Read by the analytics context objects on each call, and used for the language stream, the
     * push services and the locale reapplied on configuration change.
     */
    public static void setCountryProvider(DApplication instance, CountryProvider countryProvider) {
        instance.countryProvider = countryProvider;
    }

    public static void setCourierActivityProvider(DApplication instance, CourierActivityProvider courierActivityProvider) {
        instance.courierActivityProvider = courierActivityProvider;
    }

    /**
     * DApplication.getCourierProvider goes through the component rather than this field, so both
     * can differ briefly during re-injection.
     */
    public static void setCourierProvider(DApplication instance, CourierProvider courierProvider) {
        instance.courierProvider = courierProvider;
    }

    public static void setCurrencyFormatter(DApplication instance, CurrencyFormatUtils currencyFormatter) {
        instance.currencyFormatter = currencyFormatter;
    }

    public static void setDateFormatter(DApplication instance, DateFormatter2 dateFormatter) {
        instance.dateFormatter = dateFormatter;
    }

    /**
     * disposeSubscriptions iterates this set, so it must not be null by the time that method runs;
     * an empty set releases nothing.
     */
    public static void setLifecycleObservers(DApplication instance, Set<contract.ContractRepository> lifecycleObservers) {
        instance.lifecycleObservers = lifecycleObservers;
    }

    /**
     * onCreate splits the id from this provider at character 32, so the provider's id must be at
     * least that long.
     */
    public static void setDeviceId(DApplication instance, DeviceIdProviderContract deviceId) {
        instance.deviceId = deviceId;
    }

    public static void setDeviceInfoProvider(DApplication instance, DeviceInfoProviderContract deviceInfoProvider) {
        instance.deviceInfoProvider = deviceInfoProvider;
    }

    /**
     * Writes the volatile field, so androidInjector() on any thread sees this value once the write
     * has happened.
     */
    public static void setAndroidInjector(DApplication instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void setDistanceFormatter(DApplication instance, DistanceFormatter distanceFormatter) {
        instance.distanceFormatter = distanceFormatter;
    }

    public static void setGlobalErrorHandler(DApplication instance, GlobalErrorHandlerContract globalErrorHandler) {
        instance.globalErrorHandler = globalErrorHandler;
    }

    public static void setGlobalPushHandler(DApplication instance, GlobalPushHandlerContract globalPushHandler) {
        instance.globalPushHandler = globalPushHandler;
    }

    /**
     * Read in onEnterBackground, which saves its holidays and may schedule a watchdog from its
     * duration.
     */
    public static void setHolidayStorage(DApplication instance, HolidayRepository holidayStorage) {
        instance.holidayStorage = holidayStorage;
    }

    /**
     * Used by refreshCourier, updateCourierProfile and the foreground path that starts the
     * tracking service.
     */
    public static void setLocationTracker(DApplication instance, LocationTrackingManager locationTracker) {
        instance.locationTracker = locationTracker;
    }
}
