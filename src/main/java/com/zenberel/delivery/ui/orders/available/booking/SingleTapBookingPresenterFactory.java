/*
 * Dagger factory that builds a new SingleTapBookingPresenter from four dependencies. get()
 * resolves each Provider on every call and passes the values to newInstance, which calls the
 * presenter constructor directly. create only wraps the constructor.
 */
package com.zenberel.delivery.ui.orders.available.booking;

import dagger.internal.Factory;

import app.chat.ChatClient;
import ru.mibetec.base.formatter.date.DateFormatter2;
import ru.mibetec.base.resource.strings.Strings;
import ru.mibetec.model.singletapbooking.local.SingleTapBookingSource;

import javax.inject.Provider;

public final class SingleTapBookingPresenterFactory implements Factory<SingleTapBookingPresenter> {
  private final Provider<DateFormatter2> dateFormatter;

  private final Provider<ChatClient> conversation;

  private final Provider<Strings> resources;

  private final Provider<SingleTapBookingSource> storage;

  public SingleTapBookingPresenterFactory(
      Provider<DateFormatter2> dateFormatter,
      Provider<ChatClient> conversation,
      Provider<Strings> resources,
      Provider<SingleTapBookingSource> storage) {
    this.dateFormatter = dateFormatter;
    this.conversation = conversation;
    this.resources = resources;
    this.storage = storage;
  }

  /**
   * Nothing is cached here: each get() returns a separate presenter, and each Provider decides
   * whether the dependencies it supplies are shared.
   */
  @Override
  public SingleTapBookingPresenter get() {
    return newInstance(dateFormatter.get(), conversation.get(), resources.get(), storage.get());
  }

  public static SingleTapBookingPresenterFactory create(
      Provider<DateFormatter2> dateFormatter,
      Provider<ChatClient> conversation,
      Provider<Strings> resources,
      Provider<SingleTapBookingSource> storage) {
    return new SingleTapBookingPresenterFactory(dateFormatter, conversation, resources, storage);
  }

  /**
   * Arguments follow the presenter constructor's order (formatter, chat client, strings, storage).
   * This lets callers build a presenter from plain values without Providers.
   */
  public static SingleTapBookingPresenter newInstance(DateFormatter2 dateFormatter, ChatClient conversation, Strings resources, SingleTapBookingSource storage) {
    return new SingleTapBookingPresenter(dateFormatter, conversation, resources, storage);
  }
}
