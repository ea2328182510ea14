/*
 * Camera flash modes keyed by stored id; from maps 0, 1 and 2 back and throws on any other id.
 */
package br.com.branovia.itl.di.enum_.camera

enum class CameraFlashEnum(val id: Int, val descricao: String) {
    OFF(0, "OFF"),
    ON(1, "ON"),
    AUTOMATIC(2, "AUTOMATIC");

    companion object {
        fun from(id: Int): CameraFlashEnum {
            return entries.firstOrNull { it.id == id }!!
        }
    }

}
