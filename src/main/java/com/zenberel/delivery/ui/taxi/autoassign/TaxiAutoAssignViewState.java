/*
 * Records and forwards the auto-assign screen's view calls. Each TaxiAutoAssignView method wraps
 * its arguments in a ViewCommand, registers it in the inherited viewCommands queue, forwards the
 * call to every attached view, then calls afterApply. Button state, toggle state and popup texts
 * use AddToEndSingleStrategy, so the latest value is kept and replayed to a view that attaches
 * later. Success and error messages use OneExecutionStateStrategy, so they are delivered once and
 * then dropped. The beforeApply, forward, afterApply order is what lets each strategy decide
 * whether a command stays queued.
 */
package com.zenberel.delivery.ui.taxi.autoassign;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxiAutoAssignViewState extends MvpViewState<TaxiAutoAssignView> implements TaxiAutoAssignView {

    /**
     * Stored under the tag setProgressVisibility; on replay, apply passes the saved flag to
     * setButtonEnabled.
     */
    public class SetProgressVisibilityCommand extends ViewCommand<TaxiAutoAssignView> {
        public final boolean visible;

        SetProgressVisibilityCommand(boolean visible) {
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.setButtonEnabled(this.visible);
        }
    }

    @Override
    public void setButtonEnabled(boolean visible) {
        SetProgressVisibilityCommand command = new SetProgressVisibilityCommand(visible);
        // The command is registered before the view check, so when no view is attached it still
        // waits in the queue for the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(TaxiAutoAssignView view: views) {
            view.setButtonEnabled(visible);
        }

        // afterApply runs only after every attached view has received the call; under
        // AddToEndSingleStrategy the command stays queued for later replay.
        viewCommands.afterApply(command);
    }

    public class SetToggleStateCommand extends ViewCommand<TaxiAutoAssignView> {
        public final boolean enabled;

        SetToggleStateCommand(boolean enabled) {
            super("setToggleState", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.setToggleChecked(this.enabled);
        }
    }

    @Override
    public void setToggleChecked(boolean enabled) {
        SetToggleStateCommand command = new SetToggleStateCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(TaxiAutoAssignView view: views) {
            view.setToggleChecked(enabled);
        }

        viewCommands.afterApply(command);
    }

    public class ShowSuccessMessageCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String message;

        ShowSuccessMessageCommand(String message) {
            // OneExecutionStateStrategy: the message reaches the views once and is not replayed
            // when a view attaches again.
            super("showSuccessMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showSuccess(this.message);
        }
    }

    @Override
    public void showSuccess(String message) {
        ShowSuccessMessageCommand command = new ShowSuccessMessageCommand(message);
        viewCommands.beforeApply(command);

        // For this one-shot command, returning before afterApply leaves it queued, so the message
        // is shown once a view attaches instead of being lost.
        if (hasNotView()) {
            return;
        }

        for(TaxiAutoAssignView view: views) {
            view.showSuccess(message);
        }

        viewCommands.afterApply(command);
    }

    public class SetScreenStringsCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String title;
        /**
         * message is a CharSequence rather than a String, so styled text reaches showPopupTexts as
         * the caller passed it.
         */
        public final CharSequence message;
        public final String positiveText;
        public final String negativeText;

        SetScreenStringsCommand(String title, CharSequence message, String positiveText, String negativeText) {
            super("setScreenStrings", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
            this.positiveText = positiveText;
            this.negativeText = negativeText;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showPopupTexts(this.title, this.message, this.positiveText, this.negativeText);
        }
    }

    @Override
    public void showPopupTexts(String title, CharSequence message, String positiveText, String negativeText) {
        SetScreenStringsCommand command = new SetScreenStringsCommand(title, message, positiveText, negativeText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(TaxiAutoAssignView view: views) {
            view.showPopupTexts(title, message, positiveText, negativeText);
        }

        viewCommands.afterApply(command);
    }

    public class ShowFailureMessageCommand extends ViewCommand<TaxiAutoAssignView> {
        public final String message;

        ShowFailureMessageCommand(String message) {
            super("showFailureMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxiAutoAssignView mvpView) {
            mvpView.showError(this.message);
        }
    }

    /**
     * errorMessage goes to showError on each attached view; with two views attached, both show the
     * text and afterApply then removes the command.
     */
    @Override
    public void showError(String errorMessage) {
        ShowFailureMessageCommand command = new ShowFailureMessageCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for(TaxiAutoAssignView view: views) {
            view.showError(errorMessage);
        }

        viewCommands.afterApply(command);
    }
}
