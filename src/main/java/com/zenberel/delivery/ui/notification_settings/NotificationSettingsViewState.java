/*
 * Records each call to the notification settings view as a Moxy command and forwards it to every
 * attached view, so that a view attaching later can be brought up to date. Each interface method
 * builds its command, hands it to viewCommands.beforeApply, calls the same method on each view in
 * views, then calls afterApply. The nested command classes carry the arguments and a tag, and
 * their apply() replays the call on one view. Title, menu items and the debug channel use
 * AddToEndSingleStrategy; every other command uses OneExecutionStateStrategy.
 */
package com.zenberel.delivery.ui.notification_settings;

import android.content.Intent;

import orderpopup.OrderPopupMvpPresenter;

import com.zenberel.delivery.notifications.display.AppNotificationChannel;
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem;
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager;
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.model.country.Language;

public class NotificationSettingsViewState extends MvpViewState<NotificationSettingsView> implements NotificationSettingsView {
  /**
   * Under AddToEndSingleStrategy only the newest title command stays queued: setTitle("A") then
   * setTitle("B") while detached leaves just B to replay.
   */
  public class SetScreenTitleCommand extends ViewCommand<NotificationSettingsView> {
    public final String title;

    SetScreenTitleCommand(String title) {
      super("setScreenTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.setTitle(title);
    }
  }

  /**
   * Keeps the list reference as passed, so changes made to that list after the call show up when
   * the command is replayed on a newly attached view.
   */
  public class SetMenuItemsCommand extends ViewCommand<NotificationSettingsView> {
    public final List<MenuItem> items;

    SetMenuItemsCommand(List<MenuItem> items) {
      super("setMenuItems", AddToEndSingleStrategy.class);
      this.items = items;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.showMenuItems(items);
    }
  }

  /**
   * One-shot command: OneExecutionStateStrategy drops it from the queue once it has run, so
   * reattaching a view does not reopen the autostart screen.
   */
  public class OpenAutostartSettingsCommand extends ViewCommand<NotificationSettingsView> {
    public final List<? extends Intent> intents;

    OpenAutostartSettingsCommand(List<? extends Intent> intents) {
      super("openAutostartSettings", OneExecutionStateStrategy.class);
      this.intents = intents;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.openAutostartSettings(intents);
    }
  }

  /**
   * Takes no arguments; the command's presence in the queue is all it records.
   */
  public class OpenDisplayOverOtherAppsSettingsCommand extends ViewCommand<NotificationSettingsView> {
    OpenDisplayOverOtherAppsSettingsCommand() {
      super("openDisplayOverOtherAppsSettings", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.showDisplayOverOtherAppsSettings();
    }
  }

  public class OpenApplicationSoundSettingsCommand extends ViewCommand<NotificationSettingsView> {
    OpenApplicationSoundSettingsCommand() {
      super("openApplicationSoundSettings", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.showEnableSoundSettings();
    }
  }

  /**
   * Opens the settings for the given channel; as a one-shot command it is not replayed after it
   * has been applied.
   */
  public class OpenNotificationChannelSettingsCommand extends ViewCommand<NotificationSettingsView> {
    public final AppNotificationChannel channel;

    OpenNotificationChannelSettingsCommand(AppNotificationChannel channel) {
      super("openNotificationChannelSettings", OneExecutionStateStrategy.class);
      this.channel = channel;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.openNotificationChannelSettings(channel);
    }
  }

  /**
   * Holds the manager plus the title and text to show; apply passes all three through unchanged.
   */
  public class ShowTestSystemNotificationCommand extends ViewCommand<NotificationSettingsView> {
    public final SystemNotificationsManager notification;

    public final String title;

    public final String text;

    ShowTestSystemNotificationCommand(SystemNotificationsManager notification, String title,
        String text) {
      super("showTestSystemNotification", OneExecutionStateStrategy.class);
      this.notification = notification;
      this.title = title;
      this.text = text;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.showTestNotificationMessage(notification, title, text);
    }
  }

  public class HideTestSystemNotificationCommand extends ViewCommand<NotificationSettingsView> {
    public final SystemNotificationsManager notification;

    HideTestSystemNotificationCommand(SystemNotificationsManager notification) {
      super("hideTestSystemNotification", OneExecutionStateStrategy.class);
      this.notification = notification;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.cancelTestNotification(notification);
    }
  }

  /**
   * The third argument is passed through as given, alongside the window manager and language, to
   * showTestOrderPopupWindow.
   */
  public class ShowTestOverlayNotificationCommand extends ViewCommand<NotificationSettingsView> {
    public final OrderPopupWindowManager notification;

    public final Language language;

    public final OrderPopupMvpPresenter extra;

    ShowTestOverlayNotificationCommand(OrderPopupWindowManager notification, Language language,
        OrderPopupMvpPresenter extra) {
      super("showTestOverlayNotification", OneExecutionStateStrategy.class);
      this.notification = notification;
      this.language = language;
      this.extra = extra;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.showTestOrderPopupWindow(notification, language, extra);
    }
  }

  /**
   * One-shot, so an error shown once is not shown again when the view is recreated.
   */
  public class ShowErrorAlertCommand extends ViewCommand<NotificationSettingsView> {
    public final String message;

