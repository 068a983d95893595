/*
 * Moxy view state for the phone number screen. It implements NumberView, forwards each call to
 * every attached view and keeps a command queue so a view attached later can be brought up to
 * date. Every method follows the same steps: wrap the arguments in a command, record it with
 * beforeApply, stop if no view is attached, call the view method on each attached view, then call
 * afterApply. Most commands use AddToEndSingleStrategy and are replayed, while the explanation
 * dialog uses OneExecutionStateStrategy so it is shown once.
 */
package com.zenberel.delivery.ui.authorization.number;

import verification.RequestVerificationCodeResult;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class NumberViewState extends MvpViewState<NumberView> implements NumberView {
    @Override
    public void clearError() {
        // The command type, not the method name, decides what the strategy replaces; clearError
        // and showError have separate types, so both can sit in the queue and replay order decides
        // whether the error ends up shown.
        HideRequestVerificationFailureCommand command = new HideRequestVerificationFailureCommand();
        // Recording comes before the view check, so the call is kept even while no view is
        // attached.
        this.viewCommands.beforeApply(command);
        // The early return skips afterApply; the queued command reaches a view later through
        // apply.
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.clearError();
        }

        // Reached only after all attached views have run clearError.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        // showLoading and hideLoading use two command types, so both stay queued. Example:
        // showLoading, hideLoading, then showLoading again removes the first show and leaves hide
        // then show, so a view attached next ends up loading.
        ShowNextStepProgressCommand command = new ShowNextStepProgressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.showLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setPhone(String phoneNumber) {
        // The phone string is stored as passed, and only the latest one is kept for replay.
        SetPhoneNumberCommand command = new SetPhoneNumberCommand(phoneNumber);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setPhone(phoneNumber);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        // Only the latest enabled flag survives in the queue, so a reattached view gets the button
        // state from the last call, not the first.
        SetNextStepEnabledCommand command = new SetNextStepEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setNextButtonEnabled(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setMarketingVisible(boolean visible) {
        // Same pattern as setNextButtonEnabled, applied to the marketing settings block's
        // visibility.
        SetMarketingSettingsVisibleCommand command = new SetMarketingSettingsVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setMarketingVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showError(String message) {
        // The message is kept in the command, so a view attached after a failure still shows the
        // same text unless a later clearError was queued after it.
        ShowRequestVerificationFailureCommand command = new ShowRequestVerificationFailureCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.showError(message);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void hideLoading() {
        // Pairs with showLoading; see the replay example there.
        HideNextStepProgressCommand command = new HideNextStepProgressCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.hideLoading();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showExplanationDialog(String title, String message, String buttonText, RequestVerificationCodeResult.Success dialogType) {
        // Unlike the other commands this one uses OneExecutionStateStrategy. If no view is
        // attached it waits in the queue, and once delivered through afterApply it is dropped, so
        // the dialog is not shown again when a view reattaches.
        ShowExplanationDialogCommand command = new ShowExplanationDialogCommand(title, message, buttonText, dialogType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.showExplanationDialog(title, message, buttonText, dialogType);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setFakeEsiaVisible(boolean visible) {
        // Visibility and button text of the fake ESIA control are separate commands, so each keeps
        // its own latest value.
        SetFakeEsiaVisibleCommand command = new SetFakeEsiaVisibleCommand(visible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setFakeEsiaVisible(visible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setEulaText(String text) {
        // Only the most recent EULA text is replayed.
        SetEulaTextCommand command = new SetEulaTextCommand(text);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setEulaText(text);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setRootNavigationVisible(boolean enabled) {
        // Forwards to setRootNavigationVisible but is queued as SetBackNavigationEnabledCommand;
        // the flag is passed on unchanged.
        SetBackNavigationEnabledCommand command = new SetBackNavigationEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setRootNavigationVisible(enabled);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setFakeEsiaButtonText(String text) {
        SetFakeEsiaTextCommand command = new SetFakeEsiaTextCommand(text);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setFakeEsiaButtonText(text);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setMarketingSettingsText(String text) {
        // The latest text replaces any earlier SetMarketingSettingsTextCommand in the queue.
        SetMarketingSettingsTextCommand command = new SetMarketingSettingsTextCommand(text);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (NumberView view : this.views) {
            view.setMarketingSettingsText(text);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Has no arguments, so replay just calls clearError. Its type is distinct from
     * ShowRequestVerificationFailureCommand, so queuing it does not remove a queued error message.
     */
    public class HideRequestVerificationFailureCommand extends ViewCommand<NumberView> {
        HideRequestVerificationFailureCommand() {
            super("hideRequestVerificationFailure", AddToEndSingleStrategy.class);
        }

        public void apply(NumberView mvpView) {
            mvpView.clearError();
        }
    }

    public class ShowRequestVerificationFailureCommand extends ViewCommand<NumberView> {
        public final String message;

        ShowRequestVerificationFailureCommand(String message) {
            super("showRequestVerificationFailure", AddToEndSingleStrategy.class);
            this.message = message;
        }

        public void apply(NumberView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ShowNextStepProgressCommand extends ViewCommand<NumberView> {
        ShowNextStepProgressCommand() {
            super("showNextStepProgress", AddToEndSingleStrategy.class);
        }

        public void apply(NumberView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideNextStepProgressCommand extends ViewCommand<NumberView> {
        HideNextStepProgressCommand() {
            super("hideNextStepProgress", AddToEndSingleStrategy.class);
        }

        public void apply(NumberView mvpView) {
            mvpView.hideLoading();
        }
    }

    /**
     * Queued form of setNextButtonEnabled, storing a primitive flag.
     */
    public class SetNextStepEnabledCommand extends ViewCommand<NumberView> {
        public final boolean enabled;

        SetNextStepEnabledCommand(boolean enabled) {
            super("setNextStepEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void apply(NumberView mvpView) {
            mvpView.setNextButtonEnabled(this.enabled);
        }
    }

    public class SetPhoneNumberCommand extends ViewCommand<NumberView> {
        public final String phoneNumber;

        SetPhoneNumberCommand(String phoneNumber) {
            super("setPhoneNumber", AddToEndSingleStrategy.class);
            this.phoneNumber = phoneNumber;
        }

        public void apply(NumberView mvpView) {
            mvpView.setPhone(this.phoneNumber);
        }
    }

    /**
     * Holds all four dialog arguments, including the RequestVerificationCodeResult.Success value,
     * so a view that attaches before delivery gets the full dialog.
     */
    public class ShowExplanationDialogCommand extends ViewCommand<NumberView> {
        public final String title;
        public final String message;
        public final String buttonText;
        public final RequestVerificationCodeResult.Success dialogType;

        ShowExplanationDialogCommand(String title, String message, String buttonText,
                                     RequestVerificationCodeResult.Success dialogType) {
            // OneExecutionStateStrategy keeps the command only until it has been applied once.
            super("showExplanationDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.dialogType = dialogType;
        }

        public void apply(NumberView mvpView) {
            mvpView.showExplanationDialog(this.title, this.message, this.buttonText, this.dialogType);
        }
    }

    /**
     * Replay calls setFakeEsiaButtonText with the stored text.
     */
    public class SetFakeEsiaTextCommand extends ViewCommand<NumberView> {
        public final String text;

        SetFakeEsiaTextCommand(String text) {
            super("setFakeEsiaText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(NumberView mvpView) {
            mvpView.setFakeEsiaButtonText(this.text);
        }
    }

    public class SetFakeEsiaVisibleCommand extends ViewCommand<NumberView> {
        public final boolean visible;

        SetFakeEsiaVisibleCommand(boolean visible) {
            super("setFakeEsiaVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(NumberView mvpView) {
            mvpView.setFakeEsiaVisible(visible);
        }
    }

    /**
     * Stores the visibility flag that setMarketingVisible receives on replay.
     */
    public class SetMarketingSettingsVisibleCommand extends ViewCommand<NumberView> {
        public final boolean visible;

        SetMarketingSettingsVisibleCommand(boolean visible){
            super("setMarketingSettingsVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(NumberView mvpView) {
            mvpView.setMarketingVisible(this.visible);
        }
    }

    public class SetMarketingSettingsTextCommand extends ViewCommand<NumberView> {
        public final String text;

        SetMarketingSettingsTextCommand(String text) {
            super("setMarketingSettingsText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(NumberView mvpView) {
            mvpView.setMarketingSettingsText(this.text);
        }
    }

    public class SetEulaTextCommand extends ViewCommand<NumberView> {
        public final String text;

        SetEulaTextCommand(String text) {
            super("setEulaText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        public void apply(NumberView mvpView) {
            mvpView.setEulaText(this.text);
        }
    }

    /**
     * apply calls setRootNavigationVisible with the stored flag, so the name of this type and the
     * name of the view method differ.
     */
    public class SetBackNavigationEnabledCommand extends ViewCommand<NumberView> {
        public final boolean enabled;

        SetBackNavigationEnabledCommand(boolean enabled) {
            super("setBackNavigationEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        public void apply(NumberView mvpView) {
            mvpView.setRootNavigationVisible(enabled);
        }
    }
}
