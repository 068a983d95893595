/*
 * Builds a NotificationDetailsViewModel on demand. It pulls the fragment, date formatter, screen
 * factory, router and strings from their providers and passes them to the presentation module's
 * createViewModel. The constructor and create only store the module and providers, and nothing is
 * resolved until get() runs. The static provide method can also be called directly with ready-made
 * arguments.
 */
package com.zenberel.delivery.ui.notification_details.viewmodel;

import com.zenberel.delivery.ui.notification_details.view.NotificationDetailsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Router;

import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;

import javax.inject.Provider;

public final class NotificationDetailsViewModelFactory implements Factory<NotificationDetailsViewModel> {
  /**
   * Module whose createViewModel does the actual construction; this class only gathers that
   * method's arguments.
   */
  private final NotificationDetailsPresentationModule module;

  private final Provider<NotificationDetailsFragment> fragmentProvider;

  private final Provider<DateFormatter2> dateFormatterProvider;

  private final Provider<ScreenFactory> screenFactoryProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Strings> stringsProvider;

  public NotificationDetailsViewModelFactory(NotificationDetailsPresentationModule module,
      Provider<NotificationDetailsFragment> fragmentProvider,
      Provider<DateFormatter2> dateFormatterProvider, Provider<ScreenFactory> screenFactoryProvider,
      Provider<Router> routerProvider, Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  public static NotificationDetailsViewModelFactory create(
      NotificationDetailsPresentationModule module,
      Provider<NotificationDetailsFragment> fragmentProvider,
      Provider<DateFormatter2> dateFormatterProvider, Provider<ScreenFactory> screenFactoryProvider,
      Provider<Router> routerProvider, Provider<Strings> stringsProvider) {
    return new NotificationDetailsViewModelFactory(module, fragmentProvider, dateFormatterProvider, screenFactoryProvider, routerProvider, stringsProvider);
  }

  /**
   * Argument order must match createViewModel: fragment, formatter, screen factory, router, strings.
   */
  public static NotificationDetailsViewModel provideNotificationDetailsViewModel(
      NotificationDetailsPresentationModule instance, NotificationDetailsFragment fragment,
      DateFormatter2 dateFormatter, ScreenFactory screenFactory, Router router, Strings strings) {
    // checkNotNullFromProvides throws NullPointerException if createViewModel returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.createViewModel(fragment, dateFormatter, screenFactory, router, strings));
  }

  /**
   * Each call invokes get() on all five providers in argument order, so whether instances are
   * shared between calls depends on how those providers are bound.
   */
  @Override
  public NotificationDetailsViewModel get() {
    return provideNotificationDetailsViewModel(module, fragmentProvider.get(), dateFormatterProvider.get(), screenFactoryProvider.get(), routerProvider.get(), stringsProvider.get());
  }
}
