package api

import com.google.gson.GsonBuilder

/**
 * Adds type adapters to the Gson that ApiBuilder's APIs parse their responses with.
 */
interface GsonConfigurator {
    fun configure(builder: GsonBuilder)
}
