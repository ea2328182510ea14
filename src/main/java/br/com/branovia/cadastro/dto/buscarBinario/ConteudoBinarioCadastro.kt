package br.com.branovia.cadastro.dto.buscarBinario

/**
 * binario: a imagem em Base64.
 */
data class ConteudoBinarioCadastro(
    var binario: String? = null
)
