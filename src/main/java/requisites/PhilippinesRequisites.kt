/*
 * Builds the Philippine profile requisites, returning a new instance per call from a server key
 * and a string resource.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (Philippines): each one's server key and the string that names it. */
object PhilippinesRequisites {

    /**
     * The address is split over the city, postal_code and street_address keys instead of the
     * single address key of other lists.
     */
    fun city(): TextRequisite = TextRequisite("city", R.string.requisite_city)
    fun driverLicensePhoto(): PhotoRequisite = PhotoRequisite("driver_license_photo", R.string.requisite_driver_license_photo)
    fun governmentIdPhoto(): PhotoRequisite = PhotoRequisite("government_id_photo", R.string.requisite_government_id_photo)
    fun middleName(): TextRequisite = TextRequisite("middle_name", R.string.requisite_user_middlename)
    /**
     * name_suffix sits beside middle_name, which shares its key and string with
     * PassportRequisites.middleName().
     */
    fun nameSuffix(): TextRequisite = TextRequisite("name_suffix", R.string.requisite_name_suffix)
    fun postalCode(): TextRequisite = TextRequisite("postal_code", R.string.requisite_postal_code)
    fun streetAddress(): TextRequisite = TextRequisite("street_address", R.string.requisite_street_address)
    /**
     * tax_id is also the key of MexicoRequisites.taxId().
     */
    fun taxId(): TextRequisite = TextRequisite("tax_id", R.string.requisite_tax_id)
    fun vehicleNumber(): TextRequisite = TextRequisite("vehicle_number", R.string.requisite_vehicle_number)
    fun vehiclePhoto(): PhotoRequisite = PhotoRequisite("vehicle_photo", R.string.requisite_vehicle_photo)
    /**
     * vehicle_registration_photo is kept apart from vehicle_photo above.
     */
    fun vehicleRegistrationPhoto(): PhotoRequisite = PhotoRequisite("vehicle_registration_photo", R.string.requisite_vehicle_registration_photo)
}
