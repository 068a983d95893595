/*
 * Two sources a photo can come from: camera or gallery.
 */
package ru.mibetec.base.ui.alerts

enum class PhotoSource {
    CAMERA,
    GALLERY
}
