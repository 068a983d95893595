/*
 * Declares the Android injector for ReportTopicsActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.messages.ReportTopicsActivity;
import dagger.android.AndroidInjector;

public interface ReportTopicsActivitySubcomponent extends AndroidInjector<ReportTopicsActivity> {

    interface Builder extends AndroidInjector.Factory<ReportTopicsActivity> {

    }
}
