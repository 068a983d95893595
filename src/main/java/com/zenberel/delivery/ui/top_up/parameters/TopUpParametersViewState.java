/*
 * Records every call made on TopUpParametersView as a command and forwards it to each attached
 * view, so a view that attaches later can be brought up to date. Each view method builds its
 * command and passes it to viewCommands.beforeApply so the queue's strategy can register it. It
 * returns early when no view is attached; otherwise it calls the same method on every view in
 * views, then hands the command to viewCommands.afterApply. OneExecutionStateStrategy commands
 * carry one-off effects such as errors and keyboard changes, while AddToEndSingleStrategy commands
 * hold screen state that is replayed.
 */
package com.zenberel.delivery.ui.top_up.parameters;

import java.math.BigDecimal;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TopUpParametersViewState extends MvpViewState<TopUpParametersView> implements TopUpParametersView {

    /**
     * Queued form of showEmailRequiredError: its apply passes the stored text to that method on a
     * view.
     */
    public class DisplaySubmitErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplaySubmitErrorCommand(String text) {
            // OneExecutionStateStrategy keeps the command queued only until it has been delivered
            // once, so the error is not shown again when a view reattaches.
            super("displaySubmitError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showEmailRequiredError(this.text);
        }
    }

    @Override
    public void showEmailRequiredError(String text) {
        DisplaySubmitErrorCommand command = new DisplaySubmitErrorCommand(text);
        // beforeApply must run before the view check so the command is queued even when no view is
        // attached; it is then delivered when a view attaches.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a one-execution command stays in the queue until a
        // view receives it.
        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        // Views are called directly with the argument rather than through command.apply; both
        // reach the same view method.
        for (TopUpParametersView view : views) {
            view.showEmailRequiredError(text);
        }

        // afterApply lets the strategy drop one-execution commands now that every attached view
        // has received them; state commands stay for later replay.
        viewCommands.afterApply(command);
    }

    public class DisplayManualAmountCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplayManualAmountCommand(String text) {
            // AddToEndSingleStrategy removes any earlier queued DisplayManualAmountCommand and
            // appends this one, so only the latest text is replayed; e.g. setAmountText("1") then
            // setAmountText("15") leaves one command holding "15".
            super("displayManualAmount", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.setAmountText(this.text);
        }
    }

    @Override
    public void setAmountText(String text) {
        DisplayManualAmountCommand command = new DisplayManualAmountCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.setAmountText(text);
        }

        viewCommands.afterApply(command);
    }

    public class ShowKeyboardCommand extends ViewCommand<TopUpParametersView> {
        ShowKeyboardCommand() {
            // Delivered once, like the error commands; its apply calls focusAmountInput.
            super("showKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.focusAmountInput();
        }
    }

    @Override
    public void focusAmountInput() {
        ShowKeyboardCommand command = new ShowKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.focusAmountInput();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Paired with HideEmailInputCommand: being different classes, neither removes the other, but
     * each removes its own earlier copy and moves to the end. After show, hide, show the queue
     * holds hide then show, so replay ends with the field visible.
     */
    public class DisplayEmailInputCommand extends ViewCommand<TopUpParametersView> {
        DisplayEmailInputCommand() {
            super("displayEmailInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showEmailField();
        }
    }

    @Override
    public void showEmailField() {
        DisplayEmailInputCommand command = new DisplayEmailInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.showEmailField();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Error text for showEmailError, delivered once like the other error commands.
     */
    public class DisplayEmailErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplayEmailErrorCommand(String text) {
            super("displayEmailError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showEmailError(this.text);
        }
    }

    @Override
    public void showEmailError(String text) {
        DisplayEmailErrorCommand command = new DisplayEmailErrorCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.showEmailError(text);
        }

        viewCommands.afterApply(command);
    }

    public class SelectAmountCommand extends ViewCommand<TopUpParametersView> {
        public final BigDecimal amount;

        SelectAmountCommand(BigDecimal amount) {
            // Only the most recent amount survives in the queue; the amount is stored as given and
            // is null if the caller passes null.
            super("selectAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.setAmount(this.amount);
        }
    }

    @Override
    public void setAmount(BigDecimal amount) {
        SelectAmountCommand command = new SelectAmountCommand(amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.setAmount(amount);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Paired with HideSubmitProgressCommand in the same way as the email field commands, so after
     * showProgress then hideProgress a replay ends with progress hidden.
     */
    public class DisplaySubmitProgressCommand extends ViewCommand<TopUpParametersView> {
        DisplaySubmitProgressCommand() {
            super("displaySubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showProgress();
        }
    }

    @Override
    public void showProgress() {
        DisplaySubmitProgressCommand command = new DisplaySubmitProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Hides the email field; see DisplayEmailInputCommand for how the two commands combine in the
     * queue.
     */
    public class HideEmailInputCommand extends ViewCommand<TopUpParametersView> {
        HideEmailInputCommand() {
            super("hideEmailInput", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.hideEmailField();
        }
    }

    @Override
    public void hideEmailField() {
        HideEmailInputCommand command = new HideEmailInputCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.hideEmailField();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-off: if no view is attached, the keyboard is hidden once on the next attach and the
     * command is then dropped.
     */
    public class HideKeyboardCommand extends ViewCommand<TopUpParametersView> {
        HideKeyboardCommand() {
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

    /**
     * State counterpart of DisplaySubmitProgressCommand; its apply calls hideProgress.
     */
    public class HideSubmitProgressCommand extends ViewCommand<TopUpParametersView> {
        HideSubmitProgressCommand() {
            super("hideSubmitProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideSubmitProgressCommand command = new HideSubmitProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued form of showAmountTooSmallError, delivered once and then dropped.
     */
    public class DisplayManualAmountErrorCommand extends ViewCommand<TopUpParametersView> {
        public final String text;

        DisplayManualAmountErrorCommand(String text) {
            super("displayManualAmountError", OneExecutionStateStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showAmountTooSmallError(this.text);
        }
    }

    @Override
    public void showAmountTooSmallError(String text) {
        DisplayManualAmountErrorCommand command = new DisplayManualAmountErrorCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.showAmountTooSmallError(text);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Its apply calls showNoAmountOptions; it is a separate class from
     * DisplayAmountOptionsCommand, so queuing one does not remove the other.
     */
    public class HideAmountOptionsCommand extends ViewCommand<TopUpParametersView> {
        HideAmountOptionsCommand() {
            super("hideAmountOptions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showNoAmountOptions();
        }
    }

    @Override
    public void showNoAmountOptions() {
        HideAmountOptionsCommand command = new HideAmountOptionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.showNoAmountOptions();
        }

        viewCommands.afterApply(command);
    }

    public class DisplayAmountOptionsCommand extends ViewCommand<TopUpParametersView> {
        public final List<TopUpOption> options;

        DisplayAmountOptionsCommand(List<TopUpOption> options) {
            // The options list reference is kept as passed, so changes a caller makes to the list
            // afterwards are seen when the command is replayed.
            super("displayAmountOptions", AddToEndSingleStrategy.class);
            this.options = options;
        }

        @Override
        public void apply(TopUpParametersView view) {
            view.showAmountOptions(this.options);
        }
    }

    /**
     * An empty list is forwarded as is; this class never turns it into a showNoAmountOptions call.
     */
    @Override
    public void showAmountOptions(List<TopUpOption> options) {
        DisplayAmountOptionsCommand command = new DisplayAmountOptionsCommand(options);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return; /* If there is no attached view not perform other actions */
        }

        for (TopUpParametersView view : views) {
            view.showAmountOptions(options);
        }

        viewCommands.afterApply(command);
    }
}
