package ru.mibetec.model.heatmap

/** The demand level of a heatmap zone, as the server names it ("no_demand", "low_demand", "high_demand"). */
enum class DemandPolygonType(val serverName: String) {
    NO_DEMAND("no_demand"),
    LOW_DEMAND("low_demand"),
    HIGH_DEMAND("high_demand");

    companion object {
        /** An unknown or missing name is read as no demand. */
        fun fromString(value: String?): DemandPolygonType =
            values().firstOrNull { it.serverName.equals(value, ignoreCase = true) || it.name.equals(value, ignoreCase = true) } ?: NO_DEMAND
    }
}
