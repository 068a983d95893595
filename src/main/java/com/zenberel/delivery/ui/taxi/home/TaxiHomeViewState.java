/*
 * Mirrors every TaxiHomeView call for the home map screen into a replayable command queue. Each
 * view method builds a ViewCommand that holds its arguments and calls viewCommands.beforeApply. It
 * returns early when no view is attached; otherwise it forwards the call to each view in views and
 * ends with afterApply. The strategy passed to each command's constructor sets its lifetime.
 * AddToEndSingleStrategy keeps only the latest command of that kind as state to restore when a
 * view reattaches: refresh progress, switches, map center, layers and legend.
 * OneExecutionStateStrategy covers one-time actions such as alerts, errors, popups, wake-lock
 * changes and permission requests. Several command classes and tags differ from the view method
 * names, so the apply body shows which view method a command replays.
 */
package com.zenberel.delivery.ui.taxi.home;

import java.util.List;

import kotlin.Unit;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import app.heatmap.HeatmapLegend;

import kotlin.jvm.functions.Function0;

import ru.mibetec.base.model.location.GeoPoint;
import ru.mibetec.map.base.BasePolygon;
import ru.mibetec.model.courier.local.models.MapLayer;

public class TaxiHomeViewState extends MvpViewState<TaxiHomeView> implements TaxiHomeView {

  /**
   * Keeps the latest refreshing flag, so a view that attaches after a reload gets the current
   * refreshing state.
   */
  public class SetRefreshProgressVisibilityCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetRefreshProgressVisibilityCommand(boolean visible) {
      super("setRefreshProgressVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setRefreshing(this.visible);
    }
  }

  @Override
  public void setRefreshing(boolean visible) {
    SetRefreshProgressVisibilityCommand command = new SetRefreshProgressVisibilityCommand(visible);
    // Queued before the view check so the state survives while no view is attached; a later call
    // replaces this entry.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setRefreshing(visible);
    }

