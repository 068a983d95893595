/*
 * Records and replays calls made on a WithdrawView so that views attaching later get the same UI
 * state. Each WithdrawView method wraps its arguments in a ViewCommand and lets the command queue
 * apply that command's strategy through beforeApply. It then forwards the call to every attached
 * view and calls afterApply. The strategy chosen in each command's constructor decides what is
 * kept. Tagged commands replace others that share their tag, single-strategy commands replace
 * earlier ones of the same class, and one-execution commands are dropped once applied.
 */
package com.zenberel.delivery.ui.withdrawal;

import java.math.BigDecimal;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WithdrawViewState extends MvpViewState<WithdrawView> implements WithdrawView {
    @Override
    public void showDescription(CharSequence descriptionText) {
        SetDescriptionCommand viewCommand = new SetDescriptionCommand(descriptionText);
        // beforeApply runs before the view check, so the command is stored even when no view is
        // attached and is replayed on attach.
        viewCommands.beforeApply(viewCommand);

        // With no views, afterApply is skipped too; for a OneExecutionStateStrategy command that
        // keeps it queued until a view can run it.
        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.showDescription(descriptionText);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showAmount(BigDecimal amount) {
        SetCurrentAmountCommand viewCommand = new SetCurrentAmountCommand(amount);
        // AddToEndSingleStrategy keeps only the newest SetCurrentAmountCommand, so after
        // showAmount(10) then showAmount(25) a reattached view receives 25 only.
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.showAmount(amount);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideNotice() {
        // ShowNoticeCommand applies hideNotice and shares the notice tag with
        // SetNoticeTextCommand, so only the last of showNotice and hideNotice survives in the
        // queue.
        ShowNoticeCommand viewCommand = new ShowNoticeCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.hideNotice();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showSuccessMessage(String message) {
        ShowSuccessMessageCommand viewCommand = new ShowSuccessMessageCommand(message);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.showSuccessMessage(message);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showProgressIndicator() {
        // ShowProgressCommand and HideProgressCommand share the progress tag, so the queue holds
        // at most one of them and a reattached view sees only the latest state.
        ShowProgressCommand viewCommand = new ShowProgressCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.showProgressIndicator();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideProgressIndicator() {
        HideProgressCommand viewCommand = new HideProgressCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.hideProgressIndicator();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand viewCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showError(String uixErrorType) {
        ShowFailureMessageCommand viewCommand = new ShowFailureMessageCommand(uixErrorType);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.showError(uixErrorType);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void showNotice(CharSequence text) {
        SetNoticeTextCommand viewCommand = new SetNoticeTextCommand(text);
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.showNotice(text);
        }

        viewCommands.afterApply(viewCommand);
    }

    @Override
    public void hideDescription() {
        // ShowDescriptionCommand applies hideDescription and shares the description tag with
        // SetDescriptionCommand, so showDescription followed by hideDescription leaves only the
        // hide command to replay.
        ShowDescriptionCommand viewCommand = new ShowDescriptionCommand();
        viewCommands.beforeApply(viewCommand);

        if (hasNotView()) return;

        for (WithdrawView view : views) {
            view.hideDescription();
        }

        viewCommands.afterApply(viewCommand);
    }

    /**
     * Each command class fixes its tag and strategy in the constructor, and its apply re-invokes
     * the matching view method when the command is replayed.
     */
    public class HideKeyboardCommand extends ViewCommand<WithdrawView> {
        HideKeyboardCommand() {
            // The tag string is only a label here; OneExecutionStateStrategy does not group
            // commands by it.
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class SetCurrentAmountCommand extends ViewCommand<WithdrawView> {
        public final BigDecimal amount;

        SetCurrentAmountCommand(BigDecimal amount) {
            // AddToEndSingleStrategy matches by command class, so the tag plays no part in
            // replacement here.
            super("setCurrentAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.showAmount(this.amount);
        }
    }

    public class HideProgressCommand extends ViewCommand<WithdrawView> {
        HideProgressCommand() {
            // The progress tag must match ShowProgressCommand's so that each replaces the other;
            // with different tags both would replay in order.
            super("progress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.hideProgressIndicator();
        }
    }

    public class ShowProgressCommand extends ViewCommand<WithdrawView> {
        ShowProgressCommand() {
            super("progress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.showProgressIndicator();
        }
    }

    public class ShowFailureMessageCommand extends ViewCommand<WithdrawView> {
        public final String message;

        ShowFailureMessageCommand(String message) {
            // One-execution: an error queued while no view is attached is shown once to the next
            // view, not on every reattach.
            super("showFailureMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.showError(this.message);
        }
    }

    public class ShowSuccessMessageCommand extends ViewCommand<WithdrawView> {
        public final String message;

        ShowSuccessMessageCommand(String message) {
            super("showSuccessMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.showSuccessMessage(this.message);
        }
    }

    public class ShowNoticeCommand extends ViewCommand<WithdrawView> {
        ShowNoticeCommand() {
            // Same notice tag as SetNoticeTextCommand; the later call wins.
            super("notice", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.hideNotice();
        }
    }

    public class SetNoticeTextCommand extends ViewCommand<WithdrawView> {
        public final CharSequence text;

        SetNoticeTextCommand(CharSequence text) {
            super("notice", AddToEndSingleTagStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.showNotice(this.text);
        }
    }

    public class ShowDescriptionCommand extends ViewCommand<WithdrawView> {
        ShowDescriptionCommand() {
            // Same description tag as SetDescriptionCommand; the later call wins.
            super("description", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.hideDescription();
        }
    }

    public class SetDescriptionCommand extends ViewCommand<WithdrawView> {
        /**
         * Holds the text so apply can replay showDescription with the same value.
         */
        public final CharSequence text;

        SetDescriptionCommand(CharSequence text) {
            super("description", AddToEndSingleTagStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(WithdrawView mvpView) {
            mvpView.showDescription(this.text);
        }
    }
}
