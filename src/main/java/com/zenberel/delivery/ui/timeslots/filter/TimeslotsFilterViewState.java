/*
 * Moxy view state for the timeslots filter screen. Each TimeslotsFilterView call is wrapped in a
 * command, recorded in the viewCommands queue, forwarded to every attached view, and kept so it
 * can be replayed to a view that attaches later. All seven commands use AddToEndSingleStrategy, so
 * the queue holds at most one command of each class: the newest one, placed at the end. A
 * command's apply repeats the original view call with the stored arguments.
 */
package com.zenberel.delivery.ui.timeslots.filter;

import com.zenberel.delivery.model.timeslots.local.GeoKeyPoint;

import ru.mibetec.base.model.location.GeoArea;

import filterbox.FilterBox;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import org.joda.time.LocalTime;

public class TimeslotsFilterViewState extends MvpViewState<TimeslotsFilterView> implements TimeslotsFilterView {

    @Override
    public void showAllKeyPoints(List<GeoKeyPoint> points) {
        // showAllKeyPoints is recorded as FocusMapOnPointsCommand, a different class from the
        // ShowGeoPointsCommand used by showFilteredKeyPoints. Both map states are therefore kept
        // and replayed in the order they were last called.
        FocusMapOnPointsCommand command = new FocusMapOnPointsCommand(points);
        // Queueing comes first so the command is kept even when no view is attached. The strategy
        // drops any earlier command of the same class before appending this one.
        viewCommands.beforeApply(command);
        // With no view attached the call stops here: nothing is drawn now, and the queued command
        // is applied once a view attaches.
        if (hasNotView()) {
            return;
        }

        // Every attached view receives the same arguments, and the collection may hold more than
        // one view.
        for (TimeslotsFilterView view : views) {
            view.showAllKeyPoints(points);
        }

        // For AddToEndSingleStrategy, afterApply leaves the queue as it is, so the command stays
        // available for replay after delivery.
        viewCommands.afterApply(command);
    }

    @Override
    public void showTags(List<FilterBox> filterBoxes) {
        // Example: showTags(a) then showTags(b) leaves only the ShowFilterBoxesCommand for b in
        // the queue, so a newly attached view receives showTags(b) alone.
        ShowFilterBoxesCommand command = new ShowFilterBoxesCommand(filterBoxes);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsFilterView view : views) {
            view.showTags(filterBoxes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTimeRangeText(String selectedInterval) {
        ShowSelectedIntervalCommand command = new ShowSelectedIntervalCommand(selectedInterval);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsFilterView view : views) {
            view.showTimeRangeText(selectedInterval);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showTimePicker(LocalTime from, LocalTime to) {
        // Both bounds travel together in one command, so a replay restores the pair as last set,
        // never a from value from one call and a to value from another.
        ShowIntervalPickerCommand command = new ShowIntervalPickerCommand(from, to);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsFilterView view : views) {
            view.showTimePicker(from, to);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showFilteredKeyPoints(List<GeoKeyPoint> points) {
        ShowGeoPointsCommand command = new ShowGeoPointsCommand(points);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsFilterView view : views) {
            view.showFilteredKeyPoints(points);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setApplyButtonTitle(String title) {
        ShowApplyButtonTitleCommand command = new ShowApplyButtonTitleCommand(title);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsFilterView view : views) {
            view.setApplyButtonTitle(title);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showVisibleArea(GeoArea area) {
        FocusMapOnAreaCommand command = new FocusMapOnAreaCommand(area);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }

        for (TimeslotsFilterView view : views) {
            view.showVisibleArea(area);
        }

        viewCommands.afterApply(command);
    }

    // -------------------------------------------------------------------------
    // Implementation of Commands
    // -------------------------------------------------------------------------

    public class ShowGeoPointsCommand extends ViewCommand<TimeslotsFilterView> {

        /**
         * The list is stored as passed, so a replay shows whatever the list holds at replay time.
         */
        public final List<GeoKeyPoint> points;

        ShowGeoPointsCommand(List<GeoKeyPoint> points) {
            // The tag string names the command. AddToEndSingleStrategy matches earlier commands by
            // class, not by this tag.
            super("showGeoPoints", AddToEndSingleStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(TimeslotsFilterView viewState) {
            viewState.showFilteredKeyPoints(points);
        }

    }

    public class ShowFilterBoxesCommand extends ViewCommand<TimeslotsFilterView> {

        public final List<FilterBox> filterBoxes;

        ShowFilterBoxesCommand(List<FilterBox> filterBoxes) {
            super("showFilterBoxes", AddToEndSingleStrategy.class);
            this.filterBoxes = filterBoxes;
        }

        @Override
        public void apply(TimeslotsFilterView viewState) {
            viewState.showTags(filterBoxes);
        }

    }

    public class ShowSelectedIntervalCommand extends ViewCommand<TimeslotsFilterView> {

        public final String selectedInterval;

        ShowSelectedIntervalCommand(String selectedInterval) {
            super("showSelectedInterval", AddToEndSingleStrategy.class);
            this.selectedInterval = selectedInterval;
        }

        @Override
        public void apply(TimeslotsFilterView viewState) {
            viewState.showTimeRangeText(selectedInterval);
        }

    }

    public class ShowApplyButtonTitleCommand extends ViewCommand<TimeslotsFilterView> {

        public final String title;

        ShowApplyButtonTitleCommand(String title) {
            super("showApplyButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TimeslotsFilterView viewState) {
            viewState.setApplyButtonTitle(title);
        }

    }

    public class ShowIntervalPickerCommand extends ViewCommand<TimeslotsFilterView> {

        public final LocalTime from;
        public final LocalTime to;

        ShowIntervalPickerCommand(LocalTime from, LocalTime to) {
            super("showIntervalPicker", AddToEndSingleStrategy.class);
            this.from = from;
            this.to = to;
        }

        @Override
        public void apply(TimeslotsFilterView viewState) {
            viewState.showTimePicker(from, to);
        }

    }

    public class FocusMapOnPointsCommand extends ViewCommand<TimeslotsFilterView> {

        public final List<GeoKeyPoint> points;

        FocusMapOnPointsCommand(List<GeoKeyPoint> points) {
            super("focusMapOnPoints", AddToEndSingleStrategy.class);
            this.points = points;
        }

        @Override
        public void apply(TimeslotsFilterView viewState) {
            viewState.showAllKeyPoints(points);
        }

    }

    public class FocusMapOnAreaCommand extends ViewCommand<TimeslotsFilterView> {

        public final GeoArea area;

        FocusMapOnAreaCommand(GeoArea area) {
            // Replay restores the last area passed to showVisibleArea, independently of the
            // point-based focus kept by FocusMapOnPointsCommand.
            super("focusMapOnArea", AddToEndSingleStrategy.class);
            this.area = area;
        }

        @Override
        public void apply(TimeslotsFilterView viewState) {
            viewState.showVisibleArea(area);
        }

    }

}
