/*
 * Moxy view state for the timeslots list screen. Each TimeslotsListView call becomes a command
 * that is queued in viewCommands, delivered to every attached view, and replayed to views that
 * attach later. Five commands use AddToEndSingleStrategy and keep only the newest of each class.
 * ShowResetWarningCommand uses OneExecutionStateStrategy, so it is dropped once delivered. Each
 * apply repeats the view call with the stored arguments.
 */
package com.zenberel.delivery.ui.timeslots.list;

import timeslotfilter.TimeslotsFilter;

import items.TimeslotItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TimeslotsListViewState extends MvpViewState<TimeslotsListView> implements TimeslotsListView {

    @Override
    public void showTimeslots(TimeslotsFilter filter, String title, List<TimeslotItem> items) {
        // Filter, title and items are stored together, so a replay restores all three as of the
        // latest call.
        UpdateTimeslotsListCommand command = new UpdateTimeslotsListCommand(filter, title, items);
        // The command is queued before the no-view check, so calls made while no view is attached
        // are still kept for the next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsListView view : views) {
            view.showTimeslots(filter, title, items);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String title) {
        // showError is recorded as SetScreenTitleCommand, whose apply calls showError again with
        // the same title.
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsListView view : views) {
            view.showError(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // hideLoading is recorded as ShowFiltersNoticeCommand. Because it uses
        // AddToEndSingleStrategy, repeated calls leave one command, replayed as hideLoading.
        ShowFiltersNoticeCommand command = new ShowFiltersNoticeCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsListView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showToast() {
        // showToast uses ShowResetWarningCommand, the only command here with
        // OneExecutionStateStrategy: it is delivered to the attached views, then removed from the
        // queue by afterApply.
        ShowResetWarningCommand command = new ShowResetWarningCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the command stays queued. Moxy applies it when a view attaches
        // and removes it then, so the toast shows once on attach.
        if (hasNotView()) {
            return;
        }

        for (TimeslotsListView view : views) {
            view.showToast();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // showEmptyState is recorded as ShowOnboardingViewCommand and kept for replay like the
        // other AddToEndSingle commands.
        ShowOnboardingViewCommand command = new ShowOnboardingViewCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsListView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setRefreshing(boolean visible) {
        // Example: setRefreshing(true) then setRefreshing(false) while no view is attached leaves
        // only the false command queued, so an attaching view is told setRefreshing(false) once.
        SetFullScreenProgressVisibleCommand command = new SetFullScreenProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsListView view : views) {
            view.setRefreshing(visible);
        }

        viewCommands.afterApply(command);
    }

    // -------------------------------------------------------------------------
    // Implementation of Commands
    // -------------------------------------------------------------------------

    public class UpdateTimeslotsListCommand extends ViewCommand<TimeslotsListView> {

        public final TimeslotsFilter filter;
        public final String title;
        public final List<TimeslotItem> items;

        UpdateTimeslotsListCommand(TimeslotsFilter filter, String title, List<TimeslotItem> items) {
            super("updateTimeslotsList", AddToEndSingleStrategy.class);
            this.filter = filter;
            this.title = title;
            this.items = items;
        }

        @Override
        public void apply(TimeslotsListView viewState) {
            viewState.showTimeslots(filter, title, items);
        }

    }

    public class ShowResetWarningCommand extends ViewCommand<TimeslotsListView> {

        ShowResetWarningCommand() {
            super("showResetWarning", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TimeslotsListView viewState) {
            viewState.showToast();
        }

    }

    public class ShowOnboardingViewCommand extends ViewCommand<TimeslotsListView> {

        ShowOnboardingViewCommand() {
            super("showOnboardingView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotsListView viewState) {
            viewState.showEmptyState();
        }

    }

    public class ShowFiltersNoticeCommand extends ViewCommand<TimeslotsListView> {

        ShowFiltersNoticeCommand() {
            super("showFiltersNotice", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotsListView viewState) {
            viewState.hideLoading();
        }

    }

    public class SetFullScreenProgressVisibleCommand extends ViewCommand<TimeslotsListView> {

        public final boolean visible;

        SetFullScreenProgressVisibleCommand(boolean visible) {
            super("setFullScreenProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TimeslotsListView viewState) {
            viewState.setRefreshing(visible);
        }

    }

    public class SetScreenTitleCommand extends ViewCommand<TimeslotsListView> {

        /**
         * Only the latest title passed to showError is kept for replay.
         */
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TimeslotsListView viewState) {
            viewState.showError(title);
        }

    }

}
