/*
 * Empty Moxy view state for a view that declares no commands.
 */
package com.zenberel.delivery.ui.country.select_country_flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class SelectCountryFlowViewState extends MvpViewState<MvpView> implements MvpView {}
