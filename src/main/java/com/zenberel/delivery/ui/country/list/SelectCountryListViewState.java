/*
 * Moxy view state for the country list. showCountries wraps the list in a command and puts it
 * through the queue, where AddToEndSingleStrategy keeps only the latest command of this kind. It
 * then forwards the call to every attached view and marks the command applied.
 */
package com.zenberel.delivery.ui.country.list;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import com.zenberel.delivery.ui.country.list.items.country.CountryItem;

public class SelectCountryListViewState extends MvpViewState<SelectCountryListView> implements
    SelectCountryListView {
  @Override
  public void showCountries(List<CountryItem> countries) {
    DisplayCountriesCommand command = new DisplayCountriesCommand(countries);
    viewCommands.beforeApply(command);
    // With no view attached the command stays queued and is applied when a view attaches, so the
    // last list is not lost.
    if (hasNotView()) {
      return;
    }
    for (SelectCountryListView cmd : views) {
      cmd.showCountries(countries);
    }
    viewCommands.afterApply(command);
  }

  public class DisplayCountriesCommand extends ViewCommand<SelectCountryListView> {
    public final List<CountryItem> countries;

    DisplayCountriesCommand(List<CountryItem> countries) {
      super("displayCountries", AddToEndSingleStrategy.class);
      this.countries = countries;
    }

    @Override
    public void apply(SelectCountryListView mvpView) {
      mvpView.showCountries(countries);
    }
  }
}
