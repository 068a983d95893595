/*
 * Member injector for TransactionsFragment; Factory.create returns the injector for one fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.transactions.TransactionsFragment;

import dagger.android.AndroidInjector;

public interface TransactionsFragmentSubcomponent extends AndroidInjector<TransactionsFragment> {
  interface Factory extends AndroidInjector.Factory<TransactionsFragment> {}
}
