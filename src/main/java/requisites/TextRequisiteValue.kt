/*
 * Holds a rejected text requisite and its typed text.
 */
package requisites

import com.zenberel.delivery.model.user.requisites.structure.TextRequisite

class TextRequisiteValue(
    override val requisite: TextRequisite,
    override val value: String?,
) : RejectedRequisite<String>() {

    /**
     * Whitespace-only text counts as empty too.
     */
    override fun isFilled(): Boolean = !value.isNullOrBlank()
}
