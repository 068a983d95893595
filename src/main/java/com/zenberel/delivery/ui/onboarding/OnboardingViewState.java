/*
 * Records and relays every OnboardingView call so that views attached later, or reattached after
 * recreation, end up in the same state. Each interface method wraps its arguments in a nested
 * command and registers it with viewCommands before acting. If at least one view is attached, it
 * calls the same method on every attached view and then tells viewCommands the command has run.
 * AddToEndSingleStrategy commands keep only the latest of their class for replay.
 * OneExecutionStateStrategy commands are dropped once they have run on a view. A command's apply
 * is what runs when it is replayed.
 */
package com.zenberel.delivery.ui.onboarding;

import java.util.List;

import onboarding.OnboardingScreen;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class OnboardingViewState extends MvpViewState<OnboardingView> implements OnboardingView {

    /**
     * Keeps the list reference as given, so a view attached after setScreens receives the same
     * list object on replay.
     */
    public class DisplayOnboardingScreensCommand extends ViewCommand<OnboardingView> {
        public final List<OnboardingScreen> screens;

        DisplayOnboardingScreensCommand(List<OnboardingScreen> screens) {
            // Only the latest list is kept: a second setScreens call removes the queued command of
            // this class and appends the new one.
            super("displayOnboardingScreens", AddToEndSingleStrategy.class);
            this.screens = screens;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.setScreens(screens);
        }
    }

    public class AnimateToScreenCommand extends ViewCommand<OnboardingView> {
        public final OnboardingScreen screen;

        AnimateToScreenCommand(OnboardingScreen screen) {
            // Only the most recent target screen is replayed, so a newly attached view goes
            // straight to the last screen shown rather than stepping through each earlier one.
            super("animateToScreen", AddToEndSingleStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showScreen(screen);
        }
    }

    public class CloseCommand extends ViewCommand<OnboardingView> {
        CloseCommand() {
            // Closing is not replayed once it has run: after executing on a view the command is
            // removed, while with no view attached it waits in the queue until one attaches.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.close();
        }
    }

    /**
     * Applies showNextButton. This class and HideCloseButtonCommand are distinct classes, so
     * duplicates are removed within each but not across them, and replay order decides the
     * outcome: show, hide, show leaves the queue as Hide then Display, and the button ends up
     * shown.
     */
    public class DisplayCloseButtonCommand extends ViewCommand<OnboardingView> {
        DisplayCloseButtonCommand() {
            super("displayCloseButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showNextButton();
        }
    }

    public class HideCloseButtonCommand extends ViewCommand<OnboardingView> {
        HideCloseButtonCommand() {
            super("hideCloseButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.hideNextButton();
        }
    }

    /**
     * Display and hide are separate classes here too, so whichever of the two sits later in the
     * queue sets the background a reattached view ends with.
     */
    public class DisplayBlackBackgroundCommand extends ViewCommand<OnboardingView> {
        DisplayBlackBackgroundCommand() {
            super("displayBlackBackground", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.showBlackBackground();
        }
    }

    public class HideBlackBackgroundCommand extends ViewCommand<OnboardingView> {
        HideBlackBackgroundCommand() {
            super("hideBlackBackground", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.hideBlackBackground();
        }
    }

    /**
     * Applies disablePaging and pairs with UnlockScreenCommand in the same way, so the later of
     * the two recorded decides whether a reattached view can page.
     */
    public class LockScreenCommand extends ViewCommand<OnboardingView> {
        LockScreenCommand() {
            super("lockScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.disablePaging();
        }
    }

    public class UnlockScreenCommand extends ViewCommand<OnboardingView> {
        UnlockScreenCommand() {
            super("unlockScreen", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.enablePaging();
        }
    }

    public class OpenAvailableOrdersCommand extends ViewCommand<OnboardingView> {
        OpenAvailableOrdersCommand() {
            // Navigation uses OneExecutionStateStrategy so that a view recreated after the
            // navigation does not open the destination a second time.
            super("openAvailableOrders", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.openAvailableOrders();
        }
    }

    public class OpenTimeslotsCommand extends ViewCommand<OnboardingView> {
        OpenTimeslotsCommand() {
            super("openTimeslots", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.openTimeslots();
        }
    }

    public class OpenWebBrowserCommand extends ViewCommand<OnboardingView> {
        /**
         * Stored as given and passed unchanged to openUrl, both when first applied and when a
         * queued command runs on a later view.
         */
        public final String url;

        OpenWebBrowserCommand(String url) {
            super("openWebBrowser", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(OnboardingView mvpView) {
            mvpView.openUrl(url);
        }
    }


    @Override
    public void showScreen(OnboardingScreen screen) {
        AnimateToScreenCommand command = new AnimateToScreenCommand(screen);
        // Registering before the view check lets a call made while no view is attached still take
        // effect later, when the queued command is replayed.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so a one-execution command stays queued
        // until a view attaches and runs it.
        if (hasNotView()) {
            return;
        }

        // Attached views get the method call directly rather than through command.apply; the
        // effect is the same method with the same argument.
        for (OnboardingView view : views) {
            view.showScreen(screen);
        }

        // For this AddToEndSingle command afterApply leaves the entry in place, so it is still
        // there for later replay.
        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.close();
        }

        // Here afterApply removes the close command once the attached views have run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showNextButton() {
        DisplayCloseButtonCommand command = new DisplayCloseButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.showNextButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNextButton() {
        HideCloseButtonCommand command = new HideCloseButtonCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.hideNextButton();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showBlackBackground() {
        DisplayBlackBackgroundCommand command = new DisplayBlackBackgroundCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.showBlackBackground();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideBlackBackground() {
        HideBlackBackgroundCommand command = new HideBlackBackgroundCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.hideBlackBackground();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void disablePaging() {
        LockScreenCommand command = new LockScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.disablePaging();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void enablePaging() {
        UnlockScreenCommand command = new UnlockScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.enablePaging();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAvailableOrders() {
        OpenAvailableOrdersCommand command = new OpenAvailableOrdersCommand();
        // If no view is attached yet, the navigation is deferred to the next attach rather than
        // lost.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.openAvailableOrders();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openTimeslots() {
        OpenTimeslotsCommand command = new OpenTimeslotsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.openTimeslots();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openUrl(String url) {
        OpenWebBrowserCommand command = new OpenWebBrowserCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setScreens(List<OnboardingScreen> screens) {
        // The list reaches attached views directly and is also held by the command, so a view
        // attached later receives the same list.
        DisplayOnboardingScreensCommand command = new DisplayOnboardingScreensCommand(screens);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (OnboardingView view : views) {
            view.setScreens(screens);
        }

        viewCommands.afterApply(command);
    }
}
