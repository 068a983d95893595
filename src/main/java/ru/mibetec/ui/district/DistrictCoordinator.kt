/*
 * The district presenter calls this to leave the screen.
 */
package ru.mibetec.ui.district

interface DistrictCoordinator {
    fun onBack()
}
