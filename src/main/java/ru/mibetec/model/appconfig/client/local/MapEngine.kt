package ru.mibetec.model.appconfig.client.local

/**
 * The map library the app uses; OSM is the fallback for any other value.
 */
enum class MapEngine {
    GOOGLE,
    KAKAO,
    OSM,
}
