package resources

/**
 * The server environment the app build talks to; DApplication sets it into AppSettings at start.
 */
enum class EnvironmentConfig {
    DEFAULT
}
