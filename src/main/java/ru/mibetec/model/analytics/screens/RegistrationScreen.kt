/*
 * Parameterless registration screen singleton; category and name are both registration.
 */
package ru.mibetec.model.analytics.screens

object RegistrationScreen : Screen(category = "registration", name = "registration")
