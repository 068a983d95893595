/*
 * Records the banned screen's view calls as Moxy view commands so that views attaching later can
 * be brought up to date. Each BannedView method builds a command and lets the queue's strategy
 * record it through beforeApply. It then forwards the call to every attached view and calls
 * afterApply so the strategy can drop or keep the command. When no view is attached, the method
 * returns after beforeApply and the command stays queued for replay. Commands using
 * OneExecutionStateStrategy reach a view only once, while AddToEndSingleStrategy ones keep the
 * latest value for every future view.
 */
package com.zenberel.delivery.ui.waiting_page.banned;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class BannedViewState extends MvpViewState<BannedView> implements BannedView {
    @Override
    public void showChat() {
        OpenChatScreenCommand command = new OpenChatScreenCommand();
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops here, so afterApply is skipped. The one-shot chat
        // command stays queued until a view attaches and receives it.
        if (this.hasNotView()) {
            return;
        }
        for (BannedView view : views) {
            view.showChat();
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setContinueButtonEnabled(boolean visible) {
        SetContinueButtonVisibleCommand command = new SetContinueButtonVisibleCommand(visible);
        // AddToEndSingleStrategy replaces any earlier command of this class. For example, calling
        // with true and then false while no view is attached leaves only the false command, so the
        // attaching view gets false alone.
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BannedView view : views) {
            view.setContinueButtonEnabled(visible);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showItems(List<? extends ViewTypedAdapter> items) {
        SetContentItemsCommand command = new SetContentItemsCommand(items);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BannedView view : views) {
            view.showItems(items);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLogOutConfirmation(String title, String message, String confirmBtn, String cancelBtn) {
        // One-shot strategy: if a view is attached, the dialog is shown and afterApply removes the
        // command, so a view that attaches afterwards does not show it again.
        ShowLogOutConfirmationCommand command = new ShowLogOutConfirmationCommand(title, message, confirmBtn, cancelBtn);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        for (BannedView view : views) {
            view.showLogOutConfirmation(title, message, confirmBtn, cancelBtn);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowLogOutConfirmationCommand extends ViewCommand<BannedView> {
        public final String title;

        public final String message;

        public final String confirmText;

        public final String cancelText;

        ShowLogOutConfirmationCommand(String title, String message, String confirmText,
                String cancelText) {
            super("showLogOutConfirmation", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.confirmText = confirmText;
            this.cancelText = cancelText;
        }

        @Override
        public void apply(BannedView mvpView) {
            mvpView.showLogOutConfirmation(title, message, confirmText, cancelText);
        }
    }

    public class SetContinueButtonVisibleCommand extends ViewCommand<BannedView> {
        public final boolean visible;

        SetContinueButtonVisibleCommand(boolean visible) {
            super("setContinueButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BannedView mvpView) {
            mvpView.setContinueButtonEnabled(visible);
        }
    }

    public class SetContentItemsCommand extends ViewCommand<BannedView> {
        public final List<? extends ViewTypedAdapter> items;

        SetContentItemsCommand(List<? extends ViewTypedAdapter> items) {
            super("setContentItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(BannedView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class OpenChatScreenCommand extends ViewCommand<BannedView> {
        OpenChatScreenCommand() {
            super("openChatScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(BannedView mvpView) {
            mvpView.showChat();
        }
    }
}
