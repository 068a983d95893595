package ru.mibetec.model.analytics.screens

/**
 * Screens of the authorization flow and of the notifications.
 */
object AnalyticsScreens {
    val authorizationFlow: Screen = object : Screen(category = "authorization", name = "authorization_flow") {}
    val CAPTCHA: Screen = object : Screen(category = "authorization", name = "captcha") {}
    val notificationDetails: Screen = object : Screen(category = "notifications", name = "notification_details") {}
}
