/*
 * Shows the app name with its version, offers a button that opens the store page for this package,
 * and refreshes several configuration and reference-data sources each time it is created. Its five
 * collaborator fields must be filled by AboutActivityInjector before onCreate runs, since onCreate
 * calls every one of them without null checks.
 */
package com.zenberel.delivery.ui.about;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ui.BaseActivity;

import com.zenberel.delivery.model.announcement.AnnouncementGateway;
import com.zenberel.delivery.ui.ActivityBar;

import java.util.Locale;

import my.delivery.R;

import ru.mibetec.base.logging.Log;
import ru.mibetec.base.translations.Translations;
import ru.mibetec.base.utils.AppStoreUtils;
import ru.mibetec.model.analytics.Analytics;
import ru.mibetec.model.analytics.screens.OtherScreen;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

public class AboutActivity extends BaseActivity {

    private Button updateButton;

    private int versionCode;
    private String versionName;

    /**
     * Package-private so AboutActivityInjector, in the same package, can assign them directly.
     */
    AppConfigSource appConfig;
    VehicleRepository vehicles;
    AnnouncementGateway announcements;
    CourierActivityProvider courierActivity;
    Translations translations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.logError("Cannot display version number", e);
        }

        setContentView(R.layout.about_activity);

        ActivityBar activityBar = findViewById(R.id.activityBar);
        activityBar.setTitle(R.string.about_title);

        TextView titleView = findViewById(R.id.titleView);
        updateButton = findViewById(R.id.updateButton);

        // For example app name App, versionName 2.3 and versionCode 45 give "App v2.3 (45)"; the
        // default locale decides how the %d number is written.
        titleView.setText(String.format(Locale.getDefault(), "%s v%s (%d)", getString(R.string.app_name), versionName, versionCode));
        updateButton.setOnClickListener(updateClickListener);

        // Refresh data
        appConfig.getServerConfigResource().refresh();
        appConfig.getClientConfigResource().refresh();
        announcements.refreshAnnouncements();
        courierActivity.refreshConfig();
        translations.refresh();
        vehicles.getVehicleTypeListResource().refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tracked in onResume rather than onCreate, so each return to this screen is counted.
        Analytics.trackScreen(OtherScreen.INSTANCE);
    }

    private final View.OnClickListener updateClickListener = this::onUpdateClick;

    private void onUpdateClick(View view) {
        // Passes this app's own package name, so the store opens on this app's page.
        AppStoreUtils.openAppStore(this, getPackageName());
    }
}
