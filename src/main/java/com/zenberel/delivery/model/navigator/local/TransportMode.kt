/*
 * Ways of getting around that a navigation route can be built for.
 */
package com.zenberel.delivery.model.navigator.local

enum class TransportMode {
    AUTO,
    WALK,
    PUBLIC
}
