/*
 * Records the presenter's calls on AvailableOrdersMapView as Moxy commands and forwards them to
 * the attached views, so a view that attaches later, or is recreated, gets the screen state
 * replayed. Each overridden method builds a command holding its arguments and registers it with
 * viewCommands.beforeApply. It returns early when no view is attached; otherwise it calls the same
 * method on each view in views and then calls viewCommands.afterApply. Each command's apply calls
 * that same view method again, which is how the queue replays state on attach. The strategy given
 * to each command decides how long it stays queued.
 */
package com.zenberel.delivery.ui.orders.available.map;

import com.google.android.gms.maps.model.LatLng;
import com.zenberel.delivery.model.profile_settings.structure.ProfileSettingsSection;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.heatmap.HeatmapLegend;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.map.base.BasePolygon;
import ru.mibetec.model.courier.local.models.MapLayer;
import ru.mibetec.model.order.local.Order;
import ru.mibetec.model.order_list.local.RefreshId;
import ru.mibetec.model.shared.order_list.OrderListItem;

/**
 * Each command class pairs with exactly one view method and gets one of two strategies.
 * AddToEndSingleStrategy drops any queued command of the same class and appends the new one, so
 * only the latest call per method is replayed and it stays queued after running.
 * OneExecutionStateStrategy appends the command and removes it once it has run on a view. The
 * command classes are inner rather than static, so each queued instance also holds a reference to
 * this view state.
 */
public class AvailableOrdersMapViewState extends MvpViewState<AvailableOrdersMapView> implements AvailableOrdersMapView {

