/*
 * Records each ManualAssignView call as a command in viewCommands and forwards it to every
 * attached view, so a view that attaches later can be brought up to date by replaying the queue.
 * All four methods run in the same order: build the command, hand it to beforeApply, stop if no
 * view is attached, otherwise call each view and then afterApply. The order list and the empty
 * state use AddToEndSingleStrategy, so only the newest command of each kind is kept for replay.
 * The point confirmation and the error use OneExecutionStateStrategy, so each is delivered once
 * and then dropped.
 */
package com.zenberel.delivery.ui.contract.manualassign;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class ManualAssignViewState
        extends MvpViewState<ManualAssignView>
        implements ManualAssignView {

    // region > Items Command


    public class ShowItemsCommand extends ViewCommand<ManualAssignView> {

        /**
         * Stored as passed, without a copy, so the replayed list is the same object the caller
         * supplied.
         */
        public final List<? extends ViewTypedAdapter> items;

        ShowItemsCommand(List<? extends ViewTypedAdapter> items) {
            super("show", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ManualAssignView view) {
            view.showOrders(items);
        }
    }

    @Override
    public void showOrders(List<? extends ViewTypedAdapter> items) {
        ManualAssignViewState.ShowItemsCommand command = new ManualAssignViewState.ShowItemsCommand(items);
        // Queued before the view check, so a call made while no view is attached is still replayed
        // when one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same list object.
        this.views.forEach(view -> view.showOrders(items));

        // Reached only when at least one view received the call; the early return above skips it.
        viewCommands.afterApply(command);
    }

    // endregion

    // region > Empty View Command

    public class ShowEmptyViewCommand extends ViewCommand<ManualAssignView> {
        ShowEmptyViewCommand() {
            super("showEmptyView", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ManualAssignView view) {
            view.showEmptyState();
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyViewCommand command = new ShowEmptyViewCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        this.views.forEach(ManualAssignView::showEmptyState);

        viewCommands.afterApply(command);
    }

    // endregion

    // region > Assignment Confirmation Command

    public class ShowAssignmentConfirmationCommand extends ViewCommand<ManualAssignView> {

        public final long assignmentId;
        public final List<? extends ViewTypedAdapter> items;

        ShowAssignmentConfirmationCommand(long assignmentId, List<? extends ViewTypedAdapter> items) {
            // With OneExecutionStateStrategy the command waits in the queue until a view applies
            // it, then afterApply removes it, so a reattaching view does not see the confirmation
            // twice.
            super("showAssignmentConfirmation", OneExecutionStateStrategy.class);
            this.assignmentId = assignmentId;
            this.items = items;
        }

        @Override
        public void apply(ManualAssignView view) {
            // The id and the list travel together, so a replayed confirmation always pairs the
            // same id with the same items.
            view.showPoints(assignmentId, items);
        }
    }

    @Override
    public void showPoints(long assignmentId, List<? extends ViewTypedAdapter> items) {
        ManualAssignViewState.ShowAssignmentConfirmationCommand command = new ManualAssignViewState.ShowAssignmentConfirmationCommand(assignmentId, items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.showPoints(assignmentId, items));

        viewCommands.afterApply(command);
    }

    // endregion

    // Region > Assignment Failure Command

    public class ShowAssignmentFailureCommand extends ViewCommand<ManualAssignView> {

        public final String message;

        ShowAssignmentFailureCommand(String message) {
            super("showAssignmentFailure", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ManualAssignView view) {
            view.showError(message);
        }
    }

    @Override
    public void showError(String message) {
        // Uses the same strategy as the confirmation, so an error raised while no view is attached
        // is shown once, on the next attach.
        ManualAssignViewState.ShowAssignmentFailureCommand command = new ManualAssignViewState.ShowAssignmentFailureCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.showError(message));

        viewCommands.afterApply(command);
    }

    // endregion
}
