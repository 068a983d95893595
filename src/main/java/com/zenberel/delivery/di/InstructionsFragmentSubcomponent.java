/*
 * Member injector for InstructionsFragment; the nested Factory's create takes the fragment and
 * returns its injector.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.orders.instructions.InstructionsFragment;

import dagger.android.AndroidInjector;

public interface InstructionsFragmentSubcomponent extends AndroidInjector<InstructionsFragment> {
  interface Factory extends AndroidInjector.Factory<InstructionsFragment> {}
}
