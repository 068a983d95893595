/*
 * Keeps the action button's visibility and title in the Moxy queue and delivers navigation and the
 * rules screen as one-shot events. showActionButton, hideActionButton and setActionButtonTitle use
 * AddToEndSingleStrategy, so a view attaching later gets the latest of each; navigateNext and
 * openRulesScreen use OneExecutionStateStrategy and are removed from the queue once applied.
 */
package com.zenberel.delivery.ui.authorization.registration;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for RegistrationStepView. Each call is first recorded as a command and then
 * forwarded to every attached view. A view that attaches later receives whatever its command
 * strategies kept.
 */
public class RegistrationStepViewState
extends MvpViewState<RegistrationStepView>
implements RegistrationStepView {
  @Override
  public void navigateNext() {
    OnNextStepClickedCommand onNextStepClickedCommand = new OnNextStepClickedCommand();
    this.viewCommands.beforeApply(onNextStepClickedCommand);
    // If no view is attached, the navigation command waits in the queue and fires once on the next
    // attach, so a step left while detached still moves on later.
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationStepView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationStepView registrationStepView = iterator.next();
      registrationStepView.navigateNext();
    }
    this.viewCommands.afterApply(onNextStepClickedCommand);
  }

  @Override
  public void showActionButton() {
    // Show and hide are separate classes, so both can be queued; example: show, hide, show leaves
    // [hide, show] and a re-attached view ends with the button visible, since replay runs in queue
    // order.
    ShowActionButtonCommand showActionButtonCommand = new ShowActionButtonCommand();
    this.viewCommands.beforeApply(showActionButtonCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationStepView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationStepView registrationStepView = iterator.next();
      registrationStepView.showActionButton();
    }
    this.viewCommands.afterApply(showActionButtonCommand);
  }

  @Override
  public void hideActionButton() {
    // Likewise hide after show leaves [show, hide], so replay ends with the button hidden.
    HideActionButtonCommand hideActionButtonCommand = new HideActionButtonCommand();
    this.viewCommands.beforeApply(hideActionButtonCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationStepView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationStepView registrationStepView = iterator.next();
      registrationStepView.hideActionButton();
    }
    this.viewCommands.afterApply(hideActionButtonCommand);
  }

  @Override
  public void openRulesScreen(String rulesUrl) {
    OpenRulesScreenCommand openRulesScreenCommand = new OpenRulesScreenCommand(rulesUrl);
    // The URL is stored in the command before any view check, so a call made while detached still
    // opens the rules screen for the next view, once.
    this.viewCommands.beforeApply(openRulesScreenCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationStepView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationStepView registrationStepView = iterator.next();
      registrationStepView.openRulesScreen(rulesUrl);
    }
    this.viewCommands.afterApply(openRulesScreenCommand);
  }

  @Override
  public void setActionButtonTitle(String title) {
    // Only the newest title survives in the queue: setActionButtonTitle("A") then
    // setActionButtonTitle("B") leaves one command holding "B".
    SetActionButtonTitleCommand setActionButtonTitleCommand = new SetActionButtonTitleCommand(title);
    this.viewCommands.beforeApply(setActionButtonTitleCommand);
    if (this.hasNotView()) {
      return;
    }
    Iterator<RegistrationStepView> iterator = this.views.iterator();
    while (iterator.hasNext()) {
      RegistrationStepView registrationStepView = iterator.next();
      registrationStepView.setActionButtonTitle(title);
    }
    // For this strategy afterApply leaves the command queued, unlike the one-shot navigation and
    // rules commands.
    this.viewCommands.afterApply(setActionButtonTitleCommand);
  }

  public class HideActionButtonCommand
  extends ViewCommand<RegistrationStepView> {
    HideActionButtonCommand() {
      super("hideActionButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationStepView registrationStepView) {
      registrationStepView.hideActionButton();
    }
  }

  public class OnNextStepClickedCommand
  extends ViewCommand<RegistrationStepView> {
    OnNextStepClickedCommand() {
      super("onNextStepClicked", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(RegistrationStepView registrationStepView) {
      registrationStepView.navigateNext();
    }
  }

  public class OpenRulesScreenCommand
  extends ViewCommand<RegistrationStepView> {
    public final String rulesUrl;

    OpenRulesScreenCommand(String rulesUrl) {
      super("openRulesScreen", OneExecutionStateStrategy.class);
      // A null rulesUrl is stored and forwarded as is; nothing here validates it.
      this.rulesUrl = rulesUrl;
    }

    @Override
    public void apply(RegistrationStepView registrationStepView) {
      registrationStepView.openRulesScreen(this.rulesUrl);
    }
  }

  public class SetActionButtonTitleCommand
  extends ViewCommand<RegistrationStepView> {
    public final String title;

    SetActionButtonTitleCommand(String title) {
      super("setActionButtonTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(RegistrationStepView registrationStepView) {
      registrationStepView.setActionButtonTitle(this.title);
    }
  }

  public class ShowActionButtonCommand
  extends ViewCommand<RegistrationStepView> {
    ShowActionButtonCommand() {
      super("showActionButton", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationStepView registrationStepView) {
      registrationStepView.showActionButton();
    }
  }

}
