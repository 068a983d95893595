/*
 * Moxy view state for the root country screen, covering three view calls: next-step progress, the
 * shown country and next-step button visibility. Each call builds its own command type, puts it
 * through the command queue, forwards the call to all attached views and then marks it applied.
 * Every command uses AddToEndSingleStrategy, so the queue holds at most one command of each type.
 * A view that attaches later therefore replays only the latest progress flag, country and button
 * flag.
 */
package com.zenberel.delivery.ui.country.root;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import ru.mibetec.base.model.country.Country;

public class SelectCountryRootViewState extends MvpViewState<SelectCountryRootView>
    implements SelectCountryRootView {

  @Override
  public void showNextStepProgress(boolean visible) {
    SetNextStepProgressVisibleCommand command = new SetNextStepProgressVisibleCommand(visible);
    viewCommands.beforeApply(command);
    // With no view attached the command remains queued and is replayed on attach, so the state
    // survives until a view returns.
    if (hasNotView()) {
      return;
    }
    for (SelectCountryRootView cmd : views) {
      cmd.showNextStepProgress(visible);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showCountry(Country country) {
    ShowSuggestedCountryTextCommand command = new ShowSuggestedCountryTextCommand(country);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (SelectCountryRootView cmd : views) {
      cmd.showCountry(country);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void setNextStepButtonVisible(boolean visible) {
    SetNextStepButtonVisibleCommand command = new SetNextStepButtonVisibleCommand(visible);
    viewCommands.beforeApply(command);
    if (hasNotView()) {
      return;
    }
    for (SelectCountryRootView cmd : views) {
      cmd.setNextStepButtonVisible(visible);
    }
    viewCommands.afterApply(command);
  }

  /**
   * apply replays showNextStepProgress with the stored flag; the command's tag is
   * setNextStepProgressVisible.
   */
  public class SetNextStepProgressVisibleCommand extends ViewCommand<SelectCountryRootView> {
    public final boolean visible;

    SetNextStepProgressVisibleCommand(boolean visible) {
      super("setNextStepProgressVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(SelectCountryRootView mvpView) {
      mvpView.showNextStepProgress(visible);
    }
  }

  public class SetNextStepButtonVisibleCommand extends ViewCommand<SelectCountryRootView> {
    public final boolean visible;

    SetNextStepButtonVisibleCommand(boolean visible) {
      super("setNextStepButtonVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(SelectCountryRootView mvpView) {
      mvpView.setNextStepButtonVisible(visible);
    }
  }

  /**
   * Created by showCountry; apply replays showCountry with the stored Country when a view
   * attaches.
   */
  public class ShowSuggestedCountryTextCommand extends ViewCommand<SelectCountryRootView> {
    public final Country country;

    ShowSuggestedCountryTextCommand(Country country) {
      super("showSuggestedCountryText", AddToEndSingleStrategy.class);
      this.country = country;
    }

    @Override
    public void apply(SelectCountryRootView mvpView) {
      mvpView.showCountry(country);
    }
  }
}
