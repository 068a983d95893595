/*
 * Declares the injector for TestCountrySelectionFragment, created per fragment through the nested
 * Builder factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.test_utils.currency_input.TestCountrySelectionFragment;

public interface TestCountrySelectionFragmentSubcomponent extends dagger.android.AndroidInjector<TestCountrySelectionFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<TestCountrySelectionFragment> {}
}
