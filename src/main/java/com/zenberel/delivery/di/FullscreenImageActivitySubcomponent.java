/*
 * Declares the Android injector for FullscreenImageActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.FullscreenImageActivity;
import dagger.android.AndroidInjector;

public interface FullscreenImageActivitySubcomponent extends AndroidInjector<FullscreenImageActivity> {

    interface Builder extends AndroidInjector.Factory<FullscreenImageActivity> {

    }
}
