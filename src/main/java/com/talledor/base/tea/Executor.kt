/*
 * Base for command runners; the store sets all three callback hooks before execute runs.
 */
package com.talledor.base.tea

abstract class Executor<Msg : Any, Cmd, Eff> {
    lateinit var publishMessage: (Msg) -> Unit
    lateinit var publishEffect: (Eff) -> Unit
    lateinit var cancelOnDetach: (Msg?, suspend () -> Unit) -> Unit

    abstract suspend fun execute(cmd: Cmd)
}
