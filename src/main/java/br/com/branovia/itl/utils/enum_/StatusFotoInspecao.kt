/*
 * Declares four states an inspection photo can take; ordinals follow declaration order.
 */
package br.com.branovia.itl.utils.enum_

enum class StatusFotoInspecao {
    PENDENTE,
    CAPTURADA,
    APROVADA,
    REPROVADA
}
