package ru.mibetec.base.ui.base

import android.os.Bundle
import com.github.terrakok.cicerone.Cicerone
import java.util.UUID
import navigation.Router

/**
 * The inner navigation of one flow screen. It is kept by the screen's key, so that a recreated
 * screen finds the same router that its retained presenter navigates with.
 */
internal class FlowNavigation {

    lateinit var key: String
        private set

    val cicerone: Cicerone<Router>
        get() {
            // A store built while the screen is injected (onAttach) asks for the router before onCreate.
            restore(null)
            return synchronized(cicerones) { cicerones.getOrPut(key) { Cicerone.create(Router()) } }
        }

    fun restore(savedInstanceState: Bundle?) {
        if (!this::key.isInitialized) {
            key = savedInstanceState?.getString(KEY) ?: UUID.randomUUID().toString()
        }
    }

    fun save(outState: Bundle) {
        outState.putString(KEY, key)
    }

    /**
     * Drops the navigation once the screen is gone for good.
     */
    fun release() {
        synchronized(cicerones) { cicerones.remove(key) }
    }

    companion object {
        private const val KEY = "flow_navigation_key"
        private val cicerones = HashMap<String, Cicerone<Router>>()
    }
}
