/*
 * Declares the Android injector for CameraActivity, whose Builder is its AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.camera.CameraActivity;
import dagger.android.AndroidInjector;

public interface CameraActivitySubcomponent extends AndroidInjector<CameraActivity> {

    interface Builder extends AndroidInjector.Factory<CameraActivity> {

    }
}
