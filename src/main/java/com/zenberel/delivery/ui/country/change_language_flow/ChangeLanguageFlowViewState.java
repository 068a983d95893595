/*
 * Records ChangeLanguageFlowView calls as commands in viewCommands and forwards them to attached
 * views, so a view that attaches later gets the back lock and the progress state replayed. Both
 * commands use AddToEndSingleStrategy, so at most one command of each kind is kept and the latest
 * progress flag wins.
 */
package com.zenberel.delivery.ui.country.change_language_flow;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ChangeLanguageFlowViewState extends MvpViewState<ChangeLanguageFlowView> implements
        ChangeLanguageFlowView {

    // region > Freeze Navigation

    public class FreezeNavigationCommand extends ViewCommand<ChangeLanguageFlowView> {

        FreezeNavigationCommand() {
            super("freezeNavigation", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChangeLanguageFlowView view) {
            view.lockBack();
        }
    }

    @Override
    public void lockBack() {
        FreezeNavigationCommand command = new FreezeNavigationCommand();
        // Queued before checking for a view, so locking back while detached still reaches a view
        // once one attaches.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.lockBack());

        this.viewCommands.afterApply(command);
    }

    // endregion

    // region > Set Progress Visible

    public class SetProgressVisibleCommand extends ViewCommand<ChangeLanguageFlowView> {

        /**
         * Replayed as is: after showProgress(true) then showProgress(false), only the false
         * command remains queued, and that is what a new view receives.
         */
        public final boolean visible;

        SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ChangeLanguageFlowView view) {
            view.showProgress(visible);
        }
    }

    @Override
    public void showProgress(boolean visible) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.showProgress(visible));

        this.viewCommands.afterApply(command);
    }

    // endregion
}
