/*
 * Ignores the store state and returns a new, empty ProfileViewState on each map call.
 */
package com.zenberel.delivery.ui.profile.flow.store

import com.talledor.base.tea.Component

class ProfileStateMapper : Component<ProfileState, ProfileViewState> {

	override fun map(state: ProfileState): ProfileViewState {
		return ProfileViewState()
	}
}
