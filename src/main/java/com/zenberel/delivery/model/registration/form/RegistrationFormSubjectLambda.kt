/*
 * Turns a BehaviorSubject of registration forms into a plain function, so invoking it with a form
 * emits that form to the subject as its latest value.
 */
package com.zenberel.delivery.model.registration.form

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import io.reactivex.subjects.BehaviorSubject

private class RegistrationFormSubjectLambda(private val registrationForm: BehaviorSubject<RegistrationForm>) : Function1<RegistrationForm, Unit> by (registrationForm::onNext)
