package ru.mibetec.ui.announcement.announcement

/** What the announcement screen shows: the text, the consent checkbox and the submit button. */
data class AnnouncementViewState(
    val title: String,
    val attentionWarning: String,
    val text: String,
    val checkboxText: String,
    val isCheckBoxChecked: Boolean,
    val buttonText: String,
    val isButtonEnabled: Boolean
)
