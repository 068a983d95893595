/*
 * Declares the injector for DistrictActivity, created per activity through its Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.district.DistrictActivity;

public interface DistrictActivitySubcomponent extends dagger.android.AndroidInjector<DistrictActivity> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<DistrictActivity> {}
}
