/*
 * Moxy view state that adds no commands to MvpViewState.
 */
package com.zenberel.delivery.ui.taxi.orders_flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class TaxiOrdersFlowViewState extends MvpViewState<MvpView> implements MvpView {

}
