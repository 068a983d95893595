/*
 * Moxy view state that records two locale commands for RestoreSessionView and forwards them to
 * attached views. Each call first queues its command. Only if views are attached does it then call
 * the same method on each view and mark the command applied. With no view attached the call only
 * queues, and the queued command is replayed through apply when a view attaches.
 */
package com.zenberel.delivery.ui.restore_session;

import java.util.Locale;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RestoreSessionViewState extends MvpViewState<RestoreSessionView> implements RestoreSessionView {
    public class DisplayErrorInterfaceCommand extends ViewCommand<RestoreSessionView> {
        public final Locale locale;

DisplayErrorInterfaceCommand(Locale locale) {
            // AddToEndSingleStrategy keeps only the latest command of this class, so two
            // updateLocale calls leave one queued command holding the second locale. showLocale
            // commands are a different class and stay queued alongside.
            super("displayErrorInterface", AddToEndSingleStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(RestoreSessionView view) {
            view.updateLocale(this.locale);
        }
    }

    public class DisplayLoadingInterfaceCommand extends ViewCommand<RestoreSessionView> {
        public final Locale locale;

DisplayLoadingInterfaceCommand(Locale locale) {
            super("displayLoadingInterface", AddToEndSingleStrategy.class);
            this.locale = locale;
        }

        @Override
        public void apply(RestoreSessionView view) {
            view.showLocale(this.locale);
        }
    }

    @Override
    public void updateLocale(Locale locale) {
        DisplayErrorInterfaceCommand command = new DisplayErrorInterfaceCommand(locale);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RestoreSessionView view : this.views) {
            view.updateLocale(locale);
        }
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showLocale(Locale locale) {
        DisplayLoadingInterfaceCommand command = new DisplayLoadingInterfaceCommand(locale);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RestoreSessionView view : this.views) {
            view.showLocale(locale);
        }
        this.viewCommands.afterApply(command);
    }
}
