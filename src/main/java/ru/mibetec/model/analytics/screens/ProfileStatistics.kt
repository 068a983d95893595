/*
 * Parameterless profile screen singleton with category profile, name profile_statistics.
 */
package ru.mibetec.model.analytics.screens

object ProfileStatistics : Screen(category = "profile", name = "profile_statistics")
