package com.zenberel.delivery.ui.top_up.parameters;

import java.math.BigDecimal;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state. Each view method queues a command in viewCommands and forwards the call to
 * every attached view, so a view that attaches later still receives the queued commands.
 * AddToEndSingle commands keep only the newest of their type and are replayed on each attach.
 * OneExecution commands run once and are then dropped.
 */
public class TopUpParametersViewState extends MvpViewState<TopUpParametersView> implements TopUpParametersView {

    public class DisplaySubmitErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplaySubmitErrorCommand(String text) {
            // One-shot: a reattached view does not see the error again, but an error raised with
            // no view attached is shown once on the next attach.
            super("displaySubmitError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.displaySubmitError(this.text);
        }
    }

    @Override
    public void displaySubmitError(String text) {
        DisplaySubmitErrorCommand command = new DisplaySubmitErrorCommand(text);
        // Queued before the no-view check so the call is not lost while no view is attached; it is
        // applied when a view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.displaySubmitError(text);
        }

        // Reached only after the views have received the command. For a one-shot strategy this is
        // where the command leaves the queue, so the early return above leaves it pending until a
        // view attaches.
        viewCommands.afterApply(command);
    }

    public class DisplayManualAmountCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplayManualAmountCommand(String text) {
            // Only the latest manual amount text is kept and replayed; earlier values are
            // discarded.
            super("displayManualAmount", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.displayManualAmount(this.text);
        }
    }

    @Override
    public void displayManualAmount(String text) {
        DisplayManualAmountCommand command = new DisplayManualAmountCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.displayManualAmount(text);
        }

        viewCommands.afterApply(command);
    }

    public class ShowKeyboardCommand extends ViewCommand<TopUpParametersView> {
        ShowKeyboardCommand() {
            // One-shot, so a recreated view does not open the keyboard again on attach.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showKeyboard();
        }
    }

    @Override
    public void showKeyboard() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.showKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayEmailInputCommand extends ViewCommand<TopUpParametersView> {
        DisplayEmailInputCommand() {
            // Showing and hiding the email input are separate command types, so both may sit in
            // the queue. Each call moves its own command to the end, so the later of the two
            // decides what a reattached view ends up with.
            super("displayEmailInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.displayEmailInput();
        }
    }

    @Override
    public void displayEmailInput() {
        DisplayEmailInputCommand command = new DisplayEmailInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.displayEmailInput();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayEmailErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplayEmailErrorCommand(String text) {
            super("displayEmailError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.displayEmailError(this.text);
        }
    }

    @Override
    public void displayEmailError(String text) {
        DisplayEmailErrorCommand command = new DisplayEmailErrorCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.displayEmailError(text);
        }

        viewCommands.afterApply(command);
    }

    public class SelectAmountCommand extends ViewCommand<TopUpParametersView> {
        public final BigDecimal amount;

        SelectAmountCommand(BigDecimal amount) {
            // Only the latest selected amount is replayed; the BigDecimal is stored as passed,
            // including null.
            super("selectAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.selectAmount(this.amount);
        }
    }

    @Override
    public void selectAmount(BigDecimal amount) {
        SelectAmountCommand command = new SelectAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.selectAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    public class DisplaySubmitProgressCommand extends ViewCommand<TopUpParametersView> {
        DisplaySubmitProgressCommand() {
            // Paired with hideSubmitProgress, which is a different command type. Their relative
            // order in the queue decides whether a reattached view shows progress.
            super("displaySubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.displaySubmitProgress();
        }
    }

    @Override
    public void displaySubmitProgress() {
        DisplaySubmitProgressCommand command = new DisplaySubmitProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.displaySubmitProgress();
        }

        viewCommands.afterApply(command);
    }

    public class HideEmailInputCommand extends ViewCommand<TopUpParametersView> {
        HideEmailInputCommand() {
            super("hideEmailInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.hideEmailInput();
        }
    }

    @Override
    public void hideEmailInput() {
        HideEmailInputCommand command = new HideEmailInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.hideEmailInput();
        }

        viewCommands.afterApply(command);
    }

    public class HideKeyboardCommand extends ViewCommand<TopUpParametersView> {
        HideKeyboardCommand() {
            // One-shot, like showKeyboard, so keyboard hiding is never replayed on attach.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    public class HideSubmitProgressCommand extends ViewCommand<TopUpParametersView> {
        HideSubmitProgressCommand() {
            super("hideSubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.hideSubmitProgress();
        }
    }

    @Override
    public void hideSubmitProgress() {
        HideSubmitProgressCommand command = new HideSubmitProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.hideSubmitProgress();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayManualAmountErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplayManualAmountErrorCommand(String text) {
            // One-shot, like the other error commands, so a reattached view does not show the
            // error again.
            super("displayManualAmountError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.displayManualAmountError(this.text);
        }
    }

    @Override
    public void displayManualAmountError(String text) {
        DisplayManualAmountErrorCommand command = new DisplayManualAmountErrorCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.displayManualAmountError(text);
        }

        viewCommands.afterApply(command);
    }

    public class HideAmountOptionsCommand extends ViewCommand<TopUpParametersView> {
        /**
         * Paired with displayAmountOptions; whichever of the two was called last is applied last
         * on replay.
         */
        HideAmountOptionsCommand() {
            super("hideAmountOptions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.hideAmountOptions();
        }
    }

    @Override
    public void hideAmountOptions() {
        HideAmountOptionsCommand command = new HideAmountOptionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.hideAmountOptions();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayAmountOptionsCommand extends ViewCommand<TopUpParametersView> {
        public final List<TopUpOption> options;

        DisplayAmountOptionsCommand(List<TopUpOption> options) {
            super("displayAmountOptions", AddToEndSingleStrategy.class);
            // The list reference is stored as passed, not copied here. Changes made to that list
            // after the call are seen when the command is replayed.
            this.options = options;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.displayAmountOptions(this.options);
        }
    }

    @Override
    public void displayAmountOptions(List<TopUpOption> options) {
        DisplayAmountOptionsCommand command = new DisplayAmountOptionsCommand(options);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.displayAmountOptions(options);
        }

        viewCommands.afterApply(command);
    }
}
