package clock

import org.joda.time.DateTime
import org.joda.time.LocalDate
import time.Clock

/**
 * Static access to the app [Clock]. The device time is corrected by the offset to the last server time seen in an
 * API response ([serverTime]) while time autocorrection is enabled.
 */
object ClockProvider : Clock {

    @JvmStatic
    val instance: Clock
        get() = this

    @Volatile
    private var offsetMillis: Long = 0L

    @Volatile
    private var autocorrectionEnabled: Boolean = true

    /** The last server time; setting it stores the offset between the server and the device clocks. */
    @JvmStatic
    var serverTime: DateTime? = null
        set(value) {
            field = value
            if (value != null) offsetMillis = value.millis - System.currentTimeMillis()
        }

    @JvmStatic
    fun isTimeAutocorrectionEnabled(): Boolean = autocorrectionEnabled

    @JvmStatic
    fun setTimeAutocorrectionEnabled(enabled: Boolean) {
        autocorrectionEnabled = enabled
    }

    override fun now(): DateTime =
        if (autocorrectionEnabled) DateTime(System.currentTimeMillis() + offsetMillis) else DateTime.now()

    override fun today(): LocalDate = now().toLocalDate()

    @JvmStatic
    fun get(): DateTime = now()
}
