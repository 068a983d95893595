package com.zenberel.delivery.ui.authorization.verify;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

/**
 * Moxy view state for the retry-verification flow: its view has no commands of its own.
 */
public class RetryVerifyPhoneFlowViewState extends MvpViewState<MvpView> implements MvpView {
}
