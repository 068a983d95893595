/*
 * Static setters that fill AboutActivity's package-private collaborator fields, one method per
 * field, with no check on the value passed. They must all run before the activity's onCreate,
 * which uses every field; a null argument is stored as is and only fails when onCreate calls it.
 */
package com.zenberel.delivery.ui.about;

import com.zenberel.delivery.model.announcement.AnnouncementGateway;

import ru.mibetec.base.translations.Translations;
import ru.mibetec.model.appconfig.AppConfigSource;
import ru.mibetec.model.courieractivity.CourierActivityProvider;
import ru.mibetec.model.vehicle.VehicleRepository;

public final class AboutActivityInjector {

    public static void injectAnnouncements(AboutActivity target, AnnouncementGateway announcements) {
        target.announcements = announcements;
    }

    public static void injectAppConfig(AboutActivity target, AppConfigSource appConfig) {
        target.appConfig = appConfig;
    }

    public static void injectCourierActivity(AboutActivity target, CourierActivityProvider courierActivity) {
        target.courierActivity = courierActivity;
    }

    public static void injectTranslations(AboutActivity target, Translations translations) {
        target.translations = translations;
    }

    public static void injectVehicles(AboutActivity target, VehicleRepository vehicles) {
        target.vehicles = vehicles;
    }
}
