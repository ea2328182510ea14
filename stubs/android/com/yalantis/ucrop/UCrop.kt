// Stands in for uCrop (com.yalantis.ucrop, the build with setMg/setItl, not served): the builder
// that starts UCropActivity for a result, its Options, and the result extras.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class UCrop private constructor(source: Uri, destination: Uri) {

    private val cropOptionsBundle = Bundle().apply {
        putParcelable(EXTRA_INPUT_URI, source)
        putParcelable(EXTRA_OUTPUT_URI, destination)
    }

    /**
     * Options go in only through withOptions here; uCrop's UCrop also offers withAspectRatio,
     * useSourceImageAspectRatio and withMaxResultSize, which this stub lacks.
     */
    fun withOptions(options: Options): UCrop = apply { cropOptionsBundle.putAll(options.optionBundle) }

    fun getIntent(context: Context): Intent =
        Intent(context, UCropActivity::class.java).putExtras(cropOptionsBundle)

    fun start(activity: Activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP)
    }

    class Options {
        val optionBundle = Bundle()

        fun setToolbarColor(color: Int) = optionBundle.putInt("$EXTRA_PREFIX.ToolbarColor", color)

        fun setStatusBarColor(color: Int) = optionBundle.putInt("$EXTRA_PREFIX.StatusBarColor", color)

        fun setActiveWidgetColor(color: Int) = optionBundle.putInt("$EXTRA_PREFIX.UcropColorControlsWidgetActive", color)

        fun setFreeStyleCropEnabled(enabled: Boolean) = optionBundle.putBoolean("$EXTRA_PREFIX.FreeStyleCrop", enabled)

        fun setMg(enabled: Boolean) = optionBundle.putBoolean("$EXTRA_PREFIX.Mg", enabled)

        fun setItl(enabled: Boolean) = optionBundle.putBoolean("$EXTRA_PREFIX.Itl", enabled)

        fun withAspectRatio(x: Float, y: Float) {
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_X, x)
            optionBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y)
        }
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96

        private const val EXTRA_PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$EXTRA_PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$EXTRA_PREFIX.OutputUri"
        const val EXTRA_ERROR = "$EXTRA_PREFIX.Error"
        const val EXTRA_ASPECT_RATIO_X = "$EXTRA_PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$EXTRA_PREFIX.AspectRatioY"

        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        fun getError(result: Intent): Throwable? = result.getSerializableExtra(EXTRA_ERROR) as Throwable?
    }
}
