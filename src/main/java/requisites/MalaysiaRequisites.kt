/*
 * Builds the Malaysian profile requisites (text, photo, options-list and one boolean), each as a
 * new instance per call. The last three functions return the requisites of bankAccountHolder,
 * bankAccountNumber and bankAccountOwnedByCourier under the names the registration form uses. Both
 * names therefore stay in step on key and string.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Malaysia): each one's server key and the string that names it. */
object MalaysiaRequisites {

    fun bank(): OptionsListRequisite = OptionsListRequisite("bank_id", R.string.requisite_bank_id)
    fun bankAccountHolder(): TextRequisite = TextRequisite("bank_account_holder", R.string.requisite_bank_account_holder)
    /**
     * bank_account_holder_id is a separate text key beside the holder's name.
     */
    fun bankAccountHolderId(): TextRequisite = TextRequisite("bank_account_holder_id", R.string.requisite_bank_account_holder_id)
    fun bankAccountNumber(): TextRequisite = TextRequisite("bank_account_number", R.string.requisite_bank_account_number)
    /**
     * The one boolean requisite of these country lists; requisiteValueOf turns a Boolean into the
     * text such a requisite is sent with.
     */
    fun bankAccountOwnedByCourier(): BooleanRequisite = BooleanRequisite("bank_account_owned_by_courier", R.string.requisite_bank_account_owned_by_courier)
    fun driverLicensePhoto(): PhotoRequisite = PhotoRequisite("driver_license_photo", R.string.requisite_driver_license_photo)
    fun idNumber(): TextRequisite = TextRequisite("id_number", R.string.requisite_id_number)
    fun idPhoto(): PhotoRequisite = PhotoRequisite("id_photo", R.string.requisite_id_photo)
    /**
     * my_kad_photo is a second photo key, beside id_photo.
     */
    fun myKadPhoto(): PhotoRequisite = PhotoRequisite("my_kad_photo", R.string.requisite_my_kad_photo)
    fun vehicleNumber(): TextRequisite = TextRequisite("vehicle_number", R.string.requisite_vehicle_number)
    fun vehiclePhoto(): PhotoRequisite = PhotoRequisite("vehicle_photo", R.string.requisite_vehicle_photo)

    /** The bank details of the registration form, under the names the form uses. */
    fun holderNameKey(): TextRequisite = bankAccountHolder()
    fun accountNumberKey(): TextRequisite = bankAccountNumber()
    fun isBankAccountUsed(): BooleanRequisite = bankAccountOwnedByCourier()
}
