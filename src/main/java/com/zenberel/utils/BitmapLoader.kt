package com.zenberel.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Loads photos from files, scaled down to at most [MAX_SIDE] pixels a side and turned upright by
 * their EXIF orientation, and opens the gallery to pick an image.
 */
object BitmapLoader {

    private const val MAX_SIDE = 1920

    @JvmStatic
    fun decodePhotoFile(file: File): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.absolutePath, bounds)
        var sampleSize = 1
        while ((bounds.outWidth + sampleSize - 1) / sampleSize > MAX_SIDE || (bounds.outHeight + sampleSize - 1) / sampleSize > MAX_SIDE) {
            sampleSize *= 2
        }
        val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IllegalArgumentException("Cannot decode image file ${file.name}")
        return rotateUpright(bitmap, file)
    }

    @JvmStatic
    fun load(file: File): Bitmap = decodePhotoFile(file)

    @JvmStatic
    fun loadBitmap(file: File): Bitmap = decodePhotoFile(file)

    /**
     * Opens the gallery; the picked image comes back to [activity] with [requestCode].
     */
    @JvmStatic
    fun pickFromGallery(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(galleryIntent(), requestCode)
    }

    /**
     * Opens the gallery; the picked image comes back to [fragment] with [requestCode].
     */
    @JvmStatic
    fun pickImage(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(galleryIntent(), requestCode)
    }

    private fun galleryIntent() = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")

    private fun rotateUpright(bitmap: Bitmap, file: File): Bitmap {
        val degrees = when (ExifInterface(file.absolutePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix().apply { postRotate(degrees) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
