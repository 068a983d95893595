/*
 * Request bodies for the onboarding POSTs: the id of a viewed popup, and the video watching times
 * of each page in whole seconds.
 */
package onboardingapi

import com.google.gson.annotations.SerializedName
import org.joda.time.Duration

class OnboardingViewedRequest(
    @SerializedName("onboarding_id") val onboardingId: Long
)

/** How long the courier watched one onboarding video of a page. */
class WatchedVideo(
    val id: Long,
    val watchDuration: Duration,
    val totalDuration: Duration
)

/**
 * Converts each WatchedVideo into its JSON shape at construction; only videos is a property, so
 * only it is serialized.
 */
class WatchingStatisticRequest(statistics: List<WatchedVideo>) {
    @SerializedName("videos")
    val videos: List<Video> = statistics.map {
        // standardSeconds drops the fraction: 12900 ms watched is sent as 12 seconds.
        Video(it.id, it.watchDuration.standardSeconds, it.totalDuration.standardSeconds)
    }

    class Video(
        @SerializedName("page_id") val pageId: Long,
        @SerializedName("watched_seconds") val watchedSeconds: Long,
        @SerializedName("total_seconds") val totalSeconds: Long
    )
}
