package settings

import resources.EnvironmentConfig

/**
 * Build and start-up settings of the app. DApplication.attachBaseContext fills them in before anything reads
 * them; the rest of the program only reads them.
 *
 * The API base URL is `scheme://prefix[-country].serverDomain/` (see Country.baseApiUrl), unless [baseUrl] is set:
 * then every API built by ApiBuilder goes to that URL (e.g. a local server in tests).
 */
object AppSettings {

    @JvmStatic
    val instance: AppSettings
        get() = this

    var isDebugEnabled: Boolean = false
    var isLoggingEnabled: Boolean = false
    var isMockMode: Boolean = false
    var buildNumber: Int = 0
    var versionName: String = ""
    var countryCode: String = ""
    var countryName: String = ""
    var userAgent: String = ""
    var suffix: String = ""
    var packageName: String = ""
    var serverDomain: String = ""
    var isSecureMode: Boolean = true
    var environment: EnvironmentConfig = EnvironmentConfig.DEFAULT
    var publicKey: String = ""
    var analyticsKey: String = ""
    var specVersion: String = ""
    var libraryVersion: String = ""

    /**
     * When set (e.g. "http://127.0.0.1:8080/"), the base URL of every API, in place of the country's URL. It starts
     * from the system property [BASE_URL_PROPERTY], which the start command and the tests set to the stand-in server.
     */
    @JvmStatic
    var baseUrl: String? = System.getProperty(BASE_URL_PROPERTY)

    const val BASE_URL_PROPERTY = "delivery.baseUrl"

    var isPlayStoreBuild: Boolean = false
    var isTestModeEnabled: Boolean = false
    var isShortTrackingIntervalEnabled: Boolean = false
    var isInstructionsHiddenEnabled: Boolean = false
    var isAppDisabledEnabled: Boolean = false
    var isMigrationDisabledEnabled: Boolean = false
    var isMeasuringEnabledFlag: Boolean = false
    var isCrashReportingDisabledFlag: Boolean = false
    var isUseDefaultEventTokens: Boolean = false

    val isProduction: Boolean
        get() = environment == EnvironmentConfig.DEFAULT && !isDebugEnabled

    @JvmStatic fun isDebug(): Boolean = isDebugEnabled
    @JvmStatic fun isDevMenuEnabled(): Boolean = isDebugEnabled
    @JvmStatic fun isTestMode(): Boolean = isTestModeEnabled
    @JvmStatic fun isShortTrackingInterval(): Boolean = isShortTrackingIntervalEnabled
    @JvmStatic fun isInstructionsHidden(): Boolean = isInstructionsHiddenEnabled
    @JvmStatic fun isAppDisabled(): Boolean = isAppDisabledEnabled
    @JvmStatic fun isMigrationDisabled(): Boolean = isMigrationDisabledEnabled
    @JvmStatic fun isMeasuringEnabled(): Boolean = isMeasuringEnabledFlag
    @JvmStatic fun isCrashReportingDisabled(): Boolean = isCrashReportingDisabledFlag
    @JvmStatic fun useDefaultEventTokens(): Boolean = isUseDefaultEventTokens

    /** A global build serves several countries, each under its own API host (see Country.baseApiUrl). */
    @JvmStatic fun isGlobal(): Boolean = countryCode.isEmpty()
    @JvmStatic fun isGlobalApp(): Boolean = isGlobal()

    @JvmStatic fun scheme(): String = if (isSecureMode) "https" else "http"
    @JvmStatic fun apiDomain(): String = serverDomain
    @JvmStatic fun baseDomain(): String = serverDomain
    @JvmStatic fun host(): String = serverDomain
    @JvmStatic fun serviceDomain(): String = serverDomain
    @JvmStatic fun serviceSubdomain(): String = ""
    @JvmStatic fun basePath(): String = "/courier-app-links"
    @JvmStatic fun defaultApiPrefix(): String = "robot"
    @JvmStatic fun defaultCountryCode(): String = countryCode
    @JvmStatic fun adjustAppToken(): String = analyticsKey
    @JvmStatic fun adjustAppSecret(): String = publicKey
}
