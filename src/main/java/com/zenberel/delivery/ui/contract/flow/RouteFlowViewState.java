/*
 * Queues nothing of its own, since plain MvpView declares no view methods.
 */
package com.zenberel.delivery.ui.contract.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class RouteFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
