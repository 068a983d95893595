package com.zenberel.delivery.ui.profile.settings.edit.blocks

/**
 * The text is kept in errorMessage, and Exception's own message stays null.
 */
class ProfileSettingsValidationException(val errorMessage: String) : Exception()
