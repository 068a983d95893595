/*
 * Records each TransactionsView call as a Moxy command so a view that attaches later is brought to
 * the current screen state. Every method creates its command, registers it with
 * viewCommands.beforeApply, and forwards the call to each attached view. It calls afterApply only
 * when at least one view is present. Loading, data, empty and error commands use
 * AddToEndSingleStrategy, so history keeps the latest of each class. Navigation to contract or
 * order details uses OneExecutionStateStrategy, so each request is delivered once.
 */
package com.zenberel.delivery.ui.transactions;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import contracts.ContractId;
import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

public class TransactionsViewState extends MvpViewState<TransactionsView> implements
    TransactionsView {

  /**
   * The list reference is stored as given, so a view attaching later is handed the same list
   * object the first views got.
   */
  public class DisplayTransactionsCommand extends ViewCommand<TransactionsView> {
    public final List<? extends ViewTypedAdapter> transactions;

    DisplayTransactionsCommand(List<? extends ViewTypedAdapter> transactions) {
      super("displayTransactions", AddToEndSingleStrategy.class);
      this.transactions = transactions;
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.showTransactions(transactions);
    }
  }

  public class DisplayEmptyDataMessageCommand extends ViewCommand<TransactionsView> {
    DisplayEmptyDataMessageCommand() {
      super("displayEmptyDataMessage", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.showEmptyState();
    }
  }

  /**
   * Because loading, data, empty and error are distinct classes, all four can coexist in history.
   * Example: showLoading, showTransactions(list), displayTransactionsLoadingError(e) leaves three
   * commands, replayed in that order to a new view.
   */
  public class DisplayTransactionsLoadingErrorCommand extends ViewCommand<TransactionsView> {
    public final Throwable error;
    DisplayTransactionsLoadingErrorCommand(Throwable error) {
      super("displayTransactionsLoadingError", AddToEndSingleStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.displayTransactionsLoadingError(error);
    }
  }

  public class DisplayTransactionsLoadingProgressCommand extends ViewCommand<TransactionsView> {
    DisplayTransactionsLoadingProgressCommand() {
      super("displayTransactionsLoadingProgress", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.showLoading();
    }
  }

  /**
   * One-shot navigation: replaying it on every reattach would reopen the details screen, so the
   * strategy discards it after its first delivery.
   */
  public class OpenContractDetailsCommand extends ViewCommand<TransactionsView> {
    public final ContractId contract;

    OpenContractDetailsCommand(ContractId contract) {
      super("openContractDetails", OneExecutionStateStrategy.class);
      this.contract = contract;
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.showContractDetails(contract);
    }
  }

  /**
   * The order id is a primitive long, so it is captured by value when the command is created.
   */
  public class OpenOrderDetailsCommand extends ViewCommand<TransactionsView> {
    public final long orderId;

    OpenOrderDetailsCommand(long orderId) {
      super("openOrderDetails", OneExecutionStateStrategy.class);
      this.orderId = orderId;
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.showOrderDetails(orderId);
    }
  }

  @Override
  public void showEmptyState() {
    DisplayEmptyDataMessageCommand command = new DisplayEmptyDataMessageCommand();
    // Registered before the view check so the empty state is kept in history even if no view is
    // attached.
    viewCommands.beforeApply(command);

    // Skipping afterApply when no view is attached leaves the command in history to be applied on
    // the next attach.
    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.showEmptyState();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showOrderDetails(long orderId) {
    // If showOrderDetails(42) is called with no view attached, the command stays queued. The next
    // attaching view opens order 42 once, and afterApply then drops the command.
    OpenOrderDetailsCommand command = new OpenOrderDetailsCommand(orderId);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.showOrderDetails(orderId);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showLoading() {
    DisplayTransactionsLoadingProgressCommand command = new DisplayTransactionsLoadingProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.showLoading();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showTransactions(List<? extends ViewTypedAdapter> transactions) {
    DisplayTransactionsCommand command = new DisplayTransactionsCommand(transactions);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.showTransactions(transactions);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void displayTransactionsLoadingError(Throwable error) {
    // The Throwable is stored on the command, so a later view receives the same error instance
    // through displayTransactionsLoadingError.
    DisplayTransactionsLoadingErrorCommand command = new DisplayTransactionsLoadingErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.displayTransactionsLoadingError(error);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void showContractDetails(ContractId contract) {
    // The contract id is held by reference until the command is applied; the one-shot strategy
    // then removes it from history.
    OpenContractDetailsCommand command = new OpenContractDetailsCommand(contract);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.showContractDetails(contract);
    }

    viewCommands.afterApply(command);
  }
}
