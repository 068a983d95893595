package ru.mibetec.base.utils

import java.io.InputStream

object StreamUtils {

    /** Reads the rest of [stream] as UTF-8 text; the caller closes the stream. */
    @JvmStatic
    fun toString(stream: InputStream): String = stream.bufferedReader(Charsets.UTF_8).readText()
}
