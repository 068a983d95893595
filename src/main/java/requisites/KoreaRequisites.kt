/*
 * Builds the Korean profile requisites; each call returns a new instance that holds a server key
 * and a string resource.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Korea): each one's server key and the string that names it. */
object KoreaRequisites {

    /**
     * Its key is account_name, not the bank_account_holder key that IndonesiaRequisites and
     * VietnamRequisites use.
     */
    fun accountName(): TextRequisite = TextRequisite("account_name", R.string.requisite_account_name)
    fun address(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    /**
     * Same key, bank_id, and the same string as bank() in the Indonesian, Malaysian, Mexican and
     * Vietnamese lists.
     */
    fun bank(): OptionsListRequisite = OptionsListRequisite("bank_id", R.string.requisite_bank_id)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    fun driverLicensePhoto(): PhotoRequisite = PhotoRequisite("driver_license_photo", R.string.requisite_driver_license_photo)
    fun idCardPhoto(): PhotoRequisite = PhotoRequisite("id_card_photo", R.string.requisite_id_card_photo)
    fun idNumber(): TextRequisite = TextRequisite("id_number", R.string.requisite_id_number)
}
