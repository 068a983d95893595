/*
 * Parameterless profile screen singleton with category profile, name profile_settings.
 */
package ru.mibetec.model.analytics.screens

object ProfileSettings : Screen(category = "profile", name = "profile_settings")
