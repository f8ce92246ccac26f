/*
 * Holds the camera permission request code and the picture's file name.
 */
package com.solvivio.ui.camera

import kotlin.jvm.JvmField

object Constants {
    @JvmField val REQUEST_CAMERA_PERMISSION: Int = 1
    @JvmField val PIC_FILE_NAME = "pic.jpg"
}
