/*
 * Holds the announcement screen state and relays user actions to the coordinator. The initial
 * state combines fixed strings with the coordinator's announcement, with the checkbox unchecked
 * and the button disabled. Toggling the checkbox is the only state change, and closing or opening
 * links goes straight to the coordinator.
 */
package ru.mibetec.ui.announcement.announcement

import com.talledor.base.mvvm.ViewModel
import my.delivery.R.string as AnnouncementStrings
import ru.mibetec.base.resource.strings.Strings

class AnnouncementViewModel(
    private val coordinator: AnnouncementCoordinator,
    private val strings: Strings
) : ViewModel<AnnouncementViewState, AnnouncementViewModel.AnnouncementEffect>() {

    /**
     * Built once at construction, calling getAnnouncement once for each of the two fields.
     */
    private val initialState = AnnouncementViewState(
        title = strings.getString(AnnouncementStrings.title),
        attentionWarning = strings.getString(AnnouncementStrings.attentionWarning),
        text = coordinator.getAnnouncement().text,
        checkboxText = coordinator.getAnnouncement().checkboxText,
        isCheckBoxChecked = false,
        buttonText = strings.getString(AnnouncementStrings.buttonText),
        isButtonEnabled = false
    )

    override fun getInitialState(): AnnouncementViewState = initialState

    fun close() {
        coordinator.close()
    }

    fun openUrl(url: String) {
        coordinator.openUrl(url)
    }

    /**
     * Checkbox and button always change together: checking enables the button, unchecking disables
     * it. The copy keeps every other field of the current state.
     */
    fun setSubmitEnabled(enabled: Boolean) {
        publishState(
            state.copy(
                isCheckBoxChecked = enabled,
                isButtonEnabled = enabled
            )
        )
    }

    interface AnnouncementEffect
}
