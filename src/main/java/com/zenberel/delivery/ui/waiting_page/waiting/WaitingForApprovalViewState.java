/*
 * Records each call made on the waiting-for-approval view as a command object, so Moxy can forward
 * it to the attached views and replay it to views that attach later. Every view method follows one
 * pattern: build the matching command, pass it to viewCommands.beforeApply, return early if no
 * view is attached, call the same method on each attached view, then pass the command to
 * afterApply. The strategy named in each command decides what is kept. Dialogs and navigation use
 * OneExecutionStateStrategy, while texts, images and visibility flags use AddToEndSingleStrategy,
 * so only their latest value is replayed.
 */
package com.zenberel.delivery.ui.waiting_page.waiting;

import android.net.Uri;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertOption;

public class WaitingForApprovalViewState extends MvpViewState<WaitingForApprovalView> implements WaitingForApprovalView {

    @Override
    public void showConfirmDialog(String title, String message, AlertOption positiveAlert, AlertOption negativeAlert) {
        // The arguments are captured in the command first so the same dialog can be rebuilt later
        // if no view is attached right now.
        WaitingForApprovalViewState.ShowDeleteAccountConfirmationCommand command = new WaitingForApprovalViewState.ShowDeleteAccountConfirmationCommand(
                title,
                message,
                positiveAlert,
                negativeAlert);
        // Under OneExecutionStateStrategy this appends the command to the stored queue before any
        // view sees it.
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued and is delivered once to
        // the next view that attaches.
        if (hasNotView()) return;

        // Attached views get the method call directly; the command's apply is used only when the
        // queue is replayed.
        for (WaitingForApprovalView view : views) {
            view.showConfirmDialog(title, message, positiveAlert, negativeAlert);
        }
        // For a one-shot command this removes it from the queue, so a view that reattaches later
        // does not show the dialog a second time.
        viewCommands.afterApply(command);
    }

