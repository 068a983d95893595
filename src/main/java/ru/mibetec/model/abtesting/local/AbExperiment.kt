/*
 * One A/B experiment value, stored as a raw string with its key and the system it came from.
 */
package ru.mibetec.model.abtesting.local

data class AbExperiment(
    val key: String,
    val rawValue: String,
    val source: Source
) {
    enum class Source {
        FIREBASE,
        BACKEND
    }
}
