/*
 * Records each PaymentPageView call as a Moxy command so the screen state survives views detaching
 * and reattaching. Each view method builds its command and registers it through
 * viewCommands.beforeApply. It then forwards the call to every attached view, and finally calls
 * afterApply. The strategy given to each command decides what stays in the history that a newly
 * attached view receives. AddToEndSingleStrategy keeps only the latest command of each class.
 * OneExecutionStateStrategy keeps a command only until it has been applied once.
 */
package com.zenberel.delivery.ui.top_up.payment_page;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PaymentPageViewState extends MvpViewState<PaymentPageView> implements PaymentPageView {

  /**
   * Loader and web view commands use AddToEndSingleStrategy, which drops an earlier command of the
   * same class and appends the new one. Show and hide are separate classes, so both can sit in
   * history. Example: showLoader, hideLoader, showLoader leaves [hide, show], and a view attaching
   * afterwards ends with the loader visible.
   */
  public class DisplayLoadingCommand extends ViewCommand<PaymentPageView> {
    DisplayLoadingCommand() {
      super("displayLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.showLoader();
    }
  }

  public class HideLoadingCommand extends ViewCommand<PaymentPageView> {
    HideLoadingCommand() {
      super("hideLoading", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.hideLoader();
    }
  }

  /**
   * Despite its class name and tag, this command calls showWebView, and
   * DisableManualRefreshCommand calls hideWebView.
   */
  public class EnableManualRefreshCommand extends ViewCommand<PaymentPageView> {
    EnableManualRefreshCommand() {
      super("enableManualRefresh", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.showWebView();
    }
  }

  public class DisableManualRefreshCommand extends ViewCommand<PaymentPageView> {
    DisableManualRefreshCommand() {
      super("disableManualRefresh", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.hideWebView();
    }
  }

  /**
   * OneExecutionStateStrategy lets a URL load reach a view only once. If no view is attached, the
   * command waits and is applied to the next view that attaches.
   */
  public class LoadPageCommand extends ViewCommand<PaymentPageView> {
    public final String url;

    LoadPageCommand(String url) {
      super("loadPage", OneExecutionStateStrategy.class);
      this.url = url;
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.loadUrl(url);
    }
  }

  public class ShowSuccessDialogCommand extends ViewCommand<PaymentPageView> {
    ShowSuccessDialogCommand() {
      super("showSuccessDialog", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(PaymentPageView mvpView) {
      mvpView.showSuccess();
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
      mvpView.showError(message);
    }
  }

  @Override
  public void showError(String message) {
    ShowErrorDialogCommand command = new ShowErrorDialogCommand(message);
    // The command is recorded before checking for views, so the call is kept even when nothing is
    // attached yet.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, which keeps a one-shot command pending in history until a
    // view attaches and it is replayed.
    if (hasNotView()) {
      return;
    }

    // Every attached view receives the same message; after the loop, afterApply lets the strategy
    // discard a one-shot command.
    for (PaymentPageView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoader() {
    DisplayLoadingCommand command = new DisplayLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.showLoader();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showWebView() {
    EnableManualRefreshCommand command = new EnableManualRefreshCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.showWebView();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showSuccess() {
    ShowSuccessDialogCommand command = new ShowSuccessDialogCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.showSuccess();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void loadUrl(String url) {
    LoadPageCommand command = new LoadPageCommand(url);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.loadUrl(url);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideWebView() {
    DisableManualRefreshCommand command = new DisableManualRefreshCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.hideWebView();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void hideLoader() {
    HideLoadingCommand command = new HideLoadingCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (PaymentPageView view : views) {
      view.hideLoader();
    }

    viewCommands.afterApply(command);
  }
}
