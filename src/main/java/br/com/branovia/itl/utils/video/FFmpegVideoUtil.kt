/*
 * Compresses a video and extracts one thumbnail frame by running FFmpegKit commands
 * asynchronously. Both methods build a command from the absolute file paths, log it and pass it to
 * executeAsync. The session callback then calls onSuccess with the output file when the return
 * code reports success, or onError with the session's failure stack trace.
 */
package br.com.branovia.itl.utils.video

import android.content.Context
import android.util.Log

import com.arthenica.ffmpegkit.FFmpegKit

import java.io.File

class FFmpegVideoUtil(private val context: Context) {
    private val TAG = "FFmpegVideoCompressor"

    /**
     * The -y flag overwrites an existing outputFile, so calling this again replaces the earlier
     * result instead of stopping at a prompt.
     */
    fun comprimirVideo(
        inputFile: File,
        outputFile: File,
        onSuccess: (File) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Comando FFmpeg: 5 fps, libx264 a 264kbps, preset ultrafast
        val command = "-y -i ${inputFile.absolutePath} -r 5 -threads 0 -vcodec libx264 -b:v 264k -preset ultrafast ${outputFile.absolutePath}"

        Log.i(TAG, "Comando FFmpeg: $command") // Log para verificar o comando

        // The lambda runs after FFmpeg finishes, on a thread owned by FFmpegKit rather than the
        // caller's, so onSuccess and onError should not touch views directly.
        FFmpegKit.executeAsync(command) { session ->
            val returnCode = session.returnCode
            Log.i(TAG, "retorno: $returnCode ${returnCode.isValueSuccess}" )
            if (returnCode.isValueSuccess) {
                onSuccess(outputFile)
            } else {
                onError(Exception("Erro ao comprimir vídeo: ${session.failStackTrace}"))
            }
        }
    }

    // Método para gerar thumbnail
    fun generateThumbnail(
        videoFile: File,
        outputFile: File,
        onSuccess: (File) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Gera thumbnail no primeiro segundo do vídeo
        val command =
            "-y -i ${videoFile.absolutePath} -ss 00:00:01.000 -vframes 1 ${outputFile.absolutePath}"

        Log.i(TAG, "Comando FFmpeg para gerar thumbnail: $command") // Log para verificar o comando

        // As above, -y lets a new thumbnail replace an older file at the same path.
        FFmpegKit.executeAsync(command) { session ->
            val returnCode = session.returnCode
            Log.i(TAG, "retorno: $returnCode ${returnCode.isValueSuccess}" )
            if (returnCode.isValueSuccess) {
                onSuccess(outputFile)
            } else {
                onError(Exception("Erro ao gerar thumbnail: ${session.failStackTrace}"))
            }
        }

    }
}
