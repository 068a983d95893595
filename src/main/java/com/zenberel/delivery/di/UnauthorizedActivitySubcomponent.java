/*
 * Declares how an UnauthorizedActivity gets its @Inject members, through an injector from Factory.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.unauthorized.UnauthorizedActivity;

import dagger.android.AndroidInjector;

public interface UnauthorizedActivitySubcomponent extends AndroidInjector<UnauthorizedActivity> {
  interface Factory extends AndroidInjector.Factory<UnauthorizedActivity> {}
}
