package ru.mibetec.base.utils

import android.util.Base64
import java.security.MessageDigest

object Sha256Utils {

    /** The SHA-256 digest of the UTF-8 bytes of [text]. */
    @JvmStatic
    fun sha256(text: String): ByteArray = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
}

/** A hash as text: Base64 without line breaks. */
fun ByteArray.fromHash(): String = Base64.encodeToString(this, Base64.NO_WRAP)
