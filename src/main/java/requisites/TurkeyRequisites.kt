/*
 * Builds the Turkish profile requisites, returning a new instance per call. RequisiteTypes reaches
 * the two document requisites through this object.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Turkey): each one's server key and the string that names it. */
object TurkeyRequisites {

    fun address(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    /**
     * Like criminalRecordDocument(), it passes the name string twice, then
     * requisite_document_file_help, then the PDF, JPEG and PNG MIME types.
     */
    fun addressDocument(): FileRequisite = FileRequisite("address_document", R.string.requisite_address_document, R.string.requisite_address_document, R.string.requisite_document_file_help, listOf("application/pdf", "image/jpeg", "image/png"))
    fun criminalRecordDocument(): FileRequisite = FileRequisite("criminal_record_document", R.string.requisite_criminal_record_document, R.string.requisite_criminal_record_document, R.string.requisite_document_file_help, listOf("application/pdf", "image/jpeg", "image/png"))
    /**
     * The bank field here is keyed iban; this list has no bank_account_number.
     */
    fun iban(): TextRequisite = TextRequisite("iban", R.string.requisite_iban)
    fun idNumber(): TextRequisite = TextRequisite("id_number", R.string.requisite_id_number)
    /**
     * Unlike the two documents above, it passes 0 where they pass requisite_document_file_help.
     */
    fun taxPlateDocument(): FileRequisite = FileRequisite("tax_plate_document", R.string.requisite_tax_plate_document, R.string.requisite_tax_plate_document, 0, listOf("application/pdf", "image/jpeg", "image/png"))
    fun vehiclePhoto(): PhotoRequisite = PhotoRequisite("vehicle_photo", R.string.requisite_vehicle_photo)
}
