package app.di

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Uploads a requisite file (a document photo) of the courier; the answer holds the updated
 * courier. upload and uploadRequisiteFile are the same call under the names its callers use.
 */
interface UploadRequisiteFileApi {

    @POST("upload-requisite-file")
    fun upload(@Body request: UploadRequisiteFileRequest): Single<UploadRequisiteFileResponse>

    @POST("upload-requisite-file")
    fun uploadRequisiteFile(@Body request: UploadRequisiteFileRequest): Single<UploadRequisiteFileResponse>
}
