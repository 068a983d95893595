/*
 * Moxy view state that sits between the migration popup presenter and its views. Each view method
 * wraps its arguments in a command, records it in viewCommands, then forwards the call to every
 * attached view. When no view is attached, the method returns after recording, and the command
 * waits to be replayed on attach, where its apply calls the same view method. Text and button
 * commands use AddToEndSingleStrategy, so only the latest command per tag is kept; the logo and
 * app-open commands use OneExecutionStateStrategy and are delivered once.
 */
package com.zenberel.delivery.ui.migration;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class MigrationPopupViewState extends MvpViewState<MigrationPopupView> implements MigrationPopupView
{
    public class DisplayTextCommand extends ViewCommand<MigrationPopupView>
    {
        public final String title;
        public final String message;
        
        DisplayTextCommand(String title, String message)
        {
            // With the displayText tag and AddToEndSingleStrategy, a new title and message replace
            // an earlier queued pair instead of stacking behind it.
            super("displayText", AddToEndSingleStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(MigrationPopupView mView)
        {
            mView.showTitleAndDescription(title, message);
        }
    }

    @Override
    public void showTitleAndDescription(String title, String message)
    {
        DisplayTextCommand command = new DisplayTextCommand(title, message);
        // Recording happens before the view check, so a call made while no view is attached is
        // still queued for the next attach.
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }

        for (MigrationPopupView view : views)
        {
            view.showTitleAndDescription(title, message);
        }
        // afterApply is reached only when views received the call, and this is where one-execution
        // commands leave the queue.
        viewCommands.afterApply(command);
    }
    
    public class DisplayPositiveButtonCommand extends ViewCommand<MigrationPopupView>
    {
        public final String text;
        
        DisplayPositiveButtonCommand(String text)
        {
            super("displayPositiveButton", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MigrationPopupView mView)
        {
            mView.showPositiveButton(text);
        }
    }

    @Override
    public void showPositiveButton(String text)
    {
        DisplayPositiveButtonCommand command = new DisplayPositiveButtonCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        
        for (MigrationPopupView view : views)
        {
            view.showPositiveButton(text);
        }
        viewCommands.afterApply(command);
    }
    
    public class LoadLogoCommand extends ViewCommand<MigrationPopupView>
    {
        public final String logoUrl;
        
        LoadLogoCommand(String logoUrl)
        {
            // Under OneExecutionStateStrategy the logo load is delivered once, so a view that
            // attaches after delivery does not load the logo again.
            super("loadLogo", OneExecutionStateStrategy.class);
            this.logoUrl = logoUrl;
        }

        @Override
        public void apply(MigrationPopupView mView)
        {
            mView.loadLogo(logoUrl);
        }
    }

    @Override
    public void loadLogo(String logoUrl)
    {
        LoadLogoCommand command = new LoadLogoCommand(logoUrl);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        
        for (MigrationPopupView view : views)
        {
            view.loadLogo(logoUrl);
        }
        viewCommands.afterApply(command);
    }

    public class HideNegativeButtonCommand extends ViewCommand<MigrationPopupView>
    {

        HideNegativeButtonCommand()
        {
            // Hide and show of the negative button use different tags, so both can stay queued and
            // replay in the order they were last issued: show, hide, show leaves hide then show,
            // ending with the button visible.
            super("hideNegativeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MigrationPopupView mView)
        {
            mView.hideNegativeButton();
        }
    }

    @Override
    public void hideNegativeButton()
    {
        HideNegativeButtonCommand command = new HideNegativeButtonCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        
        for (MigrationPopupView view : views)
        {
            view.hideNegativeButton();
        }
        viewCommands.afterApply(command);
    }
    
    public class DisplayNegativeButtonCommand extends ViewCommand<MigrationPopupView>
    {
        public final String text;
        
        DisplayNegativeButtonCommand(String text)
        {
            super("displayNegativeButton", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(MigrationPopupView mView)
        {
            mView.showNegativeButton(text);
        }
    }

    @Override
    public void showNegativeButton(String text)
    {
        DisplayNegativeButtonCommand command = new DisplayNegativeButtonCommand(text);
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        
        for (MigrationPopupView view : views)
        {
            view.showNegativeButton(text);
        }
        viewCommands.afterApply(command);
    }

    public class OpenGooglePlayCommand extends ViewCommand<MigrationPopupView>
    {
        OpenGooglePlayCommand()
        {
            // Despite the openGooglePlay tag, this command forwards to openApp and, under
            // OneExecutionStateStrategy, is delivered once.
            super("openGooglePlay", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MigrationPopupView mView)
        {
            mView.openApp();
        }
    }

    @Override
    public void openApp()
    {
        // A call with no view attached stays queued and runs openApp on the first view that
        // attaches, then is dropped.
        OpenGooglePlayCommand command = new OpenGooglePlayCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
        {
            return;
        }
        
        for (MigrationPopupView view : views)
        {
            view.openApp();
        }
        viewCommands.afterApply(command);
    }
}
