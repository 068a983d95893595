package district

/**
 * A district of the courier's region, one of which the courier may prefer to work in.
 */
data class District(
    val id: DistrictId,
    val name: String
)
