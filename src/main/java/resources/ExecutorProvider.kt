package resources

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The shared background executor of short tasks (field checks that ask the server). */
object ExecutorProvider {
    private val sharedExecutor: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun getExecutor(): Executor = sharedExecutor
}
