/*
 * Moxy view state for BalanceView that sits between the presenter and any attached views. Each
 * view method wraps its arguments in a command, records it in viewCommands, forwards the call to
 * every attached view, and then lets the strategy finish its bookkeeping. All four commands use
 * AddToEndSingleStrategy, so only the latest command of each kind is kept and replayed when a view
 * attaches later, for example after a configuration change.
 */
package com.zenberel.delivery.ui.balance;

import com.zenberel.delivery.model.balance.local.Balance;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class BalanceViewState extends MvpViewState<BalanceView> implements BalanceView {
  public class SelectBalanceButtonCommand extends ViewCommand<BalanceView> {
    public final Balance balance;

    SelectBalanceButtonCommand(Balance balance) {
      // The tag names the command in the queue; with AddToEndSingleStrategy, a new command of this
      // class replaces the earlier one.
      super("selectBalanceButton", AddToEndSingleStrategy.class);
      this.balance = balance;
    }

    @Override
    public void apply(BalanceView view) {
      view.showBalanceItem(balance);
    }
  }

  public class DisplayTransactionsCommand extends ViewCommand<BalanceView> {
    public final Balance balance;

    DisplayTransactionsCommand(Balance balance) {
      super("displayTransactions", AddToEndSingleStrategy.class);
      this.balance = balance;
    }

    @Override
    public void apply(BalanceView view) {
      view.showBalanceDetails(balance);
    }
  }

  public class DisplayTotalBalanceCommand extends ViewCommand<BalanceView> {
    public final String totalBalance;

    DisplayTotalBalanceCommand(String totalBalance) {
      // Replayed through showTitle, even though the field is named totalBalance; the next command
      // class is the one that handles showSubtitle.
      super("displayTotalBalance", AddToEndSingleStrategy.class);
      this.totalBalance = totalBalance;
    }

    @Override
    public void apply(BalanceView view) {
      view.showTitle(totalBalance);
    }
  }

  public class DisplayTitleCommand extends ViewCommand<BalanceView> {
    public final String title;

    DisplayTitleCommand(String title) {
      super("displayTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(BalanceView view) {
      view.showSubtitle(title);
    }
  }

  @Override
  public void showBalanceDetails(Balance balance) {
    BalanceViewState.DisplayTransactionsCommand balanceDetailsCommand = new BalanceViewState.DisplayTransactionsCommand(balance);
    // The command is recorded before the no-view check, so a call made while no view is attached
    // is still queued and delivered once a view attaches.
    this.viewCommands.beforeApply(balanceDetailsCommand);
    if (this.hasNotView()) {
      return;
    }
    for (BalanceView view : this.views) {
      view.showBalanceDetails(balance);
    }
    // afterApply runs only when at least one view received the call; for AddToEndSingleStrategy it
    // changes nothing, so the command stays stored for replay.
    this.viewCommands.afterApply(balanceDetailsCommand);
  }

  @Override
  public void showBalanceItem(Balance balance) {
    BalanceViewState.SelectBalanceButtonCommand balanceCommand = new BalanceViewState.SelectBalanceButtonCommand(balance);
    this.viewCommands.beforeApply(balanceCommand);
    if (this.hasNotView()) {
      return;
    }
    for (BalanceView view : this.views) {
      view.showBalanceItem(balance);
    }
    this.viewCommands.afterApply(balanceCommand);
  }

  @Override
  public void showTitle(String title) {
    BalanceViewState.DisplayTotalBalanceCommand titleCommand = new BalanceViewState.DisplayTotalBalanceCommand(title);
    this.viewCommands.beforeApply(titleCommand);
    if (this.hasNotView()) {
      return;
    }
    for (BalanceView view : this.views) {
      view.showTitle(title);
    }
    this.viewCommands.afterApply(titleCommand);
  }

  @Override
  public void showSubtitle(String title) {
    BalanceViewState.DisplayTitleCommand titleCommand = new BalanceViewState.DisplayTitleCommand(title);
    this.viewCommands.beforeApply(titleCommand);
    if (this.hasNotView()) {
      return;
    }
    for (BalanceView view : this.views) {
      view.showSubtitle(title);
    }
    this.viewCommands.afterApply(titleCommand);
  }
}
