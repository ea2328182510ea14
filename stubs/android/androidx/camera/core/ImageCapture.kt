// Stands in for the camera device (CameraX, androidx.camera.core): the still-capture use case.
// takePicture writes a real JPEG, a plain picture of the requested aspect ratio made with
// android.graphics.Bitmap.compress, to the given file and reports back on the given executor.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

class ImageCaptureException(
    val imageCaptureError: Int,
    message: String,
    cause: Throwable?
) : Exception(message, cause)

class ImageCapture private constructor(private val resolutionSelector: ResolutionSelector?) : UseCase() {

    val flashMode: Int get() = mode

    private var mode = FLASH_MODE_OFF

    fun setFlashMode(flashMode: Int) {
        mode = flashMode
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val file = outputFileOptions.file
        try {
            // Every failure reaches onError as ERROR_FILE_IO here, an unbound use case included,
            // where CameraX reports that case as ERROR_INVALID_CAMERA.
            if (camera == null) throw IllegalStateException("Not bound to a valid Camera")
            // 16:9 when asked for, else the sensor's 4:3, landscape like the sensor.
            val ratio16x9 = resolutionSelector?.aspectRatioStrategy?.preferredAspectRatio == AspectRatioStrategy.RATIO_16_9
            // The size is fixed at 1280x720 or 1024x768, where CameraX chooses among the sizes the
            // camera supports.
            val (width, height) = if (ratio16x9) 1280 to 720 else 1024 to 768
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            Canvas(bitmap).apply {
                drawColor(Color.rgb(135, 180, 225))
                drawRect(0f, bitmap.height * 0.6f, bitmap.width.toFloat(), bitmap.height.toFloat(), Paint().apply { color = Color.rgb(90, 90, 90) })
                drawRect(bitmap.width * 0.3f, bitmap.height * 0.4f, bitmap.width * 0.7f, bitmap.height * 0.7f, Paint().apply { color = Color.rgb(180, 30, 30) })
            }
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            bitmap.recycle()
            executor.execute { callback.onImageSaved(OutputFileResults(Uri.fromFile(file))) }
        } catch (e: Exception) {
            executor.execute { callback.onError(ImageCaptureException(ERROR_FILE_IO, e.message ?: "Falha ao salvar a imagem", e)) }
        }
    }

    class Builder {
        private var resolutionSelector: ResolutionSelector? = null

        fun setResolutionSelector(resolutionSelector: ResolutionSelector): Builder = apply {
            this.resolutionSelector = resolutionSelector
        }

        fun build() = ImageCapture(resolutionSelector)
    }

    companion object {
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_FILE_IO = 1
    }
}
