package com.zenberel.delivery.model.registration.form

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import mj.a_2
import mj.t_2

/**
 * Forms are keyed by RegistrationForm.Version, and getCurrentVersion tells which one to ask for.
 * Fetch and save return a_2, not a form; the form itself is read through get or observe.
 */
interface RegistrationFormProviderContract {

    /**
     * Returns the registration form of the given [version].
     */
    fun getRegistrationForm(version: RegistrationForm.Version): RegistrationForm

    /**
     * Returns a source of the registration form of the given [version].
     */
    fun observeRegistrationForm(version: RegistrationForm.Version): t_2<RegistrationForm>

    /**
     * Fetches the registration form of the given [version].
     */
    fun fetchRegistrationForm(version: RegistrationForm.Version): a_2

    /**
     * Gets the current version of registration form.
     */
    fun getCurrentVersion(): RegistrationForm.Version

    /**
     * Saves the registration form.
     */
    fun saveRegistrationForm(form: RegistrationForm): a_2
}
