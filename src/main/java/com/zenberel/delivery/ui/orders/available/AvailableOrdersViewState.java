/*
 * Records the presenter's calls to AvailableOrdersView as Moxy commands, so views that attach
 * later, or reattach, receive the current screen state. Each interface method wraps its arguments
 * in a command and queues it with viewCommands.beforeApply. It then forwards the call to every
 * attached view and calls afterApply, so the command's strategy can trim the queue. When no view
 * is attached, the method returns right after queuing and the command waits for replay on attach.
 * The queue in viewCommands is the shared state, and each command's strategy and tag decide what
 * survives in it.
 */
package com.zenberel.delivery.ui.orders.available;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.model.order_list.OrderListItemsMode;

public class AvailableOrdersViewState extends MvpViewState<AvailableOrdersView> implements AvailableOrdersView{

    /**
     * showMapToggleButton and showListToggleButton both use tag "toggleButton" with
     * AddToEndSingleTagStrategy, so the newer call replaces the older. For example, after
     * showMapToggleButton() and then showListToggleButton(), a newly attached view gets only
     * showListToggleButton.
     */
    @Override
    public void showMapToggleButton() {
        ResetModeToggleCommand resetModeToggleCommand = new ResetModeToggleCommand();
        // The command is queued before the view check, so the state is kept even when nothing is
        // attached to receive it now.
        viewCommands.beforeApply(resetModeToggleCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.showMapToggleButton();
        }
        viewCommands.afterApply(resetModeToggleCommand);
    }

    @Override
    public void setBookingVisible(boolean visible) {
        SetSingleTapBookingVisibleCommand setSingleTapBookingVisibleCommand = new SetSingleTapBookingVisibleCommand(visible);
        viewCommands.beforeApply(setSingleTapBookingVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.setBookingVisible(visible);
        }
        viewCommands.afterApply(setSingleTapBookingVisibleCommand);
    }

