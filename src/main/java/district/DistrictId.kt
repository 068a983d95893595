package district

/**
 * The server id of a district.
 */
@JvmInline
value class DistrictId(val value: Long) {
    companion object {
        fun of(id: Long): DistrictId = DistrictId(id)
    }
}
