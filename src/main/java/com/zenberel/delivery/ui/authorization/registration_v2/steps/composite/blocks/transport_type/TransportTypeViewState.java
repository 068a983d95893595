/*
 * Sits between the transport-type presenter and its views: each call is recorded as a command,
 * forwarded to every attached view, and kept for views that attach later.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.transport_type;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Replays showItems and setTag to views attached later. Both use AddToEndSingleStrategy, so only
 * the newest call of each kind is kept for replay.
 */
public class TransportTypeViewState extends MvpViewState<RegistrationV2TransportTypeView> implements RegistrationV2TransportTypeView {

    @Override
    public void showItems(List<RegistrationV2TransportTypeItem> items) {
        SetItemsCommand setItemsCommand = new SetItemsCommand(items);
        // beforeApply runs first, so the command is queued even when no view is attached. With
        // AddToEndSingleStrategy it removes any earlier SetItemsCommand and appends this one.
        viewCommands.beforeApply(setItemsCommand);

        // With no view attached the method stops here, and the queued command is applied when a
        // view attaches.
        if (hasNotView()) return;
        for (RegistrationV2TransportTypeView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(setItemsCommand);
    }

    @Override
    public void setTag(String tag) {
        SetTagCommand setTagCommand = new SetTagCommand(tag);
        // Same order as showItems: a tag set while detached still reaches the next view, and it
        // replaces any earlier SetTagCommand rather than adding to it.
        viewCommands.beforeApply(setTagCommand);

        if (hasNotView()) return;
        for (RegistrationV2TransportTypeView view : views) {
            view.setTag(tag);
        }

        viewCommands.afterApply(setTagCommand);
    }

    public class SetItemsCommand extends ViewCommand<RegistrationV2TransportTypeView> {
        /**
         * Stores the caller's list reference without copying, so changes made to that list later
         * show up when the command is replayed.
         */
        public final List<RegistrationV2TransportTypeItem> items;

        SetItemsCommand(List<RegistrationV2TransportTypeItem> items) {
            super("setItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(RegistrationV2TransportTypeView mvpView) {
            mvpView.showItems(this.items);
        }
    }

    public class SetTagCommand extends ViewCommand<RegistrationV2TransportTypeView> {
        public final String tag;

        SetTagCommand(String tag) {
            super("setTag", AddToEndSingleStrategy.class);
            this.tag = tag;
        }

        @Override
        public void apply(RegistrationV2TransportTypeView mvpView) {
            mvpView.setTag(this.tag);
        }
    }
}
