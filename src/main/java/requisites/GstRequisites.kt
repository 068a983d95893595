/*
 * Builds the requisites of the Gst profile, each from a server key and a string resource. Each
 * function returns a new instance on every call, whereas gstComplianceAcknowledgement is created
 * once, when the object is first used, and then shared.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Gst): each one's server key and the string that names it. */
object GstRequisites {

    fun aadhaarNumber(): TextRequisite = TextRequisite("aadhaar_number", R.string.requisite_aadhaar_number)
    fun aadhaarPhoto(): PhotoRequisite = PhotoRequisite("aadhaar_photo", R.string.requisite_aadhaar_photo)
    fun address(): TextRequisite = TextRequisite("address", R.string.requisite_address)
    /**
     * The back side has its own key, address_proof_back_photo, beside the address_proof_photo key
     * of addressProofPhoto().
     */
    fun addressProofBackPhoto(): PhotoRequisite = PhotoRequisite("address_proof_back_photo", R.string.requisite_address_proof_back_photo)
    fun addressProofPhoto(): PhotoRequisite = PhotoRequisite("address_proof_photo", R.string.requisite_address_proof_photo)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    fun bankCode(): TextRequisite = TextRequisite("bank_code", R.string.requisite_bank_code)
    /**
     * Same key and string as gstComplianceRequisite() below; this property yields one shared
     * instance, that function a new one on each call.
     */
    val gstComplianceAcknowledgement: OptionsListRequisite = OptionsListRequisite("gst_compliance_acknowledgement", R.string.requisite_gst_compliance_acknowledgement)
    fun gstComplianceRequisite(): OptionsListRequisite = OptionsListRequisite("gst_compliance_acknowledgement", R.string.requisite_gst_compliance_acknowledgement)
    fun gstNumber(): TextRequisite = TextRequisite("gst_number", R.string.requisite_gst_number)
    /**
     * Its key gstin_number differs from gstNumber()'s gst_number, so the server sees two separate
     * requisites.
     */
    fun gstinNumber(): TextRequisite = TextRequisite("gstin_number", R.string.requisite_gstin_number)
    fun panCardPhoto(): PhotoRequisite = PhotoRequisite("pan_card_photo", R.string.requisite_pan_card_photo)
    fun panNumber(): TextRequisite = TextRequisite("pan_number", R.string.requisite_pan_number)
    /**
     * The string resource is passed twice. The next argument is 0 where TurkeyRequisites passes
     * requisite_document_file_help, and the list holds the PDF, JPEG and PNG MIME types.
     */
    fun registrationCertificate(): FileRequisite = FileRequisite("registration_certificate", R.string.requisite_registration_certificate, R.string.requisite_registration_certificate, 0, listOf("application/pdf", "image/jpeg", "image/png"))
    fun vehicleDocumentPhoto(): PhotoRequisite = PhotoRequisite("vehicle_document_photo", R.string.requisite_vehicle_document_photo)
    fun vehicleNumber(): TextRequisite = TextRequisite("vehicle_number", R.string.requisite_vehicle_number)
    fun vehiclePhoto(): PhotoRequisite = PhotoRequisite("vehicle_photo", R.string.requisite_vehicle_photo)
}
