/*
 * Records and fans out view calls for the repeat-booking screen on top of Moxy's view state. Each
 * view method wraps its arguments in a matching ViewCommand and records it in viewCommands. It
 * then calls the same method on every attached view and finally reports the command as applied.
 * With no view attached, the command is only recorded and later reaches a view through its apply
 * method. AddToEndSingleStrategy commands keep the screen's latest state for replay, while
 * OneExecutionStateStrategy commands carry one-off events such as messages and the confirmation
 * dialog.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import org.joda.time.LocalDate;

public class TimeslotRepeatBookingViewState extends MvpViewState<TimeslotRepeatBookingView> implements TimeslotRepeatBookingView {
    /**
     * The tag differs from the view method name; apply routes the text to showError. Under the
     * one-execution strategy the command leaves the queue once applied, so a view that attaches
     * later does not see the message again.
     */
    public class ShowBookingErrorMessageCommand extends ViewCommand<TimeslotRepeatBookingView> {
        public final String message;

        ShowBookingErrorMessageCommand(String str) {
            super("showBookingErrorMessage", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showError(this.message);
        }
    }

    /**
     * Has no payload; only the fact that booking succeeded is replayed.
     */
    public class ShowBookingSuccessMessageCommand extends ViewCommand<TimeslotRepeatBookingView> {
        ShowBookingSuccessMessageCommand() {
            super("showBookingSuccessMessage", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showBookingSuccess();
        }
    }

    public class ShowBookingConfirmationDialogCommand extends ViewCommand<TimeslotRepeatBookingView> {
        public final String message;
        public final String title;

        /**
         * The first argument becomes the title and the second the message, the same order
         * showConfirmationDialog uses. Swapping them here would swap the dialog's texts.
         */
        ShowBookingConfirmationDialogCommand(String str, String str2) {
            super("showBookingConfirmationDialog", OneExecutionStateStrategy.class);
            this.title = str;
            this.message = str2;
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showConfirmationDialog(this.title, this.message);
        }
    }

    /**
     * Show and hide progress are separate command classes, so both can sit in the queue together
     * and replay in queue order. Example with no view: showProgress, hideProgress, showProgress.
     * The second show replaces the first and is appended after the hide, so a view attaching later
     * ends with progress shown.
     */
    public class HideBookingProgressCommand extends ViewCommand<TimeslotRepeatBookingView> {
        HideBookingProgressCommand() {
            super("hideBookingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.hideProgress();
        }
    }

    public class ShowBookingProgressCommand extends ViewCommand<TimeslotRepeatBookingView> {
        ShowBookingProgressCommand() {
            super("showBookingProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showProgress();
        }
    }

    /**
     * Enable and disable follow the same rule as the progress pair: the last call made decides the
     * button state a reattaching view ends with.
     */
    public class EnableBookButtonCommand extends ViewCommand<TimeslotRepeatBookingView> {
        EnableBookButtonCommand() {
            super("enableBookButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.enableBookingButton();
        }
    }

    public class DisableBookButtonCommand extends ViewCommand<TimeslotRepeatBookingView> {
        DisableBookButtonCommand() {
            super("disableBookButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.disableBookingButton();
        }
    }

    public class DisplaySelectedDatesCommand extends ViewCommand<TimeslotRepeatBookingView> {
        /**
         * Keeps the caller's list reference as given, so replay reads whatever that list holds at
         * replay time.
         */
        public final List<LocalDate> dates;

        DisplaySelectedDatesCommand(List<LocalDate> list) {
            super("displaySelectedDates", AddToEndSingleStrategy.class);
            this.dates = list;
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showSelectedDays(this.dates);
        }
    }

    /**
     * Despite the tag, apply delivers these dates through showSimilarDays.
     */
    public class DisplayAvailableDatesCommand extends ViewCommand<TimeslotRepeatBookingView> {
        public final List<LocalDate> dates;

        DisplayAvailableDatesCommand(List<LocalDate> list) {
            super("displayAvailableDates", AddToEndSingleStrategy.class);
            this.dates = list;
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showSimilarDays(this.dates);
        }
    }

    /**
     * The base date reaches the view through showStartDate.
     */
    public class DisplayBaseDateCommand extends ViewCommand<TimeslotRepeatBookingView> {
        public final LocalDate date;

        DisplayBaseDateCommand(LocalDate localDate) {
            super("displayBaseDate", AddToEndSingleStrategy.class);
            this.date = localDate;
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showStartDate(this.date);
        }
    }

    /**
     * The title reaches the view through showWorkingHours.
     */
    public class DisplayTimeslotTitleCommand extends ViewCommand<TimeslotRepeatBookingView> {
        public final String title;

        DisplayTimeslotTitleCommand(String str) {
            super("displayTimeslotTitle", AddToEndSingleStrategy.class);
            this.title = str;
        }

        @Override
        public void apply(TimeslotRepeatBookingView timeslotRepeatBookingView) {
            timeslotRepeatBookingView.showWorkingHours(this.title);
        }
    }

    @Override
    public void showWorkingHours(String str) {
        DisplayTimeslotTitleCommand displayTimeslotTitleCommand = new DisplayTimeslotTitleCommand(str);
        // Recording happens before the view check, so a state with no view still keeps the title
        // for later replay.
        this.viewCommands.beforeApply(displayTimeslotTitleCommand);
        // With no view attached the method stops here and afterApply is skipped. The command stays
        // queued until a view attaches.
        if (this.hasNotView()) {
            return;
        }
        // Attached views get the raw arguments directly; the command's apply is used only when
        // replaying to a view.
        for (TimeslotRepeatBookingView view : this.views) {
            view.showWorkingHours(str);
        }
        // Runs only after live delivery, letting the strategy drop commands that must not be
        // delivered twice.
        this.viewCommands.afterApply(displayTimeslotTitleCommand);
    }

    @Override
    public void hideProgress() {
        HideBookingProgressCommand hideBookingProgressCommand = new HideBookingProgressCommand();
        this.viewCommands.beforeApply(hideBookingProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.hideProgress();
        }
        this.viewCommands.afterApply(hideBookingProgressCommand);
    }

    @Override
    public void enableBookingButton() {
        EnableBookButtonCommand enableBookButtonCommand = new EnableBookButtonCommand();
        this.viewCommands.beforeApply(enableBookButtonCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.enableBookingButton();
        }
        this.viewCommands.afterApply(enableBookButtonCommand);
    }

    @Override
    public void showSelectedDays(List<LocalDate> list) {
        DisplaySelectedDatesCommand displaySelectedDatesCommand = new DisplaySelectedDatesCommand(list);
        this.viewCommands.beforeApply(displaySelectedDatesCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.showSelectedDays(list);
        }
        this.viewCommands.afterApply(displaySelectedDatesCommand);
    }

    @Override
    public void showBookingSuccess() {
        ShowBookingSuccessMessageCommand showBookingSuccessMessageCommand = new ShowBookingSuccessMessageCommand();
        this.viewCommands.beforeApply(showBookingSuccessMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.showBookingSuccess();
        }
        this.viewCommands.afterApply(showBookingSuccessMessageCommand);
    }

    @Override
    public void disableBookingButton() {
        DisableBookButtonCommand disableBookButtonCommand = new DisableBookButtonCommand();
        this.viewCommands.beforeApply(disableBookButtonCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.disableBookingButton();
        }
        this.viewCommands.afterApply(disableBookButtonCommand);
    }

    @Override
    public void showStartDate(LocalDate localDate) {
        DisplayBaseDateCommand displayBaseDateCommand = new DisplayBaseDateCommand(localDate);
        this.viewCommands.beforeApply(displayBaseDateCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.showStartDate(localDate);
        }
        this.viewCommands.afterApply(displayBaseDateCommand);
    }

    @Override
    public void showConfirmationDialog(String str, String str2) {
        // Title and message pass through in the same order the command stores and replays them.
        ShowBookingConfirmationDialogCommand showBookingConfirmationDialogCommand = new ShowBookingConfirmationDialogCommand(str, str2);
        this.viewCommands.beforeApply(showBookingConfirmationDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.showConfirmationDialog(str, str2);
        }
        this.viewCommands.afterApply(showBookingConfirmationDialogCommand);
    }

    @Override
    public void showProgress() {
        ShowBookingProgressCommand showBookingProgressCommand = new ShowBookingProgressCommand();
        this.viewCommands.beforeApply(showBookingProgressCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.showProgress();
        }
        this.viewCommands.afterApply(showBookingProgressCommand);
    }

    @Override
    public void showSimilarDays(List<LocalDate> list) {
        DisplayAvailableDatesCommand displayAvailableDatesCommand = new DisplayAvailableDatesCommand(list);
        this.viewCommands.beforeApply(displayAvailableDatesCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.showSimilarDays(list);
        }
        this.viewCommands.afterApply(displayAvailableDatesCommand);
    }

    @Override
    public void showError(String str) {
        // Being one-shot, an error raised while no view is attached waits in the queue and is
        // shown to the first view that attaches.
        ShowBookingErrorMessageCommand showBookingErrorMessageCommand = new ShowBookingErrorMessageCommand(str);
        this.viewCommands.beforeApply(showBookingErrorMessageCommand);
        if (this.hasNotView()) {
            return;
        }
        for (TimeslotRepeatBookingView view : this.views) {
            view.showError(str);
        }
        this.viewCommands.afterApply(showBookingErrorMessageCommand);
    }
}
