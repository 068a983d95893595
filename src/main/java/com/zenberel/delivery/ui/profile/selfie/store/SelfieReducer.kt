/*
 * Maps each selfie-screen message and the current state to a new state plus commands to run.
 * During an upload, ImageReceived moves to Uploading and issues UploadFile, ProgressDelayed marks
 * the progress as visible, and UploadFinished returns to Idle.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.talledor.base.tea.Reducer
import com.zenberel.delivery.ui.profile.selfie.store.SelfieState.UploadState.Idle
import com.zenberel.delivery.ui.profile.selfie.store.SelfieState.UploadState.Uploading
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Command
import com.zenberel.delivery.ui.profile.selfie.store.SelfieStore.Message

abstract class SelfieReducer : Reducer<SelfieState, Message, Command> {
    fun onImageReceived(msg: Message.ImageReceived, state: SelfieState) = perform {
        // The same file is kept in Uploading and sent in UploadFile, so state and command refer to
        // one upload.
        state.copy(fileUploadingState = Uploading(msg.file)) to setOf(Command.UploadFile(msg.file))
    }
    fun onHelpClicked(msg: Message.HelpClicked, state: SelfieState) = withCommand(state) { Command.OpenHelp }
    fun onBackClicked(msg: Message.BackClicked, state: SelfieState) = withCommand(state) { Command.Dismiss }
    // The camera is only opened while no upload is in progress
    fun onSelfieClicked(msg: Message.SelfieClicked, state: SelfieState) =
        if (state.fileUploadingState is Idle) withCommand(state) { Command.OpenCamera } else mutate { state }
    /**
     * If ProgressDelayed arrives after UploadFinished, the state is already Idle and withShownFlag
     * leaves it unchanged, so no spinner appears late.
     */
    fun onProgressDelayed(msg: Message.ProgressDelayed, state: SelfieState) = mutate {
        state.copy(
            fileUploadingState = state.fileUploadingState.withShownFlag()
        )
    }

    fun onUploadFinished(msg: Message.UploadFinished, state: SelfieState) = mutate {
        state.copy(fileUploadingState = Idle)
    }

    /**
     * The whole courier model is replaced, not merged.
     */
    fun onCourierUpdated(msg: Message.CourierUpdated, state: SelfieState) = mutate { state.copy(model = msg.model) }

    /**
     * Only Uploading has a progress flag; Idle is returned as it is.
     */
    private fun SelfieState.UploadState.withShownFlag() = when(this) {
        is Idle -> this
        is Uploading -> this.copy(isProgressVisible = true)
    }

}
