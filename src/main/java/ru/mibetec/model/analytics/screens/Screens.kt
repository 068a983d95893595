/*
 * Three constants, each a single instance of an anonymous Screen subclass with a fixed category
 * and name.
 */
package ru.mibetec.model.analytics.screens

/**
 * Screens tracked by name only.
 */
object Screens {
    val COMPLETED_ORDERS: Screen = object : Screen(category = "orders", name = "completed_orders") {}
    val NOTIFICATIONS: Screen = object : Screen(category = "notifications", name = "notifications") {}
    val ONBOARDING: Screen = object : Screen(category = "onboarding", name = "onboarding") {}
}
