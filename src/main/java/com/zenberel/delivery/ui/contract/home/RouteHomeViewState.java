/*
 * Keeps the latest home-screen view commands for RouteHomeView, so a view that attaches later is
 * brought up to date. Each method wraps its arguments in a command and queues it through
 * beforeApply. It then forwards the call to every attached view and calls afterApply; with no view
 * attached it returns after queuing. All four commands use AddToEndSingleStrategy, so the queue
 * holds at most the newest call of each kind, and replay follows the order of those newest calls.
 */
package com.zenberel.delivery.ui.contract.home;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RouteHomeViewState extends MvpViewState<RouteHomeView> implements RouteHomeView {
    @Override
    public void showPages(List<? extends RouteHomePage> pages) {
        // A new page list replaces the queued one, so a reattached view gets only the last pages
        // sent.
        ShowVisiblePagesCommand command = new ShowVisiblePagesCommand(pages);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteHomeView view : views) {
            view.showPages(pages);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void refreshActivityBar(boolean ordersTabBadgeVisible, boolean darkBadges) {
        // Both badge flags are captured together; calling with (true, false) then (false, false)
        // while detached replays only (false, false).
        RefreshActivityBarCommand command = new RefreshActivityBarCommand(ordersTabBadgeVisible, darkBadges);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteHomeView view : views) {
            view.refreshActivityBar(ordersTabBadgeVisible, darkBadges);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void selectTab(int position) {
        // The replaced command moves to the end of the queue: selectTab(1), setTitle(t),
        // selectTab(2) while detached replays setTitle(t) then selectTab(2).
        SetCurrentPageCommand command = new SetCurrentPageCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteHomeView view : views) {
            view.selectTab(position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The title CharSequence is held as passed and replayed as is.
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (RouteHomeView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    public class ShowVisiblePagesCommand extends ViewCommand<RouteHomeView> {
        public final List<? extends RouteHomePage> pages;

        ShowVisiblePagesCommand(List<? extends RouteHomePage> pages) {
            super("showVisiblePages", AddToEndSingleStrategy.class);

            this.pages = pages;
        }

        @Override
        public void apply(RouteHomeView mvpView) {
            mvpView.showPages(pages);
        }
    }

    public class RefreshActivityBarCommand extends ViewCommand<RouteHomeView> {
        public final boolean ordersTabBadgeVisible;
        public final boolean darkBadges;

        RefreshActivityBarCommand(boolean ordersTabBadgeVisible, boolean darkBadges) {
            super("refreshActivityBar", AddToEndSingleStrategy.class);

            this.ordersTabBadgeVisible = ordersTabBadgeVisible;
            this.darkBadges = darkBadges;
        }

        @Override
        public void apply(RouteHomeView mvpView) {
            mvpView.refreshActivityBar(ordersTabBadgeVisible, darkBadges);
        }
    }

    /**
     * The tag and class name differ from selectTab, but apply still calls selectTab with the
     * stored position.
     */
    public class SetCurrentPageCommand extends ViewCommand<RouteHomeView> {
        public final int position;

        SetCurrentPageCommand(int position) {
            super("setCurrentPage", AddToEndSingleStrategy.class);

            this.position = position;
        }

        @Override
        public void apply(RouteHomeView mvpView) {
            mvpView.selectTab(position);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<RouteHomeView> {
        public final CharSequence title;

        SetScreenTitleCommand(CharSequence title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);

            this.title = title;
        }

        @Override
        public void apply(RouteHomeView mvpView) {
            mvpView.setTitle(title);
        }
    }
}
