package courier

import ru.mibetec.model.courier.local.models.Courier

/**
 * The logged-in courier (table "couriers"); saving a courier whose id is stored replaces it.
 */
interface CourierDao {

    /** Empty when nobody is logged in. */
    fun getCourier(): List<Courier>

    fun insert(courier: Courier)

    fun save(courier: Courier)

    fun deleteById(id: Int)
}
