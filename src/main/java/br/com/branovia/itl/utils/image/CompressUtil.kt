/*
 * Shrinks an image file in place until it is at most maxSize bytes. compressImage runs on IO and
 * copies the input to a temp file in filesDir. It re-encodes that file while it is too large, then
 * copies it back over the input and deletes it.
 */
package br.com.branovia.itl.utils.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CompressUtil {

    private const val TEMP_COMPRESS_FILE_NAME = "temp_compress.jpg"

    suspend fun compressImage(context: Context, inputFile: File, maxSize: Long): Unit =
        withContext(Dispatchers.IO) {

            inputFile.copyTo(
                context.filesDir.resolve(TEMP_COMPRESS_FILE_NAME),
                true
            )

            var compressQuality = 100

            // Each pass decodes the untouched input, not the last output, so quality steps 100,
            // 95, 90 without stacking losses. If the first copy already fits, nothing is
            // re-encoded.
            while (context.filesDir.resolve(TEMP_COMPRESS_FILE_NAME).length() > maxSize) {

                val bitmap: Bitmap = BitmapFactory.decodeFile(inputFile.absolutePath)

                saveBitmap(
                    bitmap,
                    context.filesDir.resolve(TEMP_COMPRESS_FILE_NAME),
                    compressQuality
                )
                compressQuality -= 5
            }

            //RETORNA COM A IMAGEM DENTRO DO TAMANHO MAXIMO
            context.filesDir.resolve(TEMP_COMPRESS_FILE_NAME)
                .copyTo(inputFile, true)
            context.filesDir.resolve(TEMP_COMPRESS_FILE_NAME).delete()
        }

    private fun saveBitmap(bitmap: Bitmap, file: File, quality: Int) {
        FileOutputStream(file).use { os ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os)
        }
    }

}
