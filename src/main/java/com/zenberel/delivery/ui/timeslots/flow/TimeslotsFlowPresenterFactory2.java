/*
 * Dagger factory for the timeslots flow presenter. It keeps the flow module and three providers,
 * and each get() draws the fragment, onboarding source and screen factory from them and passes
 * them to module.createPresenter through the static providePresenter.
 */
package com.zenberel.delivery.ui.timeslots.flow;

import com.zenberel.delivery.model.onboarding.OnboardingSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TimeslotsFlowPresenterFactory2 implements Factory<TimeslotsFlowPresenter>
  {
    private final TimeslotsFlowPresenterFactory module;
    
    private final Provider<TimeslotsFlowFragment> fragmentProvider;
    
    private final Provider<OnboardingSource> onboardingProvider;
    
    private final Provider<TimeslotsFlowScreenFactory> screenFactoryProvider;
    
    public TimeslotsFlowPresenterFactory2(TimeslotsFlowPresenterFactory module, Provider<TimeslotsFlowFragment> fragmentProvider, Provider<OnboardingSource> onboardingProvider, Provider<TimeslotsFlowScreenFactory> screenFactoryProvider)
      {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.onboardingProvider = onboardingProvider;
        this.screenFactoryProvider = screenFactoryProvider;
      }
    
    @Override
    public TimeslotsFlowPresenter get()
      {
        // The providers are queried anew on every call, in the order fragment, onboarding source,
        // screen factory, before createPresenter runs.
        return providePresenter(module, fragmentProvider.get(), onboardingProvider.get(), screenFactoryProvider.get());
      }
    
    /**
     * Static equivalent of the constructor; it stores the providers without querying them.
     */
    public static TimeslotsFlowPresenterFactory2 create(TimeslotsFlowPresenterFactory module, Provider<TimeslotsFlowFragment> fragmentProvider, Provider<OnboardingSource> onboardingProvider, Provider<TimeslotsFlowScreenFactory> screenFactoryProvider)
      {
        return new TimeslotsFlowPresenterFactory2(module, fragmentProvider, onboardingProvider, screenFactoryProvider);
      }
    
    public static TimeslotsFlowPresenter providePresenter(TimeslotsFlowPresenterFactory module, TimeslotsFlowFragment fragment, OnboardingSource onboardingSource, TimeslotsFlowScreenFactory timeslotsFlowScreenFactory)
      {
        // If createPresenter returns null, checkNotNullFromProvides throws a NullPointerException
        // instead of returning the null.
        return Preconditions.checkNotNullFromProvides(module.createPresenter(fragment, onboardingSource, timeslotsFlowScreenFactory));
      }
  }
