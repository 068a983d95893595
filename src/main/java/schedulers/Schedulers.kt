/*
 * Hands out RxJava schedulers under many names. Every alias, property and @JvmStatic function
 * resolves to mainThread, io or database, so changing one of those moves all its aliases with it.
 */
package schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers as RxSchedulers

/**
 * The app's RxJava schedulers: the main (UI) thread, io/network background work, one serial background thread
 * for database work, and computation.
 */
object Schedulers {

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun io(): Scheduler = RxSchedulers.io()

    /**
     * single() is one shared thread, so database work runs in order, one task at a time. worker()
     * also lands here, not on io.
     */
    @JvmStatic
    fun database(): Scheduler = RxSchedulers.single()

    @JvmStatic
    fun computation(): Scheduler = RxSchedulers.computation()

    /**
     * These getters call the functions on each read rather than caching a scheduler.
     */
    val main: Scheduler get() = mainThread()
    val ui: Scheduler get() = mainThread()
    val background: Scheduler get() = io()
    val network: Scheduler get() = io()
    val database: Scheduler get() = database()

    @JvmStatic fun main(): Scheduler = mainThread()
    @JvmStatic fun ui(): Scheduler = mainThread()
    @JvmStatic fun observeScheduler(): Scheduler = mainThread()
    @JvmStatic fun delivery(): Scheduler = mainThread()
    @JvmStatic fun background(): Scheduler = io()
    @JvmStatic fun backgroundScheduler(): Scheduler = io()
    @JvmStatic fun network(): Scheduler = io()
    @JvmStatic fun async(): Scheduler = io()
    @JvmStatic fun worker(): Scheduler = database()
}
