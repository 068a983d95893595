/*
 * Injector for TrivialFlowFragment members; Factory.create binds one instance and returns its
 * injector.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.base.ui.trivial.TrivialFlowFragment;

public interface TrivialFlowFragmentSubcomponent extends AndroidInjector<TrivialFlowFragment> {
  interface Factory extends AndroidInjector.Factory<TrivialFlowFragment> {}
}
