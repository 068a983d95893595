package media

import settings.AppSettings

/** What the video player tells the video server about the app: the app's own user agent. */
class VideoAgent {
    val userAgent: String
        get() = AppSettings.userAgent
}
