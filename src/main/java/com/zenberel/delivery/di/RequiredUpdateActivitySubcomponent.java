/*
 * Declares the Android injector for RequiredUpdateActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.autoupdate.required.RequiredUpdateActivity;
import dagger.android.AndroidInjector;

public interface RequiredUpdateActivitySubcomponent extends AndroidInjector<RequiredUpdateActivity> {

    interface Builder extends AndroidInjector.Factory<RequiredUpdateActivity> {

    }
}
