/*
 * Recommender selection modes: all recommenders, or only the primary one.
 */
package ru.mibetec.model.appconfig.client.local

enum class RecommenderSelectMode {
    ALL,
    PRIMARY_ONLY,
}
