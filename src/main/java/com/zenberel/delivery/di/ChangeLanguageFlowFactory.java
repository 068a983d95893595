/*
 * Supplies the change-language flow ScreenFactory by calling createChangeLanguageFlowFactory on a
 * held NavigationFactoryModule, with no per-call inputs.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.country.change_language_flow.ScreenFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeLanguageFlowFactory implements Factory<ScreenFactory> {
  private final NavigationFactoryModule component;

  public ChangeLanguageFlowFactory(NavigationFactoryModule component) {
    this.component = component;
  }

  public static ScreenFactory provideChangeLanguageFlow(NavigationFactoryModule component) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so get
    // never yields null.
    return Preconditions.checkNotNullFromProvides(component.createChangeLanguageFlowFactory());
  }

  public static ChangeLanguageFlowFactory create(NavigationFactoryModule component) {
    return new ChangeLanguageFlowFactory(component);
  }

  @Override
  public ScreenFactory get() {
    // Nothing is stored between calls, so each get asks the module again.
    return provideChangeLanguageFlow(component);
  }
}
