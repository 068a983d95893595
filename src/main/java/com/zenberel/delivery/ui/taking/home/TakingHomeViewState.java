/*
 * Moxy view state for TakingHomeView that turns each of seven view calls into a queued command and
 * forwards the call to attached views. Every method follows the same order: build the command,
 * pass it to beforeApply so it joins the queue, and return early when no view is attached.
 * Otherwise it calls the method on each attached view and reports the command with afterApply.
 * Commands left in the queue are replayed through apply to a view that attaches later, so that
 * view gets the latest title, tab, toolbar mode and so on.
 */
package com.zenberel.delivery.ui.taking.home;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class TakingHomeViewState extends MvpViewState<TakingHomeView> implements TakingHomeView {
    public class SetActiveOrdersPageTabTitleCommand extends ViewCommand<TakingHomeView> {
        public final boolean animated;
        public final CharSequence title;

SetActiveOrdersPageTabTitleCommand(CharSequence title, boolean animated) {
            // AddToEndSingleStrategy keeps one command per class: a new
            // SetActiveOrdersPageTabTitleCommand drops the earlier one, so only the latest title
            // and animation flag are replayed.
            super("setActiveOrdersPageTabTitle", AddToEndSingleStrategy.class);
            this.title = title;
            this.animated = animated;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setActiveTabTitle(this.title, this.animated);
        }
    }

    public class RefreshActivityBarCommand extends ViewCommand<TakingHomeView> {
        public final boolean activityBarAnimated;
        public final boolean activityBarExpanded;
        public final boolean activityBarVisible;

RefreshActivityBarCommand(boolean visible, boolean animated, boolean expanded) {
            // The three flags are independent. Replay passes them in constructor order: visible,
            // animated, expanded.
            super("refreshActivityBar", AddToEndSingleStrategy.class);
            this.activityBarVisible = visible;
            this.activityBarAnimated = animated;
            this.activityBarExpanded = expanded;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.showFilterAndBadge(this.activityBarVisible, this.activityBarAnimated, this.activityBarExpanded);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<TakingHomeView> {
        public final CharSequence title;

SetScreenTitleCommand(CharSequence title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setTitle(this.title);
        }
    }

    public class SetSwipesEnabledCommand extends ViewCommand<TakingHomeView> {
        public final boolean enabled;

SetSwipesEnabledCommand(boolean enabled) {
            // Despite its name, this command replays setCreateButtonEnabled.
            super("setSwipesEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setCreateButtonEnabled(this.enabled);
        }
    }

    public class SetToolbarModeCommand extends ViewCommand<TakingHomeView> {
        public final ToolbarMode mode;

SetToolbarModeCommand(ToolbarMode mode) {
            super("setToolbarMode", AddToEndSingleStrategy.class);
            this.mode = mode;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.setToolbarMode(this.mode);
        }
    }

    public class ShowActiveTabCommand extends ViewCommand<TakingHomeView> {
        public final int tabIndex;
        public final boolean smoothScroll;

ShowActiveTabCommand(int tabIndex, boolean smoothScroll) {
            // Example: selectTab(0, false) then selectTab(2, true) with no view attached leaves
            // only ShowActiveTabCommand(2, true) queued, so an attaching view gets selectTab(2,
            // true) once.
            super("showActiveTab", AddToEndSingleStrategy.class);
            this.tabIndex = tabIndex;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.selectTab(this.tabIndex, this.smoothScroll);
        }
    }

    public class ShowVisiblePagesCommand extends ViewCommand<TakingHomeView> {
        public final List<? extends OrderPage> pages;

ShowVisiblePagesCommand(List<? extends OrderPage> pages) {
            super("showVisiblePages", AddToEndSingleStrategy.class);
            // The caller's list is stored as given, not copied, so a replay shows whatever that
            // list holds at replay time.
            this.pages = pages;
        }

        @Override
        public void apply(TakingHomeView view) {
            view.showOrderPages(this.pages);
        }
    }

    @Override
    public void showOrderPages(List<? extends OrderPage> pages) {
        ShowVisiblePagesCommand command = new ShowVisiblePagesCommand(pages);
        this.viewCommands.beforeApply(command);
        // Without a view the command stays queued and afterApply is skipped; the pages reach a
        // view only on replay.
        if (hasNotView()) {
            return;
        }
        // Views are called directly with the arguments rather than through command.apply; both
        // paths make the same call.
        for (TakingHomeView view : this.views) {
            view.showOrderPages(pages);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCreateButtonEnabled(boolean enabled) {
        // The flag is recorded even when no view exists, so a view attaching later receives the
        // last value set.
        SetSwipesEnabledCommand command = new SetSwipesEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TakingHomeView view : this.views) {
            view.setCreateButtonEnabled(enabled);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setActiveTabTitle(CharSequence title, boolean animate) {
        SetActiveOrdersPageTabTitleCommand command = new SetActiveOrdersPageTabTitleCommand(title, animate);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TakingHomeView view : this.views) {
            view.setActiveTabTitle(title, animate);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showFilterAndBadge(boolean visible, boolean animated, boolean collapseAppBar) {
        // collapseAppBar lands in the command's activityBarExpanded field.
        RefreshActivityBarCommand command = new RefreshActivityBarCommand(visible, animated, collapseAppBar);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TakingHomeView view : this.views) {
            view.showFilterAndBadge(visible, animated, collapseAppBar);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void selectTab(int index, boolean smoothScroll) {
        // The index is not range-checked here; it reaches each view unchanged.
        ShowActiveTabCommand command = new ShowActiveTabCommand(index, smoothScroll);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TakingHomeView view : this.views) {
            view.selectTab(index, smoothScroll);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Setting a title replaces any queued SetScreenTitleCommand but leaves the tab title
        // command in place, since they are different classes.
        SetScreenTitleCommand command = new SetScreenTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TakingHomeView view : this.views) {
            view.setTitle(title);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarMode(ToolbarMode mode) {
        // A toolbar mode set before any view attaches is kept and applied when one attaches.
        SetToolbarModeCommand command = new SetToolbarModeCommand(mode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TakingHomeView view : this.views) {
            view.setToolbarMode(mode);
        }
        this.viewCommands.afterApply(command);
    }
}
