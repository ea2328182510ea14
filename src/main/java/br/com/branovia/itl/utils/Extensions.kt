package br.com.branovia.itl.utils

import android.graphics.Bitmap
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.data.entity.Movimento
import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeFoto
import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeVideo
import br.com.branovia.itl.data.remote.sql.dto.LinhaInspecao
import br.com.branovia.itl.utils.files.FilesUtil
import com.google.gson.Gson
import java.io.ByteArrayOutputStream
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto as InspecaoMovelFotoSql

/**
 * Removes the photo's files from disk: the original and the one with the footer ("tarja").
 */
fun InspecaoMovelFoto.deleteFiles() {
    caminhoFoto?.let { FilesUtil.delete(it) }
    caminhoFotoTarja?.let { FilesUtil.delete(it) }
}

/**
 * Removes the video and its thumbnail from disk.
 */
fun InspecaoMovelVideo.deleteFiles() {
    caminhoVideo?.let { FilesUtil.delete(it) }
    caminhoThumbnail?.let { FilesUtil.delete(it) }
}

/**
 * Date and time as printed on the photo footer, e.g. "25/03/2024 14:05:09".
 */
fun Date.toFormattedFooter(): String = toFormattedString("dd/MM/yyyy HH:mm:ss")

fun Date.toFormattedString(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(this)

/**
 * Epoch milliseconds to Date.
 */
fun Long.toDate(): Date = Date(this)

/**
 * Hour and minute shown by the time selector, e.g. "14:05".
 */
fun toFormatSelector(data: Long): String = data.toDate().toFormattedString("HH:mm")

/**
 * A name fit for a file name: no accents, and every run of other characters than letters and
 * digits becomes "_". "Lateral Esquerda - Extra" gives "Lateral_Esquerda_Extra".
 */
fun String.toFormattedImageName(): String =
    removeAccents().replace(Regex("[^A-Za-z0-9]+"), "_")

/**
 * Epoch milliseconds as a file name part, e.g. "20240325140509".
 */
fun Long.toFormattedImageName(): String = toDate().toFormattedString("yyyyMMddHHmmss")

fun String.removeAccents(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{M}"), "")

@JvmName("removeAccentsOrNull")
fun String?.removeAccents(): String? = this?.removeAccents()

/**
 * JPEG bytes of the bitmap at full quality.
 */
fun Bitmap.toBytes(): ByteArray {
    val stream = ByteArrayOutputStream()
    compress(Bitmap.CompressFormat.JPEG, 100, stream)
    return stream.toByteArray()
}

/**
 * The photo list kept as JSON by Converter.convertToModalidade.
 */
fun getFotos(modalidade: Modalidade): List<ModalidadeFoto> =
    Gson().fromJson(modalidade.fotosJson, Array<ModalidadeFoto>::class.java)?.toList() ?: emptyList()

/**
 * The video list kept as JSON by Converter.convertToModalidade.
 */
fun getVideos(modalidade: Modalidade): List<ModalidadeVideo> =
    Gson().fromJson(modalidade.videosJson, Array<ModalidadeVideo>::class.java)?.toList() ?: emptyList()

/**
 * The photos saved with the movement, as Gson wrote them.
 */
fun Movimento.fotosToList(): List<InspecaoMovelFotoSql> =
    Gson().fromJson(fotosJson, Array<InspecaoMovelFotoSql>::class.java).toList()

fun List<LinhaInspecao>.getLinhaInspecaoById(id: Int): LinhaInspecao? = firstOrNull { it.id == id }

/**
 * The message a repository puts on the cause of its cancel, else the exception's own.
 */
fun Throwable.causeMessage(): String = cause?.message ?: message.orEmpty()
