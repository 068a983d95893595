/*
 * Parameterless profile screen singleton with category profile, name profile_id_card.
 */
package ru.mibetec.model.analytics.screens

object ProfileIdCard : Screen(category = "profile", name = "profile_id_card")
