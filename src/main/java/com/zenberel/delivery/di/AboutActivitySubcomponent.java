/*
 * Declares how an AboutActivity receives its @Inject members, through an injector made by Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.about.AboutActivity;

import dagger.android.AndroidInjector;

public interface AboutActivitySubcomponent extends AndroidInjector<AboutActivity> {
  interface Factory extends AndroidInjector.Factory<AboutActivity> {}
}
