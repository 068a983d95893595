/*
 * Calls Throwable.addSuppressed by reflection, looking the Method up once when the private holder
 * object is first used, and hands out the default Random; both methods are open so subclasses can
 * replace them.
 */
package exceptionutil

import java.lang.reflect.Method

import kotlin.random.Random

open class ExceptionHelper {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If no matching method was found, the safe call skips the invoke and nothing is recorded.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createRandom(): Random {
        return Random.Default
    }

    @Suppress("unused")
    private object ThrowableMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.find {
                it.name == "addSuppressed" &&
                        it.parameterTypes.singleOrNull() == Throwable::class.java
            }
            getSuppressedMethod = methods.find {
                it.name == "getSuppressed"
            }
        }
    }
}
