/*
 * Records each TimeslotDetailsView call as a Moxy command and forwards it to attached views, so a
 * view that attaches later receives the relevant calls again. Every method follows one order:
 * build the command, let viewCommands.beforeApply place it in the history, return if no view is
 * attached, otherwise call each view and then run afterApply. Two strategies are mixed: update,
 * the two map points and blocking progress use AddToEndSingleStrategy and keep their latest value
 * for replay. The six messages and dialogs use OneExecutionStateStrategy and are delivered once,
 * then dropped.
 */
package com.zenberel.delivery.ui.timeslots.details;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.mibetec.base.model.location.GeoPoint;

public class TimeslotDetailsViewState extends MvpViewState<TimeslotDetailsView>
    implements TimeslotDetailsView {
  @Override
  public void update(final State state) {
    // Only the newest State survives in the history. After update(a) and then update(b), a
    // reattached view receives b alone.
    UpdateCommand command = new UpdateCommand(state);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.update(state);
    }

    viewCommands.afterApply(command);
  }

  public class UpdateCommand extends ViewCommand<TimeslotDetailsView> {
    /**
     * The command keeps the same State reference it was given, so changes made to that object
     * afterwards also appear on replay.
     */
    public final State state;

    UpdateCommand(final State state) {
      super("update", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.update(state);
    }
  }

  @Override
  public void showStartPoint(final GeoPoint clientPlace) {
    // The start point and the region center are separate kinds of command, so storing one never
    // removes the other. A reattached view gets both, in the order they were last called.
    ShowStartPointCommand command = new ShowStartPointCommand(clientPlace);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.showStartPoint(clientPlace);
    }

    viewCommands.afterApply(command);
  }

  public class ShowStartPointCommand extends ViewCommand<TimeslotDetailsView> {
    public final GeoPoint clientPlace;

    ShowStartPointCommand(final GeoPoint clientPlace) {
      super("showStartPoint", AddToEndSingleStrategy.class);
      this.clientPlace = clientPlace;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.showStartPoint(clientPlace);
    }
  }

  @Override
  public void showRegionCenter(final GeoPoint regionCenter) {
    ShowRegionCenterCommand command = new ShowRegionCenterCommand(regionCenter);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.showRegionCenter(regionCenter);
    }

    viewCommands.afterApply(command);
  }

  public class ShowRegionCenterCommand extends ViewCommand<TimeslotDetailsView> {
    public final GeoPoint regionCenter;

    ShowRegionCenterCommand(final GeoPoint regionCenter) {
      super("showRegionCenter", AddToEndSingleStrategy.class);
      this.regionCenter = regionCenter;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.showRegionCenter(regionCenter);
    }
  }

  @Override
  public void showContractCancellationErrorMessage() {
    // With OneExecutionStateStrategy the command stays in the history only until it has been
    // applied. Here afterApply removes it once the attached views have shown it. When no view is
    // attached, the early return leaves it queued for the next view that attaches.
    ShowContractCancellationErrorMessageCommand command =
        new ShowContractCancellationErrorMessageCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.showContractCancellationErrorMessage();
    }

    viewCommands.afterApply(command);
  }

  public class ShowContractCancellationErrorMessageCommand extends ViewCommand<TimeslotDetailsView> {
    ShowContractCancellationErrorMessageCommand() {
      // Applied once and then removed, so the error is not shown again when the same screen
      // reattaches.
      super("showContractCancellationErrorMessage", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.showContractCancellationErrorMessage();
    }
  }

  @Override
  public void showContractCancelledMessage() {
    ShowContractCancelledMessageCommand command = new ShowContractCancelledMessageCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.showContractCancelledMessage();
    }

    viewCommands.afterApply(command);
  }

  public class ShowContractCancelledMessageCommand extends ViewCommand<TimeslotDetailsView> {
    ShowContractCancelledMessageCommand() {
      // Applied once and then removed, like the error command above, so the success message does
      // not repeat when a view reattaches.
      super("showContractCancelledMessage", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.showContractCancelledMessage();
    }
  }

  @Override
  public void openBookingConfirmationDialog(final CharSequence firstPointConfirmationText,
      final CharSequence secondPointConfirmationText, final CharSequence thirdPointConfirmationText,
      final CharSequence fourthPointConfirmationText) {
    // All four texts travel together in one command, so a queued dialog is opened with the exact
    // set passed here.
    OpenBookingConfirmationDialogCommand command =
        new OpenBookingConfirmationDialogCommand(firstPointConfirmationText,
            secondPointConfirmationText, thirdPointConfirmationText, fourthPointConfirmationText);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.openBookingConfirmationDialog(firstPointConfirmationText, secondPointConfirmationText,
          thirdPointConfirmationText, fourthPointConfirmationText);
    }

    viewCommands.afterApply(command);
  }

  public class OpenBookingConfirmationDialogCommand extends ViewCommand<TimeslotDetailsView> {
    public final CharSequence firstPointConfirmationText;
    public final CharSequence secondPointConfirmationText;
    public final CharSequence thirdPointConfirmationText;
    public final CharSequence fourthPointConfirmationText;

    OpenBookingConfirmationDialogCommand(final CharSequence firstPointConfirmationText,
        final CharSequence secondPointConfirmationText, final CharSequence thirdPointConfirmationText,
        final CharSequence fourthPointConfirmationText) {
      // Applied once and then removed, so a view that reattaches after the dialog was shown does
      // not open it a second time.
      super("openBookingConfirmationDialog", OneExecutionStateStrategy.class);
      this.firstPointConfirmationText = firstPointConfirmationText;
      this.secondPointConfirmationText = secondPointConfirmationText;
      this.thirdPointConfirmationText = thirdPointConfirmationText;
      this.fourthPointConfirmationText = fourthPointConfirmationText;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.openBookingConfirmationDialog(firstPointConfirmationText, secondPointConfirmationText,
          thirdPointConfirmationText, fourthPointConfirmationText);
    }
  }

  @Override
  public void openBookingConfirmationRules(final CharSequence firstPointConfirmationRules,
      final CharSequence secondPointConfirmationRules, final CharSequence thirdPointConfirmationRules,
      final CharSequence fourthPointConfirmationRules) {
    // Same single-delivery flow as the confirmation dialog. A call made while no view is attached
    // waits in the history until one attaches.
    OpenBookingConfirmationRulesCommand command =
        new OpenBookingConfirmationRulesCommand(firstPointConfirmationRules,
            secondPointConfirmationRules, thirdPointConfirmationRules, fourthPointConfirmationRules);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.openBookingConfirmationRules(firstPointConfirmationRules, secondPointConfirmationRules,
          thirdPointConfirmationRules, fourthPointConfirmationRules);
    }

    viewCommands.afterApply(command);
  }

  public class OpenBookingConfirmationRulesCommand extends ViewCommand<TimeslotDetailsView> {
    public final CharSequence firstPointConfirmationRules;
    public final CharSequence secondPointConfirmationRules;
    public final CharSequence thirdPointConfirmationRules;
    public final CharSequence fourthPointConfirmationRules;

    OpenBookingConfirmationRulesCommand(final CharSequence firstPointConfirmationRules,
        final CharSequence secondPointConfirmationRules, final CharSequence thirdPointConfirmationRules,
        final CharSequence fourthPointConfirmationRules) {
      super("openBookingConfirmationRules", OneExecutionStateStrategy.class);
      this.firstPointConfirmationRules = firstPointConfirmationRules;
      this.secondPointConfirmationRules = secondPointConfirmationRules;
      this.thirdPointConfirmationRules = thirdPointConfirmationRules;
      this.fourthPointConfirmationRules = fourthPointConfirmationRules;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.openBookingConfirmationRules(firstPointConfirmationRules, secondPointConfirmationRules,
          thirdPointConfirmationRules, fourthPointConfirmationRules);
    }
  }

  @Override
  public void showCancellationConfirmationDialog(final CharSequence message, final long startTime) {
    // startTime is stored and passed through unchanged; nothing in this class reads or converts
    // it.
    ShowCancellationConfirmationDialogCommand command =
        new ShowCancellationConfirmationDialogCommand(message, startTime);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.showCancellationConfirmationDialog(message, startTime);
    }

    viewCommands.afterApply(command);
  }

  public class ShowCancellationConfirmationDialogCommand extends ViewCommand<TimeslotDetailsView> {
    public final CharSequence message;
    public final long startTime;

    ShowCancellationConfirmationDialogCommand(final CharSequence message, final long startTime) {
      super("showCancellationConfirmationDialog", OneExecutionStateStrategy.class);
      this.message = message;
      this.startTime = startTime;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.showCancellationConfirmationDialog(message, startTime);
    }
  }

  @Override
  public void showBlockingProgress(final boolean visible) {
    // Because this uses AddToEndSingleStrategy, the last value is kept for replay. After
    // showBlockingProgress(true) with no later false, every newly attached view shows the blocking
    // progress again.
    ShowBlockingProgressCommand command = new ShowBlockingProgressCommand(visible);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.showBlockingProgress(visible);
    }

    viewCommands.afterApply(command);
  }

  public class ShowBlockingProgressCommand extends ViewCommand<TimeslotDetailsView> {
    public final boolean visible;

    ShowBlockingProgressCommand(final boolean visible) {
      super("showBlockingProgress", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.showBlockingProgress(visible);
    }
  }

  @Override
  public void showBookingConfirmationError(final CharSequence message) {
    // The error text is delivered once. Several calls while no view is attached each remain queued
    // until a view attaches, because this strategy removes a command only after it has been
    // applied.
    ShowBookingConfirmationErrorCommand command = new ShowBookingConfirmationErrorCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TimeslotDetailsView view : views) {
      view.showBookingConfirmationError(message);
    }

    viewCommands.afterApply(command);
  }

  public class ShowBookingConfirmationErrorCommand extends ViewCommand<TimeslotDetailsView> {
    public final CharSequence message;

    ShowBookingConfirmationErrorCommand(final CharSequence message) {
      // OneExecutionStateStrategy, so the error is delivered once, unlike the blocking progress
      // state above, which is replayed to each new view.
      super("showBookingConfirmationError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(TimeslotDetailsView mvpView) {
      mvpView.showBookingConfirmationError(message);
    }
  }
}
