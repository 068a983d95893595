/*
 * Moxy view state for the language flow. setLoading queues a SetProgressVisibleCommand, which
 * under AddToEndSingleStrategy replaces any earlier one, and forwards the flag to every attached
 * view. With no view attached, the command is kept so the last loading state replays on attach.
 */
package com.zenberel.delivery.ui.country.select_language_flow;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class SelectLanguageFlowViewState extends MvpViewState<SelectLanguageFlowView>
    implements SelectLanguageFlowView {
  @Override
  public void setLoading(boolean visible) {
    SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (SelectLanguageFlowView cmd : views) {
      cmd.setLoading(visible);
    }
    viewCommands.afterApply(command);
  }

  public class SetProgressVisibleCommand extends ViewCommand<SelectLanguageFlowView> {
    public final boolean visible;

    /**
     * Stores the flag that apply hands back to setLoading.
     */
    SetProgressVisibleCommand(boolean visible) {
      super("setProgressVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(SelectLanguageFlowView mvpView) {
      mvpView.setLoading(visible);
    }
  }
}
