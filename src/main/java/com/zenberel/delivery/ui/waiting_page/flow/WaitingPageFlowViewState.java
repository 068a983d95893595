/*
 * Empty Moxy view state for a plain MvpView; no commands are queued.
 */
package com.zenberel.delivery.ui.waiting_page.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class WaitingPageFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
