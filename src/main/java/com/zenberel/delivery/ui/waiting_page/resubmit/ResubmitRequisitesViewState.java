/*
 * Holds the resubmit-requisites screen's view calls as Moxy commands and forwards them to attached
 * views. Every method builds a command, records it with beforeApply, and returns early if no view
 * is attached; otherwise it calls each view and finishes with afterApply. All seven commands use
 * AddToEndSingleStrategy, so the queue keeps at most one command of each class with the latest
 * arguments. It replays them in order to any view that attaches. The queue therefore describes the
 * screen's current state rather than a history of calls.
 */
package com.zenberel.delivery.ui.waiting_page.resubmit;

import com.zenberel.delivery.model.user.requisites.structure.Requisite;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ResubmitRequisitesViewState
    extends MvpViewState<ResubmitRequisitesView>
    implements ResubmitRequisitesView {

  @Override
  public void showRequisites(List<? extends Requisite> requisites) {
    DisplayRequisitesCommand command = new DisplayRequisitesCommand(requisites);
    // beforeApply runs before the view check, so the requisites list is recorded even while no
    // view is attached. The command keeps the list reference it is given.
    this.viewCommands.beforeApply(command);
    // Returning here leaves afterApply uncalled. With AddToEndSingleStrategy the command stays in
    // the queue either way, so the list reaches the next attaching view.
    if (this.hasNotView()) {
      return;
    }
    for (ResubmitRequisitesView view : views) {
      view.showRequisites(requisites);
    }
    this.viewCommands.afterApply(command);
  }

  @Override
  public void hideProgress() {
    // hideProgress is recorded under SubmitSuccessDialogCommand. Since that command class is kept,
    // a view attaching later also receives hideProgress.
    SubmitSuccessDialogCommand command = new SubmitSuccessDialogCommand();
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (ResubmitRequisitesView view : views) {
      view.hideProgress();
    }
    this.viewCommands.afterApply(command);
  }

  @Override
  public void showError(String message) {
    // Only the latest message is kept. Calling showError with one message and then another leaves
    // one command holding the second, and a new view gets just that.
    ShowSubmitErrorDialogCommand command = new ShowSubmitErrorDialogCommand(message);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (ResubmitRequisitesView view : views) {
      view.showError(message);
    }
    this.viewCommands.afterApply(command);
  }

  @Override
  public void setFormEnabled(boolean visible) {
    SetDescriptionVisibleCommand command = new SetDescriptionVisibleCommand(visible);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (ResubmitRequisitesView view : views) {
      view.setFormEnabled(visible);
    }
    this.viewCommands.afterApply(command);
  }

  @Override
  public void showDescription(CharSequence description) {
    SetDescriptionTextCommand command = new SetDescriptionTextCommand(description);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (ResubmitRequisitesView view : views) {
      view.showDescription(description);
    }
    this.viewCommands.afterApply(command);
  }

  @Override
  public void showLoading(boolean visible) {
    // Example of replay order: showLoading(true), then setSubmitButtonState(s), then
    // showLoading(false). The last call removes the first loading command and appends the new one,
    // so a new view receives setSubmitButtonState(s) and then showLoading(false).
    SetDescriptionProgressVisibleCommand command = new SetDescriptionProgressVisibleCommand(visible);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (ResubmitRequisitesView view : views) {
      view.showLoading(visible);
    }
    this.viewCommands.afterApply(command);
  }


  @Override
  public void setSubmitButtonState(SubmitButtonState state) {
    SwitchSubmitButtonStateCommand command = new SwitchSubmitButtonStateCommand(state);
    this.viewCommands.beforeApply(command);
    if (this.hasNotView()) {
      return;
    }
    for (ResubmitRequisitesView view : views) {
      view.setSubmitButtonState(state);
    }
    this.viewCommands.afterApply(command);
  }

  /**
   * Command classes hold their arguments in public final fields so that apply passes the same
   * values to each view the command is replayed to.
   */
  public class SetDescriptionTextCommand extends ViewCommand<ResubmitRequisitesView> {
    public final CharSequence text;

    SetDescriptionTextCommand(CharSequence text) {
      super("setDescriptionText", AddToEndSingleStrategy.class);
      this.text = text;
    }

    @Override
    public void apply(ResubmitRequisitesView mvpView) {
      mvpView.showDescription(text);
    }
  }

  public class SetDescriptionProgressVisibleCommand extends ViewCommand<ResubmitRequisitesView> {
    public final boolean visible;

    SetDescriptionProgressVisibleCommand(boolean visible) {
      super("setDescriptionProgressVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(ResubmitRequisitesView mvpView) {
      mvpView.showLoading(visible);
    }
  }

  public class SetDescriptionVisibleCommand extends ViewCommand<ResubmitRequisitesView> {
    public final boolean visible;

    SetDescriptionVisibleCommand(boolean visible) {
      super("setDescriptionVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(ResubmitRequisitesView mvpView) {
      mvpView.setFormEnabled(visible);
    }
  }

  public class SubmitSuccessDialogCommand extends ViewCommand<ResubmitRequisitesView> {
    SubmitSuccessDialogCommand() {
      super("displaySubmitSuccessDialog", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ResubmitRequisitesView mvpView) {
      mvpView.hideProgress();
    }
  }

  public class ShowSubmitErrorDialogCommand extends ViewCommand<ResubmitRequisitesView> {
    public final String message;

    ShowSubmitErrorDialogCommand(String message) {
      super("displaySubmitErrorDialog", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(ResubmitRequisitesView mvpView) {
      mvpView.showError(message);
    }
  }

  /**
   * The SubmitButtonState value is stored as given; replay sends the most recent state passed to
   * setSubmitButtonState.
   */
  public class SwitchSubmitButtonStateCommand extends ViewCommand<ResubmitRequisitesView> {
    public final SubmitButtonState state;

    SwitchSubmitButtonStateCommand(SubmitButtonState state) {
      super("switchSubmitButtonState", AddToEndSingleStrategy.class);
      this.state = state;
    }

    @Override
    public void apply(ResubmitRequisitesView mvpView) {
      mvpView.setSubmitButtonState(state);
    }
  }

  public class DisplayRequisitesCommand extends ViewCommand<ResubmitRequisitesView> {
    public final List<? extends Requisite> requisites;

    DisplayRequisitesCommand(List<? extends Requisite> requisites) {
      super("displayRequisites", AddToEndSingleStrategy.class);
      this.requisites = requisites;
    }

    @Override
    public void apply(ResubmitRequisitesView mvpView) {
      mvpView.showRequisites(requisites);
    }
  }
}
