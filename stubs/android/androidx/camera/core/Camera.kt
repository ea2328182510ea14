// Stands in for the camera device (CameraX, androidx.camera.core): the Camera, its CameraControl and
// CameraInfo as CameraActivity and CameraViewModel call them. Zoom, torch, exposure and focus
// requests are accepted and kept in the state the app reads back.
package androidx.camera.core

import android.util.Range
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}

data class ZoomState(val zoomRatio: Float, val minZoomRatio: Float, val maxZoomRatio: Float)

class ExposureState(var exposureCompensationIndex: Int, val exposureCompensationRange: Range<Int>)

class CameraInfo internal constructor() {
    internal val zoom = MutableLiveData(ZoomState(1f, 1f, 8f))
    val zoomState: LiveData<ZoomState> get() = zoom
    val exposureState = ExposureState(0, Range(-12, 12))
    internal var torchEnabled = false
}

class FocusMeteringResult internal constructor(val isFocusSuccessful: Boolean)

class CameraControl internal constructor(private val info: CameraInfo) {

    fun setZoomRatio(ratio: Float): ListenableFuture<Void?> {
        val state = info.zoom.value!!
        info.zoom.value = state.copy(zoomRatio = ratio.coerceIn(state.minZoomRatio, state.maxZoomRatio))
        return done(null)
    }

    fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
        info.torchEnabled = torch
        return done(null)
    }

    fun setExposureCompensationIndex(value: Int): ListenableFuture<Int> {
        val range = info.exposureState.exposureCompensationRange
        info.exposureState.exposureCompensationIndex = range.clamp(value)
        return done(info.exposureState.exposureCompensationIndex)
    }

    fun startFocusAndMetering(action: FocusMeteringAction): ListenableFuture<FocusMeteringResult> =
        done(FocusMeteringResult(action.meteringPointsAf.isNotEmpty()))

    fun cancelFocusAndMetering(): ListenableFuture<Void?> = done(null)

    private fun <T> done(value: T): ListenableFuture<T> = ResolvableFuture.create<T>().apply { set(value) }
}

/** The one back camera of this device, created when the use cases are bound. */
internal class DeviceCamera : Camera {
    override val cameraInfo = CameraInfo()
    override val cameraControl = CameraControl(cameraInfo)
}

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_BACK = 1
        @JvmField val DEFAULT_BACK_CAMERA = CameraSelector(LENS_FACING_BACK)
    }
}

/** A use case knows the camera it is bound to. */
abstract class UseCase {
    var camera: Camera? = null
        internal set
}
