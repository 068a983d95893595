/*
 * Application object for the app: attachBaseContext fixes build-time settings, then onCreate
 * starts logging and SDKs, injects its fields from a lazily built component and wires up
 * analytics, notification channels, maps and session restore. A background-status stream,
 * delivered on the io scheduler, drives onEnterForeground and onEnterBackground. On entering the
 * foreground they refresh config, regions, timeslots, experiments and tracking; on entering the
 * background they persist holidays and may schedule a watchdog. On a user session change the
 * component is dropped and rebuilt, every field is re-injected, and the language and courier
 * streams are subscribed into a shared CompositeDisposable. The component receives a lifecycle
 * listener and a reset callback, through which other code can call back into this class.
 */
package com.zenberel.delivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.app.NotificationManagerCompat;

import app.ui.BaseActivity;

import resources.AppLifecycleListener;
import resources.EnvironmentConfig;
import resources.ResourceInitializer;

import sessionrestore.SessionRestorer;

import application.ApplicationService;

import legacysession.SessionInfo;

import ui.design.Design;

import sdk.SdkInitializer;

import featureflags.FeatureFlags;

import settings.AppSettings;

import testsettings.TestUtilsProvider;

import notifications.NotificationsManager;

import app.background.BackgroundStatusSource;
import app.abtest.AbTestProvider;
import app.chat.ChatClient;

import com.talledor.base.ui.compose.theme.Palette;
import com.google.android.gms.maps.MapsInitializer;
import com.zenberel.delivery.di.AppComponent;
import com.zenberel.delivery.di.DaggerDeliveryComponent;
import com.zenberel.delivery.location.LocationPermissions;
import com.zenberel.delivery.location.LocationTrackingManager;
import com.zenberel.delivery.model.CompetitorsProvider;
import com.zenberel.delivery.model.autoupdate.AutoUpdateContract;
import com.zenberel.delivery.model.contract.ContractProvider;
import com.zenberel.delivery.model.device.info.DeviceInfoProviderContract;
import com.zenberel.delivery.model.holiday.HolidayRepository;
import com.zenberel.delivery.model.holiday.HolidayWatchdogWorker;
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider;
import com.zenberel.delivery.model.timeslots.TimeslotsProviderContract;
import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.notifications.push_services.FirebaseNotificationService;
import com.zenberel.delivery.notifications.push_services.HuaweiNotificationService;
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract;
import com.zenberel.utils.CacheManager;
import com.zenberel.utils.watchdogs.DiskUsageWatchdogWorker;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import java.util.Date;
import java.util.Locale;
import java.util.Set;

import my.delivery.R;

import org.joda.time.Duration;

import application.BaseApplication;
import application.ResetCallback;
import schedulers.Schedulers;

import ru.mibetec.base.formatter.currency.local.CurrencyFormatUtils;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.formatter.distance.local.DistanceFormatter;
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils;
import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.background.BackgroundStatus;
import ru.mibetec.base.model.country.Country;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.model.country.Language;
import ru.mibetec.base.model.device_id.DeviceIdProviderContract;
import ru.mibetec.base.model.network.global_error_handler.GlobalErrorHandlerContract;
import ru.mibetec.base.model.session.SessionManager;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.utils.Checkable;
import ru.mibetec.base.utils.InternetConnection;
import ru.mibetec.base.utils.ValueBox;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.properties.UserProperties;
import ru.mibetec.model.analytics.systems.AnalyticsDependencies;
import ru.mibetec.model.analytics.systems.AnalyticsUserContext;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.attribution.AttributionTracker;
import ru.mibetec.model.captcha.CaptchaContract;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.Courier;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.order.version_history.VersionHistoryProvider;
import ru.mibetec.model.region.RegionProviderContract;
import ru.mibetec.model.token.PushTokenStore;
import ru.mibetec.model.vehicle.VehicleRepository;

public class DApplication extends BaseApplication implements HasAndroidInjector, androidx.work.Configuration.Provider, Checkable {
	/**
	 * Handed to the component builder; when invoked it runs resetComponents, which clears order,
	 * list and quarantine data, the cache manager and the current session.
	 */
	private final ResetCallback componentResetCallback = () -> resetComponents();

