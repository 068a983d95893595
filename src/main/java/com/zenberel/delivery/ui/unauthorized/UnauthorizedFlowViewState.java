/*
 * Records and forwards UnauthorizedView calls through Moxy's view-state mechanism. Each overridden
 * method wraps its arguments in a matching ViewCommand and registers it with viewCommands. It then
 * forwards the call to every attached view and reports the command as applied. All four commands
 * use OneExecutionStateStrategy, so each is meant to reach a view once rather than be kept as
 * lasting state. The inner command classes hold the arguments so a call can be replayed to a view
 * that attaches afterwards.
 */
package com.zenberel.delivery.ui.unauthorized;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.alerts.AlertIcon;

public class UnauthorizedFlowViewState extends MvpViewState<UnauthorizedView> implements UnauthorizedView {

    @Override
    public void openProfile() {
        OpenProfileScreenCommand openProfileScreenCommand = new OpenProfileScreenCommand();
        // beforeApply must run before the no-view check so the command is queued even when no view
        // is attached yet.
        viewCommands.beforeApply(openProfileScreenCommand);

        // Returning here skips afterApply, which leaves the command queued; under
        // OneExecutionStateStrategy it is then delivered when a view attaches instead of being
        // lost.
        if (hasNotView()) return;

        for (UnauthorizedView view : views) {
            view.openProfile();
        }

        // afterApply runs only after every attached view has handled the call, which lets the
        // one-shot strategy drop the command so it is not delivered again.
        viewCommands.afterApply(openProfileScreenCommand);
    }

    @Override
    public void openMain() {
        OpenMainScreenCommand openMainScreenCommand = new OpenMainScreenCommand();
        viewCommands.beforeApply(openMainScreenCommand);

        if (hasNotView()) return;

        for (UnauthorizedView view : views) {
            view.openMain();
        }

        viewCommands.afterApply(openMainScreenCommand);
    }

    @Override
    public void showAlert(AlertIcon icon, CharSequence title, CharSequence message) {
        // The command keeps icon, title and message, so a view that attaches later gets the same
        // alert content that the current views received.
        OpenLoggedOutWarningCommand openLoggedOutWarningCommand = new OpenLoggedOutWarningCommand(icon, title, message);
        viewCommands.beforeApply(openLoggedOutWarningCommand);

        if (hasNotView()) return;

        for (UnauthorizedView view : views) {
            view.showAlert(icon, title, message);
        }

        viewCommands.afterApply(openLoggedOutWarningCommand);
    }

    @Override
    public void restartFlow(boolean hideInfoMessage) {
        // hideInfoMessage is stored in the command so that a later replay restarts the flow with
        // the same flag value.
        RestartUnauthorizedScreenCommand command = new RestartUnauthorizedScreenCommand(hideInfoMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (UnauthorizedView view : views) {
            view.restartFlow(hideInfoMessage);
        }

        viewCommands.afterApply(command);
    }

    public class OpenProfileScreenCommand extends ViewCommand<UnauthorizedView> {

        OpenProfileScreenCommand() {
            super("openProfileScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UnauthorizedView view) {
            view.openProfile();
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<UnauthorizedView> {

        OpenMainScreenCommand() {
            super("openMainScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UnauthorizedView view) {
            view.openMain();
        }
    }

    public class OpenLoggedOutWarningCommand extends ViewCommand<UnauthorizedView> {
        public final AlertIcon icon;

        public final CharSequence title;

        public final CharSequence message;

        OpenLoggedOutWarningCommand(AlertIcon icon, CharSequence title, CharSequence message) {
            super("openLoggedOutWarning", OneExecutionStateStrategy.class);
            this.icon = icon;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(UnauthorizedView view) {
            view.showAlert(icon, title, message);
        }
    }

    public class RestartUnauthorizedScreenCommand extends ViewCommand<UnauthorizedView> {

        public final boolean hideInfoMessage;

        RestartUnauthorizedScreenCommand(boolean hideInfoMessage) {
            super("restartUnauthorizedScreen", OneExecutionStateStrategy.class);
            this.hideInfoMessage = hideInfoMessage;
        }

        @Override
        public void apply(UnauthorizedView view) {
            view.restartFlow(hideInfoMessage);
        }
    }
}
