/*
 * Builds the Vietnamese profile requisites from server keys and string resources. Each is a new
 * instance per call except vehicleNumberFormat, which is created once.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Vietnam): each one's server key and the string that names it. */
object VietnamRequisites {

    fun address(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    fun addressProofPhoto(): PhotoRequisite = PhotoRequisite("address_proof_photo", R.string.requisite_address_proof_photo)
    fun bank(): OptionsListRequisite = OptionsListRequisite("bank_id", R.string.requisite_bank_id)
    /**
     * The holder name, the bank from the options list and the account number are three keys:
     * bank_account_holder, bank_id and bank_account_number.
     */
    fun bankAccountHolder(): TextRequisite = TextRequisite("bank_account_holder", R.string.requisite_bank_account_holder)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    fun driverLicensePhoto(): PhotoRequisite = PhotoRequisite("driver_license_photo", R.string.requisite_driver_license_photo)
    /**
     * The front and back of the ID have separate keys, id_front_photo and id_back_photo.
     */
    fun idBackPhoto(): PhotoRequisite = PhotoRequisite("id_back_photo", R.string.requisite_id_back_photo)
    fun idFrontPhoto(): PhotoRequisite = PhotoRequisite("id_front_photo", R.string.requisite_id_front_photo)
    fun idNumber(): TextRequisite = TextRequisite("id_number", R.string.requisite_id_number)
    /**
     * legal_confirmation_photo is a photo key found only in this list.
     */
    fun legalConfirmationPhoto(): PhotoRequisite = PhotoRequisite("legal_confirmation_photo", R.string.requisite_legal_confirmation_photo)
    fun vehicleNumber(): TextRequisite = TextRequisite("vehicle_number", R.string.requisite_vehicle_number)
    /**
     * Same key and string as vehicleNumber(), but with the mask 00A-000.00; vehicleNumber() builds
     * the requisite without it.
     */
    val vehicleNumberFormat: TextRequisite = TextRequisite("vehicle_number", R.string.requisite_vehicle_number, mask = "00A-000.00")
    fun vehiclePhoto(): PhotoRequisite = PhotoRequisite("vehicle_photo", R.string.requisite_vehicle_photo)
}
