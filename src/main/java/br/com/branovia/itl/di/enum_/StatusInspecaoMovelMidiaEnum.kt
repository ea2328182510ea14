/*
 * Tracks the upload state of each inspection media item as an id from 0 to 3 with a label.
 */
package br.com.branovia.itl.di.enum_

enum class StatusInspecaoMovelMidiaEnum(val id: Int, val descricao: String = "") {
    PENDENTE(0, "Pendente"),
    CAPTURADA(1, "Capturada"),
    ENVIADA(2, "Enviada"),
    ERRO_ENVIO(3, "Erro no envio");

    companion object {
        fun from(id: Int): StatusInspecaoMovelMidiaEnum {
            return entries.firstOrNull { it.id == id }!!
        }
    }
}
