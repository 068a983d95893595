/*
 * Dagger Android injector for HelpActivity, with a nested factory type that creates it.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.help.HelpActivity;
import dagger.android.AndroidInjector;

public interface HelpActivityComponent extends AndroidInjector<HelpActivity> {
  interface Builder extends AndroidInjector.Factory<HelpActivity> {
  }
}
