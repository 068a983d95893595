/*
 * A Moxy view state standing between the presenter and any attached AuthorizationFlowView objects
 * for the two progress calls. Each call wraps the action in a command, records it in viewCommands,
 * forwards it to every attached view and then marks it applied; the recorded commands are what
 * Moxy replays to a view that attaches later.
 */
package com.zenberel.delivery.ui.authorization;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class AuthorizationFlowViewState extends MvpViewState<AuthorizationFlowView> implements AuthorizationFlowView {

    public class HideInitialLoadingProgressCommand extends ViewCommand<AuthorizationFlowView> {
        HideInitialLoadingProgressCommand() {
            super("hideInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationFlowView view) {
            view.hideProgress();
        }
    }

    public class ShowInitialLoadingProgressCommand extends ViewCommand<AuthorizationFlowView> {
        ShowInitialLoadingProgressCommand() {
            super("showInitialLoadingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AuthorizationFlowView view) {
            view.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        HideInitialLoadingProgressCommand hideInitialLoadingProgressCommand = new HideInitialLoadingProgressCommand();
        // Recording happens before the view check, so the command is kept even when no view is
        // attached.
        viewCommands.beforeApply(hideInitialLoadingProgressCommand);

        // With no views, this early return also skips afterApply.
        if (hasNotView()) return;

        for (AuthorizationFlowView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideInitialLoadingProgressCommand);
    }

    @Override
    public void showProgress() {
        ShowInitialLoadingProgressCommand showInitialLoadingProgressCommand = new ShowInitialLoadingProgressCommand();
        viewCommands.beforeApply(showInitialLoadingProgressCommand);

        if (hasNotView()) return;

        // Every attached view gets the call directly; the command object itself is only used for
        // the record.
        for (AuthorizationFlowView view : views) {
            view.showProgress();
        }

        viewCommands.afterApply(showInitialLoadingProgressCommand);
    }
}
