/*
 * Declares the injector that fills the @Inject fields of a TrivialBottomPanelFlowFragment, made
 * through the nested Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.base.ui.trivial.TrivialBottomPanelFlowFragment;

public interface TrivialBottomPanelFlowFragmentSubcomponent extends AndroidInjector<TrivialBottomPanelFlowFragment> {
  interface Factory extends AndroidInjector.Factory<TrivialBottomPanelFlowFragment> {}
}