    // Under AddToEndSingleStrategy, afterApply leaves this command in the queue, which lets a
    // recreated view be restored.
    viewCommands.afterApply(command);
  }

  public class SetCourierGreetingVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetCourierGreetingVisibleCommand(boolean visible) {
      super("setCourierGreetingVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.setCourierGreetingVisible(this.visible);
    }
  }

  /**
   * If true is followed by false while no view is attached, only false is left to replay.
   */
  @Override
  public void setCourierGreetingVisible(boolean visible) {
    SetCourierGreetingVisibleCommand command = new SetCourierGreetingVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setCourierGreetingVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  public class SetMessagesBadgeVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetMessagesBadgeVisibleCommand(boolean visible) {
      // Its tag is refreshActivityBar; apply replays it through setMessagesBadgeVisible with the
      // stored flag.
      super("refreshActivityBar", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.setMessagesBadgeVisible(this.visible);
    }
  }

  @Override
  public void setMessagesBadgeVisible(boolean visible) {
    SetMessagesBadgeVisibleCommand command = new SetMessagesBadgeVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setMessagesBadgeVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * One-shot: apply asks the view to acquireWakeLock, and because the command is not kept as
   * state, a view recreated after delivery is not asked again.
   */
  public class EnableKeepScreenOnCommand extends ViewCommand<TaxiHomeView> {
    EnableKeepScreenOnCommand() {
      super("enableKeepScreenOn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.acquireWakeLock();
    }
  }

  @Override
  public void acquireWakeLock() {
    EnableKeepScreenOnCommand command = new EnableKeepScreenOnCommand();
    // With no view attached, the command waits in the queue and runs when a view next attaches.
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.acquireWakeLock();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Paired with EnableKeepScreenOnCommand; both are one-shot, so the queue keeps no record of
   * whether the lock is currently held.
   */
  public class DisableKeepScreenOnCommand extends ViewCommand<TaxiHomeView> {
    DisableKeepScreenOnCommand() {
      super("disableKeepScreenOn", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.releaseWakeLock();
    }
  }

   @Override
  public void releaseWakeLock() {
    // A release is queued like an acquire, so an acquire followed by a release while no view is
    // attached both wait and run in that order on attach.
    DisableKeepScreenOnCommand command = new DisableKeepScreenOnCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.releaseWakeLock();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Alerts are one-shot: a message issued while no view is attached is shown on attach rather than
   * lost, and it is not replayed after delivery.
   */
  public class ShowAlertDialogCommand extends ViewCommand<TaxiHomeView> {
    public final String message;

    ShowAlertDialogCommand(String message) {
      super("showAlertDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.showAlert(this.message);
    }
  }

  @Override
  public void showAlert(String message) {
    ShowAlertDialogCommand command = new ShowAlertDialogCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showAlert(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The fields are named point, zoom and animate, while moveMapTo names its second argument
   * verticalFraction; the float is passed through unchanged.
   */
  public class SetMapCenterCommand extends ViewCommand<TaxiHomeView> {
    public final GeoPoint point;
    public final float zoom;
    public final boolean animate;

    SetMapCenterCommand(GeoPoint point, float zoom, boolean animate) {
      super("setMapCenter", AddToEndSingleStrategy.class);
      this.point = point;
      this.zoom = zoom;
      this.animate = animate;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.moveMapTo(this.point, this.zoom, this.animate);
    }
  }

  /**
   * Only the latest center is kept in the queue: moveMapTo(a, ...) then moveMapTo(b, ...) with no
   * view attached leaves only b to replay on attach.
   */
  @Override
  public void moveMapTo(GeoPoint geoPoint, float verticalFraction, boolean animated) {
    SetMapCenterCommand command = new SetMapCenterCommand(geoPoint, verticalFraction, animated);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.moveMapTo(geoPoint, verticalFraction, animated);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Replays setAutoAssignEnabled; it is kept apart from SetSwitcherCheckedCommand, so the switch's
   * enabled and checked states are restored independently.
   */
  public class SetSwitcherEnabledCommand extends ViewCommand<TaxiHomeView> {
    public final boolean enabled;

    SetSwitcherEnabledCommand(boolean enabled) {
      super("setSwitcherEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.setAutoAssignEnabled(this.enabled);
    }
  }

  @Override
  public void setAutoAssignEnabled(boolean switcherEnabled) {
    SetSwitcherEnabledCommand command = new SetSwitcherEnabledCommand(switcherEnabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setAutoAssignEnabled(switcherEnabled);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Holds the checked state of the auto-assign switch; only the last checked value is restored.
   */
  public class SetSwitcherCheckedCommand extends ViewCommand<TaxiHomeView> {
    public final boolean checked;

    SetSwitcherCheckedCommand(boolean checked) {
      super("setSwitcherChecked", AddToEndSingleStrategy.class);
      this.checked = checked;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.setAutoAssignChecked(this.checked);
    }
  }

  @Override
  public void setAutoAssignChecked(boolean switcherChecked) {
    SetSwitcherCheckedCommand command = new SetSwitcherCheckedCommand(switcherChecked);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setAutoAssignChecked(switcherChecked);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Stored under the tag setAutoAssignEnabled; apply replays it through setAutoAssignTint, so it
   * is a separate state from SetSwitcherEnabledCommand.
   */
  public class SetAutoAssignEnabledCommand extends ViewCommand<TaxiHomeView> {
    public final boolean enabled;

    SetAutoAssignEnabledCommand(boolean enabled) {
      super("setAutoAssignEnabled", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.setAutoAssignTint(this.enabled);
    }
  }

  @Override
  public void setAutoAssignTint(boolean enabled) {
    SetAutoAssignEnabledCommand command = new SetAutoAssignEnabledCommand(enabled);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setAutoAssignTint(enabled);
    }

    viewCommands.afterApply(command);
  }

  public class SetAutoAssignVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetAutoAssignVisibleCommand(boolean visible) {
      super("setAutoAssignVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
        mvpView.setAutoAssignVisible(this.visible);
    }
  }

  /**
   * Visibility is kept as its own latest entry, independent of the enabled, checked and tint
   * commands above.
   */
  @Override
  public void setAutoAssignVisible(boolean visible) {
    SetAutoAssignVisibleCommand command = new SetAutoAssignVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setAutoAssignVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Stored under setActiveOrderButtonVisibility; apply calls setActiveOrderVisible with the saved
   * flag.
   */
  public class SetActiveOrderButtonVisibilityCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetActiveOrderButtonVisibilityCommand(boolean visible) {
      super("setActiveOrderButtonVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setActiveOrderVisible(this.visible);
    }
  }

  @Override
  public void setActiveOrderVisible(boolean visible) {
    SetActiveOrderButtonVisibilityCommand command = new SetActiveOrderButtonVisibilityCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setActiveOrderVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Same one-shot shape as the alert command; the stored message is passed to showError.
   */
  public class ShowFailureMessageCommand extends ViewCommand<TaxiHomeView> {
    public final String message;

    ShowFailureMessageCommand(String message) {
      super("showFailureMessage", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showError(this.message);
    }
  }

  @Override
  public void showError(String errorMessage) {
    ShowFailureMessageCommand command = new ShowFailureMessageCommand(errorMessage);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showError(errorMessage);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Tagged showAutoAssignHint, but replayed through showAutoAssignError with the stored hint text.
   */
  public class ShowAutoAssignHintCommand extends ViewCommand<TaxiHomeView> {
    public final String hint;

    ShowAutoAssignHintCommand(String hint) {
      super("showAutoAssignHint", OneExecutionStateStrategy.class);
      this.hint = hint;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showAutoAssignError(this.hint);
    }
  }

  @Override
  public void showAutoAssignError(String hint) {
    ShowAutoAssignHintCommand command = new ShowAutoAssignHintCommand(hint);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showAutoAssignError(hint);
    }

    viewCommands.afterApply(command);
  }

  /**
   * name is a CharSequence, so formatted text reaches setName as given; the latest name replaces
   * any earlier one in the queue.
   */
  public class SetFullNameCommand extends ViewCommand<TaxiHomeView> {
    public final CharSequence name;

    SetFullNameCommand(CharSequence name) {
      super("setFullName", AddToEndSingleStrategy.class);
      this.name = name;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setName(this.name);
    }
  }

  @Override
  public void setName(CharSequence name) {
    SetFullNameCommand command = new SetFullNameCommand(name);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setName(name);
    }

    viewCommands.afterApply(command);
  }

  public class DisplaySelectedContentModeCommand extends ViewCommand<TaxiHomeView> {
    public final int mode;

    DisplaySelectedContentModeCommand(int mode) {
      super("displaySelectedContentMode", AddToEndSingleStrategy.class);
      this.mode = mode;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.updateModeSelection(this.mode);
    }
  }

  /**
   * selectedButtonId is stored as mode, and only the most recent selection is restored: selecting
   * 1 and then 2 leaves just 2 to replay.
   */
  @Override
  public void updateModeSelection(int selectedButtonId) {
    DisplaySelectedContentModeCommand command = new DisplaySelectedContentModeCommand(selectedButtonId);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.updateModeSelection(selectedButtonId);
    }

    viewCommands.afterApply(command);
  }

  public class DisplayOverviewContentModesCommand extends ViewCommand<TaxiHomeView> {
    /**
     * The list reference is stored as given, so later changes to the caller's list show up if the
     * command is replayed.
     */
    public final List<? extends MapLayer> layers;
    public final int mode;

    DisplayOverviewContentModesCommand(List<? extends MapLayer> layers, int mode) {
      super("displayOverviewContentModes", AddToEndSingleStrategy.class);
      this.layers = layers;
      this.mode = mode;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showMapContentModes(layers, mode);
    }
  }


  /**
   * The layers and the selected mode travel together in one command, so a restored view gets a
   * matching pair; a separate updateModeSelection command may also be replayed after it.
   */
  @Override
  public void showMapContentModes(List<? extends MapLayer> modes, int mode) {
    DisplayOverviewContentModesCommand command = new DisplayOverviewContentModesCommand(modes,
            mode);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showMapContentModes(modes, mode);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The heat-map visibility flag is restored on reattach, while the polygons themselves are sent
   * by the one-shot commands below.
   */
  public class SetHeatMapVisibleCommand extends ViewCommand<TaxiHomeView> {
    public final boolean visible;

    SetHeatMapVisibleCommand(boolean visible) {
      super("setHeatMapVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.setHeatMapVisible(this.visible);
    }
  }

  @Override
  public void setHeatMapVisible(boolean visible) {
    SetHeatMapVisibleCommand command = new SetHeatMapVisibleCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.setHeatMapVisible(visible);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Builds HideAutoAssignHintCommand, which is declared below and replays dismissPopUp; as a
   * one-shot command it is dropped once it reaches a view.
   */
  @Override
  public void dismissPopUp() {
    HideAutoAssignHintCommand command = new HideAutoAssignHintCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.dismissPopUp();
    }

    viewCommands.afterApply(command);
  }

  public class HideAutoAssignHintCommand extends ViewCommand<TaxiHomeView> {
    HideAutoAssignHintCommand() {
      super("hideAutoAssignHint", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.dismissPopUp();
    }
  }

  public class ClearMapViewCommand extends ViewCommand<TaxiHomeView> {
    ClearMapViewCommand() {
      super("clearMapView", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.centerOnCourier();
    }
  }

  /**
   * ClearMapViewCommand replays centerOnCourier; as a one-shot command it recenters once and is
   * not repeated on reattach.
   */
  @Override
  public void centerOnCourier() {
    ClearMapViewCommand command = new ClearMapViewCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.centerOnCourier();
    }

    viewCommands.afterApply(command);
  }

  /**
   * Tagged removeHeatmapPolygons; apply calls showPolygonsEditable with the stored list.
   */
  public class RemoveHeatmapPolygonsCommand extends ViewCommand<TaxiHomeView> {
    public final List<BasePolygon> polygons;

    RemoveHeatmapPolygonsCommand(List<BasePolygon> polygons) {
      super("removeHeatmapPolygons", OneExecutionStateStrategy.class);
      this.polygons = polygons;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showPolygonsEditable(polygons);
    }
  }

  /**
   * Queued even when no view is attached, so the list is drawn once the next view attaches.
   */
  @Override
  public void showPolygonsEditable(List<BasePolygon> polygons) {
    RemoveHeatmapPolygonsCommand command = new RemoveHeatmapPolygonsCommand(polygons);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showPolygonsEditable(polygons);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Polygons are one-shot here, so a view recreated after delivery does not get them again from
   * this queue; they would have to be sent again.
   */
  public class ShowHeatmapPolygonsCommand extends ViewCommand<TaxiHomeView> {
    public final List<BasePolygon> polygons;

    ShowHeatmapPolygonsCommand(List<BasePolygon> polygons) {
      super("showHeatmapPolygons", OneExecutionStateStrategy.class);
      this.polygons = polygons;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showPolygons(polygons);
    }
  }

  @Override
  public void showPolygons(List<BasePolygon> polygons) {
    ShowHeatmapPolygonsCommand command = new ShowHeatmapPolygonsCommand(polygons);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showPolygons(polygons);
    }

    viewCommands.afterApply(command);
  }

  /**
   * count is passed as showPopUp's first argument, which is named iconId there; the callback
   * reference is held until the command runs, so it outlives the call that queued it.
   */
  public class ShowHeatmapPopupCommand extends ViewCommand<TaxiHomeView> {
    public final int count;
    public final CharSequence title;
    public final CharSequence message;
    public final CharSequence buttonText;
    public final Function0<Unit> callback;

    ShowHeatmapPopupCommand(int count, CharSequence title, CharSequence message, CharSequence buttonText, Function0<Unit> callback) {
      super("showHeatmapPopup", OneExecutionStateStrategy.class);
      this.count = count;
      this.title = title;
      this.message = message;
      this.buttonText = buttonText;
      this.callback = callback;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showPopUp(this.count, this.title, this.message, this.buttonText, this.callback);
    }
  }

  /**
   * With no view attached, the popup and its callback wait in the queue and are shown once on
   * attach.
   */
  @Override
  public void showPopUp(int iconId, CharSequence title, CharSequence text,
                        CharSequence buttonText, Function0<Unit> buttonClickCallback) {
    ShowHeatmapPopupCommand command = new ShowHeatmapPopupCommand(iconId, title, text, buttonText, buttonClickCallback);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showPopUp(iconId, title, text, buttonText, buttonClickCallback);
    }

    viewCommands.afterApply(command);
  }

  /**
   * A one-shot hide, paired with ShowHeatmapPopupCommand; a hide sent while no view is attached
   * queues behind any pending show, so both run in order on attach.
   */
  public class HideHeatmapPopupCommand extends ViewCommand<TaxiHomeView> {
    HideHeatmapPopupCommand() {
      super("hideHeatmapPopup", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.hidePopUp();
    }
  }

  @Override
  public void hidePopUp() {
    HideHeatmapPopupCommand command = new HideHeatmapPopupCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.hidePopUp();
    }

    viewCommands.afterApply(command);
  }

  /**
   * hideLegend and showLegend use different command types, so both may sit in the queue and
   * whichever was issued last replays after the other. For example, show, hide, show leaves hide
   * first and then show, so the legend ends up visible.
   */
  @Override
  public void hideLegend() {
    HideLegendCommand command = new HideLegendCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.hideLegend();
    }

    viewCommands.afterApply(command);
  }

  public class HideLegendCommand extends ViewCommand<TaxiHomeView> {
    HideLegendCommand() {
      super("hideLegend", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.hideLegend();
    }
  }

  public class ShowLegendSimpleCommand extends ViewCommand<TaxiHomeView> {
    public final HeatmapLegend legend;

    /**
     * Tag showLegend; each new legend replaces the earlier one, so a reattached view draws only
     * the newest legend.
     */
    ShowLegendSimpleCommand(HeatmapLegend legend) {
      super("showLegend", AddToEndSingleStrategy.class);
      this.legend = legend;
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.showLegend(this.legend);
    }
  }

  @Override
  public void showLegend(HeatmapLegend legend) {
    ShowLegendSimpleCommand command = new ShowLegendSimpleCommand(legend);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.showLegend(legend);
    }

    viewCommands.afterApply(command);
  }

  public class RequestLocationPermissionsCommand extends ViewCommand<TaxiHomeView> {
    RequestLocationPermissionsCommand() {
      super("requestLocationPermissions", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TaxiHomeView mvpView) {
      mvpView.requestLocationPermissions();
    }
  }

  /**
   * Permission requests are one-shot, so a recreated view does not ask again from this queue; if
   * no view is attached, the request waits for the next one.
   */
  @Override
  public void requestLocationPermissions() {
    RequestLocationPermissionsCommand command = new RequestLocationPermissionsCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for(TaxiHomeView view: views) {
      view.requestLocationPermissions();
    }

    viewCommands.afterApply(command);
  }
}
