package com.zenberel.delivery.ui.profile.selfie.store

import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.SelfieCommand
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.SelfieMessage

object DefaultSelfieReducer : SelfieReducer() {
    override fun reduce(msg: SelfieMessage, state: SelfieState): Pair<SelfieState, Set<SelfieCommand>> {
        // Each message maps to one reducer function that returns the new state plus the commands
        // to run. The when is exhaustive, so a new message needs a branch here.
        return when(msg) {
            is SelfieMessage.ScreenAppeared -> reduceBackClicked(msg, state)
            is SelfieMessage.CourierUpdated -> reduceCourierUpdated(msg, state)
            is SelfieMessage.UploadStarted -> reduceHelpClicked(msg, state)
            is SelfieMessage.ImageReceived -> reduceImageReceived(msg, state)
            is SelfieMessage.UploadSucceeded -> reduceProgressDelayed(msg, state)
            is SelfieMessage.UploadFailed -> reduceSelfieClicked(msg, state)
            is SelfieMessage.PhotoRemoved -> reduceUploadFinished(msg, state)
        }
    }
}
