/*
 * Holds a template string with its parameter list and converts it between a remote DTO, org.json
 * and Gson objects, and Android Parcels. Parceling writes the template, the parameter count, then
 * each parameter, and `ParcelCreator` reads them back in that same order.
 */
package ru.mibetec.base.model.templates.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
import ru.mibetec.base.model.templates.remote.ApiTemplateDto
import ru.mibetec.base.utils.buildJsonObject
import java.io.Serializable

data class ApiTemplate(
    val template: String,
    val keyValues: List<ApiTemplateParam>
) : Parcelable, Serializable {
    
    companion object {
        val BLANK: ApiTemplate = ApiTemplate("", emptyList())

        @JvmField
        val CREATOR: Parcelable.Creator<ApiTemplate> = ParcelCreator()
    }
    
    constructor() : this("", emptyList())
    
    /**
     * Both DTO fields must be non-null, or `!!` throws a NullPointerException.
     */
    constructor(dto: ApiTemplateDto) : this(
        dto.template!!, dto.values!!.map { param -> ApiTemplateParam.fromRemote(param) }
    )
    
    /**
     * Goes through the DTO constructor, so a JSON missing "template" or "values" fails there.
     */
    constructor(json: JSONObject) : this(
        GsonBuilder().create().fromJson(json.toString(), ApiTemplateDto::class.java)
    )
    
    /**
     * The "text" member's JSON form is parsed as an object and then follows the JSONObject path.
     */
    constructor(element: JsonObject) : this(JSONObject(element.get("text").toString()))

    fun toJsonObject(): JSONObject = buildJsonObject {
        put("template", template)
        put("values", JSONArray(keyValues.map { key -> key.toJsonObject() }))
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(template)
        // The count comes before the items so the creator knows how many parameters to read.
        out.writeInt(keyValues.size)
        keyValues.forEach { it.writeToParcel(out, flags) }
    }
    
    class ParcelCreator : Parcelable.Creator<ApiTemplate> {
        override fun createFromParcel(parcel: Parcel): ApiTemplate {
            val template = parcel.readString()!!
            val size = parcel.readInt()
            return ApiTemplate(
                template,
                ArrayList<ApiTemplateParam>(size).apply {
                    repeat(size) {
                        add(ApiTemplateParam.CREATOR.createFromParcel(parcel))
                    }
                }
            )
        }
        
        override fun newArray(size: Int): Array<ApiTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
