/*
 * Records each call the file-step presenter makes on its view as a command object, forwards it at
 * once to every attached view, and keeps it in viewCommands. A view that attaches later is then
 * brought to the same state. Every public method follows the same three steps. First, beforeApply
 * lets the command's strategy edit the queue. Next, the loop runs the call on each view. Last,
 * afterApply lets the strategy drop commands that should run only once. Several command classes
 * are named differently from the view method they call, so the method each one triggers is found
 * in its apply body.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Queues every call for views attached later. Every command except launchFilePicker uses
 * AddToEndSingleStrategy. A new call drops the older command of the same class and appends the new
 * one, so a reattached view gets only the latest title, description, layout and button state.
 */
public class FileStepViewState extends MvpViewState<RegistrationV2FileStepView> implements RegistrationV2FileStepView {

    @Override
    public void setDescription(String description) {
        // The view method is setDescription, but the command class is SetRetakeDescriptionCommand.
        // Replay calls setDescription with this same string, null included.
        SetRetakeDescriptionCommand setRetakeDescriptionCommand = new SetRetakeDescriptionCommand(description);
        // The command is queued before the attached-view check, so a description set while no view
        // is attached is still shown once one attaches.
        viewCommands.beforeApply(setRetakeDescriptionCommand);

        // With no attached view the method returns early and afterApply is skipped. That changes
        // nothing for AddToEndSingleStrategy, which edits the queue only in beforeApply.
        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setDescription(description);
        }

