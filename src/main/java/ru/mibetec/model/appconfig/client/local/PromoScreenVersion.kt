/*
 * Two promo screen versions, V1 and V2.
 */
package ru.mibetec.model.appconfig.client.local

enum class PromoScreenVersion {
    V1, V2,
}
