/*
 * Origin of an attribution; UNKNOWN marks the synthetic organic fallback.
 */
package ru.mibetec.model.attribution.local

enum class AttributionSource {
    APPSFLYER, ADJUST, UNKNOWN
}
