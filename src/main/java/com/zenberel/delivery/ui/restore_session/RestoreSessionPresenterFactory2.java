/*
 * Dagger factory that produces a RestoreSessionPresenter from a RestoreSessionPresenterFactory
 * module plus a fragment, a Context and a LegacySessionSource. get pulls one value from each
 * provider and forwards them through newInstance to the module's createPresenter.
 */
package com.zenberel.delivery.ui.restore_session;

import android.content.Context;

import com.zenberel.delivery.model.restore_session.LegacySessionSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RestoreSessionPresenterFactory2 implements Factory<RestoreSessionPresenter> {
  private final RestoreSessionPresenterFactory module;

  private final Provider<RestoreSessionFragment> fragmentProvider;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the legacy session passed as the third createPresenter argument.
   */
  private final Provider<LegacySessionSource> sessionProvider;

  public RestoreSessionPresenterFactory2(
      RestoreSessionPresenterFactory module,
      Provider<RestoreSessionFragment> fragmentProvider,
      Provider<Context> contextProvider,
      Provider<LegacySessionSource> sessionProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.contextProvider = contextProvider;
    this.sessionProvider = sessionProvider;
  }

  public static RestoreSessionPresenterFactory2 create(RestoreSessionPresenterFactory module,
      Provider<RestoreSessionFragment> fragmentProvider, Provider<Context> contextProvider,
      Provider<LegacySessionSource> sessionProvider) {
    return new RestoreSessionPresenterFactory2(module, fragmentProvider, contextProvider, sessionProvider);
  }

  public static RestoreSessionPresenter newInstance(RestoreSessionPresenterFactory instance,
      RestoreSessionFragment fragment, Context context, LegacySessionSource session) {
    // A null from createPresenter becomes a NullPointerException here instead of a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.createPresenter(fragment, context, session));
  }

  @Override
  public RestoreSessionPresenter get() {
    // Java evaluates arguments left to right, so the fragment provider is queried before the
    // context and session providers.
    return newInstance(module, fragmentProvider.get(), contextProvider.get(), sessionProvider.get());
  }
}
