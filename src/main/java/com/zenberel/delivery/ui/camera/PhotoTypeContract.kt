package com.zenberel.delivery.ui.camera

import java.io.Serializable

/**
 * What a photo is taken for. [CameraActivity] carries it in its start intent, so it must be
 * serializable.
 */
interface PhotoTypeContract : Serializable
