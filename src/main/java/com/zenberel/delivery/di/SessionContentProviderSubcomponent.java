/*
 * Declares how a SessionContentProvider gets its @Inject members, through an injector from
 * Factory.
 */
package com.zenberel.delivery.di;

import dagger.android.AndroidInjector;

import ru.mibetec.base.model.session.SessionContentProvider;

public interface SessionContentProviderSubcomponent extends AndroidInjector<SessionContentProvider> {
  interface Factory extends AndroidInjector.Factory<SessionContentProvider> {}
}
