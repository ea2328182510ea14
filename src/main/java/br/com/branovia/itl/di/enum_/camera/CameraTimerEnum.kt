/*
 * Self-timer options for the camera; ids are positions, not seconds, so from(2) returns
 * TEN_SECONDS and from(3) throws.
 */
package br.com.branovia.itl.di.enum_.camera

enum class CameraTimerEnum(val id: Int, val descricao: String) {
    OFF(0, "OFF"),
    THREE_SECONDS(1, "3 Segundos"),
    TEN_SECONDS(2, "10 Segundos");

    companion object {
        fun from(id: Int): CameraTimerEnum {
            return entries.firstOrNull { it.id == id }!!
        }
    }

}
