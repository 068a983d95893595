/*
 * Moxy view state for the tax app registration screen: each view method wraps its call in a
 * command, records it in viewCommands and then forwards it to every attached view. While no view
 * is attached the recorded commands stay queued and replay when one attaches, so the presenter can
 * call these methods at any time. Show and hide commands for one widget share a tag under
 * AddToEndSingleTagStrategy, so only the latest of the pair survives in the queue, while errors
 * use OneExecutionStateStrategy and are delivered once.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxAppRegistrationViewState extends MvpViewState<TaxAppRegistrationView> implements TaxAppRegistrationView {

    @Override
    public void hideLongWait() {
        TaxAppRegistrationViewState.HideExtendedWaitCommand command = new TaxAppRegistrationViewState.HideExtendedWaitCommand();
        // beforeApply records the command under its strategy before any view is checked, so a
        // detached screen still receives it on reattach.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so the command stays in the queue as beforeApply left
        // it.
        if (hasNotView()) return;

        for (TaxAppRegistrationView view : views) {
            view.hideLongWait();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLongWait() {
        TaxAppRegistrationViewState.ShowExtendedWaitCommand command = new TaxAppRegistrationViewState.ShowExtendedWaitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxAppRegistrationView view : views) {
            view.showLongWait();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNextStepButton() {
        TaxAppRegistrationViewState.ShowNextStepButtonCommand command = new TaxAppRegistrationViewState.ShowNextStepButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxAppRegistrationView view : views) {
            view.showNextStepButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showNextStepProgress() {
        TaxAppRegistrationViewState.ShowNextStepProgressCommand command = new TaxAppRegistrationViewState.ShowNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxAppRegistrationView view : views) {
            view.showNextStepProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNextStepProgress() {
        TaxAppRegistrationViewState.HideNextStepProgressCommand command = new TaxAppRegistrationViewState.HideNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxAppRegistrationView view : views) {
            view.hideNextStepProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNextStepButton() {
        TaxAppRegistrationViewState.HideNextStepButtonCommand command = new TaxAppRegistrationViewState.HideNextStepButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TaxAppRegistrationView view : views) {
            view.hideNextStepButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        // The message is stored in the command so a view attached later can still receive it.
        TaxAppRegistrationViewState.DisplayNextStepErrorCommand command = new TaxAppRegistrationViewState.DisplayNextStepErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        // With no view attached, the one-shot error waits in the queue; afterApply, reached only
        // when views exist, is where its strategy drops it after delivery.
        if (hasNotView()) return;

        for (TaxAppRegistrationView view : views) {
            view.showError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shares the tag extendedWait with HideExtendedWaitCommand: for example, calling showLongWait
     * then hideLongWait while detached leaves only the hide command, so a reattached view never
     * flashes the wait indicator.
     */
    public class ShowExtendedWaitCommand extends ViewCommand<TaxAppRegistrationView> {
        ShowExtendedWaitCommand() {
            super("extendedWait", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppRegistrationView mvpView) {
            mvpView.showLongWait();
        }
    }

    public class HideExtendedWaitCommand extends ViewCommand<TaxAppRegistrationView> {
        HideExtendedWaitCommand() {
            super("extendedWait", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppRegistrationView mvpView) {
            mvpView.hideLongWait();
        }
    }

    /**
     * Under OneExecutionStateStrategy, a view that attaches after the error was delivered does not
     * see it again, unlike the tagged show and hide commands.
     */
    public class DisplayNextStepErrorCommand extends ViewCommand<TaxAppRegistrationView> {
        public final String message;
        DisplayNextStepErrorCommand(String errorMessage) {
            super("displayNextStepError", OneExecutionStateStrategy.class);
            this.message = errorMessage;
        }

        @Override
        public void apply(TaxAppRegistrationView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * Paired with HideNextStepProgressCommand by the nextStepProgress tag, so the queue holds at
     * most one of the two.
     */
    public class ShowNextStepProgressCommand extends ViewCommand<TaxAppRegistrationView> {
        ShowNextStepProgressCommand() {
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppRegistrationView mvpView) {
            mvpView.showNextStepProgress();
        }
    }

    public class HideNextStepProgressCommand extends ViewCommand<TaxAppRegistrationView> {
        HideNextStepProgressCommand() {
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppRegistrationView mvpView) {
            mvpView.hideNextStepProgress();
        }
    }

    /**
     * Paired with HideNextStepButtonCommand by the nextStepButton tag, so the last call made
     * decides the button state a reattached view receives.
     */
    public class ShowNextStepButtonCommand extends ViewCommand<TaxAppRegistrationView> {
        ShowNextStepButtonCommand() {
            super("nextStepButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppRegistrationView mvpView) {
            mvpView.showNextStepButton();
        }
    }

    public class HideNextStepButtonCommand extends ViewCommand<TaxAppRegistrationView> {
        HideNextStepButtonCommand() {
            super("nextStepButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppRegistrationView mvpView) {
            mvpView.hideNextStepButton();
        }
    }
}
