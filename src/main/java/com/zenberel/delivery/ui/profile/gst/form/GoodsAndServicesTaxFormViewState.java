/*
 * Queues and forwards GoodsAndServicesTaxFormView calls for a Moxy presenter. Each method wraps
 * its argument in a command and passes it to viewCommands.beforeApply; when views are attached, it
 * calls the same method on each and then runs afterApply. Visibility flags, form items, failure
 * text and the screen title use AddToEndSingleStrategy, so a view attaching later receives only
 * the latest value of each. Success messages, the file selector, the unsaved warning and alert
 * dialogs use OneExecutionStateStrategy and are delivered once, either immediately or to the next
 * view that attaches.
 */
package com.zenberel.delivery.ui.profile.gst.form;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class GoodsAndServicesTaxFormViewState extends MvpViewState<GoodsAndServicesTaxFormView> implements GoodsAndServicesTaxFormView {

    public GoodsAndServicesTaxFormViewState() {
    }

    @Override
    public void setProgressVisibility(boolean loading) {
        // The loading argument is stored unchanged in the command's visible field and replayed
        // through setProgressVisibility.
        SetProgressVisibilityCommand setProgressVisibilityCommand = new SetProgressVisibilityCommand(loading);
        viewCommands.beforeApply(setProgressVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setProgressVisibility(loading);
        }

        viewCommands.afterApply(setProgressVisibilityCommand);
    }

    @Override
    public void showSavedSuccessfullyMessage(String message) {
        ShowSavedSuccessfullyMessageCommand showSavedSuccessfullyMessageCommand = new ShowSavedSuccessfullyMessageCommand(message);
        // Queued before the view check, so a save confirmation raised while detached is shown once
        // on the next attach.
        viewCommands.beforeApply(showSavedSuccessfullyMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showSavedSuccessfullyMessage(message);
        }

        // afterApply drops the delivered one-execution command, so the confirmation does not
        // reappear after the view is recreated.
        viewCommands.afterApply(showSavedSuccessfullyMessageCommand);
    }

    @Override
    public void setFailureVisibility(boolean visible) {
        SetFailureVisibilityCommand setFailureVisibilityCommand = new SetFailureVisibilityCommand(visible);
        // Failure visibility and failure text are separate commands, so a later view restores
        // both, each to its latest value.
        viewCommands.beforeApply(setFailureVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setFailureVisibility(visible);
        }

        viewCommands.afterApply(setFailureVisibilityCommand);
    }

    @Override
    public void setFailureMessage(CharSequence errorText) {
        SetFailureMessageCommand setFailureMessageCommand = new SetFailureMessageCommand(errorText);
        viewCommands.beforeApply(setFailureMessageCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setFailureMessage(errorText);
        }

        viewCommands.afterApply(setFailureMessageCommand);
    }

    @Override
    public void setFormItems(List<? extends ViewTypedAdapter> items) {
        // The command stores the list reference rather than a snapshot, so changes made to that
        // list after this call appear when the command is replayed.
        SetFormItemsCommand setFormItemsCommand = new SetFormItemsCommand(items);
        viewCommands.beforeApply(setFormItemsCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setFormItems(items);
        }

        viewCommands.afterApply(setFormItemsCommand);
    }

    @Override
    public void setListVisibility(boolean visible) {
        SetListVisibilityCommand setListVisibilityCommand = new SetListVisibilityCommand(visible);
        viewCommands.beforeApply(setListVisibilityCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setListVisibility(visible);
        }

        viewCommands.afterApply(setListVisibilityCommand);
    }

    @Override
    public void showFileSelector(FileDescription fileDescription) {
        // The file selector opens once; if no view is attached, it opens when one attaches and not
        // again after that.
        ShowFileSelectorCommand showFileSelectorCommand = new ShowFileSelectorCommand(fileDescription);
        viewCommands.beforeApply(showFileSelectorCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showFileSelector(fileDescription);
        }

        viewCommands.afterApply(showFileSelectorCommand);
    }

    @Override
    public void showUnsavedWarning(String message) {
        // Unsaved warnings are not deduplicated: each call queues its own command, so repeated
        // calls while detached show repeated warnings.
        ShowUnsavedWarningCommand showUnsavedWarningCommand = new ShowUnsavedWarningCommand(message);
        viewCommands.beforeApply(showUnsavedWarningCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showUnsavedWarning(message);
        }

        viewCommands.afterApply(showUnsavedWarningCommand);
    }

    @Override
    public void showAlertDialog(String message) {
        // Alert dialogs use their own one-execution command, separate from the unsaved warning, so
        // each is delivered once independently.
        ShowAlertDialogCommand showUnsavedWarningCommand = new ShowAlertDialogCommand(message);
        viewCommands.beforeApply(showUnsavedWarningCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.showAlertDialog(message);
        }

        viewCommands.afterApply(showUnsavedWarningCommand);
    }

    @Override
    public void setScreenTitle(CharSequence title) {
        // Only the latest title is replayed; two calls while detached leave just the second.
        SetScreenTitleCommand setScreenTitleCommand = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(setScreenTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (GoodsAndServicesTaxFormView view : views) {
            view.setScreenTitle(title);
        }

        viewCommands.afterApply(setScreenTitleCommand);
    }

    /**
     * Each command stores its arguments in public final fields and on apply calls the matching
     * view method; the string passed to super is the command's tag and the class is its strategy.
     */
    public class SetProgressVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean visible;

        SetProgressVisibilityCommand(boolean visible) {
            super("setProgressVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setProgressVisibility(visible);
        }
    }

    public class SetFormItemsCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final List<? extends ViewTypedAdapter> items;

        SetFormItemsCommand(List<? extends ViewTypedAdapter> items) {
            // Replacing the items list keeps a single SetFormItemsCommand queued, so a reattached
            // view redraws from the most recent items only.
            super("setFormItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setFormItems(items);
        }
    }

    public class SetFailureVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean visible;

        SetFailureVisibilityCommand(boolean visible) {
            // For example, setFailureVisibility(true) followed by setFailureVisibility(false)
            // while detached leaves one command with false, so a new view starts with the failure
            // hidden.
            super("setFailureVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setFailureVisibility(visible);
        }
    }

    public class SetListVisibilityCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final boolean visible;

        SetListVisibilityCommand(boolean visible) {
            // List visibility is tracked separately from failure and progress visibility, so all
            // three states are restored independently.
            super("setListVisibility", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setListVisibility(visible);
        }
    }

    public class SetFailureMessageCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final CharSequence errorText;

        SetFailureMessageCommand(CharSequence errorText) {
            // The latest failure text is kept even while the failure area is hidden, since this
            // command is independent of SetFailureVisibilityCommand.
            super("setFailureMessage", AddToEndSingleStrategy.class);
            this.errorText = errorText;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setFailureMessage(errorText);
        }
    }

    public class ShowFileSelectorCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final FileDescription fileDescription;

        ShowFileSelectorCommand(FileDescription fileDescription) {
            // As a one-execution command it is delivered and then removed in afterApply, so
            // reattaching does not reopen the selector.
            super("showFileSelector", OneExecutionStateStrategy.class);
            this.fileDescription = fileDescription;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showFileSelector(fileDescription);
        }
    }

    public class ShowSavedSuccessfullyMessageCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String message;

        ShowSavedSuccessfullyMessageCommand(String message) {
            // Holds the confirmation text for a single delivery.
            super("showSavedSuccessfullyMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showSavedSuccessfullyMessage(message);
        }
    }

    public class ShowUnsavedWarningCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String message;

        ShowUnsavedWarningCommand(String message) {
            // The warning is shown once; after delivery it is removed from the queue.
            super("showUnsavedWarning", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showUnsavedWarning(message);
        }
    }

    public class ShowAlertDialogCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final String message;

        ShowAlertDialogCommand(String message) {
            // Each alert message is its own queued command, so two alerts raised while detached
            // are both shown, in order, when a view attaches.
            super("showAlertDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.showAlertDialog(message);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<GoodsAndServicesTaxFormView> {
        public final CharSequence title;

        SetScreenTitleCommand(CharSequence title) {
            // The title is kept exactly as given, as a CharSequence, and replayed unchanged.
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(GoodsAndServicesTaxFormView mvpView) {
            mvpView.setScreenTitle(title);
        }
    }
}
