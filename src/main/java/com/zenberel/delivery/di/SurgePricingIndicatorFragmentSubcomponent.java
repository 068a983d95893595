/*
 * Declares the injector for SurgePricingIndicatorFragment, created from the fragment instance
 * through the Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.surge_pricing.SurgePricingIndicatorFragment;

public interface SurgePricingIndicatorFragmentSubcomponent extends dagger.android.AndroidInjector<SurgePricingIndicatorFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<SurgePricingIndicatorFragment> {}
}
