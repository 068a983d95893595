/*
 * Builds the Mexican profile requisites, each a new instance from a server key and a string
 * resource. Some names differ from their keys, and two of the functions return requisites with the
 * same key.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Mexico): each one's server key and the string that names it. */
object MexicoRequisites {

    fun bank(): OptionsListRequisite = OptionsListRequisite("bank_id", R.string.requisite_bank_id)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    fun bankStatementPhoto(): PhotoRequisite = PhotoRequisite("bank_statement_photo", R.string.requisite_bank_statement_photo)
    fun curpNumber(): TextRequisite = TextRequisite("curp_number", R.string.requisite_curp_number)
    /**
     * Named ine but keyed voter_id_card_back_photo, in line with the voter ID keys below.
     */
    fun ineBackPhoto(): PhotoRequisite = PhotoRequisite("voter_id_card_back_photo", R.string.requisite_voter_id_card_back_photo)
    fun ineFrontPhoto(): PhotoRequisite = PhotoRequisite("voter_id_card_front_photo", R.string.requisite_voter_id_card_front_photo)
    fun rfcNumber(): TextRequisite = TextRequisite("rfc_number", R.string.requisite_rfc_number)
    /**
     * Named secondLastName but keyed mother_last_name, with the matching string.
     */
    fun secondLastName(): TextRequisite = TextRequisite("mother_last_name", R.string.requisite_mother_last_name)
    /**
     * Key cif_pdf. The string is passed twice, the next argument is 0, and the list holds the PDF,
     * JPEG and PNG MIME types.
     */
    fun taxDocument(): FileRequisite = FileRequisite("cif_pdf", R.string.requisite_cif_pdf, R.string.requisite_cif_pdf, 0, listOf("application/pdf", "image/jpeg", "image/png"))
    fun taxId(): TextRequisite = TextRequisite("tax_id", R.string.requisite_tax_id)
    fun voterIdNumber(): TextRequisite = TextRequisite("voter_id_number", R.string.requisite_voter_id_number)
    /**
     * Same key and string as ineFrontPhoto(), so the server sees the two as one field.
     */
    fun voterIdPhoto(): PhotoRequisite = PhotoRequisite("voter_id_card_front_photo", R.string.requisite_voter_id_card_front_photo)
}
