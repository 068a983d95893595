package com.zenberel.delivery.ui.profile.flow.view

import com.zenberel.delivery.model.messages.notifications.Notification
import j5.Screen2

interface ProfileFlowRouter {
    fun openProfileEdit(): Screen2
    /**
     * Unlike the other entries, this screen needs a notification to open.
     */
    fun openNotifications(notification: Notification): Screen2
    fun openDocuments(): Screen2
    fun openVehicles(): Screen2
    fun openWorkingZone(): Screen2
    fun openPayments(): Screen2
    fun openHelp(): Screen2
    fun openLanguage(): Screen2
    fun openAbout(): Screen2
    fun openBankDetails(): Screen2
    fun openTerms(): Screen2
    fun openPrivacyPolicy(): Screen2
    /**
     * The default null opens settings without targeting a section.
     */
    fun settings(sectionTag: String? = null): Screen2
    fun openLogout(): Screen2
}
