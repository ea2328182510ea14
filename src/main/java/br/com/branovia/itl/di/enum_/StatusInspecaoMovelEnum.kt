/*
 * Lists the states of a mobile inspection, each with a numeric id and a Portuguese display label.
 */
package br.com.branovia.itl.di.enum_

enum class StatusInspecaoMovelEnum(val id: Int, val descricao: String) {
    PENDENTE(0, "Pendente"),
    ALL_CAPTURADA(1, "Capturada"),
    ENVIANDO(2, "Enviando"),
    ENVIADA(3, "Enviada"),
    ERRO(4, "Erro"),
    CANCELADO(5, "Cancelado");

    companion object {
        fun from(id: Int): StatusInspecaoMovelEnum {
            // Any id outside 0 to 5 finds no entry, and !! throws.
            return entries.firstOrNull { it.id == id }!!
        }
    }
}
