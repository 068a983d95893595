/*
 * Moxy view state for BankSelectorView that records each view call as a command and forwards it to
 * every attached view. The selected bank uses AddToEndSingleStrategy and is kept for replay. The
 * selector list and the cannot-change warning use OneExecutionStateStrategy, so each is delivered
 * once and dropped, and a newly attached view does not see it again unless the presenter calls
 * again.
 */
package com.zenberel.delivery.ui.banks;

import com.zenberel.delivery.model.banks.local.BankItem;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class BankSelectorViewState extends MvpViewState<BankSelectorView> implements BankSelectorView {
  public class ShowNonEditableWarningCommand extends ViewCommand<BankSelectorView> {
    ShowNonEditableWarningCommand() {
      super("showNonEditableWarning", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(BankSelectorView view) {
      view.showCannotChangeMessage();
    }
  }

  public class ShowSelectedBankCommand extends ViewCommand<BankSelectorView> {
    public final BankItem bank;

    ShowSelectedBankCommand(BankItem bank) {
      super("showSelectedBank", AddToEndSingleStrategy.class);
      this.bank = bank;
    }

    @Override
    public void apply(BankSelectorView view) {
      view.showSelectedBank(bank);
    }
  }

  public class ShowBankSelectorCommand extends ViewCommand<BankSelectorView> {
    public final List<BankItem> banks;

    /**
     * Boxed, so it may be null; it is stored and passed to the view without any check.
     */
    public final Integer selectedPosition;

    ShowBankSelectorCommand(List<BankItem> banks, Integer selectedPosition) {
      super("showBankSelector", OneExecutionStateStrategy.class);
      this.banks = banks;
      this.selectedPosition = selectedPosition;
    }

    @Override
    public void apply(BankSelectorView view) {
      view.showBankSelector(banks, selectedPosition);
    }
  }

  @Override
  public void showBankSelector(List<BankItem> banks, Integer selectedPosition) {
    BankSelectorViewState.ShowBankSelectorCommand showBankSelectorCommand = new BankSelectorViewState.ShowBankSelectorCommand(banks, selectedPosition);
    // Recording happens before the no-view check, so a call made while detached waits in the queue
    // and is shown once on the next attach.
    this.viewCommands.beforeApply(showBankSelectorCommand);
    if (this.hasNotView()) {
      return;
    }
    for (BankSelectorView view : this.views) {
      view.showBankSelector(banks, selectedPosition);
    }
    // With OneExecutionStateStrategy, afterApply removes the command, so the selector is not shown
    // again when the view reattaches.
    this.viewCommands.afterApply(showBankSelectorCommand);
  }

  @Override
  public void showSelectedBank(BankItem bank) {
    BankSelectorViewState.ShowSelectedBankCommand showSelectedBankCommand = new BankSelectorViewState.ShowSelectedBankCommand(bank);
    this.viewCommands.beforeApply(showSelectedBankCommand);
    if (this.hasNotView()) {
      return;
    }
    for (BankSelectorView view : this.views) {
      view.showSelectedBank(bank);
    }
    // With AddToEndSingleStrategy, the earlier selected-bank command is replaced, so a reattached
    // view sees only the latest bank.
    this.viewCommands.afterApply(showSelectedBankCommand);
  }

  @Override
  public void showCannotChangeMessage() {
    BankSelectorViewState.ShowNonEditableWarningCommand showNonEditableWarningCommand = new BankSelectorViewState.ShowNonEditableWarningCommand();
    this.viewCommands.beforeApply(showNonEditableWarningCommand);
    if (this.hasNotView()) {
      return;
    }
    for (BankSelectorView view : this.views) {
      view.showCannotChangeMessage();
    }
    this.viewCommands.afterApply(showNonEditableWarningCommand);
  }
}
