/*
 * A recommender type as a name plus the type string used for lookups.
 */
package ru.mibetec.model.recommendationtypes.local

data class RecommenderType(
    val name: String,
    val type: String
)
