/*
 * Stands between the presenter and any attached TimeslotBookingView. Each interface method wraps
 * its arguments in a ViewCommand, hands it to viewCommands, and forwards the call to every
 * attached view. The queue in viewCommands lets a view that attaches later, such as after
 * recreation, get the screen state replayed through each command's apply. Most commands use
 * AddToEndSingleStrategy, so only the latest call of each kind stays queued. showToast and
 * showAlert use OneExecutionStateStrategy, so they are delivered once and then dropped. Every
 * method keeps the same order: beforeApply, the hasNotView check, the loop over views, then
 * afterApply.
 */
package com.zenberel.delivery.ui.timeslots.booking;

import com.zenberel.delivery.model.timeslots.local.Place;
import com.zenberel.delivery.model.timeslots.local.PlaceType;
import com.zenberel.delivery.ui.timeslots.booking.places.PlaceItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class TimeslotBookingViewState extends MvpViewState<TimeslotBookingView> implements TimeslotBookingView {
    /**
     * Command to display places loading error.
     */
    public class DisplayPlacesLoadingErrorCommand extends ViewCommand<TimeslotBookingView> {

        /**
         * Recorded by showProgress. The hideProgress command is a different class, so
         * AddToEndSingleStrategy never lets one remove the other. Each call drops its own older
         * copy and appends itself. For example, showProgress, hideProgress, showProgress leaves
         * the queue as hide then show, so a reattached view ends up showing progress.
         */
        DisplayPlacesLoadingErrorCommand() {
            super("displayPlacesLoadingError", AddToEndSingleStrategy.class);
        }

        /**
         * Runs when viewCommands replays the queue to a newly attached view. It makes the same
         * call that the live path in showProgress makes.
         */
        @Override
        public void apply(TimeslotBookingView view) {
            view.showProgress();
        }
    }

    /**
     * Command to display select place interface.
     */
    public class DisplayPlacesSelectionInterfaceCommand extends ViewCommand<TimeslotBookingView> {

        /**
         * Recorded by hideProgress and paired with the showProgress command. Whichever of the two
         * was appended last sits later in the queue and decides the replayed state.
         */
        DisplayPlacesSelectionInterfaceCommand() {
            super("displayPlacesSelectionInterface", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.hideProgress();
        }
    }

    /**
     * Command to display places loading state.
     */
    public class DisplayPlacesLoadingCommand extends ViewCommand<TimeslotBookingView> {

        /**
         * Recorded by closeScreen with AddToEndSingleStrategy. afterApply does not remove it, so
         * it stays queued and is replayed to any view that attaches afterwards.
         */
        DisplayPlacesLoadingCommand() {
            super("displayPlacesLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.closeScreen();
        }
    }

    /**
     * Command to display start place location.
     */
    public class DisplayStartPlaceCommand extends ViewCommand<TimeslotBookingView> {
        /**
         * Holds the Place passed to showLocation at call time. Replay uses this object until a
         * newer showLocation call replaces the command.
         */
        public final Place place;

        DisplayStartPlaceCommand(Place place) {
            super("displayStartPlace", AddToEndSingleStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showLocation(place);
        }
    }

    /**
     * Command to hide finish place.
     */
    public class HideFinishPlaceCommand extends ViewCommand<TimeslotBookingView> {

        /**
         * Recorded by hideEmptyState. It pairs with the showEmptyState command in the same way the
         * progress commands pair, so the later call wins on replay.
         */
        HideFinishPlaceCommand() {
            super("hideFinishPlace", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.hideEmptyState();
        }
    }

    /**
     * Command to display finish place location.
     */
    public class DisplayFinishPlaceCommand extends ViewCommand<TimeslotBookingView> {
        public final Place place;

        /**
         * Recorded by showSelectedTimeslot. Only the Place from the most recent call is kept for
         * replay.
         */
        DisplayFinishPlaceCommand(Place place) {
            super("displayFinishPlace", AddToEndSingleStrategy.class);
            this.place = place;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showSelectedTimeslot(place);
        }
    }

    /**
     * Command to display place selection.
     */
    public class DisplayPlaceSelectionCommand extends ViewCommand<TimeslotBookingView> {
        public final PlaceType placeType;

        /**
         * Keeps the last PlaceType passed to showPlaceType, so a new view is restored to that
         * type.
         */
        DisplayPlaceSelectionCommand(PlaceType placeType) {
            super("displayPlaceSelection", AddToEndSingleStrategy.class);
            this.placeType = placeType;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showPlaceType(placeType);
        }
    }

    /**
     * Command to display available places.
     */
    public class DisplayAvailablePlacesCommand extends ViewCommand<TimeslotBookingView> {
        /**
         * The list is stored by reference and not copied. Changes made to that list after
         * showPlaces was called therefore show up when the command is replayed.
         */
        public final List<PlaceItem> places;

        DisplayAvailablePlacesCommand(List<PlaceItem> places) {
            super("displayAvailablePlaces", AddToEndSingleStrategy.class);
            this.places = places;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showPlaces(places);
        }
    }

    /**
     * Command to hide place selection.
     */
    public class HidePlaceSelectionCommand extends ViewCommand<TimeslotBookingView> {

        /**
         * Recorded by showEmptyState and paired with the hideEmptyState command.
         */
        HidePlaceSelectionCommand() {
            super("hidePlaceSelection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showEmptyState();
        }
    }

    /**
     * Command to display booking loading.
     */
    public class DisplayBookingLoadingCommand extends ViewCommand<TimeslotBookingView> {

        /**
         * Recorded by showPlaceholder. The showRetry command is a separate class, so both can be
         * queued at once and replay runs them in the order they were appended.
         */
        DisplayBookingLoadingCommand() {
            super("displayBookingLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showPlaceholder();
        }
    }

    /**
     * Command to hide booking loading.
     */
    public class HideBookingLoadingCommand extends ViewCommand<TimeslotBookingView> {

        HideBookingLoadingCommand() {
            super("hideBookingLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showRetry();
        }
    }

    /**
     * Command to display booking error
     */
    public class DisplayBookingErrorCommand extends ViewCommand<TimeslotBookingView> {
        public final String message;

        /**
         * OneExecutionStateStrategy appends without removing older copies. The command stays
         * queued while no view is attached, and afterApply removes it after delivery. A toast
         * therefore appears once, not again on each view recreation. Two toasts sent while
         * detached are both queued and shown in order.
         */
        DisplayBookingErrorCommand(String message) {
            super("displayBookingError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showToast(message);
        }
    }

    /**
     * Command to display booking success.
     */
    public class DisplayBookingSuccessCommand extends ViewCommand<TimeslotBookingView> {
        public final String title;
        public final String message;

        /**
         * Recorded by showAlert and also one-shot. The title and message are shown to the next
         * attached view once, then the command is removed.
         */
        DisplayBookingSuccessCommand(String title, String message) {
            super("displayBookingSuccess", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showAlert(title, message);
        }
    }

    /**
     * Command to display timeslot date.
     */
    public class DisplayTimeslotDateCommand extends ViewCommand<TimeslotBookingView> {
        public final String date;

        /**
         * Recorded by showTitle. Only the newest string is kept; for example, two calls with
         * different dates leave just the second one queued.
         */
        DisplayTimeslotDateCommand(String date) {
            super("displayTimeslotDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showTitle(date);
        }
    }

    /**
     * Command to display timeslot time.
     */
    public class DisplayTimeslotTimeCommand extends ViewCommand<TimeslotBookingView> {
        public final String time;

        /**
         * Recorded by showSubtitle. It follows the same latest-value-only rule as the title
         * command.
         */
        DisplayTimeslotTimeCommand(String time) {
            super("displayTimeslotTime", AddToEndSingleStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showSubtitle(time);
        }
    }

    /**
     * Command to set place selection title.
     */
    public class SetPlacesSelectionTitleCommand extends ViewCommand<TimeslotBookingView> {
        public final String title;

        /**
         * Recorded by showDescription. Its text replaces any earlier description in the queue.
         */
        SetPlacesSelectionTitleCommand(String title) {
            super("setPlacesSelectionTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showDescription(title);
        }
    }

    /**
     * Command to set screen title.
     */
    public class SetScreenTitleCommand extends ViewCommand<TimeslotBookingView> {
        public final String title;

        /**
         * Recorded by showMessage. Its text replaces any earlier message in the queue.
         */
        SetScreenTitleCommand(String title) {
            super("setScreenTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TimeslotBookingView view) {
            view.showMessage(title);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showProgress() {
        // The command is built before any view check, because it must enter the queue even when
        // nothing is attached.
        TimeslotBookingViewState.DisplayPlacesLoadingErrorCommand command =
                new TimeslotBookingViewState.DisplayPlacesLoadingErrorCommand();
        // beforeApply applies the command's strategy to the queue. Here an older showProgress
        // command is removed and this one is appended.
        viewCommands.beforeApply(command);

        // With no views attached, the method returns before afterApply. The command stays queued
        // and will be applied to the next view that attaches.
        if (hasNotView()) {
            return;
        }

        // views holds the currently attached views. Each one gets the call directly here, not
        // through the command's apply.
        for (TimeslotBookingView view : views) {
            view.showProgress();
        }

        // AddToEndSingleStrategy leaves the command queued after delivery, so it can still be
        // replayed later.
        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideProgress() {
        TimeslotBookingViewState.DisplayPlacesSelectionInterfaceCommand command =
                new TimeslotBookingViewState.DisplayPlacesSelectionInterfaceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closeScreen() {
        TimeslotBookingViewState.DisplayPlacesLoadingCommand command =
                new TimeslotBookingViewState.DisplayPlacesLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showLocation(Place place) {
        TimeslotBookingViewState.DisplayStartPlaceCommand command =
                new TimeslotBookingViewState.DisplayStartPlaceCommand(place);
        // place is neither checked nor copied. It is stored in the command and forwarded exactly
        // as given.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showLocation(place);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideEmptyState() {
        TimeslotBookingViewState.HideFinishPlaceCommand command =
                new TimeslotBookingViewState.HideFinishPlaceCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.hideEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showSelectedTimeslot(Place place) {
        TimeslotBookingViewState.DisplayFinishPlaceCommand command =
                new TimeslotBookingViewState.DisplayFinishPlaceCommand(place);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showSelectedTimeslot(place);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showPlaceType(PlaceType type) {
        TimeslotBookingViewState.DisplayPlaceSelectionCommand command =
                new TimeslotBookingViewState.DisplayPlaceSelectionCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showPlaceType(type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showPlaces(List<PlaceItem> places) {
        TimeslotBookingViewState.DisplayAvailablePlacesCommand command =
                new TimeslotBookingViewState.DisplayAvailablePlacesCommand(places);
        // The same list reference goes to the command and to every attached view.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showPlaces(places);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showEmptyState() {
        TimeslotBookingViewState.HidePlaceSelectionCommand command =
                new TimeslotBookingViewState.HidePlaceSelectionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showEmptyState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showPlaceholder() {
        TimeslotBookingViewState.DisplayBookingLoadingCommand command =
                new TimeslotBookingViewState.DisplayBookingLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showPlaceholder();
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showRetry() {
        TimeslotBookingViewState.HideBookingLoadingCommand command =
                new TimeslotBookingViewState.HideBookingLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showToast(String message) {
        TimeslotBookingViewState.DisplayBookingErrorCommand command =
                new TimeslotBookingViewState.DisplayBookingErrorCommand(message);
        viewCommands.beforeApply(command);

        // When no view is attached, the toast command stays queued and is shown once the next view
        // attaches.
        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showToast(message);
        }

        // For this one-shot command, afterApply removes it from the queue once every attached view
        // has shown the toast.
        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showAlert(String title, String message) {
        TimeslotBookingViewState.DisplayBookingSuccessCommand command =
                new TimeslotBookingViewState.DisplayBookingSuccessCommand(title, message);
        // Follows the same one-shot rule as showToast. A pending alert survives until a view
        // receives it.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showAlert(title, message);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showTitle(String title) {
        TimeslotBookingViewState.DisplayTimeslotDateCommand command =
                new TimeslotBookingViewState.DisplayTimeslotDateCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showSubtitle(String subtitle) {
        TimeslotBookingViewState.DisplayTimeslotTimeCommand command =
                new TimeslotBookingViewState.DisplayTimeslotTimeCommand(subtitle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showSubtitle(subtitle);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showDescription(String description) {
        TimeslotBookingViewState.SetPlacesSelectionTitleCommand command =
                new TimeslotBookingViewState.SetPlacesSelectionTitleCommand(description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (TimeslotBookingView view : views) {
            view.showDescription(description);
        }

        viewCommands.afterApply(command);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showMessage(String title) {
        TimeslotBookingViewState.SetScreenTitleCommand command =
                new TimeslotBookingViewState.SetScreenTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // If several views are attached, each receives showMessage in the iteration order of
        // views.
        for (TimeslotBookingView view : views) {
            view.showMessage(title);
        }

        viewCommands.afterApply(command);
    }
}
