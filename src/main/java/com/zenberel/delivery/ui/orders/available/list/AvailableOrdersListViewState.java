/*
 * Buffers and forwards AvailableOrdersListView calls for the Moxy MVP library: each view method
 * wraps its arguments in a ViewCommand, records it in viewCommands, invokes the same method on
 * every attached view and then reports the command applied. The strategy given to each command
 * decides what stays buffered: the fourteen one-shot commands, covering opening screens or
 * settings, error and update messages and the keep-screen-on toggles, use
 * OneExecutionStateStrategy and are dropped once delivered. The last-update title, empty state and
 * item list use AddToEndSingleStrategy, so only the latest of each is kept and replayed to a view
 * that attaches later. A call made while no view is attached stops before afterApply, leaving the
 * command queued.
 */
package com.zenberel.delivery.ui.orders.available.list;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;
import ru.mibetec.model.order_list.local.RefreshId;

/**
 * views holds the attached views; with several attached, each call reaches all of them in
 * iteration order before afterApply runs once.
 */
public class AvailableOrdersListViewState extends MvpViewState<AvailableOrdersListView> implements AvailableOrdersListView {
    @Override
    public void openLocationSettings() {
        OpenLocationSettingsCommand v =
                new OpenLocationSettingsCommand();
        // beforeApply must come before the hasNotView check so the command is recorded even when
        // no view is attached; otherwise a call made while the screen is detached would be lost.
        viewCommands.beforeApply(v);
        // Returning here skips afterApply, which is what keeps a one-execution command pending
        // until a view attaches and receives it.
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.openLocationSettings();
        }
        // afterApply lets the strategy drop the command now that it has been delivered; under
        // OneExecutionStateStrategy it is removed, so a view attaching later does not open
        // location settings again.
        viewCommands.afterApply(v);
    }

    @Override
    public void displayNoInternetError() {
        DisplayNoInternetErrorCommand v =
                new DisplayNoInternetErrorCommand();
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.displayNoInternetError();
        }
        viewCommands.afterApply(v);
    }

    /**
     * The message is captured in the command, so a view attaching later receives the same text; a
     * null msg is stored and forwarded unchanged.
     */
    @Override
    public void displayUpdateError(String msg) {
        DisplayUpdateErrorCommand v =
                new DisplayUpdateErrorCommand(msg);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.displayUpdateError(msg);
        }
        viewCommands.afterApply(v);
    }

    @Override
    public void displayUpdateCompleteMessage(String msg) {
        DisplayUpdateCompleteMessageCommand v =
                new DisplayUpdateCompleteMessageCommand(msg);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.displayUpdateCompleteMessage(msg);
        }
        viewCommands.afterApply(v);
    }

    /**
     * Both keep-screen-on toggles are one-execution commands with distinct tags, so calling enable
     * and then disable while detached leaves both queued, and a newly attached view receives them
     * in call order and ends up disabled.
     */
    @Override
    public void enableKeepScreenOn() {
        EnableKeepScreenOnCommand v =
                new EnableKeepScreenOnCommand();
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.enableKeepScreenOn();
        }
        viewCommands.afterApply(v);
    }

    @Override
    public void disableKeepScreenOn() {
        DisableKeepScreenOnCommand v =
                new DisableKeepScreenOnCommand();
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.disableKeepScreenOn();
        }
        viewCommands.afterApply(v);
    }

    @Override
    public void openNotificationSettings() {
        OpenNotificationSettingsCommand v =
                new OpenNotificationSettingsCommand();
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.openNotificationSettings();
        }
        viewCommands.afterApply(v);
    }

    /**
     * Under AddToEndSingleStrategy, calling this twice while detached, first with title A and then
     * title B, leaves only the B command buffered, so an attaching view shows B and never sees A.
     */
    @Override
    public void displayLastUpdateDate(String title) {
        DisplayLastUpdateDateCommand v =
                new DisplayLastUpdateDateCommand(title);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.displayLastUpdateDate(title);
        }
        viewCommands.afterApply(v);
    }

    /**
     * After delivery the command stays in the buffer, so a view that is recreated later is
     * restored to the last empty state without the presenter calling again.
     */
    @Override
    public void displayEmptyState(AvailableOrdersEmptyState state) {
        DisplayEmptyStateCommand v =
                new DisplayEmptyStateCommand(state);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.displayEmptyState(state);
        }
        viewCommands.afterApply(v);
    }

    /**
     * The list reference is stored exactly as passed, so changes made to that list after this call
     * are what a later-attached view receives on replay.
     */
    @Override
    public void displayItems(List<? extends ViewTypedAdapter> items) {
        DisplayItemsCommand v =
                new DisplayItemsCommand(items);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.displayItems(items);
        }
        viewCommands.afterApply(v);
    }

    @Override
    public void openOrderFilters() {
        OpenOrderFiltersCommand v =
                new OpenOrderFiltersCommand();
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.openOrderFilters();
        }
        viewCommands.afterApply(v);
    }

    /**
     * Both the batch id and the RefreshId travel in the command, so a deferred delivery opens the
     * same batch with the same RefreshId.
     */
    @Override
    public void openOrderBatchDetails(long orderBatchId, RefreshId refreshId) {
        OpenOrderBatchDetailsCommand v =
                new OpenOrderBatchDetailsCommand(orderBatchId, refreshId);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.openOrderBatchDetails(orderBatchId, refreshId);
        }
        viewCommands.afterApply(v);
    }

    /**
     * Batches use a long id, single orders a String.
     */
    @Override
    public void openOrderDetails(String orderId, RefreshId refreshId) {
        // Each call queues its own command, so two calls made before a view attaches make that
        // view open details twice, in call order.
        OpenOrderDetailsCommand v =
                new OpenOrderDetailsCommand(orderId, refreshId);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.openOrderDetails(orderId, refreshId);
        }
        viewCommands.afterApply(v);
    }

    /**
     * errorString is stored in the command's text field and handed back unchanged when the command
     * is applied.
     */
    @Override
    public void openBalanceInstructions(String errorString) {
        OpenBalanceInstructionsCommand v =
                new OpenBalanceInstructionsCommand(errorString);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.openBalanceInstructions(errorString);
        }
        viewCommands.afterApply(v);
    }

    @Override
    public void displayWorkingStatusError(String errorString) {
        DisplayWorkingStatusErrorCommand v =
                new DisplayWorkingStatusErrorCommand(errorString);
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.displayWorkingStatusError(errorString);
        }
        viewCommands.afterApply(v);
    }

    /**
     * Like the other one-shot commands, a call while detached is delivered to the first view that
     * attaches and then discarded.
     */
    @Override
    public void openTopUp() {
        OpenTopUpCommand v =
                new OpenTopUpCommand();
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.openTopUp();
        }
        viewCommands.afterApply(v);
    }

    @Override
    public void proposeLocationPermission() {
        ProposeLocationPermissionCommand v =
                new ProposeLocationPermissionCommand();
        viewCommands.beforeApply(v);
        if (hasNotView()) return;
        for (AvailableOrdersListView viewState : views) {
            viewState.proposeLocationPermission();
        }
        viewCommands.afterApply(v);
    }

    /**
     * The tag passed to super identifies the command to its strategy and matches the view method
     * name, so repeated calls share a tag and tag-keyed strategies treat them as the same command.
     */
    public class OpenLocationSettingsCommand extends ViewCommand<AvailableOrdersListView> {
        OpenLocationSettingsCommand() {
            super("openLocationSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.openLocationSettings();
        }
    }

    public class DisableKeepScreenOnCommand extends ViewCommand<AvailableOrdersListView> {
        DisableKeepScreenOnCommand() {
            super("disableKeepScreenOn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.disableKeepScreenOn();
        }
    }

    public class EnableKeepScreenOnCommand extends ViewCommand<AvailableOrdersListView> {
        EnableKeepScreenOnCommand() {
            super("enableKeepScreenOn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.enableKeepScreenOn();
        }
    }

    public class OpenOrderFiltersCommand extends ViewCommand<AvailableOrdersListView> {
        OpenOrderFiltersCommand() {
            super("openOrderFilters", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.openOrderFilters();
        }
    }

    public class ProposeLocationPermissionCommand extends ViewCommand<AvailableOrdersListView> {
        ProposeLocationPermissionCommand() {
            super("proposeLocationPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.proposeLocationPermission();
        }
    }

    /**
     * Keeps only the argument; apply invokes the view method again with it, which is how a
     * buffered call is replayed to a view that attaches later.
     */
    public class OpenBalanceInstructionsCommand extends ViewCommand<AvailableOrdersListView> {
        public final String text;

        OpenBalanceInstructionsCommand(String text) {

            super("openBalanceInstructions", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.openBalanceInstructions(text);
        }
    }

    public class OpenTopUpCommand extends ViewCommand<AvailableOrdersListView> {
        OpenTopUpCommand() {
            super("openTopUp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.openTopUp();
        }
    }

    public class OpenNotificationSettingsCommand extends ViewCommand<AvailableOrdersListView> {
        OpenNotificationSettingsCommand() {
            super("openNotificationSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.openNotificationSettings();
        }
    }

    /**
     * Public final fields fix the arguments at construction and leave them readable while the
     * command sits in the buffer.
     */
    public class OpenOrderBatchDetailsCommand extends ViewCommand<AvailableOrdersListView> {
        public final long orderBatchId;
        public final RefreshId refreshId;

        OpenOrderBatchDetailsCommand(long orderBatchId, RefreshId refreshId) {

            super("openOrderBatchDetails", OneExecutionStateStrategy.class);
            this.orderBatchId = orderBatchId;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.openOrderBatchDetails(orderBatchId, refreshId);
        }
    }

    public class OpenOrderDetailsCommand extends ViewCommand<AvailableOrdersListView> {
        public final String orderId;
        public final RefreshId refreshId;

        OpenOrderDetailsCommand(String orderId, RefreshId refreshId) {

            super("openOrderDetails", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.openOrderDetails(orderId, refreshId);
        }
    }

    public class DisplayUpdateCompleteMessageCommand extends ViewCommand<AvailableOrdersListView> {
        public final String message;

        DisplayUpdateCompleteMessageCommand(String message) {

            super("displayUpdateCompleteMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.displayUpdateCompleteMessage(message);
        }
    }

    public class DisplayNoInternetErrorCommand extends ViewCommand<AvailableOrdersListView> {
        DisplayNoInternetErrorCommand() {
            super("displayNoInternetError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.displayNoInternetError();
        }
    }

    public class DisplayWorkingStatusErrorCommand extends ViewCommand<AvailableOrdersListView> {
        public final String message;

        DisplayWorkingStatusErrorCommand(String message) {

            super("displayWorkingStatusError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.displayWorkingStatusError(message);
        }
    }

    public class DisplayUpdateErrorCommand extends ViewCommand<AvailableOrdersListView> {
        public final String message;

        DisplayUpdateErrorCommand(String message) {

            super("displayUpdateError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.displayUpdateError(message);
        }
    }

    /**
     * When this command is added, AddToEndSingleStrategy first removes any earlier command with
     * the tag displayLastUpdateDate, so at most one is ever buffered and it sits at the end of the
     * queue.
     */
    public class DisplayLastUpdateDateCommand extends ViewCommand<AvailableOrdersListView> {
        public final String date;

        DisplayLastUpdateDateCommand(String date) {

            super("displayLastUpdateDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.displayLastUpdateDate(date);
        }
    }

    /**
     * Same replacement rule under the tag displayEmptyState: only the most recent state survives,
     * and it is replayed on every later attach.
     */
    public class DisplayEmptyStateCommand extends ViewCommand<AvailableOrdersListView> {
        public final AvailableOrdersEmptyState state;

        DisplayEmptyStateCommand(AvailableOrdersEmptyState state) {

            super("displayEmptyState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.displayEmptyState(state);
        }
    }

    /**
     * Same replacement rule under the tag displayItems; because the command is not removed after
     * delivery, the last list shown is also the list a reattached view receives.
     */
    public class DisplayItemsCommand extends ViewCommand<AvailableOrdersListView> {
        public final List<? extends ViewTypedAdapter> items;

        DisplayItemsCommand(List<? extends ViewTypedAdapter> items) {

            super("displayItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AvailableOrdersListView mvpView) {
            mvpView.displayItems(items);
        }
    }

}
