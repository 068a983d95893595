/*
 * Single Screen instance that identifies the help menu in analytics.
 */
package ru.mibetec.model.analytics.screens

object HelpScreen : Screen(category = "help", name = "help_menu")
