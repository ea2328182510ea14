// Stands in for the camera device (CameraX, androidx.camera.core.resolutionselector): how
// ImageCapture is asked for a 16:9 picture.
package androidx.camera.core.resolutionselector

class AspectRatioStrategy(val preferredAspectRatio: Int, val fallbackRule: Int) {
    companion object {
        const val RATIO_4_3 = 0
        const val RATIO_16_9 = 1
        const val FALLBACK_RULE_AUTO = 1
        @JvmField val RATIO_16_9_FALLBACK_AUTO_STRATEGY = AspectRatioStrategy(RATIO_16_9, FALLBACK_RULE_AUTO)
    }
}

class ResolutionSelector private constructor(val aspectRatioStrategy: AspectRatioStrategy?) {
    /**
     * Only an aspect-ratio strategy can be set here; CameraX's builder also takes resolution
     * strategy and filter.
     */
    class Builder {
        private var aspectRatioStrategy: AspectRatioStrategy? = null

        fun setAspectRatioStrategy(aspectRatioStrategy: AspectRatioStrategy): Builder = apply {
            this.aspectRatioStrategy = aspectRatioStrategy
        }

        fun build() = ResolutionSelector(aspectRatioStrategy)
    }
}
