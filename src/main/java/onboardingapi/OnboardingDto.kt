/*
 * Gson models of an onboarding popup, its pages and their buttons, which the Onboarding
 * constructor and OnboardingScreen.from turn into app models.
 */
package onboardingapi

import com.google.gson.annotations.SerializedName

/** One onboarding popup as `onboarding-popup` returns it. */
class OnboardingDto(
    @SerializedName("id") val id: Long,
    @SerializedName("pages") val pages: List<OnboardingPageDto>? = null
)

/**
 * Every field but id is optional. A page with no type counts as regular, and a page with an
 * unknown type is dropped when mapped.
 */
class OnboardingPageDto(
    @SerializedName("id") val id: Long,
    /** "regular", "fullscreen_image" or "video". */
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("background_url") val backgroundUrl: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("button") val button: OnboardingButtonDto? = null
)

/**
 * url is read only when action is "open_url"; a button with any other action ignores it.
 */
class OnboardingButtonDto(
    @SerializedName("text") val text: String,
    /** "next", "open_orders", "open_timeslots" or "open_url" (with url). */
    @SerializedName("action") val action: String? = null,
    @SerializedName("url") val url: String? = null
)
