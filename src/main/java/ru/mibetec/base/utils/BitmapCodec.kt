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

/**
 * The same conversions for callers that name them through one object: PNG bytes of a bitmap, and Base64 text
 * of bytes, a file or a bitmap.
 */
object BitmapCodec {

  @JvmStatic
  fun toBytes(bitmap: Bitmap): ByteArray = bitmap.bitmapToPngBytes()

  @JvmStatic
  fun toByteArray(bitmap: Bitmap): ByteArray = bitmap.bitmapToPngBytes()

  @JvmStatic
  fun toBase64(bytes: ByteArray): String = bytes.encodeBytesToBase64()

  @JvmStatic
  fun toBase64(file: File): String = file.encodeFileToBase64()

  @JvmStatic
  fun encode(bytes: ByteArray): String = bytes.encodeBytesToBase64()

  @JvmStatic
  fun encodeToBase64(bitmap: Bitmap): String = bitmap.encodeBitmapToBase64()
}
