/*
 * Builds the Indonesian profile requisites from server keys and string resources, returning a new
 * instance on each call.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Indonesia): each one's server key and the string that names it. */
object IndonesiaRequisites {

    fun address(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    fun addressProofPhoto(): PhotoRequisite = PhotoRequisite("address_proof_photo", R.string.requisite_address_proof_photo)
    /**
     * An options-list requisite whose key is bank_id, while the function is named bank.
     */
    fun bank(): OptionsListRequisite = OptionsListRequisite("bank_id", R.string.requisite_bank_id)
    fun bankAccountHolder(): TextRequisite = TextRequisite("bank_account_holder", R.string.requisite_bank_account_holder)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    fun idNumber(): TextRequisite = TextRequisite("id_number", R.string.requisite_id_number)
    /**
     * Its key id_photo is separate from ktpPhoto()'s ktp_photo below, so the server treats them as
     * different fields.
     */
    fun idPhoto(): PhotoRequisite = PhotoRequisite("id_photo", R.string.requisite_id_photo)
    fun ktpPhoto(): PhotoRequisite = PhotoRequisite("ktp_photo", R.string.requisite_ktp_photo)
    /**
     * sim_photo is a key of its own, apart from the driver_license_photo key that other lists use.
     */
    fun simPhoto(): PhotoRequisite = PhotoRequisite("sim_photo", R.string.requisite_sim_photo)
    fun vehiclePhoto(): PhotoRequisite = PhotoRequisite("vehicle_photo", R.string.requisite_vehicle_photo)
}
