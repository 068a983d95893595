/*
 * Routes each store Message to its matching handler inherited from SelfieReducer, which yields the
 * next SelfieState paired with the Commands to run.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Command
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Message

object DefaultSelfieReducer : SelfieReducer() {
    override fun reduce(msg: Message, state: SelfieState): Pair<SelfieState, Set<Command>> {
        // Exhaustive over the sealed Message, so adding a message breaks compilation until it gets
        // a branch here.
        return when(msg) {
            is Message.BackClicked -> onBackClicked(msg, state)
            is Message.CourierUpdated -> onCourierUpdated(msg, state)
            is Message.HelpClicked -> onHelpClicked(msg, state)
            is Message.ImageReceived -> onImageReceived(msg, state)
            is Message.ProgressDelayed -> onProgressDelayed(msg, state)
            is Message.SelfieClicked -> onSelfieClicked(msg, state)
            is Message.UploadFinished -> onUploadFinished(msg, state)
        }
    }
}
