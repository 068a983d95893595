package devicestate

import contract.ContractRepository
import org.joda.time.DateTime

/**
 * Keeps a short log of the device's battery and signal, so that an event (an order popup push) can be reported with
 * the state the device was in when the event was sent.
 */
interface DeviceStateLogProvider : ContractRepository {

    /** The state logged last at or before [dateTime]; the state of now when none is logged that early. */
    fun getDeviceState(dateTime: DateTime): DeviceStateLog
}

class DeviceStateLog(val dateTime: DateTime, val levels: Levels, val connection: Connection) {

    /** Battery in percent; signal level 0 (none) to 4 (full). */
    class Levels(val batteryLevel: Int, val signalLevel: Int)

    class Connection(val signalSource: SignalSource)
}

enum class SignalSource { WIFI, CELLULAR, NONE }