        viewCommands.afterApply(setRetakeDescriptionCommand);
    }

    @Override
    public void hideSkipButton() {
        // HideSkipButtonCommand and ShowSkipButtonCommand are separate classes, so neither
        // replaces the other. Both can sit in the queue, and the one appended last wins on replay.
        // For show, hide, show, the queue ends as hide then show, and a reattached view ends with
        // the button shown.
        HideSkipButtonCommand hideSkipButtonCommand = new HideSkipButtonCommand();
        viewCommands.beforeApply(hideSkipButtonCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.hideSkipButton();
        }

        viewCommands.afterApply(hideSkipButtonCommand);
    }

    @Override
    public void showSkipButton() {
        // Removes only an earlier ShowSkipButtonCommand before appending, leaving any
        // HideSkipButtonCommand ahead of it in the queue.
        ShowSkipButtonCommand showSkipButtonCommand = new ShowSkipButtonCommand();
        viewCommands.beforeApply(showSkipButtonCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.showSkipButton();
        }

        viewCommands.afterApply(showSkipButtonCommand);
    }

    @Override
    public void setButtonTitle(String buttonTitle) {
        // Stored as SetRetakeButtonTitleCommand, which replays through setButtonTitle. It is kept
        // apart from the commands for setPrimaryButtonTitle and setSkipButtonTitle.
        SetRetakeButtonTitleCommand setRetakeButtonTitleCommand = new SetRetakeButtonTitleCommand(buttonTitle);
        viewCommands.beforeApply(setRetakeButtonTitleCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setButtonTitle(buttonTitle);
        }

        viewCommands.afterApply(setRetakeButtonTitleCommand);
    }

    @Override
    public void setContentLayout(int layoutResId) {
        // Only the newest layout id is kept. Setting layout A then B leaves a reattached view with
        // just B, never A then B.
        SetExplanationLayoutCommand setExplanationLayoutCommand = new SetExplanationLayoutCommand(layoutResId);
        viewCommands.beforeApply(setExplanationLayoutCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setContentLayout(layoutResId);
        }

        viewCommands.afterApply(setExplanationLayoutCommand);
    }

    @Override
    public void setHeaderTitle(String title) {
        // setHeaderTitle maps to SetScreenTitleCommand and setSubtitle to SetStepTitleCommand.
        // Because these are different classes, the header and the subtitle each keep their own
        // latest value.
        SetScreenTitleCommand setScreenTitleCommand = new SetScreenTitleCommand(title);
        viewCommands.beforeApply(setScreenTitleCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setHeaderTitle(title);
        }

        viewCommands.afterApply(setScreenTitleCommand);
    }

    @Override
    public void setPrimaryButtonTitle(String title) {
        // Queued as SetActionButtonTitleCommand and replayed through setPrimaryButtonTitle.
        SetActionButtonTitleCommand setActionButtonTitleCommand = new SetActionButtonTitleCommand(title);
        viewCommands.beforeApply(setActionButtonTitleCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setPrimaryButtonTitle(title);
        }

        viewCommands.afterApply(setActionButtonTitleCommand);
    }

    @Override
    public void hideActionButtonProgress() {
        // Pairs with showActionButtonProgress the same way the skip-button pair works: both
        // commands may be queued, and whichever was called last is applied last on replay. A view
        // that reattaches after show then hide ends with the progress hidden.
        HideActionButtonProgressCommand hideActionButtonProgressCommand = new HideActionButtonProgressCommand();
        viewCommands.beforeApply(hideActionButtonProgressCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.hideActionButtonProgress();
        }

        viewCommands.afterApply(hideActionButtonProgressCommand);
    }

    @Override
    public void launchFilePicker(List<String> items, int resultCode) {
        // Unlike every other command here, this one uses OneExecutionStateStrategy. beforeApply
        // appends it, and afterApply removes it after the views run it, so a reattached view does
        // not open the picker again.
        ShowFilePickerCommand showFilePickerCommand = new ShowFilePickerCommand(items, resultCode);
        viewCommands.beforeApply(showFilePickerCommand);

        // If no view is attached, the early return skips afterApply. The command then stays
        // queued, and the picker is opened when a view next attaches.
        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            // launchFilePicker runs once per attached view, each with the same items list and
            // resultCode.
            view.launchFilePicker(items, resultCode);
        }

        viewCommands.afterApply(showFilePickerCommand);
    }

    @Override
    public void showActionButtonProgress() {
        // Only a previous ShowActionButtonProgressCommand is removed; a queued
        // HideActionButtonProgressCommand stays ahead of this one.
        ShowActionButtonProgressCommand showActionButtonProgressCommand = new ShowActionButtonProgressCommand();
        viewCommands.beforeApply(showActionButtonProgressCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.showActionButtonProgress();
        }

        viewCommands.afterApply(showActionButtonProgressCommand);
    }

    @Override
    public void setHintText(String text) {
        // setHintText is stored as SetPhotoDescriptionCommand, separate from the
        // SetRetakeDescriptionCommand used by setDescription. The hint and the description each
        // keep their own latest text.
        SetPhotoDescriptionCommand setPhotoDescriptionCommand = new SetPhotoDescriptionCommand(text);
        viewCommands.beforeApply(setPhotoDescriptionCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setHintText(text);
        }

        viewCommands.afterApply(setPhotoDescriptionCommand);
    }

    @Override
    public void showRetakeControls() {
        // ShowRetakeButtonCommand and HideRetakeButtonCommand pair up the same way. Calling hide
        // then show leaves both queued with show last, so replay shows the retake controls.
        ShowRetakeButtonCommand showRetakeButtonCommand = new ShowRetakeButtonCommand();
        viewCommands.beforeApply(showRetakeButtonCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.showRetakeControls();
        }

        viewCommands.afterApply(showRetakeButtonCommand);
    }

    @Override
    public void hideRetakeControls() {
        HideRetakeButtonCommand hideRetakeButtonCommand = new HideRetakeButtonCommand();
        viewCommands.beforeApply(hideRetakeButtonCommand);

        // A retake-controls change made while no view is attached is applied on attach, in the
        // order the queue holds it.
        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.hideRetakeControls();
        }

        viewCommands.afterApply(hideRetakeButtonCommand);
    }

    @Override
    public void setSubtitle(String title) {
        SetStepTitleCommand setStepTitleCommand = new SetStepTitleCommand(title);
        viewCommands.beforeApply(setStepTitleCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setSubtitle(title);
        }

        viewCommands.afterApply(setStepTitleCommand);
    }

    @Override
    public void setSkipButtonTitle(String title) {
        // Kept apart from the skip button's show and hide commands, so replay restores the title
        // whether the button ends up shown or hidden.
        SetSkipButtonTitleCommand setSkipButtonTitleCommand = new SetSkipButtonTitleCommand(title);
        viewCommands.beforeApply(setSkipButtonTitleCommand);

        if (hasNotView()) return;
        for (RegistrationV2FileStepView view : views) {
            view.setSkipButtonTitle(title);
        }

        viewCommands.afterApply(setSkipButtonTitleCommand);
    }

    /**
     * Carries no data, so its class alone identifies it in the queue, and repeated hide calls
     * collapse to one entry.
     */
    public class HideSkipButtonCommand extends ViewCommand<RegistrationV2FileStepView> {
        HideSkipButtonCommand() {
            super("hideSkipButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.hideSkipButton();
        }
    }

    public class ShowSkipButtonCommand extends ViewCommand<RegistrationV2FileStepView> {
        ShowSkipButtonCommand() {
            super("showSkipButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.showSkipButton();
        }
    }

    public class HideActionButtonProgressCommand extends ViewCommand<RegistrationV2FileStepView> {
        HideActionButtonProgressCommand() {
            super("hideActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.hideActionButtonProgress();
        }
    }

    public class ShowFilePickerCommand extends ViewCommand<RegistrationV2FileStepView> {
        /**
         * The list reference is stored without copying, so later changes to the caller's list
         * reach a picker opened on replay.
         */
        public final List<String> items;
        public final int resultCode;

        ShowFilePickerCommand(List<String> items, int resultCode) {
            // This strategy choice is what keeps the picker from reopening on every reattach. The
            // tag showFilePicker differs from the view method name launchFilePicker.
            super("showFilePicker", OneExecutionStateStrategy.class);
            this.items = items;
            this.resultCode = resultCode;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.launchFilePicker(items, resultCode);
        }
    }

    public class ShowActionButtonProgressCommand extends ViewCommand<RegistrationV2FileStepView> {
        ShowActionButtonProgressCommand() {
            super("showActionButtonProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.showActionButtonProgress();
        }
    }

    public class HideRetakeButtonCommand extends ViewCommand<RegistrationV2FileStepView> {
        HideRetakeButtonCommand() {
            super("hideRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.hideRetakeControls();
        }
    }

    public class ShowRetakeButtonCommand extends ViewCommand<RegistrationV2FileStepView> {
        ShowRetakeButtonCommand() {
            // Like the skip and progress commands it carries no data, so repeated show calls
            // collapse to a single queued entry.
            super("showRetakeButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.showRetakeControls();
        }
    }

    public class SetRetakeDescriptionCommand extends ViewCommand<RegistrationV2FileStepView> {
        public final String description;

        SetRetakeDescriptionCommand(String description) {
            super("setRetakeDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setDescription(this.description);
        }
    }

    public class SetRetakeButtonTitleCommand extends ViewCommand<RegistrationV2FileStepView> {
        public final String title;

        SetRetakeButtonTitleCommand(String title) {
            super("setRetakeButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setButtonTitle(this.title);
        }
    }

    /**
     * Each replay after a view reattaches calls setContentLayout again with this same id.
     */
    public class SetExplanationLayoutCommand extends ViewCommand<RegistrationV2FileStepView> {
        public final int layout;

        SetExplanationLayoutCommand(int layout) {
            super("setExplanationLayout", AddToEndSingleStrategy.class);
            this.layout = layout;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setContentLayout(this.layout);
        }
    }

    public class SetPhotoDescriptionCommand extends ViewCommand<RegistrationV2FileStepView> {
        /**
         * Holds the text passed to setHintText; replay hands it back unchanged.
         */
        public final String description;

        SetPhotoDescriptionCommand(String description) {
            super("setPhotoDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setHintText(this.description);
        }
    }

    public class SetSkipButtonTitleCommand extends ViewCommand<RegistrationV2FileStepView> {
        /**
         * Holds the skip-button title as given; a null title is stored and replayed as it is.
         */
        public final String title;

        SetSkipButtonTitleCommand(String title) {
            super("setSkipButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setSkipButtonTitle(this.title);
        }
    }

    public class SetActionButtonTitleCommand extends ViewCommand<RegistrationV2FileStepView> {
        public final String title;

        SetActionButtonTitleCommand(String title) {
            super("setActionButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setPrimaryButtonTitle(this.title);
        }
    }

    public class SetStepTitleCommand extends ViewCommand<RegistrationV2FileStepView> {
        public final String title;

        SetStepTitleCommand(String title) {
            super("setStepTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setSubtitle(this.title);
        }
    }

    public class SetScreenTitleCommand extends ViewCommand<RegistrationV2FileStepView> {
        public final String title;

        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationV2FileStepView mvpView) {
            mvpView.setHeaderTitle(this.title);
        }
    }
}
