// Stands in for the camera device (CameraX, androidx.camera.core): the preview use case, bound with
// the PreviewView's surface provider.
package androidx.camera.core

class Preview private constructor() : UseCase() {

    /** Where the frames go: the PreviewView that offers it. */
    interface SurfaceProvider

    private var provider: SurfaceProvider? = null

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        this.provider = provider
    }

    class Builder {
        fun build() = Preview()
    }
}
