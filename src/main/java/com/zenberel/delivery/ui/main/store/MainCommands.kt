/*
 * Declares how each main-screen action, such as opening an order by id or showing onboarding or a
 * migration popup, is turned into a Cicerone navigation Screen.
 */
package com.zenberel.delivery.ui.main.store

import model.MigrationPopup
import com.github.terrakok.cicerone.Screen
import onboarding.Onboarding

interface MainCommands {
    fun showOnboarding(onboarding: Onboarding): Screen
    fun openOrder(orderId: String): Screen
    fun requestData(): Screen
    fun refresh(): Screen
    fun dismissPopup(): Screen
    fun showMigrationPopup(migrationPopup: MigrationPopup): Screen

    fun setWorkingMode(enableWorkingModeOnSuccess: Boolean): Screen
    fun logout(): Screen
    fun checkState(): Screen
}
