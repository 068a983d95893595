package com.zenberel.delivery.ui.profile.flow.view

import com.zenberel.delivery.model.messages.notifications.Notification
import com.github.terrakok.cicerone.Screen

interface ProfileFlowRouter {
    fun openProfileEdit(): Screen
    /**
     * Unlike the other entries, this screen needs a notification to open.
     */
    fun openNotifications(notification: Notification): Screen
    fun openDocuments(): Screen
    fun openVehicles(): Screen
    fun openWorkingZone(): Screen
    fun openPayments(): Screen
    fun openHelp(): Screen
    fun openLanguage(): Screen
    fun openAbout(): Screen
    fun openBankDetails(): Screen
    fun openTerms(): Screen
    fun openPrivacyPolicy(): Screen
    /**
     * The default null opens settings without targeting a section.
     */
    fun settings(sectionTag: String? = null): Screen
    fun openLogout(): Screen
}
