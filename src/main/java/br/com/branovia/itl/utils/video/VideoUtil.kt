/*
 * Builds paired file names for an inspection video and its thumbnail from the same parts, joined
 * by underscores: inspection code, category code, formatted name and formatted timestamp. The two
 * names differ only in suffix and extension, so a thumbnail can be matched to its video.
 */
package br.com.branovia.itl.utils.video

import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.utils.toFormattedImageName

object VideoUtil {

    private val sizeMax : Long = 90 * 1024

    /**
     * dataHora!! throws NullPointerException when the timestamp is null, so the entity needs
     * dataHora set before either name is built.
     */
    fun getVideoFileName(inspecaoMovelVideo: InspecaoMovelVideo): String {
        return "${inspecaoMovelVideo.codInspecaoMovel}_" +
                "${inspecaoMovelVideo.codCategoriaVideo}_" +
                "${inspecaoMovelVideo.nome.toFormattedImageName()}_" +
                "${inspecaoMovelVideo.dataHora!!.toFormattedImageName()}.mp4"
    }

    fun getThumbnailFileName(inspecaoMovelVideo: InspecaoMovelVideo): String {
        return "${inspecaoMovelVideo.codInspecaoMovel}_" +
                "${inspecaoMovelVideo.codCategoriaVideo}_" +
                "${inspecaoMovelVideo.nome.toFormattedImageName()}_" +
                "${inspecaoMovelVideo.dataHora!!.toFormattedImageName()}_thumbnail.jpg"
    }



}
