/*
 * Hands the executor a Cicerone Screen through one method.
 */
package com.zenberel.delivery.ui.profile.selfie.store

import com.github.terrakok.cicerone.Screen

interface SelfieRouterProvider {
    fun getRouter(): Screen
}
