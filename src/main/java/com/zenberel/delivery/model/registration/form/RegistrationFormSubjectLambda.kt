package com.zenberel.delivery.model.registration.form

import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import io.reactivex.subjects.a_2

/**
 * Each form passed to this function is pushed into the wrapped subject via onNext.
 */
private class RegistrationFormSubjectLambda(private val registrationForm: a_2<RegistrationForm>) : Function1<RegistrationForm, Unit> by (registrationForm::onNext)
