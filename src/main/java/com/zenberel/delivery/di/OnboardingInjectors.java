/*
 * Fills a map keyed by screen class with providers of injector factories for the onboarding dialog
 * and its three page fragments. Each entry goes through put, which turns a plain Consumer into the
 * factory-and-injector pair the map holds. Every consumer gives the fragment a presenter provider
 * built from factories that capture the fragment itself, and the video page first receives a new
 * VideoAgent.
 */
package com.zenberel.delivery.di;

import com.zenberel.delivery.ui.onboarding.OnboardingDialogFragment;
import com.zenberel.delivery.ui.onboarding.OnboardingPresenterFactory;
import com.zenberel.delivery.ui.onboarding.OnboardingPresenterFactory2;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageFragment;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImageModule;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingFullscreenImagePresenterFactory;
import com.zenberel.delivery.ui.onboarding.fullscreen_image.OnboardingPresenterByFragmentFactory;
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenFragment;
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenPresenterFactory;
import com.zenberel.delivery.ui.onboarding.regular.OnboardingRegularScreenPresenterFactory2;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoPresenterFactory;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenFragment;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenMembersInjector;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenModule;
import com.zenberel.delivery.ui.onboarding.video.OnboardingVideoScreenPresenterFactory;

import dagger.android.AndroidInjector;

import java.util.Map;
import java.util.function.Consumer;

import javax.inject.Provider;

import media.VideoAgent;

/**
 * The onboarding dialog and its pages; each page reports to the presenter of the dialog that holds it.
 */
final class OnboardingInjectors {
  private OnboardingInjectors() {}

  /**
   * Entries go in with Map.put, so a class that is already registered gets its injector replaced
   * rather than added twice.
   */
  static void register(DaggerDeliveryComponent c, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map) {
    put(map, OnboardingDialogFragment.class, fragment -> fragment.setPresenterProvider(
        OnboardingPresenterFactory2.create(new OnboardingPresenterFactory(), () -> fragment, c.onboardingProvider)));
    put(map, OnboardingRegularScreenFragment.class, fragment -> {
      OnboardingRegularScreenPresenterFactory module = new OnboardingRegularScreenPresenterFactory();
      // One module instance feeds both factories, so the inner factory and the presenter factory
      // share it; a new module is made on every injection.
      fragment.setPresenterProvider(OnboardingRegularScreenPresenterFactory2.create(module, () -> fragment,
          com.zenberel.delivery.ui.onboarding.regular.OnboardingPresenterFactory.create(module, () -> fragment)));
    });
    put(map, OnboardingVideoScreenFragment.class, fragment -> {
      // The agent is set before the presenter provider, and a new VideoAgent is made on each
      // injection, so a recreated fragment never reuses an earlier agent.
      OnboardingVideoScreenMembersInjector.injectFragmentDependency(fragment, new VideoAgent());
      OnboardingVideoScreenModule module = new OnboardingVideoScreenModule();
      fragment.setPresenterProvider(OnboardingVideoScreenPresenterFactory.create(module, () -> fragment,
          OnboardingVideoPresenterFactory.create(module, () -> fragment)));
    });
    put(map, OnboardingFullscreenImageFragment.class, fragment -> {
      OnboardingFullscreenImageModule module = new OnboardingFullscreenImageModule();
      fragment.setPresenterProvider(OnboardingFullscreenImagePresenterFactory.create(module, () -> fragment,
          OnboardingPresenterByFragmentFactory.create(module, () -> fragment)));
    });
  }

  private static <T> void put(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map, Class<T> type, Consumer<T> inject) {
    // The factory ignores its instance argument, and the returned injector applies the consumer to
    // whatever is passed to inject. The casts are unchecked, so type safety rests on the class key
    // matching the consumer's type. Each get() builds a new factory; nothing is cached.
    map.put(type, () -> (AndroidInjector.Factory<T>) instance -> (AndroidInjector<T>) inject::accept);
  }
}
