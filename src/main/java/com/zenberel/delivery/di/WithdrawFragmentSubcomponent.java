/*
 * Declares the injector for WithdrawFragment, whose Builder creates one bound to each fragment it
 * is given.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.withdrawal.WithdrawFragment;

public interface WithdrawFragmentSubcomponent extends dagger.android.AndroidInjector<WithdrawFragment> {

    static interface Builder extends dagger.android.AndroidInjector.Factory<WithdrawFragment> {}
}
