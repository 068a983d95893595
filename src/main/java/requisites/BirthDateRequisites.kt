/*
 * The vals are made once, when the object is first used, and then shared, while each function
 * builds a new descriptor on every call. Several members describe the same key: date_of_birth
 * twice, email twice and vehicle_type_id three times.
 */
package requisites

import android.text.InputType
import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite
import com.zenberel.delivery.model.user.requisites.structure.DateRequisite
import com.zenberel.delivery.model.user.requisites.structure.OptionsListRequisite
import com.zenberel.delivery.model.user.requisites.structure.PhotoRequisite
import com.zenberel.delivery.model.user.requisites.structure.TextRequisite
import my.delivery.R

/** Requisites of the courier profile (BirthDate): each one's server key and the string that names it. */
object BirthDateRequisites {

    val BIRTH_DATE: DateRequisite = DateRequisite("date_of_birth", R.string.requisite_date_of_birth)
    fun bicycleRequisite(): BooleanRequisite = BooleanRequisite("has_bicycle", R.string.requisite_has_bicycle)
    fun birthDate(): DateRequisite = DateRequisite("date_of_birth", R.string.requisite_date_of_birth)
    fun courierPhoto(): PhotoRequisite = PhotoRequisite("face_photo", R.string.requisite_face_photo)
    /**
     * The input type ORs the text class with the e-mail address variation, so the field is marked
     * as text holding an e-mail address.
     */
    fun email(): TextRequisite = TextRequisite("email", R.string.requisite_email, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    /**
     * Identical to email(): same key, string and input type.
     */
    fun emailField(): TextRequisite = TextRequisite("email", R.string.requisite_email, inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    /**
     * The server keys are name and surname, not first and last name.
     */
    fun firstName(): TextRequisite = TextRequisite("name", R.string.requisite_user_name)
    fun lastName(): TextRequisite = TextRequisite("surname", R.string.requisite_user_surname)
    fun marketingNotificationsAgreement(): BooleanRequisite = BooleanRequisite("is_agreed_to_receive_marketing_notifications", R.string.requisite_is_agreed_to_receive_marketing_notifications)
    /**
     * profile_photo is a separate key from the face_photo of courierPhoto().
     */
    fun profilePhoto(): PhotoRequisite = PhotoRequisite("profile_photo", R.string.requisite_profile_photo)
    fun recommender(): TextRequisite = TextRequisite("recommender", R.string.requisite_recommender)
    /**
     * This is a shared instance for vehicle_type_id; transportType() and transportTypeRequisite()
     * build new ones with the same key and string on each call.
     */
    val requisite: OptionsListRequisite = OptionsListRequisite("vehicle_type_id", R.string.requisite_vehicle_type_id)
    fun transportType(): OptionsListRequisite = OptionsListRequisite("vehicle_type_id", R.string.requisite_vehicle_type_id)
    fun transportTypeRequisite(): OptionsListRequisite = OptionsListRequisite("vehicle_type_id", R.string.requisite_vehicle_type_id)
}
