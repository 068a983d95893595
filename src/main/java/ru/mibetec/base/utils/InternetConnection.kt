/*
 * Keeps one process-wide connected flag, written by a default-network callback and read from any
 * thread. register seeds the flag from the active network and installs the callback. Each real
 * change is posted to the main thread, where every listener in the set is told.
 */
package ru.mibetec.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Whether the device has an internet connection, and listeners told on the main thread when that changes.
 * [register] starts watching (the application does it at start).
 */
object InternetConnection {

    class ConnectionListener(private val onChange: (isConnected: Boolean) -> Unit) {
        fun onConnectionChanged(isConnected: Boolean) = onChange(isConnected)
    }

    private val listeners = CopyOnWriteArraySet<ConnectionListener>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Reads true until register runs.
     */
    @Volatile
    private var connected = true

    @JvmStatic
    fun isConnected(): Boolean = connected

    @JvmStatic
    fun register(context: Context) {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, or no capabilities for it, the flag starts as false.
        connected = manager.activeNetwork
            ?.let { manager.getNetworkCapabilities(it) }
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update(true)

            override fun onLost(network: Network) = update(false)
        })
    }

    private fun update(isConnected: Boolean) {
        // Repeated callbacks with the same state are dropped, so listeners hear only changes.
        if (connected == isConnected) return
        connected = isConnected
        // The callback runs off the main thread, so delivery is posted. The copy-on-write set lets
        // listeners add or remove themselves during the loop.
        mainHandler.post { listeners.forEach { it.onConnectionChanged(isConnected) } }
    }

    @JvmStatic
    fun addListener(listener: ConnectionListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun addConnectionListener(listener: ConnectionListener) = addListener(listener)

    @JvmStatic
    fun removeConnectionListener(listener: ConnectionListener) = removeListener(listener)
}
