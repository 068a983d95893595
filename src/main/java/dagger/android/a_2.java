package dagger.android;

import android.app.Activity;
import android.app.Application;
import android.app.Service;

import dagger.internal.Preconditions;

/**
 * Injects an Activity or Service using the injector exposed by its Application.
 */
public final class a_2 {
    public static void inject(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        Application application = activity.getApplication();
        // The Application must implement HasAndroidInjector. Otherwise this throws a
        // RuntimeException naming the Application class and the required interface.
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        }
        c(activity, (HasAndroidInjector) application);
    }

    public static void inject(Service service) {
        Preconditions.checkNotNull(service, "service");
        Application application = service.getApplication();
        if (!(application instanceof HasAndroidInjector)) {
            throw new RuntimeException(String.format("%s does not implement %s", application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
        }
        c(service, (HasAndroidInjector) application);
    }

    /**
     * Asks for the injector on every call. A null injector fails the precondition, and the message
     * names the implementing class.
     */
    private static void c(Object target, HasAndroidInjector hasAndroidInjector) {
        AndroidInjector<Object> androidInjector = hasAndroidInjector.androidInjector();
        Preconditions.checkNotNull(androidInjector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        androidInjector.inject(target);
    }
}
