/*
 * Declares the HelpMenuFragment injector; Factory.create returns one injector bound to the given
 * fragment.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.help.menu.HelpMenuFragment;

import dagger.android.AndroidInjector;

public interface HelpMenuFragmentSubcomponent extends AndroidInjector<HelpMenuFragment> {
  interface Factory extends AndroidInjector.Factory<HelpMenuFragment> {}
}
