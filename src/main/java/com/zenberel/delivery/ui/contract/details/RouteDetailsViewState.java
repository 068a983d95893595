/*
 * Sits between the route-details presenter and its views and keeps a queue of view commands, so
 * calls made while no view is attached are replayed later. Each interface method wraps its
 * arguments in a ViewCommand and registers it with viewCommands.beforeApply. It then forwards the
 * call to every attached view and calls afterApply. The strategy given to each command decides
 * what the queue keeps: the item list and the loading flag keep only their latest value, while
 * messages, arrival results, connection errors and cancellation warnings are one-shot and dropped
 * once shown.
 */
package com.zenberel.delivery.ui.contract.details;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class RouteDetailsViewState extends MvpViewState<RouteDetailsView> implements RouteDetailsView {
    @Override
    public void showMessage(String title, String message) {
        // The command is built even when no view is attached, because the queue needs it for a
        // later replay.
        ShowMessageCommand command = new ShowMessageCommand(title, message);
        // beforeApply runs before the attached-view check so the command is queued either way;
        // moving it below the return would lose calls made while detached.
        viewCommands.beforeApply(command);

        // Returning here also skips afterApply, so a one-shot command stays queued until a view
        // attaches and is applied there.
        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showMessage(title, message);
        }

        // For one-shot commands afterApply removes the queue entry, so a later reattach does not
        // show the message again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<? extends ViewTypedAdapter> details) {
        // With AddToEndSingleStrategy a new list replaces the queued one: showItems(a) then
        // showItems(b) while detached replays only b. The command keeps the caller's list
        // reference.
        ShowContractDetailsCommand command = new ShowContractDetailsCommand(details);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showItems(details);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean show) {
        // Loading state follows the same replace-latest rule, so setLoading(true) then
        // setLoading(false) while detached gives a reattached view only setLoading(false).
        ShowProgressViewCommand command = new ShowProgressViewCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.setLoading(show);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showArrivalFailure(String message) {
        // The failure text is stored in the command, so a view that attaches later still receives
        // it once.
        ShowArrivalFailureCommand command = new ShowArrivalFailureCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showArrivalFailure(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showArrivalSuccess() {
        ShowArrivalSuccessCommand command = new ShowArrivalSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showArrivalSuccess();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showConnectionError() {
        // Queued as one-shot, so an error raised while detached is shown on the next attach and
        // then discarded.
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showConnectionError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCancellationWarning(String message, long contractId) {
        // Both arguments are captured now, so a replay after reattach uses the values from this
        // call.
        ShowCancellationWarningCommand command = new ShowCancellationWarningCommand(message, contractId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showCancellationWarning(message, contractId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The tag string differs from the interface method name; the command still replays through
     * showItems.
     */
    public class ShowContractDetailsCommand extends ViewCommand<RouteDetailsView> {
        public final List<? extends ViewTypedAdapter> details;

        ShowContractDetailsCommand(List<? extends ViewTypedAdapter> details) {
            super("showContractDetails", AddToEndSingleStrategy.class);

            this.details = details;
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showItems(details);
        }
    }

    /**
     * Wraps showMessage with a one-shot strategy. The command is removed after it has been
     * applied once.
     */
    public class ShowMessageCommand extends ViewCommand<RouteDetailsView> {
        public final String title;
        public final String message;

        ShowMessageCommand(String title, String message) {
            super("showMessage", OneExecutionStateStrategy.class);

            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showMessage(title, message);
        }
    }

    /**
     * Replays setLoading with the captured flag; only the newest of these survives in the queue.
     */
    public class ShowProgressViewCommand extends ViewCommand<RouteDetailsView> {
        public final boolean show;

        ShowProgressViewCommand(boolean show) {
            super("showProgressView", AddToEndSingleStrategy.class);

            this.show = show;
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.setLoading(show);
        }
    }

    /**
     * Wraps showArrivalFailure. It is one-shot, so the message is delivered once, on attach if it was
     * queued while detached.
     */
    public class ShowArrivalFailureCommand extends ViewCommand<RouteDetailsView> {
        public final String message;

        ShowArrivalFailureCommand(String message) {
            super("showArrivalFailure", OneExecutionStateStrategy.class);

            this.message = message;
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showArrivalFailure(message);
        }
    }

    /**
     * Wraps showArrivalSuccess. It is one-shot and carries no data, so two calls made while detached
     * are both replayed.
     */
    public class ShowArrivalSuccessCommand extends ViewCommand<RouteDetailsView> {
        ShowArrivalSuccessCommand() {
            super("showArrivalSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showArrivalSuccess();
        }
    }

    /**
     * Carries no data and is one-shot, like the arrival success command.
     */
    public class ShowConnectionErrorCommand extends ViewCommand<RouteDetailsView> {
        ShowConnectionErrorCommand() {
            super("showConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showConnectionError();
        }
    }

    /**
     * contractId is passed to showCancellationWarning unchanged, even on a delayed replay.
     */
    public class ShowCancellationWarningCommand extends ViewCommand<RouteDetailsView> {
        public final String message;
        public final long contractId;

        ShowCancellationWarningCommand(String message, long contractId) {
            super("showCancellationWarning", OneExecutionStateStrategy.class);

            this.message = message;
            this.contractId = contractId;
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showCancellationWarning(message, contractId);
        }
    }
}