    @Override
    public void setDeleteAccountButtonText(CharSequence s) {
        WaitingForApprovalViewState.SetDeleteAccountButtonTitleCommand command = new WaitingForApprovalViewState.SetDeleteAccountButtonTitleCommand(s);
        // AddToEndSingleStrategy drops the earlier command of this kind and appends the new one.
        // For example, setting "A" and then "B" while no view is attached leaves only "B" to be
        // replayed.
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setDeleteAccountButtonText(s);
        }
        // This strategy leaves the command in the queue after it runs, so views attaching later
        // still receive the current button text.
        viewCommands.afterApply(command);
    }

    @Override
    public void setDeleteAccountButtonVisible(boolean visible) {
        WaitingForApprovalViewState.SetDeleteAccountButtonVisibleCommand command = new WaitingForApprovalViewState.SetDeleteAccountButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);
        // Even when this returns early, beforeApply has already stored the flag, so the visibility
        // is not lost.
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setDeleteAccountButtonVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openDeleteAccount() {
        // The command carries no data; it only represents the request to navigate.
        WaitingForApprovalViewState.OpenDeleteAccountScreenCommand command = new WaitingForApprovalViewState.OpenDeleteAccountScreenCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.openDeleteAccount();
        }
        // Removing the command after it runs means a navigation done while a view was attached is
        // not repeated when the view is recreated.
        viewCommands.afterApply(command);
    }

    @Override
    public void setImageResource(int resId) {
        // The resource id is stored and forwarded unchanged; no check on its value is made here.
        WaitingForApprovalViewState.SetImageResCommand command = new WaitingForApprovalViewState.SetImageResCommand(resId);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setImageResource(resId);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void setInformationButtonText(CharSequence s) {
        WaitingForApprovalViewState.SetInformationButtonTitleCommand command = new WaitingForApprovalViewState.SetInformationButtonTitleCommand(s);
        viewCommands.beforeApply(command);
        // With no view attached, the latest button text waits in the queue until one attaches.
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setInformationButtonText(s);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setContentVisible(boolean visible) {
        WaitingForApprovalViewState.SetContentVisibleCommand command = new WaitingForApprovalViewState.SetContentVisibleCommand(visible);
        viewCommands.beforeApply(command);
        // The last visibility value issued is the one a newly attached view will receive.
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setContentVisible(visible);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void openUri(Uri uri) {
        // The Uri is stored as given, with no null check, and the same reference is passed to each
        // view.
        WaitingForApprovalViewState.OpenExternalBrowserCommand command = new WaitingForApprovalViewState.OpenExternalBrowserCommand(uri);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.openUri(uri);
        }
        // Opening the browser is one-shot, so a reattached view does not launch it again.
        viewCommands.afterApply(command);
    }

    @Override
    public void openHelp() {
        WaitingForApprovalViewState.OpenHelpScreenCommand command = new WaitingForApprovalViewState.OpenHelpScreenCommand();
        viewCommands.beforeApply(command);
        // If no view is attached, the help request waits in the queue and runs once on the next
        // attach.
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.openHelp();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setDescription(CharSequence s) {
        WaitingForApprovalViewState.SetDescriptionCommand command = new WaitingForApprovalViewState.SetDescriptionCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        // Each view gets the same CharSequence instance, which is also the one kept for replay.
        for (WaitingForApprovalView view : views) {
            view.setDescription(s);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // The view method is setLoadingVisible, but its command is SetProgressVisibleCommand with
        // the tag "setProgressVisible".
        WaitingForApprovalViewState.SetProgressVisibleCommand command = new WaitingForApprovalViewState.SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setInformationButtonVisible(boolean visible) {
        WaitingForApprovalViewState.SetInformationButtonVisibleCommand command = new WaitingForApprovalViewState.SetInformationButtonVisibleCommand(visible);
        viewCommands.beforeApply(command);
        // Only the newest visibility of the information button survives in the queue.
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setInformationButtonVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void loadImage(String imageUrl) {
        // The image is kept as a URL string; on replay, SetImageCommand calls loadImage with it.
        WaitingForApprovalViewState.SetImageCommand command = new WaitingForApprovalViewState.SetImageCommand(imageUrl);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.loadImage(imageUrl);
        }
        viewCommands.afterApply(command);

    }

    @Override
    public void setTitle(CharSequence s) {
        WaitingForApprovalViewState.SetTitleCommand command = new WaitingForApprovalViewState.SetTitleCommand(s);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;

        for (WaitingForApprovalView view : views) {
            view.setTitle(s);
        }
        // The title command remains queued after running, so every later view also receives the
        // last title set.
        viewCommands.afterApply(command);
    }

    /**
     * Holds all four dialog arguments so apply can show the same dialog on a view that attaches
     * after the call.
     */
    public class ShowDeleteAccountConfirmationCommand extends ViewCommand<WaitingForApprovalView> {
        public final String title;
        public final String message;
        public final AlertOption positiveAlert;
        public final AlertOption negativeAlert;

        ShowDeleteAccountConfirmationCommand(String title, String message, AlertOption positiveAlert, AlertOption negativeAlert) {
            // The tag string and strategy class are handed to ViewCommand; the strategy decides
            // whether the command stays queued after it runs.
            super("showDeleteAccountConfirmation", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.positiveAlert = positiveAlert;
            this.negativeAlert = negativeAlert;
        }

        /**
         * Runs only during replay to a view; direct calls in showConfirmDialog bypass it.
         */
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.showConfirmDialog(this.title, this.message, this.positiveAlert, this.negativeAlert);
        }
    }

    /**
     * Has no fields because opening the delete-account screen needs no arguments.
     */
    public class OpenDeleteAccountScreenCommand extends ViewCommand<WaitingForApprovalView> {
        OpenDeleteAccountScreenCommand() {
            super("openDeleteAccountScreen", OneExecutionStateStrategy.class);
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.openDeleteAccount();
        }
    }

    public class OpenHelpScreenCommand extends ViewCommand<WaitingForApprovalView> {
        OpenHelpScreenCommand() {
            super("openHelpScreen", OneExecutionStateStrategy.class);
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.openHelp();
        }
    }

    /**
     * The Uri field is final and public, so the stored target cannot change between queuing and
     * replay.
     */
    public class OpenExternalBrowserCommand extends ViewCommand<WaitingForApprovalView> {
        public final Uri uri;

        OpenExternalBrowserCommand(Uri uri) {
            super("openExternalBrowser", OneExecutionStateStrategy.class);
            this.uri = uri;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.openUri(this.uri);
        }
    }

    public class SetDeleteAccountButtonVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;

        SetDeleteAccountButtonVisibleCommand(boolean visible) {
            // Unlike the open and dialog commands, this one survives after running, so the current
            // visibility is restored on each attach.
            super("setDeleteAccountButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setDeleteAccountButtonVisible(this.visible);
        }
    }


    public class SetDeleteAccountButtonTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence text;

        /**
         * The constructor parameter s is stored in the field text, which apply passes back to
         * setDeleteAccountButtonText.
         */
        SetDeleteAccountButtonTitleCommand(CharSequence s) {
            super("setDeleteAccountButtonTitle", AddToEndSingleStrategy.class);
            this.text = s;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setDeleteAccountButtonText(this.text);
        }
    }

    public class SetInformationButtonVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;

        SetInformationButtonVisibleCommand(boolean visible) {
            super("setInformationButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setInformationButtonVisible(this.visible);
        }
    }

    public class SetInformationButtonTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence text;

        SetInformationButtonTitleCommand(CharSequence s) {
            super("setInformationButtonTitle", AddToEndSingleStrategy.class);
            this.text = s;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setInformationButtonText(this.text);
        }
    }

    /**
     * Replays the latest description; an earlier one is dropped from the queue when a new one
     * arrives.
     */
    public class SetDescriptionCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence text;

        SetDescriptionCommand(CharSequence s) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.text = s;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setDescription(this.text);
        }
    }

    public class SetTitleCommand extends ViewCommand<WaitingForApprovalView> {
        public final CharSequence text;

        SetTitleCommand(CharSequence s) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.text = s;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setTitle(this.text);
        }
    }

    public class SetImageCommand extends ViewCommand<WaitingForApprovalView> {
        public final String imageUrl;

        SetImageCommand(String imageUrl) {
            super("setImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        public void apply(WaitingForApprovalView mvpView) {
            mvpView.loadImage(this.imageUrl);
        }
    }

    public class SetImageResCommand extends ViewCommand<WaitingForApprovalView> {
        public final int imageResId;

        SetImageResCommand(int imageResId) {
            // Uses the same tag string "setImage" as SetImageCommand, although it carries a
            // resource id instead of a URL.
            super("setImage", AddToEndSingleStrategy.class);
            this.imageResId = imageResId;
        }

        /**
         * Replay calls setImageResource, not loadImage, so the int id goes through a different
         * view method than the URL form.
         */
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setImageResource(this.imageResId);
        }
    }

    public class SetContentVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;

        SetContentVisibleCommand(boolean visible) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        /**
         * Restores content visibility on a newly attached view from the last value issued.
         */
        public void apply(WaitingForApprovalView mvpView) {
            mvpView.setContentVisible(this.visible);
        }
    }

    public class SetProgressVisibleCommand extends ViewCommand<WaitingForApprovalView> {
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        public void apply(WaitingForApprovalView mvpView) {
            // Forwards to setLoadingVisible, matching the view method rather than this command's
            // tag name.
            mvpView.setLoadingVisible(this.visible);
        }
    }
}
