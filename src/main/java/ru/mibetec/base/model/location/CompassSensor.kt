/*
 * Turns rotation-vector readings into a compass bearing. start registers this listener at UI rate;
 * each event becomes a rotation matrix, then an azimuth, then a callback call; stop unregisters
 * it. The two arrays are reused for every event.
 */
package ru.mibetec.base.model.location

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Reports the device bearing (azimuth in degrees, 0..360 clockwise from north) from the
 * rotation-vector sensor between start and stop. A device without that sensor reports nothing.
 */
class CompassSensor(context: Context, private val onBearingChanged: (Float) -> Unit) : SensorEventListener {

    /**
     * Null when there is no sensor service; start and stop then do nothing.
     */
    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    fun start() {
        val sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) ?: return
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI)
    }

    fun stop() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
        SensorManager.getOrientation(rotationMatrix, orientation)
        val degrees = Math.toDegrees(orientation[0].toDouble()).toFloat()
        // getOrientation gives an azimuth in -180..180 degrees, which is shifted into 0..360, so
        // -90 becomes 270.
        onBearingChanged((degrees + 360f) % 360f)
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit
}
