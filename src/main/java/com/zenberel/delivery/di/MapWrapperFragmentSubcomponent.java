/*
 * Declares the Android injector for MapWrapperFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.maps.MapWrapperFragment;
import dagger.android.AndroidInjector;

public interface MapWrapperFragmentSubcomponent extends AndroidInjector<MapWrapperFragment> {

    interface Builder extends AndroidInjector.Factory<MapWrapperFragment> {

    }
}
