/*
 * Records and forwards RegistrationApprovedView calls so that a view which attaches later can be
 * brought to the current screen state. Each overridden method builds a ViewCommand holding its
 * argument and registers it with viewCommands. It then calls the same method on every attached
 * view and reports the command as applied. The screen-content commands use AddToEndSingleStrategy
 * and are kept as state to replay. OpenProfileCommand uses OneExecutionStateStrategy and is meant
 * to be delivered only once.
 */
package com.zenberel.delivery.ui.waiting_page.approved;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RegistrationApprovedViewState extends MvpViewState<RegistrationApprovedView>
        implements RegistrationApprovedView {

    @Override
    public void setButtonText(CharSequence titleRes) {
        SetStartButtonTitleCommand startButtonTitleCommand = new SetStartButtonTitleCommand(titleRes);
        // beforeApply lets the command's strategy update the queue first, so the latest button
        // text is recorded even when no view is attached.
        viewCommands.beforeApply(startButtonTitleCommand);

        // With no view attached the call is only queued; the stored command reaches a view when
        // one attaches.
        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setButtonText(titleRes);
        }

        viewCommands.afterApply(startButtonTitleCommand);
    }

    @Override
    public void setImageRes(int imageRes) {
        SetImageResCommand setImageResCommand = new SetImageResCommand(imageRes);
        viewCommands.beforeApply(setImageResCommand);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setImageRes(imageRes);
        }

        viewCommands.afterApply(setImageResCommand);
    }

    @Override
    public void setContentVisible(boolean visible) {
        SetContentVisibleCommand setContentVisibleCommand = new SetContentVisibleCommand(visible);
        // Under AddToEndSingleStrategy a new SetContentVisibleCommand replaces the earlier queued
        // one, so only the latest visibility value is replayed.
        viewCommands.beforeApply(setContentVisibleCommand);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setContentVisible(visible);
        }

        viewCommands.afterApply(setContentVisibleCommand);
    }

    @Override
    public void setDescription(CharSequence description) {
        SetDescriptionCommand setDescriptionCommand = new SetDescriptionCommand(description);
        // As with the other content setters, repeated calls leave only the newest description in
        // the replay queue rather than a growing history.
        viewCommands.beforeApply(setDescriptionCommand);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setDescription(description);
        }

        viewCommands.afterApply(setDescriptionCommand);
    }

    @Override
    public void showLoading(boolean visible) {
        // A false flag is recorded just like true, so a replay restores the last value, whether
        // hidden or shown.
        SetProgressVisibleCommand setProgressVisibleCommand = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(setProgressVisibleCommand);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.showLoading(visible);
        }

        viewCommands.afterApply(setProgressVisibleCommand);
    }

    @Override
    public void loadImage(String imageUrl) {
        SetImageUrlCommand setImageCommand = new SetImageUrlCommand(imageUrl);
        viewCommands.beforeApply(setImageCommand);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.loadImage(imageUrl);
        }

        viewCommands.afterApply(setImageCommand);
    }

    @Override
    public void openMainProfile() {
        // This navigation uses OneExecutionStateStrategy, so it is applied once and then removed
        // from the state instead of being replayed to views that attach later.
        OpenProfileCommand openProfileCommand = new OpenProfileCommand();
        viewCommands.beforeApply(openProfileCommand);

        // If no view is attached, returning before afterApply keeps the navigation queued, so it
        // still fires once a view attaches.
        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.openMainProfile();
        }

        viewCommands.afterApply(openProfileCommand);
    }

    @Override
    public void setTitle(CharSequence title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (RegistrationApprovedView view : views) {
            view.setTitle(title);
        }

        // AddToEndSingleStrategy leaves the command in place after it is applied, so the title
        // remains available for replay to later views.
        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Has no fields, so a replay only repeats the navigation call.
     */
    public class OpenProfileCommand extends ViewCommand<RegistrationApprovedView> {

        OpenProfileCommand() {
            super("openProfile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.openMainProfile();
        }
    }

    public class SetStartButtonTitleCommand extends ViewCommand<RegistrationApprovedView> {

        public final CharSequence startButtonTitle;

        SetStartButtonTitleCommand(CharSequence startButtonTitle) {
            super("setStartButtonTitle", AddToEndSingleStrategy.class);
            this.startButtonTitle = startButtonTitle;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setButtonText(startButtonTitle);
        }
    }

    public class SetDescriptionCommand extends ViewCommand<RegistrationApprovedView> {

        public final CharSequence description;

        SetDescriptionCommand(CharSequence description) {
            super("setDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setDescription(description);
        }
    }

    public class SetTitleCommand extends ViewCommand<RegistrationApprovedView> {

        public final CharSequence title;

        SetTitleCommand(CharSequence title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setTitle(title);
        }
    }

    /**
     * Shares the tag "setImage" with SetImageResCommand, but the two are separate classes, and it
     * is the strategy that decides whether one replaces the other.
     */
    public class SetImageUrlCommand extends ViewCommand<RegistrationApprovedView> {

        public final String imageUrl;

        SetImageUrlCommand(String imageUrl) {
            super("setImage", AddToEndSingleStrategy.class);
            this.imageUrl = imageUrl;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.loadImage(imageUrl);
        }
    }

    public class SetImageResCommand extends ViewCommand<RegistrationApprovedView> {

        public final int imageRes;

        SetImageResCommand(int imageRes) {
            // The int is stored as given and passed unchanged to setImageRes on replay.
            super("setImage", AddToEndSingleStrategy.class);
            this.imageRes = imageRes;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setImageRes(imageRes);
        }
    }

    /**
     * Content visibility and progress visibility are separate command classes, so a replay
     * restores each one independently.
     */
    public class SetContentVisibleCommand extends ViewCommand<RegistrationApprovedView> {

        public final boolean contentVisible;

        SetContentVisibleCommand(boolean contentVisible) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.contentVisible = contentVisible;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.setContentVisible(contentVisible);
        }
    }

    /**
     * Replays showLoading with the flag saved by the showLoading override.
     */
    public class SetProgressVisibleCommand extends ViewCommand<RegistrationApprovedView> {

        public final boolean progressVisible;

        SetProgressVisibleCommand(boolean progressVisible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.progressVisible = progressVisible;
        }

        @Override
        public void apply(RegistrationApprovedView view) {
            view.showLoading(progressVisible);
        }
    }
}
