/*
 * Declares the Dagger Android injector for RestoreSessionFragment, with a Factory that builds it
 * from the fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.restore_session.RestoreSessionFragment;

import dagger.android.AndroidInjector;

public interface RestoreSessionFragmentSubcomponent extends AndroidInjector<RestoreSessionFragment> {

    interface Factory extends AndroidInjector.Factory<RestoreSessionFragment> {
    }
}
