/*
 * Reads recommender types from RecommenderTypeResource in four ways: synchronously (an empty list
 * before any data), by type key (first match or null), as a stream of loaded lists, or by asking
 * for a reload when one is due.
 */
package ru.mibetec.model.recommendationtypes.local

import io.reactivex.Observable

class RecommenderTypeProvider(
    private val resource: RecommenderTypeResource
) {

    val types: List<RecommenderType>
        get() = resource.getCurrentData() ?: listOf()

    fun findByType(type: String) = types.find { it.type == type }

    fun observe(): Observable<List<RecommenderType>> {
        // Snapshots without data emit nothing
        return resource.observable.flatMap { snapshot ->
            snapshot.data?.let { Observable.just(it) } ?: Observable.never()
        }
    }

    fun refresh() {
        resource.updateIfNeeded()
    }
}
