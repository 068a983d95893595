/*
 * Drives the screen where a courier fills in missing documents for self-employed registration. The
 * first attach and every courier update run loadMissingDocuments and then updateScreenState. The
 * courier's status chooses between a waiting screen, a conflict notice and editable fields, and
 * the repository's missing-document list becomes the fields list. Text edits are kept in
 * modifiedFields and photo upload states in photoStatuses. onNextStepButtonClicked checks the
 * merged values, saves them, confirms registration and turns server errors into messages.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.documents

import android.graphics.Bitmap
import android.text.TextUtils
import com.zenberel.delivery.model.profile_settings.ProfileField
import com.zenberel.delivery.model.profile_settings.ProfileSettingsProvider
import com.zenberel.delivery.model.self_employed.local.MissingDocument
import my.delivery.R
import requisites.PassportRequisites
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.ui.views.SelectField
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.base.utils.withDelayedProgress
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Photo
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import schedulers.Schedulers
import selfemployed.SelfEmployedRepository

class SelfEmployedDocumentsPresenter(
    private val courierProvider: CourierProvider,
    private val profileSettingsProvider: ProfileSettingsProvider,
    private val selfEmployedProvider: SelfEmployedRepository,
    private val strings: Strings
) : BaseMoxyPresenter<SelfEmployedDocumentsView>() {

    /**
     * Read fresh on each access, so every check sees the provider's latest courier, which may be
     * null.
     */
    private val courier get() = courierProvider.courier
    /**
     * Only loadMissingDocuments replaces this list, and only when no verification is pending.
     * Every validation, enabling and population loop walks this list, so a field not in it is
     * never checked or sent.
     */
    private var fields: List<SelfEmployedDocumentsField> = listOf()
    /**
     * Holds only edits that differ from the courier's stored value, with dashes and spaces already
     * removed. Text fields and validation use these ahead of the stored value.
     */
    private val modifiedFields = hashMapOf<SelfEmployedDocumentsField, String>()
    /**
     * Upload state for each photo type that overrides the status derived from the stored URL:
     * UPLOADING while a save runs, ERROR after a failure, and removed on success.
     */
    private val photoStatuses = hashMapOf<Photo.Type, SelectField.Status>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each emitted courier rebuilds the field list and the screen state, so a status change
        // from the server moves the screen without any user action.
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe {
                loadMissingDocuments()
                updateScreenState()
            }
            .disposeBeforeDestroy()

        selfEmployedProvider.setDocumentsClarificationRequested(true)

        // Runs once right away, so the screen is filled even if the courier observable has not
        // emitted yet.
        loadMissingDocuments()
        updateScreenState()
    }

    fun onFieldChanged(field: SelfEmployedDocumentsField, newValue: String) {
        // Formatting characters are removed before comparing, e.g. "1234 5678-9012" becomes
        // "123456789012". If that equals the stored value, the edit entry is dropped and the
        // stored value is used instead.
        val cleanNewValue = newValue.replace("-", "").replace(" ", "")
        val currentValue = getCurrentFieldValue(field)

        if (cleanNewValue == currentValue) {
            modifiedFields.remove(field)
        } else {
            modifiedFields[field] = cleanNewValue
        }
    }

    fun onNextStepButtonClicked() {
        // Every present field is checked before returning, so all errors appear at once.
        // fieldsToModify collects the valid text values, including unchanged ones taken from the
        // courier.
        var isValid = true

        val fieldsToModify = mutableListOf<ProfileField>()

        if (fields.contains(SelfEmployedDocumentsField.INN)) {
            val inn = modifiedFields[SelfEmployedDocumentsField.INN] ?:
                    getCurrentFieldValue(SelfEmployedDocumentsField.INN)

            // isDigitsOnly accepts an empty string, so a blank value is rejected only by the
            // length check of 12.
            if (!TextUtils.isDigitsOnly(inn) || inn.length != 12) {
                isValid = false
                viewState.showFieldError(
                    SelfEmployedDocumentsField.INN,
                    strings.getString(R.string.profile_inn_invalid_short)
                )
            } else {
                fieldsToModify.add(ProfileField(SelfEmployedDocumentsField.INN.key, inn))
            }
        }

        if (fields.contains(SelfEmployedDocumentsField.INN_PHOTO)) {
            // The photo has no text value and passes only when the courier already has a non-blank
            // URL for the INN photo type.
            val photoUrl = courier?.getPhotoUrl(Photo.Type.INN)

            if (photoUrl.isNullOrBlank()) {
                isValid = false
                viewState.showFieldMessage(
                    SelfEmployedDocumentsField.INN_PHOTO,
                    strings.getString(R.string.self_employed_registration_inn_photo_required)
                )
            }
        }

        if (fields.contains(SelfEmployedDocumentsField.BANK_ID)) {
            val bankId = modifiedFields[SelfEmployedDocumentsField.BANK_ID] ?:
                    getCurrentFieldValue(SelfEmployedDocumentsField.BANK_ID)

            // Same rule with a length of 9, e.g. an 8-digit value fails.
            if (!TextUtils.isDigitsOnly(bankId) || bankId.length != 9) {
                isValid = false
                viewState.showFieldError(
                    SelfEmployedDocumentsField.BANK_ID,
                    strings.getString(R.string.profile_bank_id_invalid_short)
                )
            } else {
                fieldsToModify.add(ProfileField(SelfEmployedDocumentsField.BANK_ID.key, bankId))
            }
        }

        if (fields.contains(SelfEmployedDocumentsField.BANK_ACCOUNT)) {
            val bankAccount = modifiedFields[SelfEmployedDocumentsField.BANK_ACCOUNT] ?:
                    getCurrentFieldValue(SelfEmployedDocumentsField.BANK_ACCOUNT)

            if (!TextUtils.isDigitsOnly(bankAccount) || bankAccount.length != 20) {
                isValid = false
                viewState.showFieldError(
                    SelfEmployedDocumentsField.BANK_ACCOUNT,
                    strings.getString(R.string.profile_bank_account_invalid_short)
                )
            } else {
                fieldsToModify.add(
                    ProfileField(
                        SelfEmployedDocumentsField.BANK_ACCOUNT.key,
                        bankAccount
                    )
                )
            }
        }

        // Nothing is saved or flagged when any check failed.
        if (!isValid) {
            return
        }

        // Set before the request starts, so it stays set even if the save or the confirmation
        // fails.
        if (fields.contains(SelfEmployedDocumentsField.INN)) {
            selfEmployedProvider.setInnClarified(true)
        }

        // The settings save must complete before confirmRegistration is subscribed. An error in
        // either step skips the rest and goes to the error handler below.
        profileSettingsProvider.updateSettings(fieldsToModify)
            .toCompletable()
            .andThen(selfEmployedProvider.confirmRegistration())
            .observeOn(Schedulers.ui())
            .withDelayedProgress({
                viewState.hideNextStepProgress()
            }, {
                viewState.showNextStepProgress()
            })
            .doOnSubscribe {
                // Fields stay locked while the request runs. doFinally then calls
                // updateScreenState, which re-enables them or keeps them locked depending on the
                // courier status after success or failure.
                fields.forEach { field ->
                    viewState.setFieldEnabled(field, false)
                }
            }
            .doFinally {
                updateScreenState()
            }
            .subscribe({}, {
                // Only the first key of the server's parameter errors picks the message. An error
                // that is not an ApiException gives null, which leads to the generic server error
                // text.
                val innFieldError = (it as? ApiException)?.error?.parameterErrors?.keys?.first()

                val message = if (innFieldError == SelfEmployedDocumentsField.INN.key) {
                    // The message quotes the INN that was sent, whether edited or stored.
                    val inn = modifiedFields[SelfEmployedDocumentsField.INN] ?:
                            getCurrentFieldValue(SelfEmployedDocumentsField.INN)
                    strings.getFormattedString(R.string.profile_inn_invalid, inn)
                } else if (innFieldError == SelfEmployedDocumentsField.BANK_ID.key || innFieldError == SelfEmployedDocumentsField.BANK_ACCOUNT.key) {
                    strings.getString(R.string.profile_bank_id_or_account_invalid)
                } else {
                    strings.getString(R.string.self_employed_registration_server_error)
                }

                viewState.showErrorMessage(message)
            })
            .disposeBeforeDestroy()
    }

    private fun loadMissingDocuments() {
        // While verification is pending, the field list is left as it was and updateScreenState
        // disables those fields.
        if (isPendingVerification) {
            viewState.hideInnConflict()
            viewState.hideMissingFields()

            return
        }

        if (isInnConflictPending) {
            viewState.showInnConflict()
            viewState.hideMissingFields()
        } else {
            // Each missing document expands into two fields, e.g. [INN, BANK_REQUISITES] gives
            // INN, INN_PHOTO, BANK_ID, BANK_ACCOUNT in that order.
            fields = selfEmployedProvider.getMissingDocuments()
                .flatMap {
                    when (it) {
                        MissingDocument.INN -> {
                            listOf(
                                SelfEmployedDocumentsField.INN,
                                SelfEmployedDocumentsField.INN_PHOTO
                            )
                        }
                        MissingDocument.BANK_REQUISITES -> {
                            listOf(
                                SelfEmployedDocumentsField.BANK_ID,
                                SelfEmployedDocumentsField.BANK_ACCOUNT
                            )
                        }
                    }
                }

            viewState.hideInnConflict()

            // The first flag shows the INN section and the second shows the bank section.
            viewState.showMissingFields(
                fields.contains(SelfEmployedDocumentsField.INN) ||
                        fields.contains(SelfEmployedDocumentsField.INN_PHOTO),
                fields.contains(SelfEmployedDocumentsField.BANK_ACCOUNT) ||
                        fields.contains(SelfEmployedDocumentsField.BANK_ID)
            )

            // Runs after fields is reassigned, so values are pushed for the new list.
            populateFieldValues()
        }
    }

    /**
     * Must run after loadMissingDocuments, since it enables or disables whatever fields currently
     * holds. Its branches follow the same status checks as loadMissingDocuments.
     */
    private fun updateScreenState() {
        if (isPendingVerification) {
            fields.forEach { field ->
                viewState.setFieldEnabled(field, false)
            }

            viewState.hideNextStepButton()
            viewState.showExtendedWait()
        } else if (isInnConflictPending) {
            viewState.hideExtendedWait()
            viewState.hideNextStepButton()
        } else {
            fields.forEach { field ->
                viewState.setFieldEnabled(field, true)
            }

            viewState.showNextStepButton()
            viewState.hideExtendedWait()
        }
    }

    private fun populateFieldValues() {
        fields.forEach { field ->
            if (field.type == SelfEmployedDocumentsField.Type.PHOTO) {
                val fieldValue = getCurrentFieldValue(field)

                var status = if (fieldValue.isBlank()) {
                    SelectField.Status.NOT_UPLOADED
                } else {
                    SelectField.Status.UPLOADED
                }

                val customStatus = photoStatuses[field.photoType]
                if (customStatus != null) {
                    status = customStatus
                }

                viewState.setPhotoStatus(field, status)
            } else if (field.type == SelfEmployedDocumentsField.Type.TEXT) {
                // Unsaved edits take priority over the courier's value, so a courier refresh does
                // not wipe what the user typed.
                viewState.setFieldValue(field, modifiedFields[field] ?: getCurrentFieldValue(field))
            }
        }
    }

    /**
     * True for the three waiting statuses; a null courier gives false.
     */
    private val isPendingVerification get() =
        courier?.russianSelfEmployedStatus == RussianSelfEmployedStatus.PENDING_SEARCH_BY_INN ||
                courier?.russianSelfEmployedStatus == RussianSelfEmployedStatus.PENDING_SEARCH_BY_PASSPORT ||
                courier?.russianSelfEmployedStatus == RussianSelfEmployedStatus.PENDING

    /**
     * The multiple-match status alone is not enough: it also needs missing passport requisites or
     * an INN that is already stored. A null courier makes both of those checks false.
     */
    private val isInnConflictPending get() =
        courier?.russianSelfEmployedStatus == RussianSelfEmployedStatus.PENDING_MULTIPLE_INN_FOUND &&
                (courier?.hasPassportRequisites(PassportRequisites.required()) == false || !courier?.inn.isNullOrBlank())

    /**
     * Returns the stored value for each field, with null turned into an empty string so callers
     * compare and validate plain strings.
     */
    private fun getCurrentFieldValue(field: SelfEmployedDocumentsField) = when (field) {
        SelfEmployedDocumentsField.INN -> courier?.inn
        SelfEmployedDocumentsField.INN_PHOTO -> courier?.getPhotoUrl(Photo.Type.INN)
        SelfEmployedDocumentsField.BANK_ACCOUNT -> courier?.accountNumber
        SelfEmployedDocumentsField.BANK_ID -> courier?.bankId
    } ?: ""

    fun onPhotoSelected(type: Photo.Type, photo: Bitmap) {
        // A new photo is ignored while an upload for the same type is still running.
        if (photoStatuses[type] == SelectField.Status.UPLOADING) {
            return
        }

        photoStatuses[type] = SelectField.Status.UPLOADING
        viewState.setPhotoStatus(
            SelfEmployedDocumentsField.INN_PHOTO,
            SelectField.Status.UPLOADING
        )

        profileSettingsProvider.savePhoto(type, photo)
            .observeOnUi()
            .subscribe({
                // Removing the override lets the status derived from the URL apply on the next
                // population.
                photoStatuses.remove(type)
                viewState.setPhotoStatus(
                    SelfEmployedDocumentsField.INN_PHOTO,
                    SelectField.Status.UPLOADED
                )
            }, {
                // ERROR stays in photoStatuses, so later populations keep showing it until a new
                // upload succeeds.
                photoStatuses[type] = SelectField.Status.ERROR
                viewState.showFieldMessage(
                    SelfEmployedDocumentsField.INN_PHOTO,
                    strings.getString(R.string.generic_photo_field_error)
                )
            })
            .disposeBeforeDestroy()
    }
}
