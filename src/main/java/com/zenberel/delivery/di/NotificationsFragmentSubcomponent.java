/*
 * Declares the Dagger Android injector for NotificationsFragment, plus a nested Factory building
 * it per instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.notifications.view.NotificationsFragment;

import dagger.android.AndroidInjector;

public interface NotificationsFragmentSubcomponent
        extends AndroidInjector<NotificationsFragment> {

    interface Factory extends AndroidInjector.Factory<NotificationsFragment> {}
}