	/**
	 * The fields from here to courierActivityProvider are package-private so DApplicationInjector
	 * can write them; they stay null until onUserSessionChanged first injects them in onCreate,
	 * and each later session change replaces them with the new component's objects.
	 */
	TestUtilsProvider settingsStore;
	DeviceIdProviderContract deviceId;
	DeviceInfoProviderContract deviceInfoProvider;
	/**
	 * Each element is released by disposeSubscriptions; an empty set simply releases nothing.
	 */
	Set<contract.ContractRepository> lifecycleObservers;
	NotificationsManager notificationsManager;
	AppConfigSource appConfigProvider;
	AttributionTracker attributionProvider;
	DateFormatter2 dateFormatter;
	PhoneFormatUtils phoneFormatter;
	CurrencyFormatUtils currencyFormatter;
	DistanceFormatter distanceFormatter;
	BackgroundStatusSource backgroundStatusProvider;
	SessionManager sessionManager;
	ApplicationService courierRepository;
	SessionRestorer sessionRestorer;
	LocationTrackingManager locationTracker;
	GlobalErrorHandlerContract globalErrorHandler;
	CaptchaContract captchaProvider;
	GlobalPushHandlerContract globalPushHandler;
	VersionHistoryProvider orderVersionHistory;
	TimeslotsProviderContract timeslotsProvider;
	AutoUpdateContract autoUpdater;
	VehicleRepository vehicleProvider;
	FeatureFlags featureFlags;
	CompetitorsProvider competitorsProvider;
	CourierProvider courierProvider;
	PushTokenStore tokenProvider;
	ProfileSettingsProvider profileSettingsProvider;
	HolidayRepository holidayStorage;
	AbTestProvider abTestProvider;
	RegionProviderContract regionProvider;
	ContractProvider contractProvider;

	Translations translations;

	ChatClient chatClient;
	CountryProvider countryProvider;
	androidx.work.Configuration workConfiguration;
	CourierActivityProvider courierActivityProvider;

	/**
	 * Holds the language and courier subscriptions made in onUserSessionChanged;
	 * disposeSubscriptions clears it, which disposes them but keeps the container usable for new
	 * ones.
	 */
	private final io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

	/**
	 * volatile so that androidInjector(), called from any thread, sees the instance written by the
	 * latest injection.
	 */
	volatile DispatchingAndroidInjector<Object> androidInjector;

	/**
	 * Built by the first getAppComponent call and set back to null by onUserSessionChanged, so
	 * that the next call builds a fresh component.
	 */
	private AppComponent daggerComponent;

	/**
	 * Created in onCreate on the main thread, so it posts to the main looper; onEnterForeground
	 * runs on the io scheduler and needs it to show its dialog.
	 */
	private Handler mainHandler;
	/**
	 * Read by isChecked; written on the io thread where background status events arrive.
	 */
	private boolean inForeground = false;
	/**
	 * Written only when the background-data warning is shown, so it throttles that warning rather
	 * than recording every return to the foreground; its initial 0 makes the first check pass the
	 * 15 minute test.
	 */
	private long lastForegroundTime;

	/**
	 * Given to the component so other objects can ask this application to restart chat and
	 * tracking, to re-inject after a session change, or to dispose its subscriptions.
	 */
	private final AppLifecycleListener appLifecycleListener = new AppLifecycleListener() {
		@Override
		public void onRefresh() {
			refreshSession();
		}

		@Override
		public void onSessionChanged() {
			onUserSessionChanged();
		}

		@Override
		public void destroy() {
			disposeSubscriptions();
		}
	};

	/**
	 * Completion action for the A/B initialisation in onEnterForeground; because that chain uses
	 * onErrorComplete, it also runs when initialisation fails and sends whatever experiments the
	 * provider holds then.
	 */
	private void sendUserIdentity() throws Exception {
		Analytics.trackExperiments(abTestProvider.getAbExperiments());
	}

	/**
	 * Consumer for the language stream: applies the language's locale to JVM defaults and app
	 * resources, then records the language as an analytics user property.
	 */
	private void applyLanguage(Language language) throws Exception {
		applyLocale(language.getSystemLocale());
		Analytics.setUserProperty(new UserProperties.LanguageProperty(language));
	}

	/**
	 * Consumer for the courier stream: the boxed value must be a Courier or the cast throws; it is
	 * saved first and tracking is then updated for that same courier.
	 */
	private void updateCourierProfile(ValueBox courierBox) throws Exception {
		courierRepository.save((Courier) courierBox.getValue());
		locationTracker.updateTracking((Courier) courierBox.getValue());
	}

