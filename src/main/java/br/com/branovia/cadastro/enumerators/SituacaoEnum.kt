/*
 * Maps four registration states to the integer codes 1 through 4.
 */
package br.com.branovia.cadastro.enumerators

enum class SituacaoEnum(val value: Int) {
    PENDENTE(1),
    APROVADO(2),
    REPROVADO(3),
    INATIVO(4)
}
