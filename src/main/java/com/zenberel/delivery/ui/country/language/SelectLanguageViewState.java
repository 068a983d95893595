/*
 * Records every LanguageView call as a command in viewCommands and forwards it to each attached
 * view, so a view that attaches later gets back the last known language list, titles, error and
 * confirm button state. Each of the seven methods builds its command, passes it to beforeApply,
 * returns early when no view is attached, and otherwise calls every view and then afterApply. All
 * commands use AddToEndSingleStrategy, which keeps only the newest command of a kind. For example,
 * calling showLanguages with list A and then list B while detached leaves just B to replay.
 */
package com.zenberel.delivery.ui.country.language;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import com.zenberel.delivery.ui.country.language.items.language.LanguageItem;

import ru.mibetec.base.model.country.Language;

public class SelectLanguageViewState
        extends MvpViewState<LanguageView>
        implements LanguageView {

    // region > Display Languages

    public class DisplayLanguagesCommand extends ViewCommand<LanguageView> {

        /**
         * Kept by reference as given; the same list object is handed to showLanguages on every
         * replay.
         */
        public final List<LanguageItem> languages;

        DisplayLanguagesCommand(List<LanguageItem> languages) {
            super("displayLanguages", AddToEndSingleStrategy.class);
            this.languages = languages;
        }

        @Override
        public void apply(LanguageView view) {
            view.showLanguages(languages);
        }
    }

    @Override
    public void showLanguages(List<LanguageItem> languages) {
        DisplayLanguagesCommand command = new DisplayLanguagesCommand(languages);
        // Queued before the view check, so the list is remembered even when no view is attached
        // yet.
        viewCommands.beforeApply(command);

        // With no view attached the call ends here; the queued command is applied when a view
        // attaches.
        if (hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.showLanguages(languages));

        // Reached only after at least one view has been called.
        viewCommands.afterApply(command);
    }

    // endregion

    // region > Show Error

    public class ShowErrorCommand extends ViewCommand<LanguageView> {

        /**
         * Passed unchanged to showError, both in the live call and on replay.
         */
        public final Language language;

        ShowErrorCommand(Language language) {
            // Replay matches on the tag "showError", not on the method name. This command carries
            // showError, and any other command using "showError" would replace it.
            super("showError", AddToEndSingleStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(LanguageView view) {
            view.showError(language);
        }
    }

    @Override
    public void showError(Language language) {
        ShowErrorCommand command = new ShowErrorCommand(language);
        // AddToEndSingleStrategy keeps the command after delivery, so a stored error is shown
        // again to each view that attaches later.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same language object.
        this.views.forEach(view -> view.showError(language));

        viewCommands.afterApply(command);
    }

    // endregion

    // region > Set Screen Title

    public class SetScreenTitleCommand extends ViewCommand<LanguageView> {

        public final Language language;

        SetScreenTitleCommand(Language language) {
            // The tag "setScreenTitle" keeps only the latest setScreenTitle call for replay.
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(LanguageView view) {
            view.setScreenTitle(language);
        }
    }

    @Override
    public void setScreenTitle(Language language) {
        SetScreenTitleCommand command = new SetScreenTitleCommand(language);
        // As in the other methods, the command is queued first, so a title set while detached is
        // still applied later.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.setScreenTitle(language));

        this.viewCommands.afterApply(command);
    }

    // endregion

    // region > Set Confirm Progress Visible

    public class SetConfirmProgressVisibleCommand extends ViewCommand<LanguageView> {

        /**
         * Replay example: setConfirmProgressVisible(true) and then (false) leaves only the false
         * command queued, so a newly attached view receives false.
         */
        public final boolean progressVisible;

        SetConfirmProgressVisibleCommand(boolean progressVisible) {
            super("setConfirmProgressVisible", AddToEndSingleStrategy.class);
            this.progressVisible = progressVisible;
        }

        @Override
        public void apply(LanguageView view) {
            view.setConfirmProgressVisible(progressVisible);
        }
    }

    @Override
    public void setConfirmProgressVisible(boolean progressVisible) {
        SetConfirmProgressVisibleCommand command = new SetConfirmProgressVisibleCommand(progressVisible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.setConfirmProgressVisible(progressVisible));

        this.viewCommands.afterApply(command);
    }

    // endregion

    // region > Set Confirm Button Enabled

    public class SetConfirmButtonEnabledCommand extends ViewCommand<LanguageView> {

        /**
         * Passed unchanged to setConfirmButtonEnabled, during the live call and on replay.
         */
        public final boolean enabled;

        SetConfirmButtonEnabledCommand(boolean enabled) {
            // The flag is passed to setConfirmButtonEnabled. Its tag "setConfirmButtonEnabled" is distinct
            // from "setConfirmButtonVisible", so both commands coexist in the queue.
            super("setConfirmButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(LanguageView view) {
            view.setConfirmButtonEnabled(enabled);
        }
    }

    @Override
    public void setConfirmButtonEnabled(boolean enabled) {
        SetConfirmButtonEnabledCommand command = new SetConfirmButtonEnabledCommand(enabled);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        // All attached views get the same flag; afterApply below runs once for the whole call, not
        // once per view.
        this.views.forEach(view -> view.setConfirmButtonEnabled(enabled));

        this.viewCommands.afterApply(command);
    }

    // endregion

    // region > Set Confirm Button Title

    public class SetConfirmButtonTitleCommand extends ViewCommand<LanguageView> {

        /**
         * Passed as is to setConfirmButtonTitle on every replay.
         */
        public final Language language;

        SetConfirmButtonTitleCommand(Language language) {
            super("setConfirmButtonTitle", AddToEndSingleStrategy.class);
            this.language = language;
        }

        @Override
        public void apply(LanguageView view) {
            view.setConfirmButtonTitle(language);
        }
    }

    @Override
    public void setConfirmButtonTitle(Language language) {
        SetConfirmButtonTitleCommand command = new SetConfirmButtonTitleCommand(language);
        // Queued first, so a title chosen while detached is applied once a view attaches.
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.setConfirmButtonTitle(language));

        this.viewCommands.afterApply(command);
    }

    // endregion

    // region > Set Confirm Button Visible

    public class SetConfirmButtonVisibleCommand extends ViewCommand<LanguageView> {

        public final boolean visible;

        SetConfirmButtonVisibleCommand(boolean visible) {
            // This command carries setConfirmButtonVisible. Its tag differs from the one used by
            // setConfirmButtonEnabled, so neither command replaces the other.
            super("setConfirmButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LanguageView view) {
            view.setConfirmButtonVisible(visible);
        }
    }

    @Override
    public void setConfirmButtonVisible(boolean visible) {
        // Only the latest visibility flag is kept: true then false while detached replays false
        // alone.
        SetConfirmButtonVisibleCommand command = new SetConfirmButtonVisibleCommand(visible);
        this.viewCommands.beforeApply(command);

        if (this.hasNotView()) {
            return;
        }

        this.views.forEach(view -> view.setConfirmButtonVisible(visible));

        // Skipped by the early return when no view is attached.
        this.viewCommands.afterApply(command);
    }

    // endregion
}
