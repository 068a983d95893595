/*
 * Shared base for the app's screens. On creation it refreshes server and client config,
 * translations and vehicle types, then gates the screen: an invalid installation, a logged-out
 * courier, a required migration or completed waiting-page requisites each send the user elsewhere
 * and stop the remaining setup. While started, it subscribes on the main thread to courier,
 * update, captcha, app-review and cancellation streams and turns their values into dialogs or
 * navigation. Subscriptions in stopDisposables end in onStop and those in destroyDisposables end
 * in onDestroy. Required-update and migration screens skip the gating in both onCreate and
 * onStart, and the invalid-installation screen skips it in onCreate.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.location.LocationManagerCompat;

import app.abtest.AbTestProvider;
import events.CancellationEvents;
import cancellation.CancellationMessage;
import app.chat.ChatClient;
import migration.MigrationPopupProvider;
import model.MigrationPopup;
import schedulers.Schedulers;
import settings.AppSettings;

import com.zenberel.delivery.location.LocationPermissions;
import com.zenberel.delivery.model.AuthorizationProvider;
import com.zenberel.delivery.model.announcement.AnnouncementGateway;
import com.zenberel.delivery.model.app_review.AppReviewPolicy;
import com.zenberel.delivery.model.app_review.AppReviewPromptGooglePlayFactory;
import com.zenberel.delivery.model.autoupdate.AutoUpdateContract;
import com.zenberel.delivery.model.autoupdate.local.PendingUpdate;
import com.zenberel.delivery.model.onboarding.OnboardingSource;
import com.zenberel.delivery.model.order.waiting.PaidWaitingProvider;
import com.zenberel.delivery.model.waiting_page.WaitingPageProviderContract;
import com.zenberel.delivery.notifications.action_push.ScreenNotificationHandler;
import com.zenberel.delivery.ui.ActivityBar;
import com.zenberel.delivery.ui.about.AboutActivity;
import com.zenberel.delivery.ui.autoupdate.optional.OptionalUpdateDialogFragment;
import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity;
import com.zenberel.delivery.ui.balance.BalanceActivity;
import com.zenberel.delivery.ui.camera.CameraActivity;
import com.zenberel.delivery.ui.captcha.CaptchaDialogFragment;
import com.zenberel.delivery.ui.country.change_language_flow.ChangeLanguageActivity;
import com.zenberel.delivery.ui.help.HelpActivity;
import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity;
import com.zenberel.delivery.ui.main.MainActivity;
import com.zenberel.delivery.ui.messages.MessageTopicsActivity;
import com.zenberel.delivery.ui.messages.NewMessageActivity;
import com.zenberel.delivery.ui.messages.ReportTopicsActivity;
import com.zenberel.delivery.ui.migration.MigrationRequiredActivity;
import com.zenberel.delivery.ui.notification_settings.NotificationSettingsActivity;
import com.zenberel.delivery.ui.orders.OrderDetailsActivity;
import com.zenberel.delivery.ui.test_utils.TestUtilsActivity;
import com.zenberel.delivery.ui.top_up.TopUpBalanceActivity;
import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;
import com.zenberel.delivery.ui.waiting_page.WaitingPageActivity;
import com.zenberel.delivery.ui.web_view.WebViewActivity;

import com.zenberel.utils.DeepLinkKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.collections.SetsKt;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.model.country.CountryProvider;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.base.ui.alerts.AlertDialogBuilder;
import ru.mibetec.base.ui.alerts.DAlertDialog;
import ru.mibetec.base.ui.base.BaseScreenActivity;
import ru.mibetec.base.utils.ValueBox;
import ru.mibetec.model.InstallationProvider;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.events.AppLinkOpenedEvent;
import ru.mibetec.model.analytics.events.PushClickedEvent;
import ru.mibetec.model.analytics.events.PushEvents;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.appconfig.client.local.MigrationPopupPhase;
import ru.mibetec.model.captcha.CaptchaContract;
import ru.mibetec.model.captcha.local.CaptchaExpectancy;
import ru.mibetec.model.courier.CourierProvider;
import ru.mibetec.model.courier.local.models.LogoutReason;
import ru.mibetec.model.vehicle.VehicleRepository;

public abstract class BaseActivity extends BaseScreenActivity {

    /**
     * Set in onResume and cleared in onPause only if it still points at the pausing instance, so a
     * screen that resumed earlier keeps the slot.
     */
    private static Activity foregroundActivity;

    /**
     * None of these collaborators is assigned in this class, and onCreate and onStart dereference
     * them without null checks, so they must be set before those callbacks reach them.
     */
    ScreenNotificationHandler pushActionHandler;
    OnboardingSource onboardingProvider;
    AnnouncementGateway announcementProvider;
    AutoUpdateContract autoUpdateProvider;
    WaitingPageProviderContract waitingPageProvider;
    AppConfigSource appConfigProvider;
    CountryProvider countryProvider;
    protected ChatClient sessionTracker;
    MigrationPopupProvider migrationPopupProvider;
    VehicleRepository vehicleProvider;
    Translations translationsProvider;
    CaptchaContract captchaProvider;
    AuthorizationProvider authorizationProvider;
    CancellationEvents cancellationEvents;
    PaidWaitingProvider paidWaitingProvider;
    AppReviewPolicy appReviewProvider;
    AppReviewPromptGooglePlayFactory appReviewDialogs;
    AbTestProvider abTestProvider;
    protected InstallationProvider installationProvider;
    CourierProvider courierProvider;

    /**
     * Main-looper handler; onBackPressed uses it to defer returnToMain until the back press has
     * been processed.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * onStop disposes this set and replaces it, because a disposed CompositeDisposable immediately
     * disposes anything added to it afterwards.
     */
    protected CompositeDisposable stopDisposables = new CompositeDisposable();
    /**
     * Holds subscriptions that must survive onStop but end when the activity is destroyed.
     */
    protected CompositeDisposable destroyDisposables = new CompositeDisposable();

    /**
     * True between onResume and onPause, exposed through isActivityResumed.
     */
    private boolean resumed;

    /**
     * Notifies the paid-waiting provider if device location is off or background location
     * permission is missing; nothing is sent when both are available.
     */
    private void checkLocationServices() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = LocationManagerCompat.isLocationEnabled(lm);
        boolean isLocationPermissionGranted = LocationPermissions.INSTANCE.isBackgroundLocationGranted();
        if (!isGpsEnabled || !isLocationPermissionGranted) {
            paidWaitingProvider.onLocationDisabled();
        }
    }

    /**
     * The OK button and the dismiss listener both call onCancellation, so the subclass hook runs
     * whether the user confirms or simply closes the dialog.
     */
    private void showCancellationDialog(CancellationMessage cancellationMessage) {
        AlertDialogBuilder builder = new AlertDialogBuilder();
        builder.setTitle(cancellationMessage.getTitle());
        builder.setMessage(cancellationMessage.getMessage());
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            onCancellationConfirmed(cancellationMessage, dialog, which);
        });
        builder.setOnDismissListener(dialog -> {
            onCancellationDismissed(cancellationMessage, dialog);
        });
        DAlertDialog dialog = new DAlertDialog(BaseActivity.this, builder.build());
        dialog.show();
    }

    /**
     * The "captcha" tag is what isCaptchaShown looks up to avoid opening a second copy.
     */
    private void showCaptchaDialog() {
        CaptchaDialogFragment captchaImageDialogFragment = CaptchaDialogFragment.newInstance();
        captchaImageDialogFragment.show(getSupportFragmentManager(), "captcha");
    }

    public static Activity getForegroundActivity() {
        return foregroundActivity;
    }

    private boolean isCaptchaShown() {
        return getSupportFragmentManager().findFragmentByTag("captcha") != null;
    }

    // True unless the activity is one that may be used without authorization
    private static boolean isExemptActivity(Activity activity) {
        Class<?>[] exemptActivities = {
            UnauthorizedActivity.class,
            CameraActivity.class,
            HelpActivity.class,
            TestUtilsActivity.class,
            NewMessageActivity.class,
            AboutActivity.class,
            MessageTopicsActivity.class,
            ReportTopicsActivity.class,
            NotificationSettingsActivity.class,
            ChangeLanguageActivity.class
        };
        // setOf builds a set from the array; matching is by exact runtime class, so a subclass of
        // a listed screen is not treated as listed.
        return !SetsKt.setOf(exemptActivities).contains(activity.getClass());
    }

    private void onCancellationConfirmed(CancellationMessage cancellationMessage, DialogInterface dialog, int which) {
        onCancellation(cancellationMessage);
    }

    private void onCancellationDismissed(CancellationMessage cancellationMessage, DialogInterface dialog) {
        onCancellation(cancellationMessage);
    }

    private void returnToMain() {
        // Only acts once back has actually finished this screen, then opens MainActivity with a
        // fade so leaving a root screen lands on the main screen.
        if (isFinishing()) {
            MainActivity.start(this);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    private void handleLogout(ValueBox<?> it) throws Exception {
        LogoutReason logoutReason = this.courierProvider.getLogoutReason();
        // Launches the unauthorized screen only when the observed value is null and the stored
        // reason is ERROR_ANOTHER_DEVICE or ERROR_NOT_LOGGED_IN; for example, a null value with
        // ERROR_ANOTHER_DEVICE launches it with that reason, while any non-null value returns
        // early.
        if (it.getValue() != null || !(logoutReason == LogoutReason.ERROR_ANOTHER_DEVICE || logoutReason == LogoutReason.ERROR_NOT_LOGGED_IN)) {
            return;
        }
        UnauthorizedActivity.LAUNCHER.launchWithReason(this, logoutReason);
    }

    private void handleUpdate(ValueBox<?> it) throws Exception {
        // A null value means no pending update. A REQUIRED update always opens the blocking
        // screen, and an OPTIONAL one shows the dialog only when the provider allows a prompt.
        if (it.getValue() != null) {
            PendingUpdate pendingUpdate = (PendingUpdate) it.getValue();
            if (pendingUpdate.getNecessity() == PendingUpdate.Necessity.REQUIRED) {
                RequiredUpdateActivity.start(this);
            } else if (pendingUpdate.getNecessity() == PendingUpdate.Necessity.OPTIONAL && this.autoUpdateProvider.shouldShowUpdatePrompt()) {
                OptionalUpdateDialogFragment.newInstance().show(getSupportFragmentManager(), "autoupdate");
            }
        }
    }

    private void handleCaptcha(CaptchaExpectancy it) throws Exception {
        // Skipping when a captcha fragment is already attached keeps repeated WAITING emissions
        // from stacking dialogs.
        if (it == CaptchaExpectancy.WAITING && !isCaptchaShown()) {
            showCaptchaDialog();
        }
    }

    private void handleAppReview(Boolean it) throws Exception {
        // Only a true emission builds and shows a review prompt; false is ignored.
        if (it.booleanValue()) {
            appReviewDialogs.createPrompt(this).show();
        }
    }

    private static void setForegroundActivity(Activity activity) {
        foregroundActivity = activity;
    }

    private boolean redirectToWaitingPage() {
        // Returns false without navigating on exempt screens. Otherwise it opens the waiting page
        // and calls finishAffinity, which finishes this activity and those below it with the same
        // affinity, then returns true so the caller stops its own setup.
        if (isWaitingExempt()) {
            return false;
        }
        startActivity(WaitingPageActivity.navigator.createIntent(this));
        finishAffinity();
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    // Screens that stay reachable while the waiting page is active
    protected boolean isWaitingExempt() {
        Class<?>[] exemptActivities = {
            WaitingPageActivity.class,
            HelpActivity.class,
            NewMessageActivity.class,
            ReportTopicsActivity.class,
            AboutActivity.class,
            TestUtilsActivity.class,
            CameraActivity.class,
                TopUpBalanceActivity.class,
                BalanceActivity.class,
                OrderDetailsActivity.class,
                WebViewActivity.class,
                NotificationSettingsActivity.class,
                ChangeLanguageActivity.class
        };
        // Unlike isExemptActivity this returns true for listed classes, and being protected it
        // lets subclasses widen or narrow the set.
        return SetsKt.setOf(exemptActivities).contains(this.getClass());
    }

    protected void addDestroyDisposable(Disposable disposable) {
        destroyDisposables.add(disposable);
    }

    protected void addStopDisposable(Disposable disposable) {
        stopDisposables.add(disposable);
    }

    /**
     * Subclasses return true to keep onCreate from locking phones to portrait.
     */
    protected boolean isLandscapeAllowed() {
        return false;
    }

    protected boolean isActivityResumed() {
        return this.resumed;
    }

    public boolean isTablet(Context context) {
        // The mask keeps only the size bits, so a normal-size value does not count as a tablet.
        boolean xlarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
        boolean large = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
        return xlarge || large;
    }

    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the content root's window token, so no particular focused view is needed to hide
        // the keyboard.
        View view = findViewById(android.R.id.content);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Empty hook for subclasses, called when the cancellation dialog is confirmed or dismissed.
     */
    protected void onCancellation(CancellationMessage cancellationMessage) {
    }

    @Override
    public void onBackPressed() {
        // Screens that are not the task root, plus the main, waiting, migration and unauthorized
        // screens, get plain back behaviour. Any other root screen also schedules returnToMain.
        if (!isTaskRoot()
                || (this instanceof MainActivity)
                || (this instanceof WaitingPageActivity)
                || (this instanceof MigrationRequiredActivity)
                || (this instanceof UnauthorizedActivity)) {
            super.onBackPressed();
            return;
        }
        super.onBackPressed();
        // Posting delays the check until after super.onBackPressed has run, by which point
        // isFinishing can already report true.
        mainHandler.post(() -> returnToMain());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These refreshes run for every screen, including the ones that skip the gating below.
        appConfigProvider.getServerConfigResource().refresh();
        appConfigProvider.getClientConfigResource().refresh();
        translationsProvider.refresh();
        vehicleProvider.getVehicleTypeListResource().refresh();
        // Screens reached by redirect (required update, migration, invalid installation) skip the
        // checks and the setup that follows.
        if (!(this instanceof RequiredUpdateActivity)
                && !(this instanceof MigrationRequiredActivity)
                && !(this instanceof InvalidInstallationActivity)) {
            // Each redirecting gate returns early, so session tracking, orientation, notification
            // handling and push analytics do not run for that screen.
            if (!installationProvider.isInstalled()) {
                InvalidInstallationActivity.Companion.launch(this);
                return;
            }
            if (DeepLinkKt.isDeepLinkIntent(getIntent())) {
                Analytics.logEvent(new AppLinkOpenedEvent(getIntent().getData().toString()));
            }
            // isExemptActivity returns true for screens that need authorization, so a logged-out
            // courier on such a screen is sent to the unauthorized screen.
            if (courierProvider.isLoggedOut() && isExemptActivity(this)) {
                UnauthorizedActivity.LAUNCHER.launch(this);
                return;
            }

            MigrationPopup migrationPopup = migrationPopupProvider.getMigrationPopup();
            // All five conditions must hold; for example, a REQUIRED popup is ignored when
            // migration is disabled in settings or the country has no global app.
            if (!AppSettings.isMigrationDisabled()
                    && countryProvider.getCountry().isGlobalAppAvailable()
                    && migrationPopup != null
                    && migrationPopup.getPhase() == MigrationPopupPhase.REQUIRED
                    && !(this instanceof MigrationRequiredActivity)) {
                startActivity(MigrationRequiredActivity.Companion.createIntent(this, migrationPopup));
                // Finishing removes this screen so back does not return to it from the migration
                // screen.
                finish();
                return;
            }

            // redirectToWaitingPage returns false on exempt screens, so those continue setup even
            // when the requisites are complete.
            if (waitingPageProvider.isRequisitesComplete()
                    && redirectToWaitingPage()) {
                return;
            }

            sessionTracker.onActivityCreated();

            // Phones are locked to portrait unless the subclass allows landscape; large and
            // extra-large screens keep their orientation.
            if (!isTablet(this) && !isLandscapeAllowed()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            // A message in the launch intent is shown immediately; onNewIntent handles the same
            // extra for an instance that is already running.
            if (getIntent().hasExtra("cancellation_message")) {
                showCancellationDialog(getIntent().getParcelableExtra("cancellation_message"));
            }

            if (getIntent().hasExtra("screen_notification_id")) {
                long notificationId = getIntent().getLongExtra("screen_notification_id", 0);
                // onErrorComplete turns a failed notification lookup into completion, so the bare
                // subscribe never receives an error, and the subscription is tied to onDestroy.
                addDestroyDisposable(pushActionHandler.showNotification(this, notificationId).onErrorComplete().subscribe());
            } else {
                // Without an explicit notification ID, any pending notification is shown instead.
                addDestroyDisposable(pushActionHandler.showPendingNotification(this).onErrorComplete().subscribe());
            }

            if (getIntent().hasExtra("push_analytics_data")) {
                // The extra is read as Serializable and cast, so the sender must have stored a
                // PushAnalyticsData under this key.
                PushEvents.PushAnalyticsData data = (PushEvents.PushAnalyticsData) getIntent().getSerializableExtra("push_analytics_data");
                Analytics.logEvent(new PushClickedEvent(data));
            }
        }
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // ActivityBar is built here so it receives courierProvider, which plain XML inflation
        // cannot pass; every other tag uses the default inflation.
        if (ActivityBar.class.getName().equals(name)) {
            return new ActivityBar(context, courierProvider, attrs);
        }
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyDisposables.dispose();
        // A fresh set means subscriptions added after destruction are held rather than disposed
        // the moment they are added.
        destroyDisposables = new CompositeDisposable();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // This path skips the installation, login, migration and waiting-page gating of onCreate
        // and only handles the cancellation dialog and analytics.
        if (intent.hasExtra("cancellation_message")) {
            showCancellationDialog(intent.getParcelableExtra("cancellation_message"));
        }
        if (DeepLinkKt.isDeepLinkIntent(intent)) {
            Analytics.logEvent(new AppLinkOpenedEvent(intent.getData().toString()));
        }
        if (intent.hasExtra("push_analytics_data")) {
            PushEvents.PushAnalyticsData data = (PushEvents.PushAnalyticsData) intent.getSerializableExtra("push_analytics_data");
            Analytics.logEvent(new PushClickedEvent(data));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.logDebug("Pausing activity: " + getClass().getSimpleName());
        this.resumed = false;
        // If another instance already took the slot, this pause leaves it alone.
        if (foregroundActivity == this) {
            setForegroundActivity(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        this.resumed = true;
        Log.logDebug("Resuming activity: " + getClass().getSimpleName());
        setForegroundActivity(this);

        // findViewById returns null when the layout has no activity bar, and instanceof is false
        // for null, so such screens skip the refresh.
        View view = findViewById(R.id.activityBar);
        if (view instanceof ActivityBar) {
            ((ActivityBar) view).refresh();
        }

        courierProvider.refreshCourier();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only required-update and migration screens skip this block; the invalid-installation
        // screen still subscribes here.
        if (!(this instanceof RequiredUpdateActivity)
                && !(this instanceof MigrationRequiredActivity)) {
            // Logout watching is registered before the waiting-page redirect, so it is active even
            // on screens that then redirect.
            if (isExemptActivity(this)) {
                addStopDisposable(
                        courierProvider.observeCourier()
                                .observeOn(Schedulers.mainThread())
                                .subscribe(it -> handleLogout(it))
                );
            }

            // A redirect ends onStart early, skipping the update, captcha, review and cancellation
            // subscriptions and the session and location calls.
            if (waitingPageProvider.isRequisitesComplete()
                    && redirectToWaitingPage()) {
                return;
            }

            // observeOn moves each emission to the main thread before its handler touches UI.
            addStopDisposable(
                autoUpdateProvider.observePendingUpdate()
                        .observeOn(Schedulers.mainThread())
                        .subscribe(it -> handleUpdate(it))
            );
            addStopDisposable(
                captchaProvider.observeExpectancy()
                        .observeOn(Schedulers.mainThread())
                        .subscribe(it -> handleCaptcha(it))
            );
            addStopDisposable(
                    appReviewProvider.observeShouldAskForReview()
                            .observeOn(Schedulers.mainThread())
                            .subscribe(it -> { handleAppReview(it); })
            );

            addStopDisposable(
                    cancellationEvents.observeCancellations()
                            .observeOn(Schedulers.mainThread())
                            .subscribe(message -> showCancellationDialog(message))
            );

            sessionTracker.onActivityStarted(false);
            // Checked on every start, so turning location off while the app was in the background
            // is reported when the user returns.
            checkLocationServices();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends every subscription made in onStart; the replacement set gives the next onStart a
        // live container to add to.
        stopDisposables.dispose();
        stopDisposables = new CompositeDisposable();
    }
}
