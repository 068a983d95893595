/*
 * Parameterless screen singleton; category and name are both waiting_page.
 */
package ru.mibetec.model.analytics.screens

object WaitingPage : Screen(category = "waiting_page", name = "waiting_page")
