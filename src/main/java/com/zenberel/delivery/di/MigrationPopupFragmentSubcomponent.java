/*
 * Declares the Android injector for MigrationPopupFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.migration.MigrationPopupFragment;
import dagger.android.AndroidInjector;

public interface MigrationPopupFragmentSubcomponent extends AndroidInjector<MigrationPopupFragment> {

    interface Builder extends AndroidInjector.Factory<MigrationPopupFragment> {

    }
}
