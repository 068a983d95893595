/*
 * Shares a file by passing it with a context to FileHelper.openFile; the fragment variant uses
 * requireContext, so it needs an attached fragment.
 */
package ru.mibetec.base.utils

import android.content.Context
import androidx.fragment.app.Fragment
import java.io.File

fun Context.shareFile(file: File) {
  FileHelper.openFile(this, file)
}

fun Fragment.shareFileFromFragment(file: File) {
  requireContext().shareFile(file)
}
