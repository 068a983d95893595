package com.zenberel.delivery.ui.transactions;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import contract.ContractId;
import ru.mibetec.base.ui.adapter.ViewTypedAdapter;

/**
 * Records every view call in viewCommands before forwarding it, so a TransactionsView that
 * attaches later is brought up to date from the queue.
 */
public class TransactionsViewState extends MvpViewState<TransactionsView> implements
    TransactionsView {

  /**
   * The list reference is stored as given, not copied here. Any change made to it after the call
   * shows up when the command is replayed.
   */
  public class DisplayTransactionsCommand extends ViewCommand<TransactionsView> {
    public final List<? extends ViewTypedAdapter> transactions;

    DisplayTransactionsCommand(List<? extends ViewTypedAdapter> transactions) {
      super("displayTransactions", AddToEndSingleStrategy.class);
      this.transactions = transactions;
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.displayTransactions(transactions);
    }
  }

  /**
   * The list, empty message, error and progress are four separate command kinds, each held at most
   * once. Replay runs them in the order they were last issued, so the latest of these calls
   * decides what a restored view shows.
   */
  public class DisplayEmptyDataMessageCommand extends ViewCommand<TransactionsView> {
    DisplayEmptyDataMessageCommand() {
      super("displayEmptyDataMessage", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.displayEmptyDataMessage();
    }
  }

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
      mvpView.displayTransactionsLoadingProgress();
    }
  }

  /**
   * Navigation executes once. It opens details a single time and is not repeated on reattach,
   * unless no view was attached to receive it.
   */
  public class OpenContractDetailsCommand extends ViewCommand<TransactionsView> {
    public final ContractId contract;

    OpenContractDetailsCommand(ContractId contract) {
      super("openContractDetails", OneExecutionStateStrategy.class);
      this.contract = contract;
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.openContractDetails(contract);
    }
  }

  public class OpenOrderDetailsCommand extends ViewCommand<TransactionsView> {
    public final long orderId;

    OpenOrderDetailsCommand(long orderId) {
      super("openOrderDetails", OneExecutionStateStrategy.class);
      this.orderId = orderId;
    }

    @Override
    public void apply(TransactionsView mvpView) {
      mvpView.openOrderDetails(orderId);
    }
  }

  @Override
  public void displayEmptyDataMessage() {
    DisplayEmptyDataMessageCommand command = new DisplayEmptyDataMessageCommand();
    viewCommands.beforeApply(command);

    // Returning before afterApply keeps the command queued for the next view that attaches.
    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.displayEmptyDataMessage();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void openOrderDetails(long orderId) {
    OpenOrderDetailsCommand command = new OpenOrderDetailsCommand(orderId);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    // Every attached view receives the call, so with several views each one opens the order.
    for (TransactionsView view : views) {
      view.openOrderDetails(orderId);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void displayTransactionsLoadingProgress() {
    DisplayTransactionsLoadingProgressCommand command = new DisplayTransactionsLoadingProgressCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.displayTransactionsLoadingProgress();
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void displayTransactions(List<? extends ViewTypedAdapter> transactions) {
    DisplayTransactionsCommand command = new DisplayTransactionsCommand(transactions);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.displayTransactions(transactions);
    }

    viewCommands.afterApply(command);
  }

  @Override
  public void displayTransactionsLoadingError(Throwable error) {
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
  public void openContractDetails(ContractId contract) {
    OpenContractDetailsCommand command = new OpenContractDetailsCommand(contract);
    viewCommands.beforeApply(command);

    if (hasNotView()) {
      return;
    }

    for (TransactionsView view : views) {
      view.openContractDetails(contract);
    }

    viewCommands.afterApply(command);
  }
}
