/*
 * Routes each message type to its ProfileReducer handler; the when covers both ProfileMessage
 * subtypes.
 */
package com.zenberel.delivery.ui.profile.flow.store

object ProfileReducerImpl : ProfileReducer() {

	override fun reduce(msg: ProfileStore.ProfileMessage, state: ProfileState) = when (msg) {
		is ProfileStore.ProfileMessage.FirstOpened -> onFirstOpened(msg, state)
		is ProfileStore.ProfileMessage.OpenPathMessage -> onOpenPath(msg, state)
	}
}
