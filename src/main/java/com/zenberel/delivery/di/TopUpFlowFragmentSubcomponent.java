/*
 * Declares the Dagger Android injector for TopUpFlowFragment, with a Factory that creates it per
 * fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.top_up.flow.TopUpFlowFragment;

import dagger.android.AndroidInjector;

public interface TopUpFlowFragmentSubcomponent extends AndroidInjector<TopUpFlowFragment> {

    interface Factory extends AndroidInjector.Factory<TopUpFlowFragment> {
    }
}
