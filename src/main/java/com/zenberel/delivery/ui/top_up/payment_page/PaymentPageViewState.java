package com.zenberel.delivery.ui.top_up.payment_page;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state. Every call is recorded in viewCommands before any view is touched, so a view
 * that attaches later receives the commands still queued.
 */
public class PaymentPageViewState extends MvpViewState<PaymentPageView> implements PaymentPageView {

  /**
   * AddToEndSingleStrategy keeps only the newest command of this kind in the queue, so repeated
   * loading calls do not pile up. Display and hide are separate kinds, so both stay queued and
   * replay in the order they were issued.
   */
  public class DisplayLoadingCommand extends ViewCommand<PaymentPageView> {
    DisplayLoadingCommand() {
      super("displayLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.displayLoading();
    }
  }

  public class HideLoadingCommand extends ViewCommand<PaymentPageView> {
    HideLoadingCommand() {
      super("hideLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.hideLoading();
    }
  }

  public class EnableManualRefreshCommand extends ViewCommand<PaymentPageView> {
    EnableManualRefreshCommand() {
      super("enableManualRefresh", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.enableManualRefresh();
    }
  }

  public class DisableManualRefreshCommand extends ViewCommand<PaymentPageView> {
    DisableManualRefreshCommand() {
      super("disableManualRefresh", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.disableManualRefresh();
    }
  }

  /**
   * OneExecutionStateStrategy delivers the page load once and drops it after a view has run it, so
   * reattaching does not load the same url again.
   */
  public class LoadPageCommand extends ViewCommand<PaymentPageView> {
    public final String url;

    LoadPageCommand(String url) {
      super("loadPage", OneExecutionStateStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.loadPage(url);
    }
  }

  /**
   * Dialogs also execute once, so a reattached view does not show them a second time.
   */
  public class ShowSuccessDialogCommand extends ViewCommand<PaymentPageView> {
    ShowSuccessDialogCommand() {
      super("showSuccessDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.showSuccessDialog();
    }
  }

  public class ShowErrorDialogCommand extends ViewCommand<PaymentPageView> {
    public final String message;

    ShowErrorDialogCommand(String message) {
      super("showErrorDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.showErrorDialog(message);
    }
  }

  @Override
  public void showErrorDialog(String message) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
    viewCommands.beforeApply(command);

    // With no view attached, the command stays queued and afterApply is skipped. A one-execution
    // command is then delivered on the next attach.
    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.showErrorDialog(message);
    }

    // afterApply lets the strategy drop one-execution commands now that every attached view has
    // run them.
    viewCommands.afterApply(command);
  }

  @Override
  public void displayLoading() {
    DisplayLoadingCommand command = new DisplayLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.displayLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void enableManualRefresh() {
    EnableManualRefreshCommand command = new EnableManualRefreshCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.enableManualRefresh();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSuccessDialog() {
    ShowSuccessDialogCommand command = new ShowSuccessDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.showSuccessDialog();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void loadPage(String url) {
    LoadPageCommand command = new LoadPageCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.loadPage(url);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void disableManualRefresh() {
    DisableManualRefreshCommand command = new DisableManualRefreshCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.disableManualRefresh();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideLoading() {
    HideLoadingCommand command = new HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.hideLoading();
    }

    viewCommands.afterApply(command);
  }
}
