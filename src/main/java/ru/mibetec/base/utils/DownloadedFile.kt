package ru.mibetec.base.utils

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * A file that an API call answers with as its whole body (e.g. an invoice PDF): its bytes and content type.
 */
class DownloadedFile(
    val contentType: String?,
    val bytes: ByteArray
) {
    /** Lets a Retrofit API return [DownloadedFile] (ApiBuilder adds it before the JSON converter). */
    class ConverterFactory : Converter.Factory() {
        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type == DownloadedFile::class.java) {
                Converter<ResponseBody, DownloadedFile> { body -> DownloadedFile(body.contentType()?.toString(), body.bytes()) }
            } else {
                null
            }
    }
}
