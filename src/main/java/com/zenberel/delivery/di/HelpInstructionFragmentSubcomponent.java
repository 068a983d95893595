/*
 * Injector for HelpInstructionFragment members; the nested Factory builds one injector for each
 * fragment instance.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.help.article.HelpInstructionFragment;

import dagger.android.AndroidInjector;

public interface HelpInstructionFragmentSubcomponent extends AndroidInjector<HelpInstructionFragment> {
  interface Factory extends AndroidInjector.Factory<HelpInstructionFragment> {}
}
