/*
 * Moxy view state for VerifyView. Each method builds a command object and gives it to the command
 * queue with beforeApply. It then forwards the call to every attached view and reports the
 * delivery with afterApply. With no view attached, the call stays queued and reaches the next view
 * that attaches. Most commands use AddToEndSingleStrategy, which keeps only the newest command of
 * each class for replay. showMessage and showToast use OneExecutionStateStrategy, which drops a
 * command once it has run.
 */
package com.zenberel.delivery.ui.authorization.verify;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import verification.PhoneCode;

/**
 * Moxy view state for the code entry screen: each call is recorded as a command and forwarded to
 * the attached views; recorded commands are replayed to views that attach later.
 */
public class VerifyViewState extends MvpViewState<VerifyView> implements VerifyView {
    @Override
    public void showLoader() {
        ShowLoaderCommand command = new ShowLoaderCommand();
        // Queued first, so the command is kept even when no view is attached.
        this.viewCommands.beforeApply(command);
        // The early return skips afterApply; the queued command is applied when a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view gets the call, not just one.
        for (VerifyView view : this.views) {
            view.showLoader();
        }

        // Lets the strategy act after delivery; for the one-execution commands this removes them
        // from the queue.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showMessage(String message) {
        // If showMessage is called twice with no view attached, both messages stay queued, and
        // each plays once when a view attaches.
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.showMessage(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoader() {
        // The queue drops only earlier commands of the same class, so it can hold both loader
        // commands. For example, showLoader then hideLoader leaves [show, hide]; a later
        // showLoader leaves [hide, show], so replay ends with the loader shown.
        HideLoaderCommand command = new HideLoaderCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.hideLoader();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showResendTimer() {
        ShowResendTimerCommand command = new ShowResendTimerCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.showResendTimer();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setResendEnabled(boolean enabled) {
        // Only the last value is replayed: false then true leaves just true in the queue.
        SetResendEnabledCommand command = new SetResendEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.setResendEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showWrongCodeError() {
        // Kept in the queue, so each view attaching later gets the wrong-code error again; nothing
        // in this class removes it.
        ShowWrongCodeErrorCommand command = new ShowWrongCodeErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.showWrongCodeError();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showPhoneNumber(String phoneNumber) {
        ShowPhoneNumberCommand command = new ShowPhoneNumberCommand(phoneNumber);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.showPhoneNumber(phoneNumber);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // Kept for replay, so a view attaching after close was called is closed as well.
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.close();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // Only the latest error message is kept for replay.
        ShowErrorCommand command = new ShowErrorCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.showError(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFormVersion(PhoneCode.Valid formVersion) {
        // Only the latest form version is replayed.
        ShowFormVersionCommand command = new ShowFormVersionCommand(formVersion);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.showFormVersion(formVersion);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showToast(String message) {
        // Like showMessage, each toast is shown once and is not replayed.
        ShowToastCommand command = new ShowToastCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (VerifyView view : this.views) {
            view.showToast(message);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Each command passes its tag and strategy to ViewCommand. The queue calls apply to replay the
     * command on a view.
     */
    public class ShowLoaderCommand extends ViewCommand<VerifyView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        public void apply(VerifyView mvpView) {
            mvpView.showLoader();
        }
    }

    public class ShowMessageCommand extends ViewCommand<VerifyView> {
        /**
         * The argument is stored so the same message can be applied later to a view that was not
         * attached yet.
         */
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(VerifyView mvpView) {
            mvpView.showMessage(this.message);
        }
    }

    public class HideLoaderCommand extends ViewCommand<VerifyView> {
        HideLoaderCommand() {
            super("hideLoader", AddToEndSingleStrategy.class);
        }

        public void apply(VerifyView mvpView) {
            mvpView.hideLoader();
        }
    }

    public class ShowResendTimerCommand extends ViewCommand<VerifyView> {
        ShowResendTimerCommand() {
            super("showResendTimer", AddToEndSingleStrategy.class);
        }

        public void apply(VerifyView mvpView) {
            mvpView.showResendTimer();
        }
    }

    /**
     * Keeps the flag, so replay restores the last enabled state.
     */
    public class SetResendEnabledCommand extends ViewCommand<VerifyView> {
        public final boolean enabled;

        SetResendEnabledCommand(boolean enabled) {
            super("setResendEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void apply(VerifyView mvpView) {
            mvpView.setResendEnabled(this.enabled);
        }
    }

    public class ShowWrongCodeErrorCommand extends ViewCommand<VerifyView> {
        ShowWrongCodeErrorCommand() {
            super("showWrongCodeError", AddToEndSingleStrategy.class);
        }

        public void apply(VerifyView mvpView) {
            mvpView.showWrongCodeError();
        }
    }

    public class ShowPhoneNumberCommand extends ViewCommand<VerifyView> {
        public final String phoneNumber;

        ShowPhoneNumberCommand(String phoneNumber) {
            super("showPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        public void apply(VerifyView mvpView) {
            mvpView.showPhoneNumber(this.phoneNumber);
        }
    }

    public class CloseCommand extends ViewCommand<VerifyView> {
        CloseCommand() {
            super("close", AddToEndSingleStrategy.class);
        }

        public void apply(VerifyView mvpView) {
            mvpView.close();
        }
    }

    public class ShowErrorCommand extends ViewCommand<VerifyView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(VerifyView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ShowFormVersionCommand extends ViewCommand<VerifyView> {
        /**
         * Keeps the PhoneCode.Valid passed in, so a later view gets the same object.
         */
        public final PhoneCode.Valid formVersion;

        ShowFormVersionCommand(PhoneCode.Valid formVersion) {
            super("showFormVersion", AddToEndSingleStrategy.class);
            this.formVersion = formVersion;
        }

        public void apply(VerifyView mvpView) {
            mvpView.showFormVersion(this.formVersion);
        }
    }

    public class ShowToastCommand extends ViewCommand<VerifyView> {
        public final String message;

        ShowToastCommand(String message) {
            super("showToast", OneExecutionStateStrategy.class);
            this.message = message;
        }

        public void apply(VerifyView mvpView) {
            mvpView.showToast(this.message);
        }
    }
}
