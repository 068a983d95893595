/*
 * Static field-injection helpers for BaseActivity: each of the twenty methods does one plain
 * assignment on the given activity with no null check, so a null argument leaves that field null
 * and a repeated call replaces the earlier value.
 */
package app.ui;

import app.abtest.AbTestProvider;
import app.chat.ChatClient;
import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.announcement.AnnouncementGateway;
import com.zenberel.delivery.model.app_review.AppReviewPolicy;
import com.zenberel.delivery.model.app_review.AppReviewPromptGooglePlayFactory;
import com.zenberel.delivery.model.autoupdate.AutoUpdateContract;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler;
import events.CancellationEvents;
import migration.MigrationPopupProvider;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.InstallationProvider;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.captcha.CaptchaContract;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

/**
 * Static setters, one per injected field of BaseActivity (the object graph calls them for every screen activity).
 * They write package-private fields, so this class stays in BaseActivity's package.
 */
public final class BaseActivityInjector {

    /**
     * Stores a ScreenNotificationHandler in the field named pushActionHandler.
     */
    public static void injectPushActionHandler(BaseActivity instance, ScreenNotificationHandler pushActionHandler) {
        instance.pushActionHandler = pushActionHandler;
    }

    /**
     * The field onboardingProvider holds an OnboardingSource, not a type named provider.
     */
    public static void injectOnboardingProvider(BaseActivity instance, OnboardingSource onboardingProvider) {
        instance.onboardingProvider = onboardingProvider;
    }

    /**
     * An AnnouncementGateway goes into the field announcementProvider.
     */
    public static void injectAnnouncementProvider(BaseActivity instance, AnnouncementGateway announcementProvider) {
        instance.announcementProvider = announcementProvider;
    }

    /**
     * The field autoUpdateProvider is typed by the AutoUpdateContract interface.
     */
    public static void injectAutoUpdateProvider(BaseActivity instance, AutoUpdateContract autoUpdateProvider) {
        instance.autoUpdateProvider = autoUpdateProvider;
    }

    public static void injectWaitingPageProvider(BaseActivity instance, WaitingPageProviderContract waitingPageProvider) {
        instance.waitingPageProvider = waitingPageProvider;
    }

    /**
     * An AppConfigSource is stored under the name appConfigProvider.
     */
    public static void injectAppConfigProvider(BaseActivity instance, AppConfigSource appConfigProvider) {
        instance.appConfigProvider = appConfigProvider;
    }

    public static void injectCountryProvider(BaseActivity instance, CountryProvider countryProvider) {
        instance.countryProvider = countryProvider;
    }

    /**
     * The field is named sessionTracker but holds a ChatClient, so search by either name when
     * tracing its use.
     */
    public static void injectSessionTracker(BaseActivity instance, ChatClient sessionTracker) {
        instance.sessionTracker = sessionTracker;
    }

    /**
     * Here the type and the field name match: a MigrationPopupProvider goes into
     * migrationPopupProvider.
     */
    public static void injectMigrationPopupProvider(BaseActivity instance, MigrationPopupProvider migrationPopupProvider) {
        instance.migrationPopupProvider = migrationPopupProvider;
    }

    /**
     * A VehicleRepository is stored in the field vehicleProvider.
     */
    public static void injectVehicleProvider(BaseActivity instance, VehicleRepository vehicleProvider) {
        instance.vehicleProvider = vehicleProvider;
    }

    /**
     * A Translations instance goes into translationsProvider.
     */
    public static void injectTranslationsProvider(BaseActivity instance, Translations translationsProvider) {
        instance.translationsProvider = translationsProvider;
    }

    /**
     * The field captchaProvider is typed by CaptchaContract.
     */
    public static void injectCaptchaProvider(BaseActivity instance, CaptchaContract captchaProvider) {
        instance.captchaProvider = captchaProvider;
    }

    public static void injectAuthorizationProvider(BaseActivity instance, AuthorizationProvider authorizationProvider) {
        instance.authorizationProvider = authorizationProvider;
    }

    /**
     * CancellationEvents is stored under the same name, cancellationEvents.
     */
    public static void injectCancellationEvents(BaseActivity instance, CancellationEvents cancellationEvents) {
        instance.cancellationEvents = cancellationEvents;
    }

    public static void injectPaidWaitingProvider(BaseActivity instance, PaidWaitingProvider paidWaitingProvider) {
        instance.paidWaitingProvider = paidWaitingProvider;
    }

    /**
     * An AppReviewPolicy goes into appReviewProvider, which is a different field from
     * appReviewDialogs, set next.
     */
    public static void injectAppReviewProvider(BaseActivity instance, AppReviewPolicy appReviewProvider) {
        instance.appReviewProvider = appReviewProvider;
    }

    /**
     * The field appReviewDialogs holds an AppReviewPromptGooglePlayFactory.
     */
    public static void injectAppReviewDialogs(BaseActivity instance, AppReviewPromptGooglePlayFactory appReviewDialogs) {
        instance.appReviewDialogs = appReviewDialogs;
    }

    public static void injectAbTestProvider(BaseActivity instance, AbTestProvider abTestProvider) {
        instance.abTestProvider = abTestProvider;
    }

    public static void injectInstallationProvider(BaseActivity instance, InstallationProvider installationProvider) {
        instance.installationProvider = installationProvider;
    }

    /**
     * A new injected field of BaseActivity needs a matching setter like this one, assigning the
     * argument straight to the field.
     */
    public static void injectCourierProvider(BaseActivity instance, CourierProvider courierProvider) {
        instance.courierProvider = courierProvider;
    }
}
