/*
 * Builds the Brazilian courier profile requisites, a new descriptor on every call, plus a
 * PhotoConfig for the vehicle registration photo. Some documents come as a pair of a number key
 * and a photo key, such as cnh_number with cnh_photo and rg_number with rg_photo.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Brazil): each one's server key and the string that names it. */
object BrazilRequisites {

    /**
     * The address is free text, and its proof is a separate photo key, address_proof_photo.
     */
    fun address(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    fun addressProofPhoto(): PhotoRequisite = PhotoRequisite("address_proof_photo", R.string.requisite_address_proof_photo)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    fun bankBranchNumber(): TextRequisite = TextRequisite("bank_branch_number", R.string.requisite_bank_branch_number)
    fun bankName(): TextRequisite = TextRequisite("bank_name", R.string.requisite_bank_name)
    fun bankStatementBackPhoto(): PhotoRequisite = PhotoRequisite("bank_statement_back_photo", R.string.requisite_bank_statement_back_photo)
    /**
     * The bank statement has two photo keys: this one and bank_statement_back_photo.
     */
    fun bankStatementPhoto(): PhotoRequisite = PhotoRequisite("bank_statement_photo", R.string.requisite_bank_statement_photo)
    fun cnhNumber(): TextRequisite = TextRequisite("cnh_number", R.string.requisite_cnh_number)
    fun cnhPhoto(): PhotoRequisite = PhotoRequisite("cnh_photo", R.string.requisite_cnh_photo)
    fun cpfNumber(): TextRequisite = TextRequisite("cpf_number", R.string.requisite_cpf_number)
    /**
     * personal_id is plain text, with no mask or input type.
     */
    fun personalId(): TextRequisite = TextRequisite("personal_id", R.string.requisite_personal_id)
    fun pisNumber(): TextRequisite = TextRequisite("pis_number", R.string.requisite_pis_number)
    /**
     * It has the same key and string as vehicleNumber(), with an input mask added; the mask is the
     * only difference.
     */
    fun registrationPlateConfig(): TextRequisite = TextRequisite("vehicle_number", R.string.requisite_vehicle_number, mask = "AAA-0A00")
    fun rgNumber(): TextRequisite = TextRequisite("rg_number", R.string.requisite_rg_number)
    fun rgPhoto(): PhotoRequisite = PhotoRequisite("rg_photo", R.string.requisite_rg_photo)
    /**
     * tax_id, like personal_id, is plain text with no mask or input type.
     */
    fun taxId(): TextRequisite = TextRequisite("tax_id", R.string.requisite_tax_id)
    fun vehicleDocumentPhoto(): PhotoRequisite = PhotoRequisite("vehicle_document_photo", R.string.requisite_vehicle_document_photo)
    /**
     * The plain vehicle_number requisite, with no mask.
     */
    fun vehicleNumber(): TextRequisite = TextRequisite("vehicle_number", R.string.requisite_vehicle_number)

    /** The vehicle registration document may be taken from the gallery as well as by the camera. */
    fun vehicleRegistrationPhotoConfig(): PhotoConfig = PhotoConfig(isGalleryAllowed = true)

    /**
     * It carries only isGalleryAllowed; in this object, only vehicleRegistrationPhotoConfig()
     * creates one, and it sets the flag to true.
     */
    class PhotoConfig(val isGalleryAllowed: Boolean)
}
