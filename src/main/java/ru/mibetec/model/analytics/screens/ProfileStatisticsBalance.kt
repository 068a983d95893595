/*
 * Defines a parameterless singleton Screen with fixed "profile" and "profile_statistics_balance"
 * strings.
 */
package ru.mibetec.model.analytics.screens

object ProfileStatisticsBalance : Screen("profile", "profile_statistics_balance")
