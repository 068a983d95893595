/*
 * Moxy view state that adds no commands to MvpViewState.
 */
package com.zenberel.delivery.ui.taxi.home_flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class TaxiHomeFlowViewState extends MvpViewState<MvpView> implements MvpView {

}
