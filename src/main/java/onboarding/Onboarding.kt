/*
 * Turns onboarding DTOs from the API into parcelable popup models for the screens. The secondary
 * constructor maps each page with OnboardingScreen.from and keeps only the pages it accepts. Each
 * button's action string becomes an OnboardingAction.
 */
package onboarding

import android.os.Parcelable
import com.zenberel.delivery.model.onboarding.local.OnboardingDisplayLocation
import com.zenberel.delivery.model.onboarding.local.OnboardingScreenType
import kotlinx.parcelize.Parcelize
import onboardingapi.OnboardingButtonDto
import onboardingapi.OnboardingDto
import onboardingapi.OnboardingPageDto

/** An onboarding popup: its screens, shown at [displayLocation]. */
@Parcelize
class Onboarding(
    val id: Long,
    val screens: List<OnboardingScreen>,
    val displayLocation: OnboardingDisplayLocation
) : Parcelable {

    /**
     * A response without pages gives a popup with an empty screen list rather than failing.
     */
    constructor(dto: OnboardingDto, displayLocation: OnboardingDisplayLocation) : this(
        dto.id,
        dto.pages.orEmpty().mapNotNull { OnboardingScreen.from(it) },
        displayLocation
    )

    /**
     * Another name for screens; both return the same list.
     */
    val pages: List<OnboardingScreen>
        get() = screens

    /** The kind of onboarding reported to analytics: the place it is shown at. */
    val type: OnboardingDisplayLocation
        get() = displayLocation
}

@Parcelize
data class OnboardingScreen(
    val id: Long,
    val type: OnboardingScreenType,
    val title: String?,
    val description: String?,
    val imageUrl: String?,
    val backgroundUrl: String?,
    val videoUrl: String?,
    val button: OnboardingButton?
) : Parcelable {
    companion object {
        /** A page of an unknown type, or a video page without a video, is left out. */
        fun from(dto: OnboardingPageDto): OnboardingScreen? {
            // A page with no type is shown as a regular page.
            val type = when (dto.type) {
                "regular", null -> OnboardingScreenType.REGULAR
                "fullscreen_image" -> OnboardingScreenType.FULLSCREEN_IMAGE
                "video" -> OnboardingScreenType.VIDEO
                else -> return null
            }
            // isNullOrEmpty treats an empty video_url the same as a missing one.
            if (type == OnboardingScreenType.VIDEO && dto.videoUrl.isNullOrEmpty()) return null
            return OnboardingScreen(
                dto.id, type, dto.title, dto.description, dto.imageUrl, dto.backgroundUrl, dto.videoUrl,
                dto.button?.let { OnboardingButton(it.text, OnboardingAction.from(it)) }
            )
        }
    }
}

@Parcelize
data class OnboardingButton(val text: String, val action: OnboardingAction) : Parcelable

/**
 * Sealed, so a when over the action can cover Next, OpenOrders, OpenTimeslots and OpenUrl without
 * an else branch.
 */
sealed class OnboardingAction : Parcelable {
    @Parcelize
    object Next : OnboardingAction()

    @Parcelize
    object OpenOrders : OnboardingAction()

    @Parcelize
    object OpenTimeslots : OnboardingAction()

    @Parcelize
    data class OpenUrl(val url: String) : OnboardingAction()

    companion object {
        /**
         * Any action not listed, including "next" and a missing action, falls back to Next.
         * "open_url" without a url also becomes Next, so an OpenUrl always carries a url.
         */
        fun from(dto: OnboardingButtonDto): OnboardingAction = when (dto.action) {
            "open_orders" -> OpenOrders
            "open_timeslots" -> OpenTimeslots
            "open_url" -> dto.url?.let { OpenUrl(it) } ?: Next
            else -> Next
        }
    }
}
