/*
 * Declares the injector for TestCurrencyInputFragment; the Builder takes the fragment and returns
 * an injector bound to it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.test_utils.currency_input.TestCurrencyInputFragment;

public interface TestCurrencyInputFragmentSubcomponent extends dagger.android.AndroidInjector<TestCurrencyInputFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<TestCurrencyInputFragment> {}
}
