/*
 * Maps a message and the current state to the next state plus the commands to run; the default
 * helpers only pair a state with none, one or several commands.
 */
package com.talledor.base.tea

interface Reducer<State : Any, Msg, Command> {
    fun reduce(msg: Msg, state: State): Pair<State, Set<Command>>

    fun mutate(mutator: () -> State)
            : Pair<State, Set<Command>> = mutator() to emptySet()

    fun perform(operation: () -> Pair<State, Set<Command>>)
            : Pair<State, Set<Command>> = operation()

    /**
     * The emitter is called once, and its command becomes a one-element set.
     */
    fun withCommand(state: State, emitter: () -> Command)
            : Pair<State, Set<Command>> = state to setOf(emitter())

    fun withCommands(state: State, emitter: () -> Set<Command>)
            : Pair<State, Set<Command>> = state to emitter()
}
