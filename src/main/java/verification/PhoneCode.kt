package verification

/**
 * The code typed on the verification screen: nothing yet, incomplete, or complete.
 */
sealed class PhoneCode {
    object Empty : PhoneCode()

    object Invalid : PhoneCode()

    data class Valid(val value: String) : PhoneCode()
}
