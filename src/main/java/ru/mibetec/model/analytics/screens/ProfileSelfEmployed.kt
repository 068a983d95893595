/*
 * Parameterless profile screen singleton with category profile, name profile_self_employed.
 */
package ru.mibetec.model.analytics.screens

object ProfileSelfEmployed : Screen(category = "profile", name = "profile_self_employed")
