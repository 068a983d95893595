/*
 * Exposes UploadRequisiteFileApi.upload as a function value from request to a Single response, so
 * callers can be given the upload action without the API interface.
 */
package com.zenberel.delivery.model.profile_settings

import app.di.UploadRequisiteFileApi
import app.di.UploadRequisiteFileRequest
import app.di.UploadRequisiteFileResponse
import io.reactivex.Single

class UploadRequisiteFileFunction(private val api: UploadRequisiteFileApi) : (UploadRequisiteFileRequest) -> Single<UploadRequisiteFileResponse> {

    override fun invoke(request: UploadRequisiteFileRequest): Single<UploadRequisiteFileResponse> {
        return api.upload(request)
    }
}
