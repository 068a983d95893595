package requisites

import com.zenberel.delivery.model.user.requisites.structure.Requisite

/**
 * A requisite that the review rejected, with the value that the courier has entered for it so
 * far (null while nothing is entered).
 */
abstract class RejectedRequisite<T : Any> {

    abstract val requisite: Requisite

    abstract val value: T?

    /**
     * Whether the value can be sent: the submit button waits until every rejected requisite is
     * filled.
     */
    open fun isFilled(): Boolean = value != null
}
