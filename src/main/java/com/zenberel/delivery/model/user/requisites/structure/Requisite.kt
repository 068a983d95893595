package com.zenberel.delivery.model.user.requisites.structure

import android.os.Parcelable
import java.io.Serializable

/**
 * A courier requisite: the server key it is saved under, its kind (which field shows it) and the string resource
 * that names it to the courier.
 */
interface Requisite : Serializable, Parcelable {
    val key: String
    val type: RequisiteType
    val readableDescription: Int
}
