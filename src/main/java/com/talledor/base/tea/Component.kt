package com.talledor.base.tea

/**
 * Maps the model state of a store to the state that its view shows.
 */
fun interface Component<in ModelState, out ViewState> {
    fun map(state: ModelState): ViewState
}
