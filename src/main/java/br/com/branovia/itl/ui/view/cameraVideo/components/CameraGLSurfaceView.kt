package br.com.branovia.itl.ui.view.cameraVideo.components

import android.content.Context
import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * Camera preview surface of the video screen. The listener receives the SurfaceTexture once the
 * view has one, which is when the camera may be opened.
 */
class CameraGLSurfaceView(context: Context) : TextureView(context) {

    fun setSurfaceTextureListener(listener: (SurfaceTexture) -> Unit) {
        surfaceTextureListener = object : SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                listener(surface)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }
}
