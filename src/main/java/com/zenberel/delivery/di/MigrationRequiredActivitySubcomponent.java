/*
 * Declares the Android injector for MigrationRequiredActivity, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.migration.MigrationRequiredActivity;
import dagger.android.AndroidInjector;

public interface MigrationRequiredActivitySubcomponent extends AndroidInjector<MigrationRequiredActivity> {

    interface Builder extends AndroidInjector.Factory<MigrationRequiredActivity> {

    }
}