    /**
     * Recorded as ShowSingleTapBookingDialogCommand with OneExecutionStateStrategy, so a list
     * refresh is delivered once and is not replayed afterwards.
     */
    @Override
    public void refreshList() {
        ShowSingleTapBookingDialogCommand showSingleTapBookingDialogCommand = new ShowSingleTapBookingDialogCommand();
        viewCommands.beforeApply(showSingleTapBookingDialogCommand);

        // With no view attached, returning here skips afterApply, so this one-execution command
        // stays queued and runs once on the next attach. With a view attached, afterApply drops it
        // right after delivery.
        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.refreshList();
        }
        viewCommands.afterApply(showSingleTapBookingDialogCommand);
    }

    /**
     * The flag is stored as given in SetModeToggleButtonVisibleCommand, and only the latest call
     * is replayed. For example, true followed by false replays false.
     */
    @Override
    public void setSwitchToMapEnabled(boolean visible) {
        SetModeToggleButtonVisibleCommand setModeToggleButtonVisibleCommand = new SetModeToggleButtonVisibleCommand(visible);
        viewCommands.beforeApply(setModeToggleButtonVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.setSwitchToMapEnabled(visible);
        }
        viewCommands.afterApply(setModeToggleButtonVisibleCommand);

    }

    /**
     * Shares tag "mode" with showListMode, so only the newer of the two is kept. For example,
     * after showListMode(m) and then showMapMode(), a newly attached view gets only showMapMode.
     */
    @Override
    public void showMapMode() {
        ResetModeCommand showMapCommand = new ResetModeCommand();
        viewCommands.beforeApply(showMapCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.showMapMode();
        }
        viewCommands.afterApply(showMapCommand);
    }

    /**
     * The chosen mode is kept in the command and replayed as is, unless a later showMapMode or
     * showListMode replaces it under the same tag.
     */
    @Override
    public void showListMode(OrderListItemsMode mode) {
        SetModeCommand showListCommand = new SetModeCommand(mode);
        viewCommands.beforeApply(showListCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.showListMode(mode);
        }
        viewCommands.afterApply(showListCommand);
    }

    @Override
    public void showListToggleButton() {
        UpdateModeToggleCommand showMapCommand = new UpdateModeToggleCommand();
        viewCommands.beforeApply(showMapCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.showListToggleButton();
        }
        viewCommands.afterApply(showMapCommand);
    }

    /**
     * Recorded as SetSpacingVisibleCommand with AddToEndSingleStrategy, so a second call removes
     * the first from the queue and only the last flag is replayed.
     */
    @Override
    public void setMapModeEnabled(boolean visible) {
        SetSpacingVisibleCommand setSpacingVisibleCommand = new SetSpacingVisibleCommand(visible);
        viewCommands.beforeApply(setSpacingVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.setMapModeEnabled(visible);
        }
        viewCommands.afterApply(setSpacingVisibleCommand);
    }

    /**
     * The command keeps the CharSequence reference itself, so replay shows that object's content
     * at replay time.
     */
    @Override
    public void setBuildRouteButtonText(CharSequence text) {
        SetSingleTapBookingButtonTextCommand setSingleTapBookingButtonTextCommand = new SetSingleTapBookingButtonTextCommand(text);
        viewCommands.beforeApply(setSingleTapBookingButtonTextCommand);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersView view : views) {
            view.setBuildRouteButtonText(text);
        }
        viewCommands.afterApply(setSingleTapBookingButtonTextCommand);
    }

    /**
     * Carries the list mode for replay. Because its tag "mode" is shared with ResetModeCommand,
     * the queue holds at most one of the two.
     */
    public class SetModeCommand extends ViewCommand<AvailableOrdersView> {

        public final OrderListItemsMode mode;

        SetModeCommand(OrderListItemsMode mode) {
            super("mode", AddToEndSingleTagStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.showListMode(mode);
        }
    }

    /**
     * Replays setMapModeEnabled with the stored flag. AddToEndSingleStrategy matches queued
     * commands by class, so a new instance drops the earlier one.
     */
    public class SetSpacingVisibleCommand extends ViewCommand<AvailableOrdersView> {

        public final boolean spacingVisible;

        SetSpacingVisibleCommand(boolean spacingVisible) {
            super("setSpacingVisible", AddToEndSingleStrategy.class);
            this.spacingVisible = spacingVisible;
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.setMapModeEnabled(spacingVisible);
        }
    }


    public class SetModeToggleButtonVisibleCommand extends ViewCommand<AvailableOrdersView> {

        public final boolean modeToggleVisible;

        SetModeToggleButtonVisibleCommand(boolean modeToggleVisible) {
            super("setModeToggleButtonVisible", AddToEndSingleStrategy.class);
            this.modeToggleVisible = modeToggleVisible;
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.setSwitchToMapEnabled(modeToggleVisible);
        }
    }

    /**
     * Takes no argument; replay simply calls showMapMode. It competes with SetModeCommand under
     * the same tag.
     */
    public class ResetModeCommand extends ViewCommand<AvailableOrdersView> {
        ResetModeCommand() {
            super("mode", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.showMapMode();
        }
    }

    /**
     * Paired with UpdateModeToggleCommand under tag "toggleButton", so only one toggle-button
     * state is kept at a time.
     */
    public class ResetModeToggleCommand extends ViewCommand<AvailableOrdersView> {
        ResetModeToggleCommand() {
            super("toggleButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.showMapToggleButton();
        }
    }

    public class UpdateModeToggleCommand extends ViewCommand<AvailableOrdersView> {
        UpdateModeToggleCommand() {
            super("toggleButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.showListToggleButton();
        }
    }

    public class SetSingleTapBookingVisibleCommand extends ViewCommand<AvailableOrdersView> {

        public final boolean visible;

        SetSingleTapBookingVisibleCommand(boolean visible) {
            super("setSingleTapBookingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.setBookingVisible(visible);
        }
    }

    public class SetSingleTapBookingButtonTextCommand extends ViewCommand<AvailableOrdersView> {

        public final CharSequence text;

        SetSingleTapBookingButtonTextCommand(CharSequence text) {
            super("setSingleTapBookingButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.setBuildRouteButtonText(text);
        }
    }

    /**
     * Applies refreshList. OneExecutionStateStrategy removes it once a view has received it.
     */
    public class ShowSingleTapBookingDialogCommand extends ViewCommand<AvailableOrdersView> {

        ShowSingleTapBookingDialogCommand() {
            super("showSingleTapBookingDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersView view) {
            view.refreshList();
        }
    }
}
