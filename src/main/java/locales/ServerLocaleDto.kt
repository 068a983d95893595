/*
 * Gson shape of one server locale, and its mapping to the domain ServerLocale by api code.
 */
package locales

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.server_locale.local.ServerLocale

class ServerLocaleDto(
    @SerializedName("api_code") val apiCode: String
)

object ServerLocaleMapper {

    fun mapFromDto(dto: ServerLocaleDto): ServerLocale = ServerLocale(apiCode = dto.apiCode)
}
