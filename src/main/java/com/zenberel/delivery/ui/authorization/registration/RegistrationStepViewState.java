package com.zenberel.delivery.ui.authorization.registration;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for RegistrationFormView2. Each call is first recorded as a command and then
 * forwarded to every attached view. A view that attaches later receives whatever its command
 * strategies kept.
 */
public class RegistrationStepViewState
extends MvpViewState<RegistrationFormView2>
implements RegistrationFormView2 {
  @Override
  public void navigateNext() {
    OnNextStepClickedCommand onNextStepClickedCommand = new OnNextStepClickedCommand();
    // The command is recorded before the no-view check. That way it survives while nothing is
    // attached and is applied once a view attaches.
    this.viewCommands.beforeApply(onNextStepClickedCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView2> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView2 registrationFormView2 = iterator.next();
      registrationFormView2.navigateNext();
    }
    // This line is reached only after delivery. Returning early when no view exists skips it,
    // which leaves the command pending for the next attach.
    this.viewCommands.afterApply(onNextStepClickedCommand);
  }

  @Override
  public void hideLoading() {
    ShowActionButtonCommand showActionButtonCommand = new ShowActionButtonCommand();
    this.viewCommands.beforeApply(showActionButtonCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView2> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView2 registrationFormView2 = iterator.next();
      registrationFormView2.hideLoading();
    }
    this.viewCommands.afterApply(showActionButtonCommand);
  }

  @Override
  public void showLoading() {
    HideActionButtonCommand hideActionButtonCommand = new HideActionButtonCommand();
    this.viewCommands.beforeApply(hideActionButtonCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView2> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView2 registrationFormView2 = iterator.next();
      registrationFormView2.showLoading();
    }
    this.viewCommands.afterApply(hideActionButtonCommand);
  }

  @Override
  public void showError(String rulesUrl) {
    OpenRulesScreenCommand openRulesScreenCommand = new OpenRulesScreenCommand(rulesUrl);
    this.viewCommands.beforeApply(openRulesScreenCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView2> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView2 registrationFormView2 = iterator.next();
      registrationFormView2.showError(rulesUrl);
    }
    this.viewCommands.afterApply(openRulesScreenCommand);
  }

  @Override
  public void showMessage(String title) {
    SetActionButtonTitleCommand setActionButtonTitleCommand = new SetActionButtonTitleCommand(title);
    this.viewCommands.beforeApply(setActionButtonTitleCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationFormView2> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationFormView2 registrationFormView2 = iterator.next();
      registrationFormView2.showMessage(title);
    }
    this.viewCommands.afterApply(setActionButtonTitleCommand);
  }

  /**
   * Show and hide are separate command types, so both can stay queued. Replay follows call order
   * and ends on whichever was called last.
   */
  public class HideActionButtonCommand
  extends ViewCommand<RegistrationFormView2> {
    HideActionButtonCommand() {
      super("hideActionButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationFormView2 registrationFormView2) {
      registrationFormView2.showLoading();
    }
  }

  /**
   * One-shot command. It is kept only until it has been delivered and is never replayed to a
   * recreated view, so the click is not handled twice.
   */
  public class OnNextStepClickedCommand
  extends ViewCommand<RegistrationFormView2> {
    OnNextStepClickedCommand() {
      super("onNextStepClicked", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(RegistrationFormView2 registrationFormView2) {
      registrationFormView2.navigateNext();
    }
  }

  /**
   * Opening the rules screen runs once. Replaying it on reattach would open the screen again.
   */
  public class OpenRulesScreenCommand
  extends ViewCommand<RegistrationFormView2> {
    public final String rulesUrl;

    OpenRulesScreenCommand(String rulesUrl) {
      super("openRulesScreen", OneExecutionStateStrategy.class);
      this.rulesUrl = rulesUrl;
    }

    @Override
    public void apply(RegistrationFormView2 registrationFormView2) {
      registrationFormView2.showError(this.rulesUrl);
    }
  }

  /**
   * Only the latest title is kept, and it is reapplied whenever a view attaches.
   */
  public class SetActionButtonTitleCommand
  extends ViewCommand<RegistrationFormView2> {
    public final String title;

    SetActionButtonTitleCommand(String title) {
      super("setActionButtonTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(RegistrationFormView2 registrationFormView2) {
      registrationFormView2.showMessage(this.title);
    }
  }

  public class ShowActionButtonCommand
  extends ViewCommand<RegistrationFormView2> {
    ShowActionButtonCommand() {
      super("showActionButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationFormView2 registrationFormView2) {
      registrationFormView2.hideLoading();
    }
  }

}
