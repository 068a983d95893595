package api

/**
 * Marker of the Retrofit API interfaces that ApiBuilder creates.
 */
interface BaseApi
