/*
 * Names the start and finish places, each paired with a lowercase key.
 */
package com.zenberel.delivery.model.timeslots.local

enum class PlaceType(val key: String) {
    START("start"),
    FINISH("finish")
}
