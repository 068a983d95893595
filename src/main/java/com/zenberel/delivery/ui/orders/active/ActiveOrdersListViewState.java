/*
 * Sits between the active orders presenter and its views, recording each view call as a command so
 * it can be replayed or held for views that attach later. Every interface method follows one
 * pattern: build a command carrying the arguments, register it with viewCommands.beforeApply,
 * forward the call to all attached views, then call afterApply. If no view is attached, the method
 * returns before afterApply and leaves the command queued for the next view. Three commands use
 * AddToEndSingleStrategy and stay as replayable state; the rest use OneExecutionStateStrategy and
 * are delivered once.
 */
package com.zenberel.delivery.ui.orders.active;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class ActiveOrdersListViewState extends MvpViewState<ActiveOrdersListView>
    implements ActiveOrdersListView {

    /**
     * The list becomes the latest displayItems state. AddToEndSingleStrategy drops any earlier
     * DisplayItemsCommand and appends this one, so a view that reattaches receives only the newest
     * list.
     */
    @Override
    public void showItems(List<? extends ViewTypedAdapter> items) {
        DisplayItemsCommand command = new DisplayItemsCommand(items);
        // beforeApply must come before the no-view check so the command is recorded even when no
        // view is listening.
        viewCommands.beforeApply(command);

        // With no view attached, the list is only stored and is replayed when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showItems(items);
        }

        // For AddToEndSingleStrategy, afterApply leaves the command in place, so it persists for
        // later views.
        viewCommands.afterApply(command);
    }

    /**
     * Empty state and items are separate command classes, so both stay queued. Example:
     * showItems(A), showEmptyMessage(t), showItems(B) leaves the queue as empty state t, then
     * items B, and a new view replays them in that order.
     */
    @Override
    public void showEmptyMessage(CharSequence emptyStateText) {
        DisplayEmptyStateCommand command = new DisplayEmptyStateCommand(emptyStateText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showEmptyMessage(emptyStateText);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Opening an order is one-shot: a view attached now gets it once, and views attached later do
     * not.
     */
    @Override
    public void showOrder(String orderId) {
        OpenOrderDetailsCommand command = new OpenOrderDetailsCommand(orderId);
        viewCommands.beforeApply(command);

        // Skipping afterApply here leaves the OneExecutionStateStrategy command queued, so the
        // order still opens once a view attaches. After a delivery, afterApply drops the command.
        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showOrder(orderId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once, so the no-internet notice is not shown again when a view is recreated.
     */
    @Override
    public void showNoInternet() {
        DisplayNoInternetErrorCommand command = new DisplayNoInternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showNoInternet();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The error text is one-shot and is not replayed to views attached after delivery.
     */
    @Override
    public void showError(String errorMessage) {
        DisplayUpdateErrorCommand command = new DisplayUpdateErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showUpdateMessage(String message) {
        DisplayUpdateCompleteMessageCommand command = new DisplayUpdateCompleteMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showUpdateMessage(message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwards the batch id as a one-shot command. If showBadge is called twice before a view
     * attaches, both commands stay queued and both run when it does.
     */
    @Override
    public void showBadge(long batchId) {
        OpenOrderBatchDetailsCommand command = new OpenOrderBatchDetailsCommand(batchId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showBadge(batchId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Keep-screen-on toggles use OneExecutionStateStrategy, so they are dropped once delivered. A
     * view created afterwards starts without either toggle applied by this state.
     */
    @Override
    public void showScreenLock() {
        EnableKeepScreenOnCommand command = new EnableKeepScreenOnCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showScreenLock();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideScreenLock() {
        DisableKeepScreenOnCommand command = new DisableKeepScreenOnCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.hideScreenLock();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The last-update text is kept as state like the item list, replacing any earlier value for
     * reattaching views.
     */
    @Override
    public void showLastUpdate(String lastUpdateDate) {
        DisplayLastUpdateDateCommand command = new DisplayLastUpdateDateCommand(lastUpdateDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ActiveOrdersListView view : views) {
            view.showLastUpdate(lastUpdateDate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Command classes are inner, non-static classes, and each apply repeats the matching interface
     * call on one view during replay. The tag string passed to super names the command, and the
     * strategy class decides whether the command is kept.
     */
    public class DisableKeepScreenOnCommand extends ViewCommand<ActiveOrdersListView> {
        DisableKeepScreenOnCommand() {
            super("disableKeepScreenOn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.hideScreenLock();
        }
    }

    public class EnableKeepScreenOnCommand extends ViewCommand<ActiveOrdersListView> {
        EnableKeepScreenOnCommand() {
            super("enableKeepScreenOn", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showScreenLock();
        }
    }

    public class OpenOrderBatchDetailsCommand extends ViewCommand<ActiveOrdersListView> {
        public final long batchId;

        OpenOrderBatchDetailsCommand(long batchId) {
            super("openOrderBatchDetails", OneExecutionStateStrategy.class);
            this.batchId = batchId;
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showBadge(batchId);
        }
    }

    public class OpenOrderDetailsCommand extends ViewCommand<ActiveOrdersListView> {
        public final String orderId;

        OpenOrderDetailsCommand(String orderId) {
            super("openOrderDetails", OneExecutionStateStrategy.class);
            this.orderId = orderId;
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showOrder(orderId);
        }
    }

    public class DisplayUpdateCompleteMessageCommand extends ViewCommand<ActiveOrdersListView> {
        public final String message;

        DisplayUpdateCompleteMessageCommand(String message) {
            super("displayUpdateCompleteMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showUpdateMessage(message);
        }
    }

    public class DisplayNoInternetErrorCommand extends ViewCommand<ActiveOrdersListView> {
        DisplayNoInternetErrorCommand() {
            super("displayNoInternetError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showNoInternet();
        }
    }

    public class DisplayUpdateErrorCommand extends ViewCommand<ActiveOrdersListView> {
        public final String errorMessage;

        DisplayUpdateErrorCommand(String errorMessage) {
            super("displayUpdateError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showError(errorMessage);
        }
    }

    public class DisplayLastUpdateDateCommand extends ViewCommand<ActiveOrdersListView> {
        public final String lastUpdateDate;

        DisplayLastUpdateDateCommand(String lastUpdateDate) {
            super("displayLastUpdateDate", AddToEndSingleStrategy.class);
            this.lastUpdateDate = lastUpdateDate;
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showLastUpdate(lastUpdateDate);
        }
    }

    public class DisplayEmptyStateCommand extends ViewCommand<ActiveOrdersListView> {
        public final CharSequence emptyStateText;

        DisplayEmptyStateCommand(CharSequence emptyStateText) {
            super("displayEmptyState", AddToEndSingleStrategy.class);
            this.emptyStateText = emptyStateText;
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showEmptyMessage(emptyStateText);
        }
    }

    /**
     * Holds the list reference it was given, so a later replay shows that same list object,
     * including any changes made to it since.
     */
    public class DisplayItemsCommand extends ViewCommand<ActiveOrdersListView> {
        public final List<? extends ViewTypedAdapter> items;

        DisplayItemsCommand(List<? extends ViewTypedAdapter> items) {
            super("displayItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ActiveOrdersListView view) {
            view.showItems(items);
        }
    }
}
