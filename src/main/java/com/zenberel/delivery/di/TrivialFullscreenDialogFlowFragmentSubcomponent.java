/*
 * Declares the TrivialFullscreenDialogFlowFragment injector; the nested Factory's create builds
 * one injector for each fragment instance.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.base.ui.trivial.TrivialFullscreenDialogFlowFragment;

public interface TrivialFullscreenDialogFlowFragmentSubcomponent extends AndroidInjector<TrivialFullscreenDialogFlowFragment> {
  interface Factory extends AndroidInjector.Factory<TrivialFullscreenDialogFlowFragment> {}
}
