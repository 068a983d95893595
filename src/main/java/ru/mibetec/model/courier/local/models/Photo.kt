package ru.mibetec.model.courier.local.models

/**
 * A document photo of the courier: its [type] and the [url] it can be loaded from. Stored by type name.
 */
data class Photo(
    val type: Type,
    val url: String,
) {
    enum class Type {
        ACCOUNT_STATUS_PHOTO,
        ADDRESS_CONFIRMATION_BACK_PHOTO,
        ADDRESS_CONFIRMATION_FRONT_PHOTO,
        ADDRESS_CONFIRMATION_PHOTO,
        BACKPACK_RECEIVED_PHOTO,
        BACKPACK_RETURNED_PHOTO,
        BANK_ACCOUNT_STATEMENT_BACK_PHOTO,
        BANK_ACCOUNT_STATEMENT_FRONT_PHOTO,
        DRIVING_LICENSE,
        DRIVING_LICENSE_FRONT_PHOTO,
        DRIVING_LICENSE_PHOTO,
        FACE,
        ID_CARD_BACK_PHOTO,
        ID_CARD_FRONT_PHOTO,
        INN,
        LEGAL_CERTIFICATE_PHOTO,
        NBI_CLEARANCE_PHOTO,
        PAN_CARD_PHOTO,
        PASSPORT,
        PASSPORT1,
        PASSPORT1_FOREIGN,
        PASSPORT2,
        PASSPORT2_FOREIGN,
        SELFIE,
        VEHICLE_REGISTRATION,
        VOTER_ID_CARD_FRONT_PHOTO;

        /** The key the photo is saved under on the server: the type name in lower case. */
        val key: String get() = name.lowercase()
    }
}
