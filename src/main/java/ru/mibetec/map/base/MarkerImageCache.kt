/*
 * Memoizes marker images per item, so each distinct item is drawn once and then kept for the
 * cache's lifetime.
 */
package ru.mibetec.map.base

import java.util.HashMap

class MarkerImageCache<T>(private val drawMarker: (T) -> MarkerImage) {

    private val cache: HashMap<T, MarkerImage> = HashMap()

    private fun put(item: T, image: MarkerImage): MarkerImage {
        cache[item] = image
        return image
    }

    fun getOrCreate(item: T): MarkerImage {
        return cache[item] ?: put(item, drawMarker(item))
    }
}
