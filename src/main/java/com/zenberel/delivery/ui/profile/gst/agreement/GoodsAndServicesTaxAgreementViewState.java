/*
 * Queues and forwards GoodsAndServicesTaxView calls for Moxy. Each method wraps its argument in a
 * command, runs viewCommands.beforeApply, delivers the call to every attached view and then runs
 * afterApply. Accept and reject enablement keep only the latest value per command class for views
 * that attach later, while the error command is delivered once. With no view attached, methods
 * return after queuing, so the command waits for the next attach.
 */
package com.zenberel.delivery.ui.profile.gst.agreement;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GoodsAndServicesTaxAgreementViewState extends MvpViewState<GoodsAndServicesTaxView> implements GoodsAndServicesTaxView {

    public GoodsAndServicesTaxAgreementViewState() {
    }

    @Override
    public void setAcceptEnabled(boolean enabled) {
        SetAcceptButtonEnabledCommand setAcceptButtonEnabledCommand = new SetAcceptButtonEnabledCommand(enabled);
        // Called before hasNotView so the latest enabled state is kept even while detached, and a
        // later view gets only that latest value.
        viewCommands.beforeApply(setAcceptButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxView view : views) {
            view.setAcceptEnabled(enabled);
        }

        viewCommands.afterApply(setAcceptButtonEnabledCommand);
    }

    @Override
    public void showError() {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand();
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxView view : views) {
            view.showError();
        }

        // Removes the delivered error command so a reattached view is not shown the error again.
        viewCommands.afterApply(showErrorDialogCommand);
    }

    @Override
    public void setRejectEnabled(boolean enabled) {
        SetRejectButtonEnabledCommand setRejectButtonEnabledCommand =
                new SetRejectButtonEnabledCommand(enabled);
        viewCommands.beforeApply(setRejectButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxView view : views) {
            view.setRejectEnabled(enabled);
        }

        viewCommands.afterApply(setRejectButtonEnabledCommand);
    }

    /**
     * Accept and reject use separate command classes, so setting one does not discard the queued
     * state of the other.
     */
    public class SetAcceptButtonEnabledCommand extends ViewCommand<GoodsAndServicesTaxView> {
        public final boolean enabled;

        SetAcceptButtonEnabledCommand(boolean enabled) {
            super("setAcceptButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GoodsAndServicesTaxView mvpView) {
            mvpView.setAcceptEnabled(enabled);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<GoodsAndServicesTaxView> {
        ShowErrorDialogCommand() {
            super("showErrorDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GoodsAndServicesTaxView mvpView) {
            mvpView.showError();
        }
    }

    public class SetRejectButtonEnabledCommand extends ViewCommand<GoodsAndServicesTaxView> {
        public final boolean enabled;

        SetRejectButtonEnabledCommand(boolean enabled) {
            // AddToEndSingleStrategy keeps one SetRejectButtonEnabledCommand; for example, calls
            // with true then false replay only false.
            super("setRejectButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(GoodsAndServicesTaxView mvpView) {
            mvpView.setRejectEnabled(enabled);
        }
    }
}
