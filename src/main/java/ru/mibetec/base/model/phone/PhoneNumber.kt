package ru.mibetec.base.model.phone

import java.io.Serializable

/**
 * A phone number in international digits ([raw], without "+"): one that can be called and texted directly, or a
 * masked one that only a call through the service reaches.
 */
sealed class PhoneNumber(val raw: String) : Serializable {

    class Direct(raw: String) : PhoneNumber(raw)

    class Masked(raw: String) : PhoneNumber(raw)

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as PhoneNumber).raw == raw

    override fun hashCode(): Int = raw.hashCode()

    override fun toString(): String = "${javaClass.simpleName}($raw)"
}
