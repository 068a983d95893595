/*
 * Records no view commands, since MvpView declares no methods to queue or replay.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite.blocks.virtual;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class VirtualFieldViewState extends MvpViewState<MvpView> implements MvpView {
}
