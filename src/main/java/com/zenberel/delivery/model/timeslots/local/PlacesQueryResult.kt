package com.zenberel.delivery.model.timeslots.local

/**
 * The answer to a query for the start or finish places of a timeslot: the places, or the error that the query
 * ended with.
 */
sealed class PlacesQueryResult {
    class Success(val places: List<Place>) : PlacesQueryResult()
    class Failure(val error: Throwable) : PlacesQueryResult()
}
