/*
 * Holds one keyed template parameter whose value is one of a closed set of typed variants. It is
 * built from a remote DTO, passed between Android components as a Parcelable, and turned back into
 * JSON for sending. fromRemote reads the DTO's type string and picks the matching Value subclass.
 * Each subclass carries its own wire tag, writes its fields to a Parcel, and renders itself as a
 * JSON value. Every CREATOR must read fields in exactly the order its writeToParcel writes them.
 */
package ru.mibetec.base.model.templates.local

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonElement
import ru.mibetec.base.formatter.date.DateFormatter
import java.io.Serializable
import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.Period
import org.json.JSONObject
import ru.mibetec.base.model.templates.remote.ApiTemplateParamDto
import ru.mibetec.base.utils.buildJsonObject

data class ApiTemplateParam(
    val key: String,
    val value: Value
) : Parcelable, Serializable {

    class ApiTemplateParamCreator : Parcelable.Creator<ApiTemplateParam> {
        override fun createFromParcel(parcel: Parcel): ApiTemplateParam {
            // Reads the key first and then the nested Value, matching writeToParcel; a null from
            // either read throws.
            return ApiTemplateParam(
                parcel.readString()!!,
                parcel.readParcelable<Value>(ApiTemplateParam::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ApiTemplateParam?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds an object with key, type and value; the type comes from the Value subclass, so a
     * Number built from an integer is sent as "float".
     */
    fun toJsonObject(): JSONObject = buildJsonObject {
        put("key", key)
        put("type", value.type)
        put("value", value.toJsonValue())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        // The Value is written as a nested Parcelable so that reading restores the concrete
        // subclass through its own CREATOR.
        out.writeParcelable(value, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApiTemplateParam> = ApiTemplateParamCreator()

        /**
         * Key, type and value must all be non-null or the call throws, and an unrecognised type
         * string fails through error(). Both "float" and "integer" map to Number, so integer 5
         * becomes Number(BigDecimal(5)) with tag "float".
         */
        fun fromRemote(remote: ApiTemplateParamDto): ApiTemplateParam {
            val key = remote.key!!
            val type = remote.type!!
            val value = remote.value!!
            return ApiTemplateParam(
                key,
                when (type) {
                    "text" -> Value.Text(value)
                    "float" -> Value.Number(value.asString)
                    "integer" -> Value.Number(value.asInt)
                    "duration" -> Value.DurationString(value.asString)
                    "points" -> Value.Points(value.asString)
                    "money" -> Value.Money(value)
                    "datetime" -> Value.DateTimePrecise(value)
                    "datetime_interval" -> Value.DateTimeInterval(value)
                    else -> error("Unknown value type: $type")
                }
            )
        }
    }

    /**
     * The private constructor means only the nested subclasses exist, and each passes a fixed wire
     * tag as type.
     */
    sealed class Value private constructor(
        val type: String
    ) : Parcelable, Serializable {
        data class Text(val string: String) : Value("text") {

            override fun toJsonValue(): String = string

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(string)
            }

            /**
             * Takes the element's string form, so a JSON number is stored as its text.
             */
            constructor(json: JsonElement) : this(json.asString)

            class TextCreator : Parcelable.Creator<Text> {
                override fun createFromParcel(parcel: Parcel): Text {
                    return Text(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<Text?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Text> = TextCreator()
            }
        }

        data class Number(val number: BigDecimal) : Value("float") {

            constructor(int: Int) : this(BigDecimal(int))

            /**
             * BigDecimal(double) keeps the exact binary value, so 0.1 becomes
             * 0.1000000000000000055511151231257827...; the String constructor keeps decimal text
             * exactly.
             */
            constructor(double: Double) : this(BigDecimal(double))

            constructor(string: String) : this(BigDecimal(string))

            /**
             * Converting to Double can lose digits for long or very large values.
             */
            override fun toJsonValue(): Double = number.toDouble()

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(number)
            }

            class NumberCreator : Parcelable.Creator<Number> {
                override fun createFromParcel(parcel: Parcel): Number {
                    return Number(parcel.readSerializable() as BigDecimal)
                }

                override fun newArray(size: Int): Array<Number?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Number> = NumberCreator()
            }
        }

        data class DurationString(val period: Period) : Value("duration") {

            /**
             * Period.toString gives ISO-8601 form, so a one-day period prints "P1D".
             */
            override fun toJsonValue(): String = period.toString()

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(period)
            }

            /**
             * Drops one trailing "T" before the ISO parse, so "P1DT" is parsed as "P1D"; any other
             * malformed text makes Period.parse throw.
             */
            constructor(string: String) : this(Period.parse(string.removeSuffix("T")))

            class DurationStringCreator : Parcelable.Creator<DurationString> {
                override fun createFromParcel(parcel: Parcel): DurationString {
                    return DurationString(parcel.readSerializable() as Period)
                }

                override fun newArray(size: Int): Array<DurationString?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DurationString> = DurationStringCreator()
            }
        }

        data class Points(val amount: BigDecimal) : Value("points") {

            /**
             * Like Number, points go out as a JSON number, so precision beyond a double is lost.
             */
            override fun toJsonValue(): Double = amount.toDouble()

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(amount)
            }

            constructor(string: String) : this(BigDecimal(string));

            class PointsCreator : Parcelable.Creator<Points> {
                override fun createFromParcel(parcel: Parcel): Points {
                    return Points(parcel.readSerializable() as BigDecimal)
                }

                override fun newArray(size: Int): Array<Points?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Points> = PointsCreator()
            }
        }

        data class Money(val money: BigDecimal) : Value("money") {

            /**
             * toPlainString avoids exponent notation, so 1E+3 is sent as "1000"; unlike Number and
             * Points, money is sent as a string.
             */
            override fun toJsonValue(): String = money.toPlainString()

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(money)
            }

            /**
             * asString accepts either a JSON string or a JSON number, and a non-numeric text makes
             * BigDecimal throw.
             */
            constructor(json: JsonElement) : this(BigDecimal(json.asString))

            class MoneyCreator : Parcelable.Creator<Money> {
                override fun createFromParcel(parcel: Parcel): Money {
                    return Money(parcel.readSerializable() as BigDecimal)
                }

                override fun newArray(size: Int): Array<Money?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Money> = MoneyCreator()
            }
        }

        data class DateTimePrecise(val dateTime: DateTime) : Value("datetime") {

            /**
             * Uses the shared DateFormatter, so the outgoing text may differ from the string the
             * value was parsed from.
             */
            override fun toJsonValue(): String = DateFormatter.format(dateTime)

            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(dateTime)
            }

            /**
             * Joda parses the ISO text into a DateTime; malformed text throws.
             */
            constructor(json: JsonElement) : this(DateTime(json.asString))

            class DateTimePreciseCreator : Parcelable.Creator<DateTimePrecise> {
                override fun createFromParcel(parcel: Parcel): DateTimePrecise {
                    return DateTimePrecise(parcel.readSerializable() as DateTime)
                }

                override fun newArray(size: Int): Array<DateTimePrecise?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DateTimePrecise> = DateTimePreciseCreator()
            }
        }

        data class DateTimeInterval(val from: DateTime, val to: DateTime) : Value("datetime_interval") {

            /**
             * Sends a nested object rather than a scalar, with both ends formatted by the same
             * DateFormatter.
             */
            override fun toJsonValue(): JSONObject = buildJsonObject {
                put("from", DateFormatter.format(from))
                put("to", DateFormatter.format(to))
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * from is written before to, and DateTimeIntervalCreator reads them in that same
             * order.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeSerializable(from)
                out.writeSerializable(to)
            }

            /**
             * Expects an object with both "from" and "to" string members; if either is missing,
             * the call on the absent element fails.
             */
            constructor(json: JsonElement) : this(
                DateTime(json.asJsonObject["from"].asString),
                DateTime(json.asJsonObject["to"].asString)
            )

            class DateTimeIntervalCreator : Parcelable.Creator<DateTimeInterval> {
                override fun createFromParcel(parcel: Parcel): DateTimeInterval {
                    return DateTimeInterval(
                        parcel.readSerializable() as DateTime,
                        parcel.readSerializable() as DateTime
                    )
                }

                override fun newArray(size: Int): Array<DateTimeInterval?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<DateTimeInterval> = DateTimeIntervalCreator()
            }
        }

        /**
         * Return types differ by subclass (String, Double, JSONObject), so callers put the result
         * straight into a JSONObject.
         */
        abstract fun toJsonValue(): Any?
    }
}
