/*
 * Declares the injector for DistrictFragment from the ru.mibetec package, built through its
 * Builder.
 */
package com.zenberel.delivery.di;

import ru.mibetec.ui.district.DistrictFragment;

public interface DistrictFragmentSubcomponent extends dagger.android.AndroidInjector<DistrictFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<DistrictFragment> {}
}
