/*
 * Defines the profile store and its message, command and event types. On first attach it
 * dispatches FirstOpened with the path and notification given at construction. The reducer turns
 * that message, and any later OpenPathMessage, into an OpenPathCommand, which the executor
 * resolves into navigation.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Component
import com.talledor.base.tea.Executor
import com.talledor.base.tea.Reducer
import com.talledor.base.tea.Store
import com.zenberel.delivery.model.messages.notifications.Notification

class ProfileStore(reducer: Reducer<ProfileState, ProfileMessage, ProfileCommand>,
                   executor: Executor<ProfileMessage, ProfileCommand, ProfileEvent>,
                   stateMapper: Component<ProfileState, ProfileViewState>,
                   runtime: Store.Runtime,
                   private val initialPath: String?,
                   private val notification: Notification?)
	: Store<ProfileState, ProfileViewState, ProfileStore.ProfileMessage, ProfileStore.ProfileCommand, ProfileStore.ProfileEvent>(
		reducer, executor, stateMapper, runtime) {

	/**
	 * One state instance is made per store and returned from initialState.
	 */
	private val state = ProfileState()

	override fun initialState(): ProfileState {
		return state
	}

	override fun onFirstAttach() {
		super.onFirstAttach()
		dispatch(ProfileMessage.FirstOpened(initialPath, notification))
	}

	sealed interface ProfileMessage {
		class FirstOpened(val initialPath: String?, val notification: Notification?) : ProfileMessage
		class OpenPathMessage(val path: String, val notification: Notification?) : ProfileMessage
	}

	interface ProfileCommand {
		/**
		 * The link is nullable because FirstOpened may arrive without an initial path.
		 */
		class OpenPathCommand(val link: String?, val notification: Notification?) : ProfileCommand
	}

	interface ProfileEvent
}
