package contractpoint

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Adds a point to the active contract route; validation takes the same request without the photo.
 */
interface AddContractPointApi {

    @POST("validate-add-contract-point")
    fun validateAddContractPoint(@Body request: AddContractPointRequest): Single<AddContractPointResponse>

    @POST("add-contract-point")
    fun addContractPoint(@Body request: AddContractPointRequest): Single<AddContractPointResponse>
}
