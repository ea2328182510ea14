/*
 * Body of the binary query: the image content and the server message.
 */
package br.com.branovia.cadastro.dto.buscarBinario

data class ResponseBinarioCadastro(
    var Conteudo: ConteudoBinarioCadastro? = null,
    val Mensagem: String? = null
)
