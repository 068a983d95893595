/*
 * Maps each profile message to an OpenPathCommand that carries its path and notification, and
 * passes the state to withCommand unchanged. FirstOpened may carry a null path, but
 * OpenPathMessage never does.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Reducer

abstract class ProfileReducer : Reducer<ProfileState, ProfileStore.ProfileMessage, ProfileStore.ProfileCommand> {

	fun onFirstOpened(msg: ProfileStore.ProfileMessage.FirstOpened,
	                  state: ProfileState) = withCommand(state) {
		ProfileStore.ProfileCommand.OpenPathCommand(msg.initialPath, msg.notification)
	}

	fun onOpenPath(msg: ProfileStore.ProfileMessage.OpenPathMessage,
	               state: ProfileState) = withCommand(state) {
		ProfileStore.ProfileCommand.OpenPathCommand(msg.path, msg.notification)
	}
}