    ShowErrorAlertCommand(String message) {
      super("showErrorAlert", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.showErrorMessage(message);
    }
  }

  /**
   * The tag and class name differ from the view method it calls, showTestNotificationChannel; it
   * is kept and replayed like the title and menu items.
   */
  public class LogDebugInformationCommand extends ViewCommand<NotificationSettingsView> {
    public final AppNotificationChannel channel;

    LogDebugInformationCommand(AppNotificationChannel channel) {
      super("logDebugInformation", AddToEndSingleStrategy.class);
      this.channel = channel;
    }

    @Override
    public void apply(NotificationSettingsView mvpView) {
      mvpView.showTestNotificationChannel(channel);
    }
  }

  /**
   * If no view is attached, the method returns after beforeApply and before afterApply, so the
   * command stays queued for the next view that attaches.
   */
  @Override
  public void showEnableSoundSettings() {
    NotificationSettingsViewState.OpenApplicationSoundSettingsCommand command = new NotificationSettingsViewState.OpenApplicationSoundSettingsCommand();
    // beforeApply must come before the hasNotView check; otherwise a call made while no view is
    // attached would be lost.
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.showEnableSoundSettings();
    }

    // afterApply lets the strategy drop this one-shot command now that the attached views have
    // received it.
    viewCommands.afterApply(command);
  }

  /**
   * Follows the same record, forward, afterApply sequence as the other methods; the queued command
   * calls cancelTestNotification on replay.
   */
  @Override
  public void cancelTestNotification(SystemNotificationsManager notification) {
    NotificationSettingsViewState.HideTestSystemNotificationCommand command = new NotificationSettingsViewState.HideTestSystemNotificationCommand(notification);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.cancelTestNotification(notification);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Passes the three arguments both into the command for replay and directly to each attached
   * view.
   */
  @Override
  public void showTestNotificationMessage(SystemNotificationsManager notification, String title,
      String text) {
    NotificationSettingsViewState.ShowTestSystemNotificationCommand command = new NotificationSettingsViewState.ShowTestSystemNotificationCommand(notification, title, text);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.showTestNotificationMessage(notification, title, text);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The title survives view recreation because AddToEndSingleStrategy keeps its command queued
   * rather than removing it after it runs.
   */
  @Override
  public void setTitle(String title) {
    NotificationSettingsViewState.SetScreenTitleCommand command = new NotificationSettingsViewState.SetScreenTitleCommand(title);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.setTitle(title);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The intents list goes to each view as is; a view attaching later receives it only if the
   * command was still queued, that is, if no view was attached when it was sent.
   */
  @Override
  public void openAutostartSettings(List<? extends Intent> intents) {
    NotificationSettingsViewState.OpenAutostartSettingsCommand command = new NotificationSettingsViewState.OpenAutostartSettingsCommand(intents);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.openAutostartSettings(intents);
    }

    viewCommands.afterApply(command);
  }

  /**
   * No arguments to record; the command alone marks that the display-over-other-apps settings
   * should open.
   */
  @Override
  public void showDisplayOverOtherAppsSettings() {
    NotificationSettingsViewState.OpenDisplayOverOtherAppsSettingsCommand command = new NotificationSettingsViewState.OpenDisplayOverOtherAppsSettingsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.showDisplayOverOtherAppsSettings();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Backed by LogDebugInformationCommand, which is kept and replayed like the title and menu
   * items.
   */
  @Override
  public void showTestNotificationChannel(AppNotificationChannel channel) {
    NotificationSettingsViewState.LogDebugInformationCommand command = new NotificationSettingsViewState.LogDebugInformationCommand(channel);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.showTestNotificationChannel(channel);
    }

    viewCommands.afterApply(command);
  }

  /**
   * All three arguments are forwarded in the same order to each view and to the command.
   */
  @Override
  public void showTestOrderPopupWindow(OrderPopupWindowManager notification, Language language,
      OrderPopupMvpPresenter extra) {
    NotificationSettingsViewState.ShowTestOverlayNotificationCommand command = new NotificationSettingsViewState.ShowTestOverlayNotificationCommand(notification, language, extra);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.showTestOrderPopupWindow(notification, language, extra);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The message is not checked for null or empty; it goes to the views as given.
   */
  @Override
  public void showErrorMessage(String message) {
    NotificationSettingsViewState.ShowErrorAlertCommand command = new NotificationSettingsViewState.ShowErrorAlertCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.showErrorMessage(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * One-shot per call; each call queues its own command for its channel.
   */
  @Override
  public void openNotificationChannelSettings(AppNotificationChannel channel) {
    NotificationSettingsViewState.OpenNotificationChannelSettingsCommand command = new NotificationSettingsViewState.OpenNotificationChannelSettingsCommand(channel);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.openNotificationChannelSettings(channel);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Replaces any earlier queued menu list, so a view attaching later gets only the latest items.
   */
  @Override
  public void showMenuItems(List<MenuItem> items) {
    NotificationSettingsViewState.SetMenuItemsCommand command = new NotificationSettingsViewState.SetMenuItemsCommand(items);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;
    for (NotificationSettingsView view : views) {
      view.showMenuItems(items);
    }

    viewCommands.afterApply(command);
  }
}
