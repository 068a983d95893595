/*
 * Stands in for GovernmentSubsidiesView on the presenter's side and records each view call as a
 * Moxy command. It can then replay the calls to views that attach later, for example after a
 * fragment is recreated. Every method follows the same order. It builds a command, hands it to
 * viewCommands.beforeApply so its strategy can update the queue, returns early if no view is
 * attached, and otherwise forwards the call to each attached view before calling afterApply. The
 * tag and strategy passed to each command's constructor decide what survives for replay. Loading,
 * list and error share the tag "subsidies", so only the latest of the three is kept.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.subsidies;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class GovernmentSubsidiesViewState extends MvpViewState<GovernmentSubsidiesView> implements GovernmentSubsidiesView {
    @Override
    public void showMustSelectSubsidiesError(String message) {
        DisplayMustSelectSubsidiesErrorCommand command = new DisplayMustSelectSubsidiesErrorCommand(message);
        // The command is queued before the view check, so a call made while no view is attached is
        // not lost and runs once a view attaches.
        viewCommands.beforeApply(command);

        // When no view is attached, afterApply is skipped. A one-execution command therefore stays
        // queued until a view attaches and receives it.
        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.showMustSelectSubsidiesError(message);

        // For a OneExecutionStateStrategy command, afterApply takes it out of the queue, so the
        // error is not shown again on the next attach.
        viewCommands.afterApply(command);
    }

    /**
     * Display error that no subsidy was selected
     */
    public class DisplayMustSelectSubsidiesErrorCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final String message;

        DisplayMustSelectSubsidiesErrorCommand(String message) {
            // Under OneExecutionStateStrategy the message is shown once and is not replayed when a
            // view attaches again.
            super("displayMustSelectSubsidiesError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showMustSelectSubsidiesError(message);
        }
    }

    @Override
    public void hideRegistrationSteps() {
        HideRegistrationStepsCommand command = new HideRegistrationStepsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.hideRegistrationSteps();

        viewCommands.afterApply(command);
    }

    /**
     * Hide registration steps
     */
    public class HideRegistrationStepsCommand extends ViewCommand<GovernmentSubsidiesView> {

        HideRegistrationStepsCommand() {
            // AddToEndSingleStrategy drops any earlier HideRegistrationStepsCommand and keeps only
            // this one at the end. Repeated calls therefore replay once.
            super("hideRegistrationSteps", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.hideRegistrationSteps();
        }
    }

    @Override
    public void showSubsidiesLoading() {
        ShowSubsidiesLoadingCommand command = new ShowSubsidiesLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.showSubsidiesLoading();

        viewCommands.afterApply(command);
    }

    /**
     * Show subsidies loading
     */
    public class ShowSubsidiesLoadingCommand extends ViewCommand<GovernmentSubsidiesView> {

        ShowSubsidiesLoadingCommand() {
            // Shares the tag "subsidies" with ShowSubsidiesCommand and ShowSubsidiesErrorCommand.
            // With AddToEndSingleTagStrategy, loading followed by a list leaves only the list in
            // the queue, so a reattached view never sees a stale spinner.
            super("subsidies", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showSubsidiesLoading();
        }
    }

    @Override
    public void showSubsidiesDangerWarning(String message) {
        DisplaySubsidiesDangerWarningCommand command = new DisplaySubsidiesDangerWarningCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same message string.
        for (GovernmentSubsidiesView view : views) view.showSubsidiesDangerWarning(message);

        viewCommands.afterApply(command);
    }

    /**
     * Display subsidies danger warning
     */
    public class DisplaySubsidiesDangerWarningCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final String message;

        DisplaySubsidiesDangerWarningCommand(String message) {
            super("displaySubsidiesDangerWarning", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showSubsidiesDangerWarning(message);
        }
    }

    @Override
    public void showNextStepProgress() {
        ShowNextStepProgressCommand command = new ShowNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.showNextStepProgress();

        viewCommands.afterApply(command);
    }

    /**
     * Show progress on next step button
     */
    public class ShowNextStepProgressCommand extends ViewCommand<GovernmentSubsidiesView> {

        ShowNextStepProgressCommand() {
            // Shares the tag "nextStepProgress" with HideNextStepProgressCommand, so only the most
            // recent show or hide is replayed. For example, show followed by hide replays only
            // hide.
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showNextStepProgress();
        }
    }

    @Override
    public void showSubsidies(List<? extends ViewTypedAdapter> subsidies) {
        ShowSubsidiesCommand command = new ShowSubsidiesCommand(subsidies);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.showSubsidies(subsidies);

        viewCommands.afterApply(command);
    }

    /**
     * Show subsidies
     */
    public class ShowSubsidiesCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final List<? extends ViewTypedAdapter> subsidies;

        ShowSubsidiesCommand(List<? extends ViewTypedAdapter> subsidies) {
            // The list reference is kept as given and replayed as is. Later changes to that list
            // would show up on replay.
            super("subsidies", AddToEndSingleTagStrategy.class);
            this.subsidies = subsidies;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showSubsidies(subsidies);
        }
    }

    @Override
    public void hideNextStepProgress() {
        HideNextStepProgressCommand command = new HideNextStepProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.hideNextStepProgress();

        viewCommands.afterApply(command);
    }

    /**
     * Hide progress on next step button
     */
    public class HideNextStepProgressCommand extends ViewCommand<GovernmentSubsidiesView> {

        HideNextStepProgressCommand() {
            // Uses the same tag as ShowNextStepProgressCommand, so this replaces any pending show
            // and the button does not come back in a loading state.
            super("nextStepProgress", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.hideNextStepProgress();
        }
    }

    @Override
    public void showNextStepError(String message) {
        DisplayNextStepErrorCommand command = new DisplayNextStepErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.showNextStepError(message);

        viewCommands.afterApply(command);
    }

    /**
     * Display next step error message
     */
    public class DisplayNextStepErrorCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final String message;

        DisplayNextStepErrorCommand(String message) {
            // One-execution, like the other error messages here, so a failure shown once is not
            // repeated after the view is recreated.
            super("displayNextStepError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showNextStepError(message);
        }
    }

    @Override
    public void showSubsidiesError(Throwable error) {
        ShowSubsidiesErrorCommand command = new ShowSubsidiesErrorCommand(error);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (GovernmentSubsidiesView view : views) view.showSubsidiesError(error);

        viewCommands.afterApply(command);
    }

    /**
     * Show subsidies error
     */
    public class ShowSubsidiesErrorCommand extends ViewCommand<GovernmentSubsidiesView> {
        public final Throwable error;

        ShowSubsidiesErrorCommand(Throwable error) {
            // Shares the tag "subsidies", so a later load or a later list replaces this error in
            // the replay queue.
            super("subsidies", AddToEndSingleTagStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(GovernmentSubsidiesView view) {
            view.showSubsidiesError(error);
        }
    }
}
