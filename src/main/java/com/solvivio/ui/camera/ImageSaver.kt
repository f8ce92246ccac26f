/*
 * Writes one JPEG camera frame to a file as a Runnable for a background thread: the first plane's
 * bytes are copied out, written, and the image is closed whatever the outcome.
 */
package com.solvivio.ui.camera

import android.media.Image
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves a JPEG [Image] into the specified [File].
 */
class ImageSaver(private val image: Image, private val file: File) : Runnable {

    override fun run() {
        val planes = image.planes
        val buffer = planes[0].buffer
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        var output: FileOutputStream? = null
        try {
            output = FileOutputStream(file)
            output.write(bytes)
        } catch (e: IOException) {
            Log.e(TAG, e.toString())
        } finally {
            // Closing in finally frees the image even when the write fails.
            image.close()
            output?.let {
                try {
                    it.close()
                } catch (e: IOException) {
                    Log.e(TAG, e.toString())
                }
            }
        }
    }

    companion object {
        private val TAG = "ImageSaver"
    }

}
