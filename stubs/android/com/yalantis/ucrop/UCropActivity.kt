// Stands in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity): it crops the source image
// at once, centred, to the requested aspect ratio, writes it as JPEG to the output URI and returns
// RESULT_OK with that URI (UCrop.RESULT_ERROR with the error when it fails).
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
            val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
            val source = BitmapFactory.decodeFile(input.path)
                ?: throw IllegalArgumentException("Imagem de origem inválida: $input")
            val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)

            var width = source.width
            var height = source.height
            if (ratioX > 0 && ratioY > 0) {
                val ratio = ratioX / ratioY
                height = (width / ratio).roundToInt()
                if (height > source.height) {
                    height = source.height
                    width = (height * ratio).roundToInt()
                }
            }
            val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
            FileOutputStream(File(output.path!!)).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }

            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
