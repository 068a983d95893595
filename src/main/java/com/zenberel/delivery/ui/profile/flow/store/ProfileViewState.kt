/*
 * Empty view state with no fields; ProfileStateMapper builds it.
 */
package com.zenberel.delivery.ui.profile.flow.store

class ProfileViewState
