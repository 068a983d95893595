package com.zenberel.delivery.ui.profile.self_employed.registration

import moxy.MvpView
import moxy.viewstate.MvpViewState

/** The registration flow's view has no commands of its own, so its view state only relays attach and detach. */
class SelfEmployedRegistrationFlowViewState : MvpViewState<MvpView>(), MvpView
