/*
 * Records and fans out tag-info screen calls through Moxy's view state. Item lists and button text
 * are each wrapped in a command, recorded, then sent directly to every attached view. Both
 * commands use AddToEndSingleStrategy, so a view attaching later receives only the latest items
 * and the latest button title.
 */
package com.zenberel.delivery.ui.timeslots.taginfo;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class TimeslotsTagInfoViewState extends MvpViewState<TimeslotsTagInfoView> implements TimeslotsTagInfoView {
    /**
     * The tag is "show" rather than the method name; apply delivers the items through showItems.
     */
    public class ShowItemsCommand extends ViewCommand<TimeslotsTagInfoView> {
        /**
         * Keeps the caller's list reference as given, so replay shows that list's contents at
         * replay time.
         */
        public final List<? extends ViewTypedAdapter> items;

        ShowItemsCommand(List<? extends ViewTypedAdapter> list) {
            super("show", AddToEndSingleStrategy.class);
            this.items = list;
        }

        @Override
        public void apply(TimeslotsTagInfoView timeslotsTagInfoView) {
            timeslotsTagInfoView.showItems(this.items);
        }
    }

    public class ShowButtonTitleCommand extends ViewCommand<TimeslotsTagInfoView> {
        public final String buttonTitle;

        ShowButtonTitleCommand(String str) {
            super("showButtonTitle", AddToEndSingleStrategy.class);
            this.buttonTitle = str;
        }

        @Override
        public void apply(TimeslotsTagInfoView timeslotsTagInfoView) {
            timeslotsTagInfoView.showButtonText(this.buttonTitle);
        }
    }

    @Override
    public void showButtonText(String str) {
        ShowButtonTitleCommand showButtonTitleCommand = new ShowButtonTitleCommand(str);
        // Recorded first so that, with no view attached, the newest title still waits for replay
        // and replaces any older one.
        this.viewCommands.beforeApply(showButtonTitleCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotsTagInfoView view : this.views) {
            view.showButtonText(str);
        }
        this.viewCommands.afterApply(showButtonTitleCommand);
    }

    @Override
    public void showItems(List<? extends ViewTypedAdapter> list) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(list);
        // Recording before the view check keeps the newest item list available to a view that
        // attaches later, replacing any earlier list.
        this.viewCommands.beforeApply(showItemsCommand);
        if (this.hasNotView()) {
            return;
        }
        // Live views get the list argument itself; the command's apply is used only for replay.
        for (TimeslotsTagInfoView view : this.views) {
            view.showItems(list);
        }
        this.viewCommands.afterApply(showItemsCommand);
    }
}
