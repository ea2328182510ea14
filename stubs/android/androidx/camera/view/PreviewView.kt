// Stands in for the camera device (CameraX, androidx.camera.view): the view the preview is shown
// in, with the surface provider and the metering point factory the app takes from it.
package androidx.camera.view

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import androidx.camera.core.MeteringPoint
import androidx.camera.core.MeteringPointFactory
import androidx.camera.core.Preview

class PreviewView(context: Context) : FrameLayout(context) {

    init {
        setBackgroundColor(Color.BLACK)
    }

    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}

    val meteringPointFactory: MeteringPointFactory = object : MeteringPointFactory() {
        override fun createPoint(x: Float, y: Float) =
            MeteringPoint(x / width.coerceAtLeast(1), y / height.coerceAtLeast(1), 0.15f)
    }
}
