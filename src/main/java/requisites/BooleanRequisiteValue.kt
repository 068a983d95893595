package requisites

import com.zenberel.delivery.model.user.requisites.structure.BooleanRequisite

class BooleanRequisiteValue(
    override val requisite: BooleanRequisite,
    override val value: Boolean?,
) : RejectedRequisite<Boolean>() {

    /**
     * A switch counts as filled only when it is on.
     */
    override fun isFilled(): Boolean = value == true
}
