/*
 * Maps photo types to integer codes; FOTO matches TipoFotoId 1.
 */
package br.com.branovia.cadastro.enumerators

enum class TipoFotoEnum(val value: Int) {
    FOTO(1)
}
