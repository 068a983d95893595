/*
 * Typed, serializable wrapper around a Long geo key point id.
 */
package ru.mibetec.model.shared

import java.io.Serializable

@JvmInline
value class GeoKeyPointId(val value: Long) : Serializable