	/**
	 * Called for every status other than FOREGROUND; holidays are written back as currently held
	 * before the duration check.
	 */
	private void onEnterBackground() {
		Log.logInfo("On enter background");
		inForeground = false;
		courierActivityProvider.markAppForegrounded();
		holidayStorage.saveHolidays(holidayStorage.getHolidays());
		// если каникула короткая, назначить уведомление о прекращении
		Duration holidayDuration = holidayStorage.getHolidayDuration();
		// Whole hours only, since getStandardHours truncates: 59 minutes gives 0 and schedules
		// nothing, 5 hours schedules a 5 hour watchdog, and 72 hours or more is left alone.
		if (holidayDuration != null && holidayDuration.getStandardHours() > 0 && holidayDuration.getStandardHours() < 72) {
			HolidayWatchdogWorker.Companion.schedule(this, holidayDuration.toStandardHours());
		}
	}

	/**
	 * The activity argument is not read; the dialog code below looks up the foreground activity
	 * again when it runs.
	 */
	private void onEnterForeground(final Activity activity) {
		Log.logInfo("On enter foreground");
		inForeground = true;
		courierActivityProvider.markAppForegrounded();

		long now = new Date().getTime();
		// Example: with lastForegroundTime at 0 any real clock value exceeds 900000 ms, so sync is
		// true; once the warning is shown at time T, returns before T + 900000 do not show it
		// again.
		boolean sync = now - lastForegroundTime > 15 * 60 * 1000; // 15 min

		refreshCourier();
		competitorsProvider.sendInstalledApps();

		boolean backgroundDataEnabled = isBackgroundDataEnabled();
		if (!backgroundDataEnabled && sync) {
			lastForegroundTime = now;

			AlertDialogBuilder dialogBuilder = new AlertDialogBuilder();
			dialogBuilder.setTitle(R.string.warning);
			dialogBuilder.setMessage(R.string.no_background_data);
			// The button resolves the foreground activity at click time, not the one present when
			// the dialog was built.
			dialogBuilder.setPositiveButton(R.string.settings, (dialog, which) -> {
				openSyncSettings(BaseActivity.getForegroundActivity(), dialog, which);
			});
			dialogBuilder.setNegativeButton(R.string.cancel, null);
			// Shown on the main thread, over the screen in front by then: the status changes as an activity starts,
			// before it is resumed.
			mainHandler.post(() -> {
				Activity shown = BaseActivity.getForegroundActivity();
				if (shown != null) dialogBuilder.build().show(shown);
			});
		}

		// Client and server config, vehicle types and regions are refreshed on every return to the
		// foreground, whether or not the warning was shown.
		appConfigProvider.getClientConfigResource().refresh();
		appConfigProvider.getServerConfigResource().refresh();

		vehicleProvider.getVehicleTypeListResource().refresh();
		regionProvider.fetchRegions();
		// The timeslot selection is cleared and then reset, in that order, on each foreground
		// entry.
		timeslotsProvider.clearSelection();
		timeslotsProvider.resetSelection();
		// Experiments are initialised again on each foreground entry; a failure turns into
		// completion, and the identity send then runs on the io scheduler.
		abTestProvider.initialize()
				.onErrorComplete()
				.observeOn(Schedulers.io())
				.subscribe(this::sendUserIdentity)
				.isDisposed();
		// The tracking service is started last, after refreshCourier has updated tracking for the
		// current courier.
		locationTracker.startTrackingService();
	}

