/*
 * Records each TimeslotsCalendarView call as a Moxy command and forwards it to every attached
 * view, so a view that attaches later can be brought up to date by replaying the stored commands.
 * All five view methods follow the same order: build the command, let viewCommands.beforeApply
 * place it in the history, stop if no view is attached, otherwise call the method on each view and
 * then run afterApply. Every command here uses AddToEndSingleStrategy, so the history keeps only
 * the latest call of each kind and replays them in the order they last arrived.
 */
package com.zenberel.delivery.ui.timeslots.calendar;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import timeslots.calendar.items.WeekItem;

public class TimeslotsCalendarViewState extends MvpViewState<TimeslotsCalendarView>
    implements TimeslotsCalendarView {
  @Override
  public void showNewMessagesBadge(final boolean visible) {
    SetNewMessagesBadgeCommand command = new SetNewMessagesBadgeCommand(visible);
    // beforeApply runs ahead of the hasNotView check so the badge value is stored even when no
    // view is attached; with the steps reversed, a view attaching later would never see it.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotsCalendarView view : views) {
      view.showNewMessagesBadge(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The tag passed to super is setNewMessagesBadge, not the interface method name
   * showNewMessagesBadge, so searching for the method name will not find this command.
   */
  public class SetNewMessagesBadgeCommand extends ViewCommand<TimeslotsCalendarView> {
    public final boolean visible;

    SetNewMessagesBadgeCommand(final boolean visible) {
      super("setNewMessagesBadge", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TimeslotsCalendarView mvpView) {
      mvpView.showNewMessagesBadge(visible);
    }
  }

  @Override
  public void showTimeslots(final List<WeekItem> items, final int position) {
    // The command keeps the same list reference it was given, so changes made to that list after
    // this call also appear when the command is replayed to a newly attached view.
    DisplayWeekItemsCommand command = new DisplayWeekItemsCommand(items, position);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotsCalendarView view : views) {
      view.showTimeslots(items, position);
    }

    viewCommands.afterApply(command);
  }

  public class DisplayWeekItemsCommand extends ViewCommand<TimeslotsCalendarView> {
    public final List<WeekItem> items;
    /**
     * Replayed unchanged with the list, so a reattached view is handed the position it was last
     * given.
     */
    public final int position;

    DisplayWeekItemsCommand(final List<WeekItem> items, final int position) {
      super("displayWeekItems", AddToEndSingleStrategy.class);
      this.items = items;
      this.position = position;
    }

    @Override
    public void apply(TimeslotsCalendarView mvpView) {
      mvpView.showTimeslots(items, position);
    }
  }

  @Override
  public void showEmptyMessage(final TimeslotsEmptyMessageView.Message message) {
    // A later showEmptyMessage replaces the stored one, but it does not remove a stored timeslots
    // command, because the two are separate kinds of command in the history.
    DisplayEmptyScheduleCommand command = new DisplayEmptyScheduleCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotsCalendarView view : views) {
      view.showEmptyMessage(message);
    }

    viewCommands.afterApply(command);
  }

  public class DisplayEmptyScheduleCommand extends ViewCommand<TimeslotsCalendarView> {
    public final TimeslotsEmptyMessageView.Message message;

    DisplayEmptyScheduleCommand(final TimeslotsEmptyMessageView.Message message) {
      super("displayEmptySchedule", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TimeslotsCalendarView mvpView) {
      mvpView.showEmptyMessage(message);
    }
  }

  @Override
  public void setHelpButtonVisible(final boolean visible) {
    SetHelpButtonVisibleCommand command = new SetHelpButtonVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotsCalendarView view : views) {
      view.setHelpButtonVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  public class SetHelpButtonVisibleCommand extends ViewCommand<TimeslotsCalendarView> {
    public final boolean visible;

    SetHelpButtonVisibleCommand(final boolean visible) {
      super("setHelpButtonVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TimeslotsCalendarView mvpView) {
      mvpView.setHelpButtonVisible(visible);
    }
  }

  @Override
  public void showLoading() {
    // Loading carries no payload, and it is not cleared by showTimeslots because the two are
    // separate kinds. After showLoading and then showTimeslots, a newly attached view receives
    // showLoading first and showTimeslots second.
    DisplayScheduleUpdateProgressCommand command = new DisplayScheduleUpdateProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotsCalendarView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  public class DisplayScheduleUpdateProgressCommand extends ViewCommand<TimeslotsCalendarView> {
    DisplayScheduleUpdateProgressCommand() {
      super("displayScheduleUpdateProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TimeslotsCalendarView mvpView) {
      mvpView.showLoading();
    }
  }
}
