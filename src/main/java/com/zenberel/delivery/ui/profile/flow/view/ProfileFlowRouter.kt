/*
 * Declares the screens the profile flow can open, one factory method per destination, each
 * returning a navigation Screen; notificationDetails takes the notification to show and settings
 * takes an optional section tag defaulting to null.
 */
package com.zenberel.delivery.ui.profile.flow.view

import com.zenberel.delivery.model.messages.notifications.Notification
import com.github.terrakok.cicerone.Screen

interface ProfileFlowRouter {
    fun courierInfo(): Screen
    fun notificationDetails(notification: Notification): Screen
    fun notifications(): Screen
    fun selfEmployed(): Screen
    fun promoCode(): Screen
    fun statistics(): Screen
    fun wallet(): Screen
    fun taxPlateSettings(): Screen
    fun bonuses(): Screen
    fun selfie(): Screen
    fun walletTransactions(): Screen
    fun quarantine(): Screen
    fun settings(sectionTag: String? = null): Screen
    fun selectVehicle(): Screen
}
