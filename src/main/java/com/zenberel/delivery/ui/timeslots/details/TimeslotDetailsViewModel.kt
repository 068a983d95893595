/*
 * Each method turns one value from the details screen into a navigation Screen for the router. The
 * presenter therefore builds no fragments itself, and whoever implements this interface decides
 * which concrete screens open.
 */
package com.zenberel.delivery.ui.timeslots.details

import com.github.terrakok.cicerone.Screen
import com.zenberel.delivery.ui.timeslots.booking.TimeSlotBooking
import com.zenberel.delivery.ui.timeslots.details.fulltariffdetails.FullTariffDetails
import onboarding.Onboarding

/**
 * Screens the timeslot details open.
 */
interface TimeslotDetailsViewModel {
    fun createBookingScreen(booking: TimeSlotBooking): Screen
    fun createFullTariffDetailsScreen(details: FullTariffDetails): Screen
    fun createOnboardingScreen(onboarding: Onboarding): Screen
    fun createRepeatBookingScreen(booking: TimeSlotBooking): Screen
    fun createWebErrorScreen(url: String, title: String, errorMessage: String): Screen
}
