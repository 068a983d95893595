/*
 * Queues the registration-failed screen's two view calls as Moxy commands and forwards them to
 * every attached view. Each method records its command with beforeApply and returns early when no
 * view is attached, so the command waits for one. Otherwise it calls the views and then
 * afterApply.
 */
package com.zenberel.delivery.ui.waiting_page.failed;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RegistrationFailedViewState
    extends MvpViewState<RegistrationFailedView>
    implements RegistrationFailedView {

  @Override
  public void showLogoutDialog() {
    ShowLogoutConfirmationScreenCommand command = new ShowLogoutConfirmationScreenCommand();
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (RegistrationFailedView view : views) {
      view.showLogoutDialog();
    }
    this.viewCommands.afterApply(command);
  }

  @Override
  public void restartApp() {
    // Both commands use AddToEndSingleStrategy, which keeps them queued after delivery. A view
    // that attaches later is therefore sent restartApp again, and the same holds for
    // showLogoutDialog.
    OpenOrdersCommand command = new OpenOrdersCommand();
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (RegistrationFailedView view : views) {
      view.restartApp();
    }
    this.viewCommands.afterApply(command);
  }

  public class OpenOrdersCommand extends ViewCommand<RegistrationFailedView> {
    OpenOrdersCommand() {
      super("openOrders", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationFailedView mvpView) {
      mvpView.restartApp();
    }
  }

  public class ShowLogoutConfirmationScreenCommand extends ViewCommand<RegistrationFailedView> {
    ShowLogoutConfirmationScreenCommand() {
      super("showLogoutConfirmationScreen", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(RegistrationFailedView mvpView) {
      mvpView.showLogoutDialog();
    }
  }
}
