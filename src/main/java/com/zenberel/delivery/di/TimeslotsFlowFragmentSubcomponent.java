/*
 * Declares the Dagger Android injector for TimeslotsFlowFragment, plus a nested Factory that
 * builds it per fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.timeslots.flow.TimeslotsFlowFragment;

import dagger.android.AndroidInjector;

public interface TimeslotsFlowFragmentSubcomponent extends AndroidInjector<TimeslotsFlowFragment> {

    interface Factory extends AndroidInjector.Factory<TimeslotsFlowFragment> {
    }
}
