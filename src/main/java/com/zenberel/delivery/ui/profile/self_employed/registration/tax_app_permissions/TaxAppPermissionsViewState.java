/*
 * Stands in for TaxAppPermissionsView on the presenter's side and records each view call as a Moxy
 * command, so it can be replayed to views that attach later. Each method builds its command and
 * hands it to viewCommands.beforeApply. It returns early if no view is attached, and otherwise
 * forwards the call to every attached view before calling afterApply. Paired show and hide calls
 * share one tag under AddToEndSingleTagStrategy, so only the latest state of each control is
 * replayed. The tags are "nextStepButton", "extendedWaitButton" and "nextStepProgress". Errors use
 * OneExecutionStateStrategy and are delivered once.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TaxAppPermissionsViewState extends MvpViewState<TaxAppPermissionsView> implements TaxAppPermissionsView {
    @Override
    public void showNextButton() {
        ShowNextStepButtonCommand command = new ShowNextStepButtonCommand();
        // Queued before the view check, so a call made while detached still takes effect once a
        // view attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) view.showNextButton();

        viewCommands.afterApply(command);
    }

    /**
     * Make next step button visible
     */
    public class ShowNextStepButtonCommand extends ViewCommand<TaxAppPermissionsView> {

        ShowNextStepButtonCommand() {
            // Shares "nextStepButton" with HideNextStepButtonCommand. For example, hideNextButton
            // followed by showNextButton while detached replays only show on attach.
            super("nextStepButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showNextButton();
        }
    }

    @Override
    public void hideExtendedWait() {
        HideExtendedWaitButtonCommand command = new HideExtendedWaitButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) view.hideExtendedWait();

        viewCommands.afterApply(command);
    }

    /**
     * Make extended wait button invisible
     */
    public class HideExtendedWaitButtonCommand extends ViewCommand<TaxAppPermissionsView> {

        HideExtendedWaitButtonCommand() {
            // Shares "extendedWaitButton" with ShowExtendedWaitButtonCommand, so this replaces any
            // pending show.
            super("extendedWaitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.hideExtendedWait();
        }
    }

    @Override
    public void hideNextButton() {
        HideNextStepButtonCommand command = new HideNextStepButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) view.hideNextButton();

        viewCommands.afterApply(command);
    }

    /**
     * Make next step button invisible
     */
    public class HideNextStepButtonCommand extends ViewCommand<TaxAppPermissionsView> {

        HideNextStepButtonCommand() {
            // Same tag as ShowNextStepButtonCommand, so after this runs the queue holds only the
            // hidden state for the button.
            super("nextStepButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.hideNextButton();
        }
    }

    @Override
    public void showNextProgress() {
        ShowNextStepProgressCommand command = new ShowNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) view.showNextProgress();

        viewCommands.afterApply(command);
    }

    /**
     * Show progress on next step button
     */
    public class ShowNextStepProgressCommand extends ViewCommand<TaxAppPermissionsView> {

        ShowNextStepProgressCommand() {
            // Shares "nextStepProgress" with HideNextStepProgressCommand, so at most one progress
            // state is kept for replay.
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showNextProgress();
        }
    }

    @Override
    public void hideNextProgress() {
        HideNextStepProgressCommand command = new HideNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) view.hideNextProgress();

        viewCommands.afterApply(command);
    }

    /**
     * Hide progress on next step button
     */
    public class HideNextStepProgressCommand extends ViewCommand<TaxAppPermissionsView> {

        HideNextStepProgressCommand() {
            // Replaces any pending ShowNextStepProgressCommand under the same tag, so a reattached
            // view does not show a spinner that has already been hidden.
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.hideNextProgress();
        }
    }

    @Override
    public void showError(String message) {
        DisplayNextStepErrorCommand command = new DisplayNextStepErrorCommand(message);
        viewCommands.beforeApply(command);

        // When no view is attached, afterApply is not reached, so the one-execution error stays
        // queued and shows when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) view.showError(message);

        viewCommands.afterApply(command);
    }

    /**
     * Display next step error message
     */
    public class DisplayNextStepErrorCommand extends ViewCommand<TaxAppPermissionsView> {
        public final String message;

        DisplayNextStepErrorCommand(String message) {
            // OneExecutionStateStrategy means the message is applied once and then dropped, so it
            // is not shown again on the next attach.
            super("displayNextStepError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showError(message);
        }
    }

    @Override
    public void showExtendedWait() {
        ShowExtendedWaitButtonCommand command = new ShowExtendedWaitButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxAppPermissionsView view : views) view.showExtendedWait();

        viewCommands.afterApply(command);
    }

    /**
     * Make extended wait button visible
     */
    public class ShowExtendedWaitButtonCommand extends ViewCommand<TaxAppPermissionsView> {

        ShowExtendedWaitButtonCommand() {
            // Same tag as HideExtendedWaitButtonCommand; whichever of the two was called last is
            // the one replayed.
            super("extendedWaitButton", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(TaxAppPermissionsView view) {
            view.showExtendedWait();
        }
    }
}
