/*
 * Defines a parameterless singleton Screen built from two fixed "order_details" strings.
 */
package ru.mibetec.model.analytics.screens

object OrderDetailsInvisibleMileGallery : Screen(
    "order_details",
    "order_details_invisible_mile_gallery"
)