	/**
	 * Sets the JVM default locale, so locale-sensitive formatting follows the app language, and
	 * pushes a Configuration carrying only that locale into the app resources; from API 24
	 * setLocale is used, before that the public field.
	 */
	private void applyLocale(Locale locale) {
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			configuration.setLocale(locale);
		} else {
			configuration.locale = locale;
		}
		Resources resources = getResources();
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	}

	/**
	 * Called once from onCreate; each value is sent as an analytics user property.
	 */
	private void sendStartupAnalytics() {
		Courier courier = courierProvider.getCourier3();
		// Неположительный id в отчёт не отправляем
		Integer userId = (courier != null && courier.getId() > 0)
				? courier.getId()
				: null;
		Analytics.setUserProperty(new UserProperties.UserId(userId));

		boolean notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
		Analytics.setUserProperty(new UserProperties.NotificationsEnabled(notificationsEnabled));

		LocationPermissions locationPermissions = LocationPermissions.INSTANCE;
		// GpsEnabled reports whether background location permission is granted, not whether the
		// location provider is switched on.
		boolean isGpsEnabled = locationPermissions.isBackgroundLocationGranted();
		Analytics.setUserProperty(new UserProperties.GpsEnabled(isGpsEnabled));
		Analytics.setUserProperty(new UserProperties.GpsStatus(locationPermissions.getPermissionStatus()));
	}

	private void warmUpWebView() {
		// Loads the WebView engine once by creating and destroying an instance; any Throwable,
		// such as when no WebView provider is present, is swallowed so startup goes on.
		try {
			new WebView(this).destroy();
		} catch (Throwable ignore) {
		}
	}

	private String getInstallSource() {
		String installer;

		// From API 30 the originating package wins, then the initiating one, then the installing
		// one; a NameNotFoundException leaves installer null.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			// API >= 30
			installer = null;

			try {
				InstallSourceInfo installerInfo = getPackageManager().getInstallSourceInfo(getPackageName());

				if (installerInfo.getOriginatingPackageName() != null) {
					// Store from which the package was requested to be installed, regardless of the phase of the installation
					installer = installerInfo.getOriginatingPackageName();
				} else if (installerInfo.getInitiatingPackageName() != null) {
					// Store that requested installation, may be a different store from the one that actually installed
					installer = installerInfo.getInitiatingPackageName();
				} else if (installerInfo.getInstallingPackageName() != null) {
					// Store that installed the app, if not totally installed yet
					installer = installerInfo.getInstallingPackageName();
				}
			} catch (PackageManager.NameNotFoundException ignore) {
			}
		} else {
			// API < 30
			installer = getPackageManager().getInstallerPackageName(getPackageName());
		}

		// A null or empty installer becomes "Unknown", which then passes through the default
		// branch unchanged.
		if (TextUtils.isEmpty(installer)) {
			installer = "Unknown";
		}

		// Two known installer package names are turned into readable store names; any other value
		// is returned as it is.
		switch (installer) {
			case "com.huawei.appmarket":
				return "Huawei AppGallery";
			case "com.android.vending":
				return "Google Play";
			default:
				return installer;
		}
	}

	public static DApplication getInstance() {
		// The cast requires the base instance to be this class; any other type throws
		// ClassCastException.
		return (DApplication) BaseApplication.getBaseInstance();
	}

	public AppComponent getAppComponent() {
		// Locked on the instance, so concurrent first calls build one component only; the builder
		// receives the lifecycle listener and reset callback so the component's objects can reach
		// back into this class.
		synchronized (this) {
			if (daggerComponent == null) {
				daggerComponent = DaggerDeliveryComponent
						.builder()
						.application(this)
						.lifecycleListener(appLifecycleListener)
						.resetCallback(componentResetCallback)
						.build();
			}
			return daggerComponent;
		}
	}

	/**
	 * Provide injection dependencies
	 */
	private void injectAppComponent() {
		// inject writes every injectable field through the component; it has to run before any of
		// those fields is read.
		getAppComponent().inject(this);
	}

	private boolean isBackgroundDataEnabled() {
		// Reads the system-wide background data setting; false makes onEnterForeground consider
		// showing the warning.
		return ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getBackgroundDataSetting();
	}

	/**
	 * Reset components
	 */
	private void resetComponents() {
		// Each Completable gets onErrorComplete and is subscribed without keeping the Disposable,
		// so failures are dropped and nothing here waits for or tracks their completion.
		getAppComponent().getOrderBatchProvider().clearCache().onErrorComplete().subscribe();
		getAppComponent().getOrderProvider().resetCache().onErrorComplete().subscribe();
		getAppComponent().getOrderListProvider().refreshAll().onErrorComplete().subscribe();
		getAppComponent().getSessionProvider().setSession(null);
		getAppComponent().getWaitingPageProvider().reset();
		getAppComponent().getQuarantineDataSource().clearDownloads().onErrorComplete().subscribe();
		CacheManager.get().clear();
	}

	private void onBackgroundStatusChanged(BackgroundStatus backgroundStatus) throws Exception {
		// Any status other than FOREGROUND counts as background; events arrive on the io scheduler
		// set up in onCreate.
		if (backgroundStatus == BackgroundStatus.FOREGROUND) {
			onEnterForeground(BaseActivity.getForegroundActivity());
		} else {
			onEnterBackground();
		}
	}

	/**
	 * dialog and which are unused and exist to fit the button listener; if no activity handles the
	 * sync settings intent, an error dialog is shown on the same activity.
	 */
	private void openSyncSettings(Activity activity, DialogInterface dialog, int which) {
		try {
			activity.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
		} catch (ActivityNotFoundException e) {
			DAlertDialog.showSimpleDialog(activity,
					getString(R.string.error),
					getString(R.string.settings_error));
		}
	}

	/**
	 * Пользователь сменил/залогинился/разлогинился
	 */
	public void onUserSessionChanged() {

		// Dropping the component makes getAppComponent build a new one, so injectAppComponent
		// below fills every field with new objects.
		daggerComponent = null;

		injectAppComponent();

		// Both push notification services receive the effective language from the newly injected
		// country provider.
		FirebaseNotificationService.Companion.onLanguageChanged(countryProvider.getEffectiveLanguage());
		HuaweiNotificationService.Companion.onLanguageChanged(countryProvider.getEffectiveLanguage());

		// Tracking is updated at once for the current courier, without waiting for the courier
		// stream below.
		locationTracker.updateTracking(courierProvider.getCourier3());

		io.reactivex.disposables.Disposable languageDisposable;
		// Subscriptions made here live in compositeDisposable until disposeSubscriptions clears
		// it.
		languageDisposable = countryProvider.getCurrentLanguageObservable()
				.observeOn(Schedulers.io())
				.subscribe(this::applyLanguage);

		compositeDisposable.add(languageDisposable);

		io.reactivex.disposables.Disposable courierDisposable;
		courierDisposable = courierProvider.observeCourier()
				.observeOn(Schedulers.io())
				.subscribe(this::updateCourierProfile);

		compositeDisposable.add(courierDisposable);
	}

	public void onSessionStarted(SessionInfo info) {
		// The country is set before the session starts, and the session manager is reset before
		// the new session begins; the courier update goes through the component's current
		// provider.
		countryProvider.setCurrentCountry(info.getCountry());
		sessionManager.reset();
		sessionManager.startSession(info.getSession());
		getCourierProvider().onUserUpdated(info.getCourierProfile());
	}

	@Override
	public boolean isChecked() {
		// True between a FOREGROUND status and the next other status; false before the first
		// event.
		return inForeground;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// attachBaseContext runs before onCreate, so these settings are already in place for the
		// initialisers and injected objects used there.
		super.attachBaseContext(base);

		AppSettings settings = AppSettings.INSTANCE;
		settings.setDebugEnabled(false);
		settings.setLoggingEnabled(false);
		settings.setMockMode(false);
		settings.setBuildNumber(2944);
		settings.setVersionName("2.100.1"); // "major.minor.patch"
		settings.setCountryCode("my");
		settings.setCountryName("MY");
		settings.setUserAgent("robot");
		settings.setSuffix("");
		settings.setPackageName("delivery-app.example");
		settings.setServerDomain("courier-service.example");
		settings.setSecureMode(true);
		settings.setEnvironment(EnvironmentConfig.DEFAULT);
		settings.setPublicKey("(0, 0, 0, 0, 0)"); // the Adjust app secret "(id, info1, info2, info3, info4)": none here
		settings.setAnalyticsKey("YOUR_APP_TOKEN");
		settings.setSpecVersion("2.43");
		settings.setLibraryVersion("1.0");

		// The colour palette is looked up by name and set globally at the same point.
		Design.INSTANCE.setPalette(Palette.Companion.fromName("RED"));
	}

	@Override
	public androidx.work.Configuration getWorkManagerConfiguration() {
		// Returns the configuration injected in onCreate; WorkManager reads it through
		// Configuration.Provider.
		return workConfiguration;
	}

	@Override
	public dagger.android.AndroidInjector<Object> androidInjector() {
		return androidInjector;
	}

	public void disposeSubscriptions() {
		// Called through the lifecycle listener's destroy; observers are released first, then the
		// language and courier subscriptions are disposed.
		for (contract.ContractRepository observer : lifecycleObservers) {
			observer.release();
		}
		compositeDisposable.clear();
	}

	public CourierProvider getCourierProvider() {
		// Reads through the component rather than the courierProvider field, so after a rebuild it
		// returns the new component's provider.
		return getAppComponent().getCourierProvider();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// A configuration change can bring back the system locale, so the app's effective language
		// is applied again afterwards.
		super.onConfigurationChanged(newConfig);
		// re-apply the app language
		applyLocale(countryProvider.getEffectiveLanguage().getSystemLocale());
	}

	@SuppressLint("UnsafeOptInUsageError")
	@Override
	public void onCreate() {
		// WebView, resources, SDKs and logging are set up before super.onCreate runs.
		warmUpWebView();
		ResourceInitializer.initialize(this);
		SdkInitializer.initialize(this);
		Log.initialize(this);
		super.onCreate();
		// First injection; every field used below depends on it.
		onUserSessionChanged();
		// Must exist before the status subscription below, since the first FOREGROUND event may
		// post the warning dialog through it.
		mainHandler = new Handler();
		// Subscribed once per process and delivered on the io scheduler, so both enter methods run
		// off the main thread.
		backgroundStatusProvider
				.getStatusObservable()
				.observeOn(Schedulers.io())
				.subscribe(this::onBackgroundStatusChanged)
				.isDisposed();
		// The anonymous contexts read the fields on each call, so analytics always gets the
		// objects from the latest injection, not those present at initialisation.
		Analytics.initialize(
				this,
				new AnalyticsUserContext() {
					@Override
					public AttributionTracker getAttribution() {
						return attributionProvider;
					}

					@Override
					public CountryProvider getCountry() {
						return countryProvider;
					}
				},
				new AnalyticsDependencies() {
					@Override
					public AttributionTracker getAttribution() {
						return attributionProvider;
					}

					@Override
					public CountryProvider getCountry() {
						return countryProvider;
					}

					@Override
					public DeviceIdProviderContract getDeviceId() {
						return deviceId;
					}

					@Override
					public FeatureFlags getSystemInfo() {
						return featureFlags;
					}

					@Override
					public AppConfigSource getAppConfig() {
						return appConfigProvider;
					}
				});

		courierActivityProvider.markAppLaunched();

		InternetConnection.register(this);
		chatClient.show();

		refreshSession();

		sendStartupAnalytics();

		// Old notification channels are deleted before the default ones are created.
		AppNotificationChannel.deleteOldChannels();
		AppNotificationChannel.createDefaultChannels();

		Country country = countryProvider.getCurrentCountry();
		if (country != null) {
			Analytics.setUserProperty(new UserProperties.CountryProperty(country));
		}

		Analytics.setUserProperty(new UserProperties.StoreProperty(getInstallSource()));

		// The device id must have at least 32 characters or substring throws; a 36-character id is
		// split into 32 and 4, and one of exactly 32 leaves part 2 empty.
		String deviceIdValue = deviceId.getDeviceId();
		Analytics.setUserProperty(new UserProperties.DeviceIdPart1(deviceIdValue.substring(0, 32)));
		Analytics.setUserProperty(new UserProperties.DeviceIdPart2(deviceIdValue.substring(32)));

		// The disk usage watchdog is scheduled only from API 24.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			DiskUsageWatchdogWorker.Companion.schedule(this);
		}

		// Requests the latest maps renderer; the callback receives the renderer actually in use
		// and logs it.
		MapsInitializer.initialize(
				getApplicationContext(),
				MapsInitializer.Renderer.LATEST,
				DApplication::logMapsRenderer
		);

		// A saved session is restored only when one is available and a courier is loaded;
		// observation starts in either case.
		if (sessionRestorer.isRestoreAvailable() && getCourierProvider().getCourier3() != null) {
			sessionRestorer.restoreSession();
		}

		sessionRestorer.startObserving();
	}

	private static void logMapsRenderer(MapsInitializer.Renderer renderer) {
		String message = null;

		// Any renderer value other than the two listed leaves message null, and nothing is logged.
		switch (renderer) {
			case LATEST:
				message = "The latest version of the renderer is used.";
				break;
			case LEGACY:
				message = "The legacy version of the renderer is used.";
				break;
		}

		if (message != null) {
			Log.logDebugWithTag("GoogleMaps", message);
		}
	}

	public void refreshCourier() {
		// Updates location tracking for the courier the provider holds now; called on startup, on
		// each foreground entry and through the lifecycle listener.
		locationTracker.updateTracking(courierProvider.getCourier3());
	}

	public void refreshSession() {
		// Chat is started before tracking is refreshed; runs at startup and whenever the lifecycle
		// listener's onRefresh fires.
		chatClient.start();
		refreshCourier();
	}
}
