package recommendertypeapi

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.recommendationtypes.local.RecommenderType

class RecommenderTypeDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null
)

/**
 * A type without a name or key can't be offered, so it fails the list.
 */
fun RecommenderTypeDto.toDomainModel(): RecommenderType =
    RecommenderType(name = checkNotNull(name) { "field 'name' should exist" }, type = checkNotNull(type) { "field 'type' should exist" })
