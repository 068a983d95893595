package screens

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.robolectric.Shadows.shadowOf
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowConnectivityManager

/**
 * The host as a device with a connection: Robolectric's ConnectivityManager starts each test with a default network
 * that lacks the internet capability and with background data off, so the program (InternetConnection, read when the
 * application starts) would think itself offline. Before the application is created, the default network gets the
 * capabilities of a working connection and background data is on, as Android reports them. A Robolectric plug-in
 * (META-INF/services), so it holds for every test and for the README's start.
 */
class ConnectedDevice : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val manager = Shadow.newInstanceOf(ConnectivityManager::class.java)
        val network = manager.activeNetwork!!
        val capabilities = manager.getNetworkCapabilities(network)!!
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val shadow = Shadow.extract<ShadowConnectivityManager>(manager)
        shadow.setNetworkCapabilities(network, capabilities)
        @Suppress("DEPRECATION")
        shadow.setBackgroundDataSetting(true)
    }
}
