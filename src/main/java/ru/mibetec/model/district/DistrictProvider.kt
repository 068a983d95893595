/*
 * Wraps DistrictApi for districts: fetch maps each entry of the response's districts list to a
 * domain District, and selectDistrict sends the chosen id as a request.
 */
package ru.mibetec.model.district

import io.reactivex.Completable
import io.reactivex.Single
import district.District
import districtapi.DistrictApi
import districtapi.SelectDistrictRequest
import districtapi.toDomainModel

class DistrictProvider(
    private val api: DistrictApi
) {
    fun fetch(): Single<List<District>> =
        api.fetch().map { res ->
            res.districts.map { it.toDomainModel() }
        }

    fun selectDistrict(id: Long): Completable =
        api.set(SelectDistrictRequest(id))
}
