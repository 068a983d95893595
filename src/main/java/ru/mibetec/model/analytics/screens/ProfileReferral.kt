/*
 * Defines a parameterless singleton Screen with fixed "profile" and "profile_referral" strings.
 */
package ru.mibetec.model.analytics.screens

object ProfileReferral : Screen("profile", "profile_referral")
