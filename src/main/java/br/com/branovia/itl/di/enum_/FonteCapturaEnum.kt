/*
 * Identifies where an inspection image is captured from, each source keyed by a numeric id with a
 * display label.
 */
package br.com.branovia.itl.di.enum_

enum class FonteCapturaEnum(val id: Int, val descricao: String) {
    CAM_CELULAR(0, "Câmera do Celular"),
    CAM_IP(1, "Câmera IP"),
    BOROSCOPIO(2, "Boroscópio");

    companion object {
        fun from(id: Int): FonteCapturaEnum {
            // An id with no matching entry makes !! throw.
            return entries.firstOrNull { it.id == id }!!
        }
    }
}
