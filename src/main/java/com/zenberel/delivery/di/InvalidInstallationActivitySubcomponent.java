/*
 * Declares the injector that fills the @Inject fields of an InvalidInstallationActivity, created
 * through the nested Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.invalid_installation.InvalidInstallationActivity;

import dagger.android.AndroidInjector;

public interface InvalidInstallationActivitySubcomponent extends AndroidInjector<InvalidInstallationActivity> {
  interface Factory extends AndroidInjector.Factory<InvalidInstallationActivity> {}
}
