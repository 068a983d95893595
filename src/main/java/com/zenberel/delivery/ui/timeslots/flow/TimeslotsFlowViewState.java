/*
 * Empty view state: MvpView declares no methods, so nothing is queued or replayed.
 */
package com.zenberel.delivery.ui.timeslots.flow;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class TimeslotsFlowViewState extends MvpViewState<MvpView>
        implements MvpView {

  }
