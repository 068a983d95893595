/*
 * Moxy view state for RegistrationFormView: each of the seven view calls wraps its arguments in a
 * command, hands it to the command queue via beforeApply, forwards the call to every attached
 * view, and then reports afterApply. The command's strategy decides what stays queued for views
 * that attach later: progress state and the current step use AddToEndSingleStrategy and are
 * replayed, while keyboard hiding, errors, alerts and validation errors use
 * OneExecutionStateStrategy and run once. With no view attached the call returns right after
 * beforeApply, leaving the command queued until a view arrives.
 */
package com.zenberel.delivery.ui.authorization.registration;

import com.zenberel.delivery.model.registration.form.structure.RegistrationField;
import com.zenberel.delivery.model.registration.form.structure.RegistrationStep;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.mibetec.base.ui.alerts.AlertMessage;

/**
 * Each command stores the arguments of its call, and apply() repeats that call on a view, which is
 * how queued commands reach views that attach later.
 */
public class RegistrationFormViewState
extends MvpViewState<RegistrationFormView>
implements RegistrationFormView {
  @Override
  public void showProgress() {
    ShowProgressCommand showProgressCommand = new ShowProgressCommand();
    // Queued before the view check so the command survives even when no view is attached; under
    // AddToEndSingleStrategy an earlier ShowProgressCommand is removed first.
    this.viewCommands.beforeApply(showProgressCommand);
    // With no view, afterApply is skipped; the command stays queued and is applied once a view
    // attaches.
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView registrationFormView = iterator.next();
      registrationFormView.showProgress();
    }
    this.viewCommands.afterApply(showProgressCommand);
  }

  @Override
  public void hideKeyboard() {
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    this.viewCommands.beforeApply(hideKeyboardCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView registrationFormView = iterator.next();
      registrationFormView.hideKeyboard();
    }
    // For this OneExecutionStateStrategy command afterApply removes it from the queue, so a view
    // attaching later will not hide the keyboard again.
    this.viewCommands.afterApply(hideKeyboardCommand);
  }

  @Override
  public void hideProgress() {
    // Show and hide progress are separate command classes, so both can sit in the queue; example:
    // show, hide, show leaves [hide, show] after the older show is dropped, and a newly attached
    // view replays them in order and ends with progress visible.
    HideProgressCommand hideProgressCommand = new HideProgressCommand();
    this.viewCommands.beforeApply(hideProgressCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView registrationFormView = iterator.next();
      registrationFormView.hideProgress();
    }
    this.viewCommands.afterApply(hideProgressCommand);
  }

  @Override
  public void showError(String message) {
    DisplayErrorCommand displayErrorCommand = new DisplayErrorCommand(message);
    // If no view is attached, the error stays queued and is shown once to the next view that
    // attaches, then removed.
    this.viewCommands.beforeApply(displayErrorCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView registrationFormView = iterator.next();
      registrationFormView.showError(message);
    }
    this.viewCommands.afterApply(displayErrorCommand);
  }

  @Override
  public void showAlert(AlertMessage alertMessage) {
    DisplayAlertCommand displayAlertCommand = new DisplayAlertCommand(alertMessage);
    this.viewCommands.beforeApply(displayAlertCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView registrationFormView = iterator.next();
      registrationFormView.showAlert(alertMessage);
    }
    this.viewCommands.afterApply(displayAlertCommand);
  }

  @Override
  public void showStep(RegistrationStep registrationStep, boolean animated) {
    // AddToEndSingleStrategy keeps only the latest DisplayStepCommand: after showStep(A) then
    // showStep(B) the queue holds B alone, so a re-attached view restores step B with the animated
    // flag passed for B.
    DisplayStepCommand displayStepCommand = new DisplayStepCommand(registrationStep, animated);
    this.viewCommands.beforeApply(displayStepCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView registrationFormView = iterator.next();
      registrationFormView.showStep(registrationStep, animated);
    }
    this.viewCommands.afterApply(displayStepCommand);
  }

  @Override
  public void showValidationError(RegistrationField.ValidationError validationError) {
    DisplayValidationErrorCommand displayValidationErrorCommand = new DisplayValidationErrorCommand(validationError);
    this.viewCommands.beforeApply(displayValidationErrorCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView registrationFormView = iterator.next();
      registrationFormView.showValidationError(validationError);
    }
    this.viewCommands.afterApply(displayValidationErrorCommand);
  }

  /**
   * Shares the tag "displayRegistrationError" with DisplayErrorCommand and
   * DisplayValidationErrorCommand; all three are one-shot and leave the queue once applied.
   */
  public class DisplayAlertCommand
  extends ViewCommand<RegistrationFormView> {
    public final AlertMessage alert;

    DisplayAlertCommand(AlertMessage alertMessage) {
      super("displayRegistrationError", OneExecutionStateStrategy.class);
      this.alert = alertMessage;
    }

    @Override
    public void apply(RegistrationFormView registrationFormView) {
      registrationFormView.showAlert(this.alert);
    }
  }

  public class DisplayErrorCommand
  extends ViewCommand<RegistrationFormView> {
    public final String message;

    DisplayErrorCommand(String message) {
      super("displayRegistrationError", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(RegistrationFormView registrationFormView) {
      registrationFormView.showError(this.message);
    }
  }

  public class DisplayStepCommand
  extends ViewCommand<RegistrationFormView> {
    public final RegistrationStep step;
    public final boolean animated;

    DisplayStepCommand(RegistrationStep registrationStep, boolean animated) {
      super("displayRegistrationStep", AddToEndSingleStrategy.class);
      this.step = registrationStep;
      this.animated = animated;
    }

    @Override
    public void apply(RegistrationFormView registrationFormView) {
      registrationFormView.showStep(this.step, this.animated);
    }
  }

  public class DisplayValidationErrorCommand
  extends ViewCommand<RegistrationFormView> {
    public final RegistrationField.ValidationError error;

    DisplayValidationErrorCommand(RegistrationField.ValidationError validationError) {
      // Queued like the other error commands, so a validation error raised while detached is shown
      // once on attach.
      super("displayRegistrationError", OneExecutionStateStrategy.class);
      this.error = validationError;
    }

    @Override
    public void apply(RegistrationFormView registrationFormView) {
      registrationFormView.showValidationError(this.error);
    }
  }

  public class HideKeyboardCommand
  extends ViewCommand<RegistrationFormView> {
    HideKeyboardCommand() {
      super("hideKeyboard", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(RegistrationFormView registrationFormView) {
      registrationFormView.hideKeyboard();
    }
  }

  public class HideProgressCommand
  extends ViewCommand<RegistrationFormView> {
    HideProgressCommand() {
      super("hideRegistrationProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationFormView registrationFormView) {
      registrationFormView.hideProgress();
    }
  }

  public class ShowProgressCommand
  extends ViewCommand<RegistrationFormView> {
    ShowProgressCommand() {
      super("displayRegistrationProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationFormView registrationFormView) {
      registrationFormView.showProgress();
    }
  }

}