    /**
     * One-shot: two showError calls made while no view is attached both stay queued, both run in
     * call order on the next attach, and then both leave the queue.
     */
    public class ShowErrorCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String message;

        ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showError(message);
        }
    }

    /**
     * When hasNotView() is true the method returns before afterApply, so the command stays queued
     * for the next view; afterApply is reached only after every attached view has been called
     * directly.
     */
    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        // beforeApply comes before the attach check so that the command is queued, or replaces its
        // older copy, even when no view is listening; a view that attaches later then receives it
        // from the queue.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        // The views are called directly here rather than through command.apply; both paths invoke
        // the same view method with the same arguments.
        for (AvailableOrdersMapView view : views) {
            view.showError(message);
        }
        // afterApply lets the strategy clean up after delivery: a one-shot command such as this
        // one is removed here, so it is not shown again when a view re-attaches.
        viewCommands.afterApply(command);
    }

    /**
     * Replays hideLayerOptions. It and the showLayerOptions command are different classes, so
     * neither replaces the other and both can sit in the queue; the one called last sits later.
     * For example, show then hide replays as shown, then hidden, leaving the options hidden.
     */
    public class HideLegendCommand extends ViewCommand<AvailableOrdersMapView> {
        HideLegendCommand() {
            super("hideLegend", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideLayerOptions();
        }
    }

    @Override
    public void hideLayerOptions() {
        HideLegendCommand command = new HideLegendCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.hideLayerOptions();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries the four texts of showBanner. Because it runs once, a banner requested while
     * detached appears on the next attach and is not shown again on any attach after that.
     */
    public class ShowNonCashOrderWarningCommand extends ViewCommand<AvailableOrdersMapView> {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence buttonText;
        public final CharSequence secondaryText;

        ShowNonCashOrderWarningCommand(CharSequence title, CharSequence message, CharSequence buttonText, CharSequence secondaryText) {
            super("showNonCashOrderWarning", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.secondaryText = secondaryText;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showBanner(title, message, buttonText, secondaryText);
        }
    }

    @Override
    public void showBanner(CharSequence title, CharSequence message, CharSequence buttonText, CharSequence secondaryText) {
        ShowNonCashOrderWarningCommand command = new ShowNonCashOrderWarningCommand(title, message, buttonText, secondaryText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showBanner(title, message, buttonText, secondaryText);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the Order object itself, so a replayed showOrderOnMap sees the order as it is at
     * replay time, not a snapshot taken when the call was made.
     */
    public class OpenAcceptOrderDialogCommand extends ViewCommand<AvailableOrdersMapView> {
        public final Order order;

        OpenAcceptOrderDialogCommand(Order order) {
            super("openAcceptOrderDialog", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderOnMap(order);
        }
    }

    @Override
    public void showOrderOnMap(Order order) {
        OpenAcceptOrderDialogCommand command = new OpenAcceptOrderDialogCommand(order);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderOnMap(order);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showNoLocation once; a view that attaches after it has already run does not get it
     * again.
     */
    public class ClearMapElementsCommand extends ViewCommand<AvailableOrdersMapView> {
        ClearMapElementsCommand() {
            super("clearMapElements", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showNoLocation();
        }
    }

    @Override
    public void showNoLocation() {
        ClearMapElementsCommand command = new ClearMapElementsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showNoLocation();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the latest setMapPadding survives: calls with 0 and then 2 while detached leave a
     * single command, and the next view receives setMapPadding(2) alone.
     */
    public class DisplaySelectedContentModeCommand extends ViewCommand<AvailableOrdersMapView> {
        public final int modeIndex;

        DisplaySelectedContentModeCommand(int modeIndex) {
            super("displaySelectedContentMode", AddToEndSingleStrategy.class);
            this.modeIndex = modeIndex;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setMapPadding(modeIndex);
        }
    }

    @Override
    public void setMapPadding(int modeIndex) {
        DisplaySelectedContentModeCommand command = new DisplaySelectedContentModeCommand(modeIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setMapPadding(modeIndex);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays clearMarkers and stays queued after running, so each later attach clears markers
     * again. Its place relative to the showOrderMarkers command matters: markers shown and then
     * cleared replay as cleared, while cleared and then shown replay as shown.
     */
    public class ShowAcceptOrderBatchProgressCommand extends ViewCommand<AvailableOrdersMapView> {
        ShowAcceptOrderBatchProgressCommand() {
            super("showAcceptOrderBatchProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.clearMarkers();
        }
    }

    @Override
    public void clearMarkers() {
        ShowAcceptOrderBatchProgressCommand command = new ShowAcceptOrderBatchProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.clearMarkers();
        }
        viewCommands.afterApply(command);
    }

    /**
     * batchId is a primitive long, so its value is fixed at call time; refreshId is kept as the
     * object passed in.
     */
    public class OpenOrderBatchDetailsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final long batchId;
        public final RefreshId refreshId;

        OpenOrderBatchDetailsCommand(long batchId, RefreshId refreshId) {
            super("openOrderBatchDetails", OneExecutionStateStrategy.class);
            this.batchId = batchId;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderRefreshed(batchId, refreshId);
        }
    }

    @Override
    public void showOrderRefreshed(long batchId, RefreshId refreshId) {
        OpenOrderBatchDetailsCommand command = new OpenOrderBatchDetailsCommand(batchId, refreshId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderRefreshed(batchId, refreshId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Feeds showOrderDetails with the same four texts it was given. Because it is one-shot, a
     * dialog requested twice before any view attaches is shown twice on attach.
     */
    public class ShowAcceptOrderBatchWarningDialogCommand extends ViewCommand<AvailableOrdersMapView> {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence buttonText;
        public final CharSequence secondaryText;

        ShowAcceptOrderBatchWarningDialogCommand(CharSequence title, CharSequence message, CharSequence buttonText, CharSequence secondaryText) {
            super("showAcceptOrderBatchWarningDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.secondaryText = secondaryText;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderDetails(title, message, buttonText, secondaryText);
        }
    }

    @Override
    public void showOrderDetails(CharSequence title, CharSequence message, CharSequence buttonText, CharSequence secondaryText) {
        ShowAcceptOrderBatchWarningDialogCommand command = new ShowAcceptOrderBatchWarningDialogCommand(title, message, buttonText, secondaryText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderDetails(title, message, buttonText, secondaryText);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays clearSelection and keeps only the newest copy in the queue, so repeated calls cost a
     * single entry and replay once per attach.
     */
    public class HideAcceptOrderBatchProgressCommand extends ViewCommand<AvailableOrdersMapView> {
        HideAcceptOrderBatchProgressCommand() {
            super("hideAcceptOrderBatchProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.clearSelection();
        }
    }

    @Override
    public void clearSelection() {
        HideAcceptOrderBatchProgressCommand command = new HideAcceptOrderBatchProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.clearSelection();
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot replay of showCountdown with its three texts and the batch id, delivered to the
     * first view that sees it and then dropped.
     */
    public class ShowOrderBatchAcceptedMessageCommand extends ViewCommand<AvailableOrdersMapView> {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence buttonText;
        public final long batchId;

        ShowOrderBatchAcceptedMessageCommand(CharSequence title, CharSequence message, CharSequence buttonText, long batchId) {
            super("showOrderBatchAcceptedMessage", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.batchId = batchId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showCountdown(title, message, buttonText, batchId);
        }
    }

    @Override
    public void showCountdown(CharSequence title, CharSequence message, CharSequence buttonText, long batchId) {
        ShowOrderBatchAcceptedMessageCommand command = new ShowOrderBatchAcceptedMessageCommand(title, message, buttonText, batchId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showCountdown(title, message, buttonText, batchId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Declared ahead of its command class, which Java allows for inner classes. Its command uses
     * AddToEndSingleStrategy, so closeDialog is replayed on each later attach, while one-shot
     * dialog commands such as showDenyReasonDialog run only once. A dialog and a close both queued
     * while detached replay in that order.
     */
    @Override
    public void closeDialog() {
        DisplayNoInternetErrorCommand command = new DisplayNoInternetErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.closeDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays closeDialog, not a method carrying the class's own name.
     */
    public class DisplayNoInternetErrorCommand extends ViewCommand<AvailableOrdersMapView> {
        DisplayNoInternetErrorCommand() {
            super("displayNoInternetError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.closeDialog();
        }
    }

    /**
     * Replays showCity with the legend. It and ShowEarningsCommand are separate classes, so one
     * showCity and one showEarnings call both stay queued, each replaced only by a later call to
     * the same method.
     */
    public class ShowLegendCommand extends ViewCommand<AvailableOrdersMapView> {
        public final HeatmapLegend legend;

        ShowLegendCommand(HeatmapLegend legend) {
            super("showLegend", AddToEndSingleStrategy.class);
            this.legend = legend;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showCity(legend);
        }
    }

    @Override
    public void showCity(HeatmapLegend legend) {
        ShowLegendCommand command = new ShowLegendCommand(legend);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showCity(legend);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the last visibility is kept: true and then false while detached replays
     * setBottomSheetVisible(false) alone.
     */
    public class SetOverviewContentModesVisibleCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        SetOverviewContentModesVisibleCommand(boolean visible) {
            super("setOverviewContentModesVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setBottomSheetVisible(visible);
        }
    }

    @Override
    public void setBottomSheetVisible(boolean visible) {
        SetOverviewContentModesVisibleCommand command = new SetOverviewContentModesVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setBottomSheetVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the caller's list as given, so changes the caller makes to it before replay show up in
     * the replayed showLayerOptions. selectedIndex is stored as passed, with no bounds check
     * against the list here.
     */
    public class DisplayOverviewContentModesCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List<? extends MapLayer> layers;
        public final int selectedIndex;

        DisplayOverviewContentModesCommand(List<? extends MapLayer> layers, int selectedIndex) {
            super("displayOverviewContentModes", AddToEndSingleStrategy.class);
            this.layers = layers;
            this.selectedIndex = selectedIndex;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showLayerOptions(layers, selectedIndex);
        }
    }

    @Override
    public void showLayerOptions(List<? extends MapLayer> layers, int selectedIndex) {
        DisplayOverviewContentModesCommand command = new DisplayOverviewContentModesCommand(layers, selectedIndex);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showLayerOptions(layers, selectedIndex);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showLocationPermission once; the method that queues it is placed further down, after
     * openSettingsSection.
     */
    public class HideHeatmapPopupCommand extends ViewCommand<AvailableOrdersMapView> {
        HideHeatmapPopupCommand() {
            super("hideHeatmapPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showLocationPermission();
        }
    }

    /**
     * Only the most recent showOrderPreview item is kept, so a newly attached view is shown that
     * item alone.
     */
    public class DisplayItemPathCommand extends ViewCommand<AvailableOrdersMapView> {
        public final OrderListItem item;

        DisplayItemPathCommand(OrderListItem item) {
            super("displayItemPath", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderPreview(item);
        }
    }

    @Override
    public void showOrderPreview(OrderListItem item) {
        DisplayItemPathCommand command = new DisplayItemPathCommand(item);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderPreview(item);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showWarning; because only the newest copy is kept and not dropped after running,
     * each later attach shows the last warning message again.
     */
    public class DisplayUpdateCompleteMessageCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String message;

        DisplayUpdateCompleteMessageCommand(String message) {
            super("displayUpdateCompleteMessage", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showWarning(message);
        }
    }

    @Override
    public void showWarning(String message) {
        DisplayUpdateCompleteMessageCommand command = new DisplayUpdateCompleteMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showWarning(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showInfo with the last message given. Info and warning are separate command classes,
     * so both can be replayed to the same view, in the order they were last called.
     */
    public class DisplayUpdateErrorCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String message;

        DisplayUpdateErrorCommand(String message) {
            super("displayUpdateError", AddToEndSingleStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showInfo(message);
        }
    }

    @Override
    public void showInfo(String message) {
        DisplayUpdateErrorCommand command = new DisplayUpdateErrorCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showInfo(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays setRefreshing with only the last flag kept. An indicator switched on and then off
     * while detached replays as off alone; one left on is turned on again at each later attach.
     */
    public class DisplayItemsUpdatingIndicatorCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean visible;

        DisplayItemsUpdatingIndicatorCommand(boolean visible) {
            super("displayItemsUpdatingIndicator", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setRefreshing(visible);
        }
    }

    @Override
    public void setRefreshing(boolean visible) {
        DisplayItemsUpdatingIndicatorCommand command = new DisplayItemsUpdatingIndicatorCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setRefreshing(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * One-shot replay of showRefreshError with the order id string and the refresh id.
     */
    public class OpenOrderDetailsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final String orderId;
        public final RefreshId refreshId;

        OpenOrderDetailsCommand(String orderId, RefreshId refreshId) {
            super("openOrderDetails", OneExecutionStateStrategy.class);
            this.orderId = orderId;
            this.refreshId = refreshId;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showRefreshError(orderId, refreshId);
        }
    }

    @Override
    public void showRefreshError(String orderId, RefreshId refreshId) {
        OpenOrderDetailsCommand command = new OpenOrderDetailsCommand(orderId, refreshId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showRefreshError(orderId, refreshId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays drawSurge. Like ShowHeatmapPolygonsCommand below, it is one-shot, so polygons drawn
     * while a view was attached are not redrawn from this queue on a later attach.
     */
    public class RemoveHeatmapPolygonsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List<BasePolygon> polygons;

        RemoveHeatmapPolygonsCommand(List<BasePolygon> polygons) {
            super("removeHeatmapPolygons", OneExecutionStateStrategy.class);
            this.polygons = polygons;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.drawSurge(polygons);
        }
    }

    @Override
    public void drawSurge(List<BasePolygon> polygons) {
        RemoveHeatmapPolygonsCommand command = new RemoveHeatmapPolygonsCommand(polygons);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.drawSurge(polygons);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays drawHeatmap with the polygon list as given, once.
     */
    public class ShowHeatmapPolygonsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List<BasePolygon> polygons;

        ShowHeatmapPolygonsCommand(List<BasePolygon> polygons) {
            super("showHeatmapPolygons", OneExecutionStateStrategy.class);
            this.polygons = polygons;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.drawHeatmap(polygons);
        }
    }

    @Override
    public void drawHeatmap(List<BasePolygon> polygons) {
        ShowHeatmapPolygonsCommand command = new ShowHeatmapPolygonsCommand(polygons);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.drawHeatmap(polygons);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays openSettingsSection with the given section, once; it is dropped after the first view
     * receives it.
     */
    public class OpenTurkeySelfEmploymentFlowCommand extends ViewCommand<AvailableOrdersMapView> {
        public final ProfileSettingsSection section;

        OpenTurkeySelfEmploymentFlowCommand(ProfileSettingsSection section) {
            super("openTurkeySelfEmploymentFlow", OneExecutionStateStrategy.class);
            this.section = section;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.openSettingsSection(section);
        }
    }

    @Override
    public void openSettingsSection(ProfileSettingsSection section) {
        OpenTurkeySelfEmploymentFlowCommand command = new OpenTurkeySelfEmploymentFlowCommand(section);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.openSettingsSection(section);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLocationPermission() {
        HideHeatmapPopupCommand command = new HideHeatmapPopupCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showLocationPermission();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays moveToCurrentLocation once; it carries no arguments, so each call queued while
     * detached adds one more move on attach.
     */
    public class OpenRussiaSelfEmploymentFlowCommand extends ViewCommand<AvailableOrdersMapView> {
        OpenRussiaSelfEmploymentFlowCommand() {
            super("openRussiaSelfEmploymentFlow", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.moveToCurrentLocation();
        }
    }

    @Override
    public void moveToCurrentLocation() {
        OpenRussiaSelfEmploymentFlowCommand command = new OpenRussiaSelfEmploymentFlowCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.moveToCurrentLocation();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The boolean passed to setFollowMode is stored in the field named animate; only the last call
     * is kept and replayed.
     */
    public class HideSelectedItemControlsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final boolean animate;

        HideSelectedItemControlsCommand(boolean animate) {
            super("hideSelectedItemControls", AddToEndSingleStrategy.class);
            this.animate = animate;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.setFollowMode(animate);
        }
    }

    @Override
    public void setFollowMode(boolean animate) {
        HideSelectedItemControlsCommand command = new HideSelectedItemControlsCommand(animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.setFollowMode(animate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays hideMapLoading and stays queued, so each view that attaches later is told the map
     * loading is hidden.
     */
    public class ShowSelectedItemControlsCommand extends ViewCommand<AvailableOrdersMapView> {
        ShowSelectedItemControlsCommand() {
            super("showSelectedItemControls", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideMapLoading();
        }
    }

    @Override
    public void hideMapLoading() {
        ShowSelectedItemControlsCommand command = new ShowSelectedItemControlsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.hideMapLoading();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the latest route points and animate flag: a call with three points and then one with
     * five replays only the five-point route.
     */
    public class CenterOnAreaCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List<LatLng> points;
        public final boolean animate;

        CenterOnAreaCommand(List<LatLng> points, boolean animate) {
            super("centerOnArea", AddToEndSingleStrategy.class);
            this.points = points;
            this.animate = animate;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.drawRoute(points, animate);
        }
    }

    @Override
    public void drawRoute(List<LatLng> points, boolean animate) {
        CenterOnAreaCommand command = new CenterOnAreaCommand(points, animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.drawRoute(points, animate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Holds the onDismiss callback until the command runs; while no view is attached, that
     * function and anything it captures stay referenced by the queue.
     */
    public class ShowHeatmapPopupCommand extends ViewCommand<AvailableOrdersMapView> {
        public final int popupType;
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence buttonText;
        public final Function0<Unit> onDismiss;

        ShowHeatmapPopupCommand(int popupType, CharSequence title, CharSequence message, CharSequence buttonText, Function0<Unit> onDismiss) {
            super("showHeatmapPopup", OneExecutionStateStrategy.class);
            this.popupType = popupType;
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.onDismiss = onDismiss;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showActionDialog(popupType, title, message, buttonText, onDismiss);
        }
    }

    /**
     * popupType is passed through unchanged; this class neither checks nor interprets it.
     */
    @Override
    public void showActionDialog(int popupType, CharSequence title, CharSequence message, CharSequence buttonText, Function0<Unit> onDismiss) {
        ShowHeatmapPopupCommand command = new ShowHeatmapPopupCommand(popupType, title, message, buttonText, onDismiss);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showActionDialog(popupType, title, message, buttonText, onDismiss);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Two moveCamera calls while detached, say to (10.0, 20.0, zoom 12) and then (11.0, 21.0, zoom
     * 14), leave one command; the next view moves once, to the second position, with the second
     * animate flag.
     */
    public class CenterCameraOnLocationCommand extends ViewCommand<AvailableOrdersMapView> {
        public final double latitude;
        public final double longitude;
        public final float zoom;
        public final boolean animate;

        CenterCameraOnLocationCommand(double latitude, double longitude, float zoom, boolean animate) {
            super("centerCameraOnLocation", AddToEndSingleStrategy.class);
            this.latitude = latitude;
            this.longitude = longitude;
            this.zoom = zoom;
            this.animate = animate;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.moveCamera(latitude, longitude, zoom, animate);
        }
    }

    @Override
    public void moveCamera(double latitude, double longitude, float zoom, boolean animate) {
        CenterCameraOnLocationCommand command = new CenterCameraOnLocationCommand(latitude, longitude, zoom, animate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.moveCamera(latitude, longitude, zoom, animate);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Keeps the latest item list as given; the view receives showOrderMarkers with that list on
     * each attach until a newer call replaces it.
     */
    public class ShowOrderItemsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final List<? extends OrderListItem> items;

        ShowOrderItemsCommand(List<? extends OrderListItem> items) {
            super("showOrderItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showOrderMarkers(items);
        }
    }

    @Override
    public void showOrderMarkers(List<? extends OrderListItem> items) {
        ShowOrderItemsCommand command = new ShowOrderItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showOrderMarkers(items);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showAcceptProgress and hideAcceptProgress are both one-shot, so if both are called while
     * detached they replay in call order, show then hide, and neither is replayed on any later
     * attach.
     */
    public class ShowAcceptProgressCommand extends ViewCommand<AvailableOrdersMapView> {

        ShowAcceptProgressCommand() {
            super("showAcceptProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showAcceptProgress();
        }
    }

    @Override
    public void showAcceptProgress() {
        ShowAcceptProgressCommand command = new ShowAcceptProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showAcceptProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays hideAcceptProgress once and is then removed from the queue.
     */
    public class HideAcceptProgressCommand extends ViewCommand<AvailableOrdersMapView> {

        HideAcceptProgressCommand() {
            super("hideAcceptProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.hideAcceptProgress();
        }
    }

    @Override
    public void hideAcceptProgress() {
        HideAcceptProgressCommand command = new HideAcceptProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.hideAcceptProgress();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays openTaxPlateScreen once; a view attaching after it has run does not open the screen
     * again.
     */
    public class OpenTaxPlateScreenCommand extends ViewCommand<AvailableOrdersMapView> {

        OpenTaxPlateScreenCommand() {
            super("openTaxPlateScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.openTaxPlateScreen();
        }
    }

    @Override
    public void openTaxPlateScreen() {
        OpenTaxPlateScreenCommand command = new OpenTaxPlateScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.openTaxPlateScreen();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries the title, message and both button texts for showDenyReasonDialog; it runs once and
     * is then dropped.
     */
    public class ShowDenyReasonDialogCommand extends ViewCommand<AvailableOrdersMapView> {
        public final CharSequence title;
        public final CharSequence message;
        public final CharSequence positiveButtonText;
        public final CharSequence negativeButtonText;

        ShowDenyReasonDialogCommand(CharSequence title, CharSequence message, CharSequence positiveButtonText, CharSequence negativeButtonText) {
            super("showDenyReasonDialog", OneExecutionStateStrategy.class);
            this.title = title;
            this.message = message;
            this.positiveButtonText = positiveButtonText;
            this.negativeButtonText = negativeButtonText;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showDenyReasonDialog(title, message, positiveButtonText, negativeButtonText);
        }
    }

    @Override
    public void showDenyReasonDialog(CharSequence title, CharSequence message, CharSequence positiveButtonText, CharSequence negativeButtonText) {
        ShowDenyReasonDialogCommand command = new ShowDenyReasonDialogCommand(title, message, positiveButtonText, negativeButtonText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showDenyReasonDialog(title, message, positiveButtonText, negativeButtonText);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replays showEarnings with the legend and keeps only the newest copy, independent of the
     * showCity command that also carries a HeatmapLegend.
     */
    public class ShowEarningsCommand extends ViewCommand<AvailableOrdersMapView> {
        public final HeatmapLegend legend;

        ShowEarningsCommand(HeatmapLegend legend) {
            super("showEarnings", AddToEndSingleStrategy.class);
            this.legend = legend;
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showEarnings(legend);
        }
    }

    @Override
    public void showEarnings(HeatmapLegend legend) {
        ShowEarningsCommand command = new ShowEarningsCommand(legend);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showEarnings(legend);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Runs once, unlike DisplayNoInternetErrorCommand, which despite its name replays closeDialog
     * and stays queued.
     */
    public class ShowNoInternetCommand extends ViewCommand<AvailableOrdersMapView> {

        ShowNoInternetCommand() {
            super("showNoInternet", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(AvailableOrdersMapView mvpView) {
            mvpView.showNoInternet();
        }
    }

    /**
     * Same flow as showError: queued while no view is attached, otherwise delivered to all
     * attached views and then dropped by afterApply.
     */
    @Override
    public void showNoInternet() {
        ShowNoInternetCommand command = new ShowNoInternetCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AvailableOrdersMapView view : views) {
            view.showNoInternet();
        }
        viewCommands.afterApply(command);
    }
}
