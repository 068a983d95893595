/*
 * Storage contract for pending check-ins, keyed by order id and point id. Each of the three
 * CheckInData kinds has its own get, list, insert and delete methods. The single-row getters
 * return null when no row matches.
 */
package ru.mibetec.model.checkin.local

interface CheckInDao {
    // Getters
    fun getSimple(orderId: String, pointId: String): CheckInData.Simple?

    fun getWithPhoto(orderId: String, pointId: String): CheckInData.WithPhoto?

    fun getWithSignature(orderId: String, pointId: String): CheckInData.WithSignature?

    fun getAllSimple(): List<CheckInData.Simple>

    fun getAllWithPhoto(): List<CheckInData.WithPhoto>

    fun getAllWithSignature(): List<CheckInData.WithSignature>

    // Insert/delete
    fun insertSimple(simple: CheckInData.Simple)

    fun deleteSimple(orderId: String, pointId: String)

    fun insertWithPhoto(withPhoto: CheckInData.WithPhoto)

    fun deleteWithPhoto(orderId: String, pointId: String)

    fun insertWithSignature(withSignature: CheckInData.WithSignature)

    fun deleteWithSignature(orderId: String, pointId: String)
}
