/*
 * Drives a back-camera preview and still capture through camera2, with a gallery pick as the other
 * photo source, and writes either result to one file handed to onImageCaptured. onCreateView wires
 * the shutter and gallery buttons. onAttach starts a background HandlerThread and calls
 * startPreview, which gets the camera permission, waits for the TextureView surface and then calls
 * openCamera. openCamera builds the JPEG ImageReader and opens the device; once open,
 * createPreviewSession runs a repeating preview and keeps the session that takePicture reuses.
 * onDetach closes the session, device and reader and stops the thread, so each attach starts from
 * scratch.
 */
package com.solvivio.ui.camera

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.support.v4.content.ContextCompat
import android.util.Size
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.solvivio.R
import com.solvivio.ui.features.EazeController
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * Takes a photo with the back camera (preview in R.id.texture, still capture on the shutter) or
 * picks one from the gallery, saves it as Constants.PIC_FILE_NAME in the app's files and hands that
 * file to onImageCaptured. A camera that cannot be opened is logged; the gallery still works.
 */
abstract class Camera2BasicView : EazeController() {

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the gallery pick.
         */
        private const val REQUEST_GALLERY = 2
    }

    abstract override fun getViewName(): String

    /**
     * Called with the saved photo; after a capture this runs on the camera thread.
     */
    abstract fun onImageCaptured(file: File)

    abstract fun getGalleryResId(): Int

    abstract fun getShutterResId(): Int

    abstract fun getLayoutResId(): Int

    /**
     * Set in onCreateView; a capture and a gallery copy both write it, so each new photo
     * overwrites the last.
     */
    private lateinit var file: File
    private var textureView: TextureView? = null
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    /**
     * Replaced in openCamera; the 1280x720 start value only holds until a camera has been opened.
     */
    private var previewSize = Size(1280, 720)
    /**
     * Degrees read from the camera in openCamera and sent as the JPEG orientation of each capture.
     */
    private var sensorOrientation = 0
    private var backgroundThread: HandlerThread? = null
    /**
     * Camera state callbacks, the image listener and capture requests all run on this handler; it
     * is null while detached.
     */
    private var backgroundHandler: Handler? = null

    /**
     * Supplies the hosting activity, which may be null.
     */
    override fun getContext(): Activity? = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(getLayoutResId(), container, false)
        // A fixed path under the app's internal files directory, resolved again on each view
        // creation.
        file = File(inflater.context.filesDir, Constants.PIC_FILE_NAME)
        textureView = view.findViewById(R.id.texture)
        view.findViewById<View>(getShutterResId()).setOnClickListener { takePicture() }
        view.findViewById<View>(getGalleryResId()).setOnClickListener { pickFromGallery() }
        return view
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // A fresh thread on each attach, since onDetach quits the previous one.
        backgroundThread = HandlerThread("CameraBackground").also {
            it.start()
            backgroundHandler = Handler(it.looper)
        }
        // Called after the handler exists, because openCamera hands backgroundHandler to the
        // camera callbacks.
        startPreview()
    }

    override fun onDetach(view: View) {
        // The camera is closed while its callback thread still runs; quitSafely then lets messages
        // already due finish before the looper stops.
        closeCamera()
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
        super.onDetach(view)
    }

    override fun onDestroyView(view: View) {
        // Once the texture view is gone, a later startPreview returns at once.
        textureView = null
        super.onDestroyView(view)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull guards an empty result array, which a cancelled request yields; the preview
        // is retried only while attached.
        if (requestCode == Constants.REQUEST_CAMERA_PERMISSION && isAttached &&
                grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startPreview()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick, another request code or an intent without a uri ends here without
        // effect.
        if (requestCode != REQUEST_GALLERY || resultCode != Activity.RESULT_OK || uri == null) return
        try {
            // The picked image is copied to the same file a capture writes.
            val input = activity!!.contentResolver.openInputStream(uri) ?: throw IOException("Cannot read $uri")
            // use closes both streams even when the copy throws; the file is overwritten, not
            // appended to.
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            onImageCaptured(file)
        } catch (e: IOException) {
            Timber.e(e, "Gallery image could not be copied")
            onError(e)
        }
    }

    private fun pickFromGallery() {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
    }

    /**
     * Asks for the camera permission, then opens the camera once the preview surface exists.
     */
    private fun startPreview() {
        // No texture view means the view is not created or already destroyed, so nothing is
        // opened.
        val texture = textureView ?: return
        if (ContextCompat.checkSelfPermission(activity!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in onRequestPermissionsResult, which calls startPreview again.
            requestPermissions(arrayOf(Manifest.permission.CAMERA), Constants.REQUEST_CAMERA_PERMISSION)
        } else if (texture.isAvailable) {
            openCamera()
        } else {
            // Opens the camera once the surface appears; size changes and frame updates are
            // ignored.
            texture.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()

                override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

                // Returning true lets the TextureView release the SurfaceTexture itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        try {
            val manager = activity!!.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            // Prefers the first back-facing camera; with none, it takes the first id of any
            // facing. With no camera at all, first() throws, and the catch below logs it.
            val cameraId = manager.cameraIdList.firstOrNull {
                manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
            } ?: manager.cameraIdList.first()
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)!!
            // Largest JPEG size by area, multiplied as Long so width times height cannot overflow
            // Int; the reader and still capture use it.
            val largest = map.getOutputSizes(ImageFormat.JPEG).maxByOrNull { it.width.toLong() * it.height }!!
            // Takes the first size the map lists within 1920x1080, not the largest that fits. For
            // 3840x2160, 1920x1080, 1280x720 it picks 1920x1080, but a list starting with 640x480
            // gives 640x480. If none fits, the JPEG size is used.
            previewSize = map.getOutputSizes(SurfaceTexture::class.java).firstOrNull { it.width <= 1920 && it.height <= 1080 } ?: largest
            sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0

            // Copied to a local so the listener writes to the file known when the camera opened.
            val target = file
            // The reader lets up to two images be held at once.
            imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener({ reader ->
                    ImageSaver(reader.acquireNextImage(), target).run()
                    onImageCaptured(target)
                }, backgroundHandler)
            }
            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    cameraDevice = camera
                    // The open completes asynchronously; if the view detached meanwhile, the
                    // device is closed at once instead of starting a preview.
                    if (isAttached) createPreviewSession(camera) else closeCamera()
                }

                override fun onDisconnected(camera: CameraDevice) {
                    // The device is released and cleared, so takePicture returns early until a new
                    // open.
                    camera.close()
                    cameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    Timber.e("Camera error %d", error)
                    camera.close()
                    cameraDevice = null
                }
            }, backgroundHandler)
        } catch (e: Exception) {
            // No camera, no access or no such camera: the gallery stays usable.
            Timber.e(e, "Camera could not be opened")
        }
    }

    private fun createPreviewSession(camera: CameraDevice) {
        try {
            // If either is missing, no session is created and the opened device stays idle.
            val texture = textureView?.surfaceTexture ?: return
            val reader = imageReader ?: return
            // The buffer size is set before the Surface is built from the texture, so the preview
            // stream uses previewSize.
            texture.setDefaultBufferSize(previewSize.width, previewSize.height)
            val surface = Surface(texture)
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            }
            // Both surfaces join the session, since a capture request may only target surfaces
            // configured here; the preview request itself targets only the texture.
            camera.createCaptureSession(listOf(surface, reader.surface), object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    // The device was closed or disconnected while configuring, so the session is
                    // not kept.
                    if (cameraDevice == null) return
                    captureSession = session
                    try {
                        // Repeats the preview request until the session closes, without a capture
                        // callback.
                        session.setRepeatingRequest(request.build(), null, backgroundHandler)
                    } catch (e: Exception) {
                        Timber.e(e, "Camera preview could not start")
                    }
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    Timber.e("Camera preview could not be configured")
                }
            }, backgroundHandler)
        } catch (e: Exception) {
            Timber.e(e, "Camera preview could not be created")
        }
    }

    /**
     * Still capture into the image reader, whose listener saves the file. Without an open camera
     * the tap does nothing.
     */
    private fun takePicture() {
        // Camera, session and reader must all exist, so a tap before the session is configured is
        // ignored.
        val camera = cameraDevice ?: return
        val session = captureSession ?: return
        val reader = imageReader ?: return
        try {
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(CaptureRequest.JPEG_ORIENTATION, sensorOrientation)
            }
            // A single capture; its JPEG reaches the reader's listener set in openCamera.
            session.capture(request.build(), null, backgroundHandler)
        } catch (e: Exception) {
            Timber.e(e, "Picture could not be taken")
        }
    }

    private fun closeCamera() {
        // The session is closed before its device and the reader last, and each reference is
        // nulled so takePicture and onConfigured treat the camera as gone.
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        imageReader?.close()
        imageReader = null
    }
}
