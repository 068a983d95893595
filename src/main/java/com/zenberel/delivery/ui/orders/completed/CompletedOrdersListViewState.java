/*
 * Records each call the presenter makes on CompletedOrdersListView as a Moxy ViewCommand and
 * forwards it to every attached view, so a view that attaches later can have the recorded commands
 * replayed. Every method follows the same order: create the command, register it with
 * viewCommands.beforeApply, stop if no view is attached, call every view, then call afterApply.
 * The strategy given to each command controls what is kept: AddToEndSingleStrategy replaces any
 * earlier command with the same tag, and OneExecutionStateStrategy drops the command once
 * afterApply has run.
 */
package com.zenberel.delivery.ui.orders.completed;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

/**
 * Calls from the presenter go through this class rather than straight to a view, so state set
 * while no view is attached is not lost.
 */
public class CompletedOrdersListViewState extends MvpViewState<CompletedOrdersListView> implements CompletedOrdersListView {
    @Override
    public void showItems(List<? extends ViewTypedAdapter> items) {
        ItemsCommand command = new ItemsCommand(items);
        // Registering before the attached-view check means the command is stored even when no view
        // is attached, which is what allows it to be replayed on the next attach.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a one-time command such as
        // NoInternetErrorCommand stays queued and is delivered once a view attaches.
        if (hasNotView()) {
            return;
        }

        for (CompletedOrdersListView view : views) {
            view.showItems(items);
        }

        // For OneExecutionStateStrategy commands this removes them after delivery, so an error or
        // message is not shown again after re-attaching.
        viewCommands.afterApply(command);
    }

    public class ItemsCommand extends ViewCommand<CompletedOrdersListView> {
        public final List<? extends ViewTypedAdapter> items;

        ItemsCommand(List<? extends ViewTypedAdapter> items) {
            // The tag is what AddToEndSingleStrategy matches on: a second showItems call replaces
            // the first, so only the latest list is replayed.
            super("displayItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override public void apply(CompletedOrdersListView view) {
            view.showItems(items);
        }
    }

    @Override
    public void showEmptyMessage(CharSequence message) {
        EmptyStateCommand command = new EmptyStateCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CompletedOrdersListView view : views) {
            view.showEmptyMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class EmptyStateCommand extends ViewCommand<CompletedOrdersListView> {
        public final CharSequence sequence;

        EmptyStateCommand(CharSequence sequence) {
            // Shares no tag with ItemsCommand, so both an items list and an empty message can be
            // queued together and replayed in the order they were issued.
            super("displayEmptyState", AddToEndSingleStrategy.class);
            this.sequence = sequence;
        }

        @Override public void apply(CompletedOrdersListView view) {
            view.showEmptyMessage(sequence);
        }
    }

    @Override
    public void showNoInternet() {
        NoInternetErrorCommand command = new NoInternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CompletedOrdersListView view : views) {
            view.showNoInternet();
        }

        viewCommands.afterApply(command);
    }

    public class NoInternetErrorCommand extends ViewCommand<CompletedOrdersListView> {
        NoInternetErrorCommand() {
            // One-time strategy: shown by one delivery and then discarded rather than restored
            // when the view is recreated.
            super("displayNoInternetError", OneExecutionStateStrategy.class);
        }

        @Override public void apply(CompletedOrdersListView view) {
            view.showNoInternet();
        }
    }

    @Override
    public void showError(String message) {
        UpdateErrorCommand command = new UpdateErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CompletedOrdersListView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateErrorCommand extends ViewCommand<CompletedOrdersListView> {
        public final String message;

        UpdateErrorCommand(String message) {
            // The message is captured in the command so that a delivery delayed until a view
            // attaches still shows the original text.
            super("displayUpdateError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override public void apply(CompletedOrdersListView view) {
            view.showError(message);
        }
    }

    @Override
    public void showUpdatedMessage(String message) {
        UpdateCompleteMessageCommand command = new UpdateCompleteMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CompletedOrdersListView view : views) {
            view.showUpdatedMessage(message);
        }

        viewCommands.afterApply(command);
    }

    public class UpdateCompleteMessageCommand extends ViewCommand<CompletedOrdersListView> {
        public final String message;

        UpdateCompleteMessageCommand(String message) {
            // Like the error command, this one is dropped after it has reached the attached views.
            super("displayUpdateCompleteMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override public void apply(CompletedOrdersListView view) {
            view.showUpdatedMessage(message);
        }
    }

    @Override
    public void showLastUpdateText(String lastUpdateDate) {
        LastUpdateDateCommand command = new LastUpdateDateCommand(lastUpdateDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CompletedOrdersListView view : views) {
            view.showLastUpdateText(lastUpdateDate);
        }

        viewCommands.afterApply(command);
    }

    public class LastUpdateDateCommand extends ViewCommand<CompletedOrdersListView> {
        public final String date;

        LastUpdateDateCommand(String date) {
            // Keeps only the most recent date text, because a newer call with this tag replaces
            // the stored one.
            super("displayLastUpdateDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override public void apply(CompletedOrdersListView view) {
            view.showLastUpdateText(date);
        }
    }
}
