/*
 * Bodies for adding, editing and deleting a vehicle; every field is sent as a string, and plate is
 * the only required field when adding or editing.
 */
package remote

import com.google.gson.annotations.SerializedName

data class AddVehicleRequest(
    @SerializedName("name") val name: String?,
    @SerializedName("volume") val volume: String?,
    @SerializedName("tonnage") val tonnage: String?,
    @SerializedName("plate") val plate: String,
    @SerializedName("region") val region: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("type_id") val typeId: String?,
    @SerializedName("registration_certificate") val registrationCertificate: String?
)

/**
 * It has the same fields as AddVehicleRequest, plus the id of the vehicle to change.
 */
data class EditVehicleRequest(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("volume") val volume: String?,
    @SerializedName("tonnage") val tonnage: String?,
    @SerializedName("plate") val plate: String,
    @SerializedName("region") val region: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("type_id") val typeId: String?,
    @SerializedName("registration_certificate") val registrationCertificate: String?
)

/**
 * Delete sends only the vehicle id, under vehicle_id rather than the id key that edit uses.
 */
data class DeleteVehicleRequest(
    @SerializedName("vehicle_id") val vehicleId: String
)
