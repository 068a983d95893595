package ru.mibetec.model.courier.remote

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.CourierEntity

/**
 * Lightweight Gson adapters that build couriers from JSON objects through the given factory.
 * To work properly, they should be registered with the builder against their corresponding type (entity or model)
 */
object CourierAdapters {
    /**
     * Adapter to create models
     */
    class FullModel(
            private val factory: (JsonObject) -> Courier
    ) : JsonDeserializer<Courier> {
        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): Courier {
            // Only JSON objects reach the factory. Arrays and primitives fail with
            // IllegalStateException whose message is the raw JSON text.
            return if (json.isJsonObject) {
                val jsonObject = json.asJsonObject
                factory(jsonObject)
            } else {
                throw IllegalStateException(json.toString())
            }
        }
    }

    /**
     * Adapter to create entities
     */
    class Entity(
            private val factory: (JsonObject) -> CourierEntity
    ) : JsonDeserializer<CourierEntity> {
        override fun deserialize(json: JsonElement, t: Type, ctx: JsonDeserializationContext): CourierEntity {
            // Same rule as FullModel: non-object JSON throws IllegalStateException with the JSON
            // text, and the factory is never called.
            return if (json.isJsonObject) {
                val jsonObject = json.asJsonObject
                factory(jsonObject)
            } else {
                throw IllegalStateException(json.toString())
            }
        }
    }
}
