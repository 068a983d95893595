package app.di

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.courier.local.models.CourierEntity

/**
 * A requisite's file: the requisite's key and the file's bytes in Base64.
 */
class UploadRequisiteFileRequest(
    @SerializedName("key") val key: String,
    @SerializedName("file_base64") val fileBase64: String
)

/**
 * The courier as the file left it (the requisite now waits for its check).
 */
class UploadRequisiteFileResponse(
    @SerializedName("courier") val courier: CourierEntity
) {
    val courierEntity: CourierEntity
        get() = courier
}
