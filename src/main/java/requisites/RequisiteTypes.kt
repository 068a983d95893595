package requisites

import android.text.InputType
import com.zenberel.delivery.model.user.requisites.structure.FileRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (shared): each one's server key and the string that names it. */
object RequisiteTypes {

    /** The Turkish address document and criminal record, the files that the profile uploads. */
    fun addressDocumentPhoto(): FileRequisite = TurkeyRequisites.addressDocument()
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    fun criminalRecordPhoto(): FileRequisite = TurkeyRequisites.criminalRecordDocument()
    fun identityCardPhoto(): PhotoRequisite = PhotoRequisite("identity_card_photo", R.string.requisite_identity_card_photo)
    fun identityNumber(): TextRequisite = TextRequisite("identity_number", R.string.requisite_identity_number)
    val spaceFormattedRequisite: TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number, inputType = InputType.TYPE_CLASS_NUMBER)
    fun taxNumber(): TextRequisite = TextRequisite("tax_number", R.string.requisite_tax_number)
}
