package ru.mibetec.base.utils

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

fun File.encodeFileToBase64(): String = this.readBytes().encodeBytesToBase64()

fun Bitmap.encodeBitmapToBase64(): String {
  // Base64.DEFAULT wraps lines, so the output contains newline characters.
  return Base64.encodeToString(this.bitmapToPngBytes(), Base64.DEFAULT)
}

fun ByteArray.encodeBytesToBase64(): String {
  return Base64.encodeToString(this, Base64.DEFAULT)
}

fun Bitmap.bitmapToPngBytes(): ByteArray {
  return ByteArrayOutputStream().apply {
    // PNG is lossless, so the quality value 100 is ignored.
    compress(Bitmap.CompressFormat.PNG, 100, this)
  }.toByteArray()
}
