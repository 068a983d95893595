/*
 * Empty store state with no fields, so messages change no data.
 */
package com.zenberel.delivery.ui.profile.flow.store

class ProfileState
