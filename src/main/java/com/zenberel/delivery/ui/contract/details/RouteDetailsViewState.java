package com.zenberel.delivery.ui.contract.details;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

/**
 * Turns each view call into a queued command, so views attached later are replayed the current
 * state. Every method queues before it checks for views, so a call made with no view attached is
 * kept.
 */
public class RouteDetailsViewState extends MvpViewState<RouteDetailsView> implements RouteDetailsView {
    @Override
    public void showConfirmation(String text, String buttonText) {
        ShowMessageCommand command = new ShowMessageCommand(text, buttonText);
        // beforeApply must run before the early return. Without it, a confirmation requested while
        // detached would be lost instead of shown on attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showConfirmation(text, buttonText);
        }

        // afterApply lets one-shot strategies drop the command once it has been delivered, so the
        // confirmation does not reappear on reattach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<? extends ViewTypedAdapter> details) {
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
    public void showMessage(String message) {
        ShowArrivalFailureCommand command = new ShowArrivalFailureCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showRetryPrompt() {
        ShowArrivalSuccessCommand command = new ShowArrivalSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showRetryPrompt();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCloseDialog() {
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showCloseDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCountdown(String message, long time) {
        ShowCancellationWarningCommand command = new ShowCancellationWarningCommand(message, time);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteDetailsView view : views) {
            view.showCountdown(message, time);
        }

        viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingle, a new list replaces any queued earlier one. A reattached view gets only
     * the newest items, not every intermediate list.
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
     * Wraps showConfirmation with a one-shot strategy. The command is removed after it has been
     * applied once.
     */
    public class ShowMessageCommand extends ViewCommand<RouteDetailsView> {
        public final String text;
        public final String buttonText;

        ShowMessageCommand(String text, String buttonText) {
            super("showMessage", OneExecutionStateStrategy.class);

            this.text = text;
            this.buttonText = buttonText;
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showConfirmation(text, buttonText);
        }
    }

    /**
     * Only the last loading flag survives. A view that reattaches after show=true then show=false
     * receives just false.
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
     * Wraps showMessage. It is one-shot, so the message is delivered once, on attach if it was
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
            mvpView.showMessage(message);
        }
    }

    /**
     * Wraps showRetryPrompt. It is one-shot and carries no data, so two calls made while detached
     * are both replayed.
     */
    public class ShowArrivalSuccessCommand extends ViewCommand<RouteDetailsView> {
        ShowArrivalSuccessCommand() {
            super("showArrivalSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showRetryPrompt();
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<RouteDetailsView> {
        ShowConnectionErrorCommand() {
            super("showConnectionError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showCloseDialog();
        }
    }

    /**
     * time is passed to showCountdown unchanged, even on a delayed replay. The value is not
     * adjusted for how long the command waited.
     */
    public class ShowCancellationWarningCommand extends ViewCommand<RouteDetailsView> {
        public final String message;
        public final long time;

        ShowCancellationWarningCommand(String message, long time) {
            super("showCancellationWarning", OneExecutionStateStrategy.class);

            this.message = message;
            this.time = time;
        }

        @Override
        public void apply(RouteDetailsView mvpView) {
            mvpView.showCountdown(message, time);
        }
    }
}
