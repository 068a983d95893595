package com.zenberel.delivery.model.registration.form

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Forms are keyed by RegistrationForm.Version, and getCurrentVersion tells which one to ask for.
 * Fetch and save return Completable, not a form; the form itself is read through get or observe.
 */
interface RegistrationFormProviderContract {

    /**
     * Returns the registration form of the given [version], or null while it is not loaded yet.
     */
    fun getRegistrationForm(version: RegistrationForm.Version): RegistrationForm?

    /**
     * Returns a source of the registration form of the given [version].
     */
    fun observeRegistrationForm(version: RegistrationForm.Version): Single<RegistrationForm>

    /**
     * Fetches the registration form of the given [version].
     */
    fun fetchRegistrationForm(version: RegistrationForm.Version): Completable

    /**
     * Gets the current version of registration form.
     */
    fun getCurrentVersion(): RegistrationForm.Version

    /**
     * Saves the registration form.
     */
    fun saveRegistrationForm(form: RegistrationForm): Completable
}
