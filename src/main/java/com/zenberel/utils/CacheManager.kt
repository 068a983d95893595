package com.zenberel.utils

import java.util.concurrent.ConcurrentHashMap

/** The app-wide in-memory cache; DApplication clears it with the session-bound components. */
class CacheManager private constructor() {
    private val values = ConcurrentHashMap<String, Any>()

    fun clear() {
        values.clear()
    }

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun get(): CacheManager = instance
    }
}
