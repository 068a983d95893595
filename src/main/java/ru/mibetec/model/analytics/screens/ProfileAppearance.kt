/*
 * Parameterless profile screen singleton with category profile, name profile_appearance.
 */
package ru.mibetec.model.analytics.screens

object ProfileAppearance : Screen(category = "profile", name = "profile_appearance")
