/*
 * Supplies a NotificationsViewModel to the dependency graph. It resolves six dependencies from
 * their providers and passes them, with the held module, to the module's createViewModel. The
 * constructor and create only store the providers. Each get call resolves every provider again and
 * delegates to the static provideNotificationsPresenter, which callers that already hold resolved
 * values can also use directly.
 */
package com.zenberel.delivery.ui.notifications.viewmodel;

import com.zenberel.delivery.model.messages.notifications.NotificationsList;
import com.zenberel.delivery.ui.notifications.view.NotificationsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import navigation.Router;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;

public final class NotificationsPresenterFactory implements Factory<NotificationsViewModel> {
  /**
   * The module instance whose createViewModel builds the result; it is held directly rather than
   * through a Provider, so the same object serves every get call.
   */
  private final NotificationsPresentationModule module;

  private final Provider<NotificationsFragment> fragmentProvider;

  private final Provider<DateFormatter2> dateFormatterProvider;

  private final Provider<NotificationsList> listProvider;

  private final Provider<ScreenFactory> screenFactoryProvider;

  private final Provider<Router> routerProvider;

  private final Provider<Strings> stringsProvider;

  public NotificationsPresenterFactory(NotificationsPresentationModule module,
      Provider<NotificationsFragment> fragmentProvider,
      Provider<DateFormatter2> dateFormatterProvider, Provider<NotificationsList> listProvider,
      Provider<ScreenFactory> screenFactoryProvider, Provider<Router> routerProvider,
      Provider<Strings> stringsProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.listProvider = listProvider;
    this.screenFactoryProvider = screenFactoryProvider;
    this.routerProvider = routerProvider;
    this.stringsProvider = stringsProvider;
  }

  public static NotificationsPresenterFactory create(NotificationsPresentationModule module,
      Provider<NotificationsFragment> fragmentProvider,
      Provider<DateFormatter2> dateFormatterProvider, Provider<NotificationsList> listProvider,
      Provider<ScreenFactory> screenFactoryProvider, Provider<Router> routerProvider,
      Provider<Strings> stringsProvider) {
    return new NotificationsPresenterFactory(module, fragmentProvider, dateFormatterProvider,
        listProvider, screenFactoryProvider, routerProvider, stringsProvider);
  }

  @Override
  public NotificationsViewModel get() {
    // Providers are resolved in parameter order on every call and nothing is cached here, so
    // whether repeated calls share a view model depends only on how the providers are scoped.
    return provideNotificationsPresenter(module, fragmentProvider.get(), dateFormatterProvider.get(),
        listProvider.get(), screenFactoryProvider.get(), routerProvider.get(), stringsProvider.get());
  }

  public static NotificationsViewModel provideNotificationsPresenter(
      NotificationsPresentationModule instance, NotificationsFragment fragment,
      DateFormatter2 dateFormatter, NotificationsList model, ScreenFactory screenFactory,
      Router router, Strings strings) {
    // checkNotNullFromProvides throws a NullPointerException if createViewModel returns null, so
    // get never hands back null.
    return Preconditions.checkNotNullFromProvides(instance.createViewModel(fragment, dateFormatter, model, screenFactory, router, strings));
  }
}
