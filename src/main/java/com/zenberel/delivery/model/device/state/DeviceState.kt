/*
 * Keeps a rolling log of battery and signal readings so getDeviceState can answer with the reading
 * taken at or before a given time. The sampler runs on the handler's thread, appends a sample,
 * drops the oldest one past the limit and posts itself again. Callers on other threads read the
 * same log, so both sides lock on it. Construction posts the first sample, and release stops the
 * chain.
 */
package com.zenberel.delivery.model.device.state

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.telephony.TelephonyManager
import devicestate.DeviceStateLog
import devicestate.DeviceStateLogProvider
import devicestate.SignalSource
import org.joda.time.DateTime
import ru.mibetec.model.appconfig.AppConfigSource
import time.Clock

/**
 * Samples battery and signal once a minute on [handler] and keeps the last [LOG_SIZE] samples, until release().
 */
class DeviceState(
    private val appConfigProvider: AppConfigSource,
    private val clock: Clock,
    private val context: Context,
    private val handler: Handler,
    private val telephony: TelephonyManager,
    private val wifi: WifiManager
) : DeviceStateLogProvider {

    /**
     * Holds the oldest samples at the front and the newest at the back, and is locked on itself
     * wherever it is read or written.
     */
    private val log = ArrayDeque<DeviceStateLog>()

    private val sampler = object : Runnable {
        override fun run() {
            synchronized(log) {
                log.addLast(sample())
                if (log.size > LOG_SIZE) log.removeFirst()
            }
            handler.postDelayed(this, SAMPLE_INTERVAL_MS)
        }
    }

    init {
        handler.post(sampler)
    }

    /**
     * Searches back from the newest sample for the last one not after dateTime. When the log is
     * empty or dateTime is earlier than every sample, it takes a fresh sample, which carries the
     * current time rather than dateTime.
     */
    override fun getDeviceState(dateTime: DateTime): DeviceStateLog =
        synchronized(log) { log.lastOrNull { !it.dateTime.isAfter(dateTime) } } ?: sample()

    override fun release() {
        handler.removeCallbacks(sampler)
    }

    private fun sample(): DeviceStateLog {
        val source = signalSource()
        return DeviceStateLog(
            clock.now(),
            DeviceStateLog.Levels(batteryLevel(), signalLevel(source)),
            DeviceStateLog.Connection(source)
        )
    }

    private fun batteryLevel(): Int {
        // Registering a null receiver for this sticky broadcast only returns its last intent, and
        // -1 means the level is unknown.
        val battery: Intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return -1
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // For example, level 45 on scale 50 gives 45 * 100 / 50 = 90. The integer division
        // truncates, and a missing extra gives -1.
        return if (level < 0 || scale <= 0) -1 else level * 100 / scale
    }

    @Suppress("DEPRECATION")
    private fun signalSource(): SignalSource = when {
        // A networkId of -1 means Wi-Fi is on but joined to no network. Wi-Fi takes precedence
        // over a ready SIM.
        wifi.isWifiEnabled && wifi.connectionInfo?.networkId?.let { it != -1 } == true -> SignalSource.WIFI
        telephony.simState == TelephonyManager.SIM_STATE_READY -> SignalSource.CELLULAR
        else -> SignalSource.NONE
    }

    @Suppress("DEPRECATION")
    private fun signalLevel(source: SignalSource): Int = runCatching {
        when (source) {
            // Maps the RSSI to a level from 0 to SIGNAL_LEVELS - 1, that is 0 to 4.
            SignalSource.WIFI -> WifiManager.calculateSignalLevel(wifi.connectionInfo.rssi, SIGNAL_LEVELS)
            SignalSource.CELLULAR ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) telephony.signalStrength?.level ?: 0 else 0
            SignalSource.NONE -> 0
        }
    }.getOrDefault(0) // reading the cell signal needs a permission the courier may not have granted

    private companion object {
        const val SAMPLE_INTERVAL_MS = 60_000L
        const val LOG_SIZE = 30
        const val SIGNAL_LEVELS = 5
    }
}
