/*
 * Reads HTTP-style header lines from a buffered source into OkHttp Headers until a blank line,
 * with one byte budget shared by every line this instance reads.
 */
package app.net.headers

import okhttp3.Headers
import okio.BufferedSource

class HeadersReader(private val source: BufferedSource) {

    private var headerLimit = HEADER_LIMIT

    fun readHeaders(): Headers {
        val builder = Headers.Builder()
        while (true) {
            val line = readLine()
            if (line.isEmpty()) break
            builder.add(line)
        }
        return builder.build()
    }

    /**
     * Reads a line of text. A line is terminated by `\n` or `\r\n`.
     */
    fun readLine(): String {
        val result = source.readUtf8LineStrict(headerLimit)
        // Later lines get only the remaining budget, and readUtf8LineStrict throws when a line
        // does not fit in it.
        headerLimit -= result.length
        return result
    }

    companion object {
        private const val HEADER_LIMIT = 256 * 1024L
    }
}
