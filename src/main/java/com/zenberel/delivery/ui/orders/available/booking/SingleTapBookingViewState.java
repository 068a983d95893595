/*
 * Keeps the single-tap booking screen state as Moxy commands, so a view that attaches or
 * reattaches is brought up to date. Each method queues a command through viewCommands.beforeApply,
 * forwards the call to every attached view, and then calls afterApply. When no view is attached,
 * it returns after queuing and the command waits for the next attach. The command class, together
 * with its strategy, decides what stays in the queue.
 */
package com.zenberel.delivery.ui.orders.available.booking;

import java.util.List;

import app.chat.ChatClient;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every command here but the chat uses AddToEndSingleStrategy, so for each command class only the
 * most recent call is kept. That call is replayed to a view that attaches later, including progress
 * and failure states. The chat is opened once and not replayed.
 */
public class SingleTapBookingViewState extends MvpViewState<SingleTapBookingView> implements SingleTapBookingView {



    /**
     * Отображаем текст кнопки Принять.
     */
    @Override
    public void setAcceptButtonText(String text) {
        // Only the last button text is kept. For example, setAcceptButtonText("A") followed by
        // setAcceptButtonText("B") replays "B" alone.
        ShowAcceptButtonTextCommand showAcceptButtonTextCommand = new ShowAcceptButtonTextCommand(text);
        viewCommands.beforeApply(showAcceptButtonTextCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleTapBookingView view : views) {
            view.setAcceptButtonText(text);
        }
        viewCommands.afterApply(showAcceptButtonTextCommand);
    }

    /**
     * Отображает основную строку.
     */
    @Override
    public void setTitle(String primaryTitle) {
        ShowPrimaryTitleCommand showPrimaryTitleCommand = new ShowPrimaryTitleCommand(primaryTitle);
        viewCommands.beforeApply(showPrimaryTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleTapBookingView view : views) {
            view.setTitle(primaryTitle);
        }
        viewCommands.afterApply(showPrimaryTitleCommand);
    }

    /**
     * Отображаем доступные варианты
     */
    @Override
    public void showVariants(List<String> variants) {
        // The command stores the list reference itself, so changes the caller makes to that list
        // afterwards show up on replay.
        ShowAvailableVariantsCommand showAvailableVariantsCommand = new ShowAvailableVariantsCommand(variants);
        viewCommands.beforeApply(showAvailableVariantsCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleTapBookingView view : views) {
            view.showVariants(variants);
        }
        viewCommands.afterApply(showAvailableVariantsCommand);
    }

    @Override
    public void showLoading() {
        // Loading and failure use different command classes, so both can stay queued in call
        // order. For example, showLoading() then showMessage(m) replays loading then the message.
        // A later showLoading() moves loading to the end, making the order message, then loading.
        ShowProgressStateCommand showProgressStateCommand = new ShowProgressStateCommand();
        viewCommands.beforeApply(showProgressStateCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleTapBookingView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(showProgressStateCommand);
    }

    @Override
    public void showMessage(String cause) {
        ShowFailureMessageCommand showFailureMessageCommand = new ShowFailureMessageCommand(cause);
        viewCommands.beforeApply(showFailureMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (SingleTapBookingView view : views) {
            view.showMessage(cause);
        }
        viewCommands.afterApply(showFailureMessageCommand);
    }

    @Override
    public void openChat(ChatClient conversation, String cause) {
        // The chat client and text travel in one command, which is applied once and not replayed.
        ShowNewConversationCommand showNewConversationCommand = new ShowNewConversationCommand(conversation, cause);
        viewCommands.beforeApply(showNewConversationCommand);

        // Returning here skips afterApply, so the chat command stays queued and opens on the next
        // attach. Once it is delivered to an attached view, afterApply removes it.
        if (hasNotView()) {
            return;
        }

        for (SingleTapBookingView view : views) {
            view.openChat(conversation,cause);
        }
        viewCommands.afterApply(showNewConversationCommand);
    }

    /**
     * The tag string is only a label here. AddToEndSingleStrategy matches queued commands by
     * class, so any new instance of this class replaces the previous one.
     */
    public class ShowAcceptButtonTextCommand extends ViewCommand<SingleTapBookingView> {

        public final String text;

        ShowAcceptButtonTextCommand(String text) {
            super("showAcceptButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.setAcceptButtonText(text);
        }
    }

    public class ShowPrimaryTitleCommand extends ViewCommand<SingleTapBookingView> {

        public final String title;

        ShowPrimaryTitleCommand(String title) {
            super("showPrimaryTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.setTitle(title);
        }
    }

    public class ShowAvailableVariantsCommand extends ViewCommand<SingleTapBookingView> {

        public final List<String> variants;

        ShowAvailableVariantsCommand(List<String> variants) {
            super("showAvailableVariants", AddToEndSingleStrategy.class);
            this.variants = variants;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.showVariants(variants);
        }
    }

    public class ShowProgressStateCommand extends ViewCommand<SingleTapBookingView> {

        ShowProgressStateCommand() {
            super("showProgressState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.showLoading();
        }
    }

    /**
     * Holds the cause passed to showMessage and hands it back to showMessage on replay.
     */
    public class ShowFailureMessageCommand extends ViewCommand<SingleTapBookingView> {

        public final String message;

        ShowFailureMessageCommand(String message) {
            super("showFailureMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.showMessage(message);
        }
    }

    /**
     * Keeps the chat client and the text together, so a deferred open receives exactly the pair
     * that was passed to openChat.
     */
    public class ShowNewConversationCommand extends ViewCommand<SingleTapBookingView> {

        public final ChatClient conversation;
        public final String text;

        ShowNewConversationCommand(ChatClient conversation, String text) {
            super("showNewConversation", OneExecutionStateStrategy.class);
            this.conversation = conversation;
            this.text = text;
        }

        @Override
        public void apply(SingleTapBookingView view) {
            view.openChat(conversation,text);
        }
    }

}
