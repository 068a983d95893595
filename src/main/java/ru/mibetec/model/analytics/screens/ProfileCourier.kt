/*
 * Defines a parameterless singleton Screen with fixed "profile" and "profile_courier" strings.
 */
package ru.mibetec.model.analytics.screens

object ProfileCourier : Screen("profile", "profile_courier")
