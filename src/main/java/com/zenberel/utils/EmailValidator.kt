package com.zenberel.utils

import android.util.Patterns

/** Checks that a typed text is an e-mail address (the platform's address pattern). */
object EmailValidator {
    fun isValid(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
