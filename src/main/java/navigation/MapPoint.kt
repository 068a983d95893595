package navigation

/**
 * A place a navigator app can show or route to.
 */
interface MapPoint {
    val title: String?
    val latitude: Double
    val longitude: Double
}
