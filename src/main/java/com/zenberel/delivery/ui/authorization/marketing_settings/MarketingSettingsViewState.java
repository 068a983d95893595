/*
 * Moxy view state for the marketing settings screen. It implements MarketingSettingsView itself,
 * so the presenter calls it, and it forwards each call to every attached view while keeping a
 * command queue for views attached later. Each method wraps its argument in a command, records it
 * with beforeApply, delivers it to the views, then calls afterApply. All four commands use
 * AddToEndSingleStrategy, so the queue holds at most one command of each type, and a newly
 * attached view is replayed only the latest title, description, checkbox state and checkbox title.
 */
package com.zenberel.delivery.ui.authorization.marketing_settings;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class MarketingSettingsViewState extends MvpViewState<MarketingSettingsView> implements MarketingSettingsView {
    @Override
    public void setDescription(String description) {
        SetDescriptionCommand command = new SetDescriptionCommand(description);
        // beforeApply runs before the view check, so the value is queued even with no view
        // attached; without this the description would be lost for a view that attaches
        // afterwards.
        this.viewCommands.beforeApply(command);
        // With no view attached the method returns early and afterApply is skipped; the queued
        // command is delivered later through apply when a view attaches.
        if (this.hasNotView()) {
            return;
        }

        for (MarketingSettingsView view : this.views) {
            view.setDescription(description);
        }

        // afterApply is reached only once every attached view has been updated.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String screenTitle) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(screenTitle);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }

        for (MarketingSettingsView view : this.views) {
            view.setTitle(screenTitle);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCheckboxChecked(boolean checked) {
        SetMarketingNotificationsCheckboxCheckedCommand command = new SetMarketingNotificationsCheckboxCheckedCommand(checked);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;

        for(MarketingSettingsView view : this.views) {
            view.setCheckboxChecked(checked);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setCheckboxTitle(String title) {
        SetMarketingNotificationsCheckboxTitleCommand command = new SetMarketingNotificationsCheckboxTitleCommand(title);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) return;

        for(MarketingSettingsView view : this.views) {
            view.setCheckboxTitle(title);
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Queued form of setTitle. Under AddToEndSingleStrategy a new command of this type replaces
     * any earlier one, so calling setTitle with "A" then "B" leaves only "B" to replay.
     */
    public class SetScreenTitleCommand extends ViewCommand<MarketingSettingsView> {
        public final String screenTitle;

        SetScreenTitleCommand(String screenTitle) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.screenTitle = screenTitle;
        }

        /**
         * Used when the queue is replayed to a view, so that view receives the same call that
         * setTitle made directly.
         */
        public void apply(MarketingSettingsView mvpView) {
            mvpView.setTitle(this.screenTitle);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<MarketingSettingsView> {
        public final String description;

        SetDescriptionCommand(String description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        public void apply(MarketingSettingsView mvpView) {
            mvpView.setDescription(this.description);
        }
    }

    /**
     * Stores the checkbox state as a primitive, so replay restores exactly the last true or false
     * passed to setCheckboxChecked.
     */
    public class SetMarketingNotificationsCheckboxCheckedCommand extends ViewCommand<MarketingSettingsView> {
        public final boolean checked;

        SetMarketingNotificationsCheckboxCheckedCommand(boolean checked){
            super("setMarketingNotificationsCheckboxChecked", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        public void apply(MarketingSettingsView mvpView) {
            mvpView.setCheckboxChecked(this.checked);
        }
    }

    public class SetMarketingNotificationsCheckboxTitleCommand extends ViewCommand<MarketingSettingsView> {
        public final String title;

        SetMarketingNotificationsCheckboxTitleCommand(String title){
            super("setMarketingNotificationsCheckboxTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        public void apply(MarketingSettingsView mvpView) {
            mvpView.setCheckboxTitle(this.title);
        }
    }
}
