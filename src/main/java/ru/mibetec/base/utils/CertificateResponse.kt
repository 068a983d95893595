package ru.mibetec.base.utils

import com.google.gson.annotations.SerializedName

/** A vehicle registration certificate as the server sends it: the picture as Base64 text. */
class CertificateResponse(
    @SerializedName("image") val image: String
)
