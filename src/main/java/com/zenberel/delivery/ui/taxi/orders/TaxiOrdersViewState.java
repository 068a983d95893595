/*
 * Moxy view state for TaxiOrdersView. Every view call is recorded as a ViewCommand so that views
 * attached later can be brought up to date. Each of the four overrides follows the same steps. It
 * builds a command, registers it with viewCommands.beforeApply, and returns early when no view is
 * attached. Otherwise it calls the same method on every attached view and then calls afterApply.
 * All commands use AddToEndSingleStrategy, so the queue keeps only the newest command of each
 * kind. For example, selectPage(1) followed by selectPage(2) leaves only the page 2 command to
 * replay.
 */
package com.zenberel.delivery.ui.taxi.orders;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TaxiOrdersViewState extends MvpViewState<TaxiOrdersView> implements TaxiOrdersView {
    /**
     * Carries the page index so that apply() can replay selectPage on a view that attaches later.
     */
    public class SetCurrentPageCommand extends ViewCommand<TaxiOrdersView> {
        public final int page;

        SetCurrentPageCommand(int pageIndex) {
            // The tag differs from the method name selectPage. Code that looks commands up by tag
            // must use this string.
            super("setCurrentPage", AddToEndSingleStrategy.class);
            page = pageIndex;
        }

        @Override
        public void apply(TaxiOrdersView mvpView) {
            mvpView.selectPage(page);
        }
    }

    @Override
    public void selectPage(int page) {
        SetCurrentPageCommand command = new SetCurrentPageCommand(page);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached yet.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, while the queued command still waits for the next
        // attached view.
        if (hasNotView()) {
            return;
        }

        // Forwards directly to each live view. The queued copy is only for views that attach
        // afterwards.
        for (TaxiOrdersView view : views) {
            view.selectPage(page);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showNewMessagesBadge with the stored flag, so a reattached view gets the newest
     * visibility and not the first one.
     */
    public class SetNewMessagesBadgeVisibleCommand extends ViewCommand<TaxiOrdersView> {
        public final boolean visible;

        SetNewMessagesBadgeVisibleCommand(boolean visible) {
            super("setNewMessagesBadgeVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(TaxiOrdersView mvpView) {
            mvpView.showNewMessagesBadge(visible);
        }
    }

    @Override
    public void showNewMessagesBadge(boolean visible) {
        SetNewMessagesBadgeVisibleCommand command = new SetNewMessagesBadgeVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiOrdersView view : views) {
            view.showNewMessagesBadge(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Stores the title and the badge flag together. Under AddToEndSingleStrategy, a newer call
     * replaces both fields at once.
     */
    public class SetActiveOrdersPageTabTitleCommand extends ViewCommand<TaxiOrdersView> {
        public final CharSequence title;
        public final boolean showBadge;

        SetActiveOrdersPageTabTitleCommand(CharSequence title, boolean showBadge) {
            super("setActiveOrdersPageTabTitle", AddToEndSingleStrategy.class);
            this.title = title;
            this.showBadge = showBadge;
        }

        @Override
        public void apply(TaxiOrdersView mvpView) {
            mvpView.setTabTitle(title, showBadge);
        }
    }

    @Override
    public void setTabTitle(CharSequence title, boolean showBadge) {
        SetActiveOrdersPageTabTitleCommand command = new SetActiveOrdersPageTabTitleCommand(title, showBadge);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiOrdersView view : views) {
            view.setTabTitle(title, showBadge);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays setTitle with the newest title. Earlier title commands are dropped by the strategy.
     */
    public class SetScreenTitleCommand extends ViewCommand<TaxiOrdersView> {
        public final CharSequence title;

        SetScreenTitleCommand(CharSequence title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TaxiOrdersView mvpView) {
            mvpView.setTitle(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TaxiOrdersView view : views) {
            view.setTitle(title);
        }
        viewCommands.afterApply(command);
    }
}
