package updateinfo

/**
 * What an app store says about the newest version of the app: its version code (null when the
 * store does not tell) and how many days it has been available.
 */
interface UpdateInfo {
    val versionCode: Int?
    val daysPassed: Int
}
