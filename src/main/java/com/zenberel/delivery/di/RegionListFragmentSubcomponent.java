/*
 * Declares the Android injector for RegionListFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.region.RegionListFragment;
import dagger.android.AndroidInjector;

public interface RegionListFragmentSubcomponent extends AndroidInjector<RegionListFragment> {

    interface Builder extends AndroidInjector.Factory<RegionListFragment> {

    }
}
