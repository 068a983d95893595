/*
 * Records and forwards every DeleteAccountView call for a Moxy presenter. Each method wraps its
 * arguments in a command, lets viewCommands apply the command's strategy, then calls the same
 * method on every attached view. When no view is attached, the command stays in viewCommands and
 * is replayed when a view attaches, which keeps state across view recreation. Commands with
 * AddToEndSingleStrategy keep only the latest value per command class. Commands with
 * OneExecutionStateStrategy are dropped after they have been delivered once.
 */
package com.zenberel.delivery.ui.profile.deletion;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertOption;
import ru.mibetec.model.courier.local.models.LogoutReason;

public class DeleteAccountViewState extends MvpViewState<DeleteAccountView> implements DeleteAccountView {
    @Override
    public void showErrorDialog(String title, AlertOption oneButton, AlertOption twoButton) {

        ShowDialogMessageCommand showDialogMessageCommand = new ShowDialogMessageCommand(title, oneButton, twoButton);
        // beforeApply must run before the hasNotView check, so the dialog is queued even with no
        // view attached and is shown to the next view that attaches.
        viewCommands.beforeApply(showDialogMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.showErrorDialog(title, oneButton, twoButton);
        }

        // For this one-execution command afterApply removes it from the queue, so a view attaching
        // later does not see the dialog again; skipping this would show it twice.
        viewCommands.afterApply(showDialogMessageCommand);

    }

    @Override
    public void showLoggedOut(LogoutReason reason) {

        ToUnauthorizedScreenCommand toUnauthorizedScreenCommand = new ToUnauthorizedScreenCommand(reason);
        viewCommands.beforeApply(toUnauthorizedScreenCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.showLoggedOut(reason);
        }

        // Removing the logout command once it is delivered keeps a recreated view from being sent
        // to the unauthorized screen a second time.
        viewCommands.afterApply(toUnauthorizedScreenCommand);

    }

    @Override
    public void setDeleteEnabled(boolean enabled) {

        SetButtonEnabledCommand setButtonEnabledCommand = new SetButtonEnabledCommand(enabled);
        // The add-to-end-single strategy replaces any earlier SetButtonEnabledCommand. After
        // setDeleteEnabled(false) then setDeleteEnabled(true), a newly attached view receives only
        // true.
        viewCommands.beforeApply(setButtonEnabledCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.setDeleteEnabled(enabled);
        }

        viewCommands.afterApply(setButtonEnabledCommand);

    }

    @Override
    public void showError(String failureMessage) {

        ShowFailureMessageCommand showFailureMessageCommand = new ShowFailureMessageCommand(failureMessage);
        viewCommands.beforeApply(showFailureMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.showError(failureMessage);
        }

        viewCommands.afterApply(showFailureMessageCommand);

    }

    @Override
    public void showProgress(boolean progress) {

        SetProgressVisibleCommand setProgressVisibleCommand = new SetProgressVisibleCommand(progress);
        // As with the enabled flag, only the latest progress value is kept; toggling it on and
        // then off while detached replays just false.
        viewCommands.beforeApply(setProgressVisibleCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.showProgress(progress);
        }

        viewCommands.afterApply(setProgressVisibleCommand);

    }

    @Override
    public void closeScreen() {

        ExitCommand exitCommand = new ExitCommand();
        // ExitCommand carries no data; if it is queued while detached, it closes the screen as
        // soon as a view attaches.
        viewCommands.beforeApply(exitCommand);

        if (hasNotView()) {
            return;
        }

        for (DeleteAccountView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(exitCommand);

    }

    /**
     * Each command's first constructor argument is its tag and the second is the strategy class
     * that viewCommands consults in beforeApply and afterApply; apply replays the stored arguments
     * on a view.
     */
    public class ShowDialogMessageCommand extends ViewCommand<DeleteAccountView> {
        public final String title;
        public final AlertOption oneButton;
        public final AlertOption twoButton;

        ShowDialogMessageCommand(String title, AlertOption oneButton, AlertOption twoButton) {
            super("showDialogMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.oneButton = oneButton;
            this.twoButton = twoButton;
        }

        @Override
        public void apply(DeleteAccountView mvpView) {
            mvpView.showErrorDialog(title, oneButton, twoButton);
        }
    }

    public class ToUnauthorizedScreenCommand extends ViewCommand<DeleteAccountView> {
        public final LogoutReason reason;

        ToUnauthorizedScreenCommand(LogoutReason reason) {
            super("toUnauthorizedScreen", OneExecutionStateStrategy.class);
            this.reason = reason;
        }

        @Override
        public void apply(DeleteAccountView mvpView) {
            mvpView.showLoggedOut(reason);
        }
    }

    public class SetButtonEnabledCommand extends ViewCommand<DeleteAccountView> {
        public final boolean enabled;

        SetButtonEnabledCommand(boolean enabled) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(DeleteAccountView mvpView) {
            mvpView.setDeleteEnabled(enabled);
        }
    }

    public class ShowFailureMessageCommand extends ViewCommand<DeleteAccountView> {
        public final String failureMessage;

        ShowFailureMessageCommand(String failureMessage) {
            // This command uses one-execution, so an error message is shown once and is not
            // repeated on the next attach.
            super("showFailureMessage", OneExecutionStateStrategy.class);
            this.failureMessage = failureMessage;
        }

        @Override
        public void apply(DeleteAccountView mvpView) {
            mvpView.showError(failureMessage);
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<DeleteAccountView> {
        public final boolean progress;

        SetProgressVisibleCommand(boolean progress) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.progress = progress;
        }

        @Override
        public void apply(DeleteAccountView mvpView) {
            mvpView.showProgress(progress);
        }
    }

    public class ExitCommand extends ViewCommand<DeleteAccountView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DeleteAccountView mvpView) {
            mvpView.closeScreen();
        }
    }
}
