/*
 * Declares the Dagger Android injector for NotificationDetailsFragment, and its nested Factory
 * builds it from a fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment;

import dagger.android.AndroidInjector;

public interface NotificationDetailsFragmentSubcomponent
        extends AndroidInjector<NotificationDetailsFragment> {

    interface Factory extends AndroidInjector.Factory<NotificationDetailsFragment> {}
}
