/*
 * Each call on the registration flow view is wrapped in a Moxy command and forwarded to every
 * attached view. Each method builds its command, lets the queue's strategy record it through
 * beforeApply, returns early when no view is attached so the command waits for replay, otherwise
 * calls the same method on each view directly and finally lets afterApply settle the queue.
 * Alerts, error dialogs and keyboard hiding use the one-execution strategy; the four progress
 * commands use add-to-end-single and stay queued for replay.
 */
package com.zenberel.delivery.ui.authorization.registration_v2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.mibetec.base.ui.alerts.AlertMessage;

/**
 * Moxy view state: records commands for the registration flow view and replays them to attached views
 */
public class RegistrationV2ViewState extends MvpViewState<RegistrationV2FlowView> implements RegistrationV2FlowView {

    @Override
    public void showAlert(AlertMessage alert) {
        // The alert is stored in the command so a view attaching later can still receive it
        // through apply.
        DisplayRegistrationAlertCommand command = new DisplayRegistrationAlertCommand(alert);
        viewCommands.beforeApply(command);

        // With no view attached the command stays queued by beforeApply and afterApply is skipped,
        // so the one-execution command remains until a view receives it.
        if (hasNotView()) return;

        for (RegistrationV2FlowView view : views) {
            view.showAlert(alert);
        }

        // Must follow the loop: for a one-execution command this drops it from the queue, so it is
        // not shown again when a view reattaches.
        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorDialog(String title, String message) {
        // Title and message are captured in the command so a later replay shows the same text.
        DisplayRegistrationErrorCommand command = new DisplayRegistrationErrorCommand(title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2FlowView view : views) {
            view.showErrorDialog(title, message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        // Same early return as the other methods: the command waits in the queue until a view
        // attaches.
        if (hasNotView()) return;

        for (RegistrationV2FlowView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideInitialLoadingProgress() {
        HideInitialLoadingProgressCommand command = new HideInitialLoadingProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2FlowView view : views) {
            view.hideInitialLoadingProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Paired with hideRegistrationProgress under separate tags; replay order follows the order of the
     * calls.
     */
    @Override
    public void showRegistrationProgress() {
        // beforeApply removes an earlier command of this kind and appends the new one; for
        // example, show, hide, show leaves the queue as hide then show, so a view attaching later
        // ends with progress visible.
        ShowRegistrationProgressCommand command = new ShowRegistrationProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2FlowView view : views) {
            view.showRegistrationProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideRegistrationProgress() {
        // Queuing a hide does not remove a queued show; for example, show then hide leaves both
        // queued, and replaying them in that sequence leaves a new view with progress hidden.
        HideRegistrationProgressCommand command = new HideRegistrationProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2FlowView view : views) {
            view.hideRegistrationProgress();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showInitialLoadingProgress() {
        // Behaves like the registration progress pair: the latest show and the latest hide of the
        // initial loading progress each keep one queue entry.
        ShowInitialLoadingProgressCommand command = new ShowInitialLoadingProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RegistrationV2FlowView view : views) {
            view.showInitialLoadingProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shows a registration alert
     */
    public class DisplayRegistrationAlertCommand extends ViewCommand<RegistrationV2FlowView> {

        /**
         * Held for replay; set once by the constructor and never changed afterwards.
         */
        public final AlertMessage alert;

        DisplayRegistrationAlertCommand(AlertMessage alert) {
            // Under the one-execution strategy the command is removed from the queue once it has
            // been applied to a view.
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            this.alert = alert;
        }

        @Override
        public void apply(RegistrationV2FlowView view) {
            // Used when the queue replays this command; showAlert above calls the views directly
            // instead of going through apply.
            view.showAlert(alert);
        }
    }

    /**
     * Shows a registration error with title and message
     */
    public class DisplayRegistrationErrorCommand extends ViewCommand<RegistrationV2FlowView> {

        public final String title;
        public final String message;

        DisplayRegistrationErrorCommand(String t, String m) {
            // One-execution strategy, so a failed-registration dialog is not shown again after a
            // view has received it.
            super("displayRegistrationError", OneExecutionStateStrategy.class);
            title = t;
            message = m;
        }

        @Override
        public void apply(RegistrationV2FlowView view) {
            // Replay path only; showErrorDialog above reaches live views without this method.
            view.showErrorDialog(title, message);
        }
    }

    /**
     * Hides the keyboard
     */
    public class HideKeyboardCommand extends ViewCommand<RegistrationV2FlowView> {

        HideKeyboardCommand() {
            // Runs once: after reaching a view the command leaves the queue and is not replayed.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FlowView view) {
            view.hideKeyboard();
        }
    }

    /**
     * Hides registration progress
     */
    public class HideRegistrationProgressCommand extends ViewCommand<RegistrationV2FlowView> {

        HideRegistrationProgressCommand() {
            // Add-to-end-single: stays queued after applying, so a view attaching later receives
            // the hide again.
            super("hideRegistrationProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FlowView view) {
            view.hideRegistrationProgress();
        }
    }

    /**
     * Shows registration progress
     */
    public class ShowRegistrationProgressCommand extends ViewCommand<RegistrationV2FlowView> {

        ShowRegistrationProgressCommand() {
            // Kept in the queue after applying, so a recreated view gets the progress indicator
            // back on replay.
            super("showRegistrationProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FlowView view) {
            view.showRegistrationProgress();
        }
    }


    /**
     * Hides initial progress
     */
    public class HideInitialLoadingProgressCommand extends ViewCommand<RegistrationV2FlowView> {

        HideInitialLoadingProgressCommand() {
            // Kept in the queue like the other progress commands, replacing any earlier command of
            // this kind.
            super("hideInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FlowView view) {
            view.hideInitialLoadingProgress();
        }
    }


    /**
     * Show initial progress
     */
    public class ShowInitialLoadingProgressCommand extends ViewCommand<RegistrationV2FlowView> {

        ShowInitialLoadingProgressCommand() {
            // Add-to-end-single: a new call replaces the earlier queued command of this kind and
            // moves it to the end.
            super("showInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FlowView view) {
            // Replay path only; showInitialLoadingProgress above calls attached views directly.
            view.showInitialLoadingProgress();
        }
    }
}
