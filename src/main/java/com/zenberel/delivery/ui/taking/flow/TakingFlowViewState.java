/*
 * Moxy view state with no commands; all behavior comes from MvpViewState.
 */
package com.zenberel.delivery.ui.taking.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class TakingFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
