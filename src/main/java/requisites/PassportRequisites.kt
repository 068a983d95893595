/*
 * Builds the passport and related personal requisites of the courier profile from server keys and
 * string resources. Upper-case and lower-case vals are created once and shared, while functions
 * build a new instance on each call. Several keys can be reached both ways: PASSPORT_NUMBER and
 * passportNumber(), PASSPORT_ISSUER and passportIssuer(), and PASSPORT_ISSUE_DATE and
 * passportIssueDate() each share a key and string. required() lists the number, issue date and
 * issuer through the function forms.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R
import com.zenberel.delivery.model.user.requisites.structure.Requisite

/** Requisites of the courier profile (Passport): each one's server key and the string that names it. */
object PassportRequisites {

    val PASSPORT_ISSUER: TextRequisite = TextRequisite("passport_issuer", R.string.requisite_passport_issuer)
    /**
     * A DateRequisite, the only kind here that is neither text nor photo; passportIssueDate()
     * builds it too.
     */
    val PASSPORT_ISSUE_DATE: DateRequisite = DateRequisite("passport_issue_date", R.string.requisite_passport_issue_date)
    val PASSPORT_NUMBER: TextRequisite = TextRequisite("passport_number", R.string.requisite_passport_number)
    /**
     * Keyed driver_license_photo, with the driver license string and a third resource,
     * profile_drivers_license_photo_sub.
     */
    val PHOTO: PhotoRequisite = PhotoRequisite("driver_license_photo", R.string.requisite_driver_license_photo, R.string.profile_drivers_license_photo_sub)
    /**
     * Same key, passport_address, as registrationAddress(). REGISTRATION_ZIP next carries the same
     * passport_ prefix, while postalCodeKey() uses address_postal_index.
     */
    val REGISTRATION: TextRequisite = TextRequisite("passport_address", R.string.requisite_passport_address)
    val REGISTRATION_ZIP: TextRequisite = TextRequisite("passport_postal_index", R.string.requisite_passport_postal_index)
    /**
     * Same key and string as residenceAddress(), which is address.
     */
    fun addressKey(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    val bankAccount: TextRequisite = TextRequisite("bank_account", R.string.requisite_bank_account)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    /**
     * A text requisite keyed bank_id, where the country lists build bank_id as an options list.
     * bankIdentifier() returns the same text form.
     */
    val bankId: TextRequisite = TextRequisite("bank_id", R.string.requisite_bank_id)
    fun bankIdentifier(): TextRequisite = TextRequisite("bank_id", R.string.requisite_bank_id)
    fun birthPlace(): TextRequisite = TextRequisite("birth_place", R.string.requisite_birth_place)
    fun inn(): TextRequisite = TextRequisite("inn", R.string.requisite_inn)
    fun innPhoto(): PhotoRequisite = PhotoRequisite("inn_photo", R.string.requisite_inn_photo)
    val login: TextRequisite = TextRequisite("sberbank_cod_login", R.string.requisite_sberbank_cod_login)
    /**
     * Its string is requisite_user_middlename, which PhilippinesRequisites.middleName() also uses.
     */
    fun middleName(): TextRequisite = TextRequisite("middle_name", R.string.requisite_user_middlename)
    val passport: TextRequisite = TextRequisite("sberbank_cod_password", R.string.requisite_sberbank_cod_password)
    fun passportDepartmentCode(): TextRequisite = TextRequisite("passport_department_code", R.string.requisite_passport_department_code)
    fun passportIssueDate(): DateRequisite = DateRequisite("passport_issue_date", R.string.requisite_passport_issue_date)
    fun passportIssuer(): TextRequisite = TextRequisite("passport_issuer", R.string.requisite_passport_issuer)
    /**
     * Same key as passportPhoto(), passport_first_page.
     */
    fun passportMainPagePhoto(): PhotoRequisite = PhotoRequisite("passport_first_page", R.string.requisite_passport_first_page)
    fun passportNumber(): TextRequisite = TextRequisite("passport_number", R.string.requisite_passport_number)
    fun passportPhoto(): PhotoRequisite = PhotoRequisite("passport_first_page", R.string.requisite_passport_first_page)
    /**
     * Same key as passportRegistrationPhoto(), passport_second_page.
     */
    fun passportRegistrationPagePhoto(): PhotoRequisite = PhotoRequisite("passport_second_page", R.string.requisite_passport_second_page)
    fun passportRegistrationPhoto(): PhotoRequisite = PhotoRequisite("passport_second_page", R.string.requisite_passport_second_page)
    fun postalCodeKey(): TextRequisite = TextRequisite("address_postal_index", R.string.requisite_address_postal_index)
    fun registrationAddress(): TextRequisite = TextRequisite("passport_address", R.string.requisite_passport_address)
    fun residenceAddress(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    /**
     * selfie_with_passport is a photo key of its own, not one of the passport page keys.
     */
    fun selfieWithPassport(): PhotoRequisite = PhotoRequisite("selfie_with_passport", R.string.requisite_selfie_with_passport)
    fun snils(): TextRequisite = TextRequisite("snils", R.string.requisite_snils)
    fun snilsPhoto(): PhotoRequisite = PhotoRequisite("snils_photo", R.string.requisite_snils_photo)
    fun vkontakteId(): TextRequisite = TextRequisite("vkontakte_id", R.string.requisite_vkontakte_id)

    /**
     * The passport requisites a Russian courier must have filled in (self-employment needs them): the passport's text
     * requisites that a Russian courier's profile carries (WaitingPageProvider's list for RU).
     */
    fun required(): List<Requisite> = listOf(passportNumber(), passportIssueDate(), passportIssuer())
}
