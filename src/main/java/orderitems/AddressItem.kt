package orderitems

import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * One point of the order being edited, as EditOrderPresenter builds it; errors are the messages
 * of the last validation.
 */
data class AddressItem(
    val addressDraftId: String,
    val position: Int,
    val address: String,
    val dateTime: String,
    val contactPhone: String,
    val isAddressModified: Boolean,
    val isAddressEditable: Boolean,
    val isTimeEditable: Boolean,
    val isMissing: Boolean,
    val isContactPhone: Boolean,
    val isDeleteAllowed: Boolean,
    val errors: List<String>,
    val showProgress: Boolean
) : ViewTypedAdapter() {
    val id: String get() = addressDraftId
    val number: Int get() = position
    val addressText: String get() = address
    val timeText: String get() = dateTime
    val isValid: Boolean get() = errors.isEmpty() && !isMissing
    val hasContactPhone: Boolean get() = isContactPhone
    val isContactPhoneEditable: Boolean get() = isContactPhone
    val isDeletable: Boolean get() = isDeleteAllowed
    val details: List<String> get() = errors
    // While a validation runs the old messages keep their place but are not shown.
    val isDetailsHidden: Boolean get() = showProgress
}
