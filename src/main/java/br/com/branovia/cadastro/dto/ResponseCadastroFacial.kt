/*
 * Reply shape with an integer content that may be null and a required message.
 */
package br.com.branovia.cadastro.dto

data class ResponseCadastroFacial(
    var Conteudo: Int? = null,
    val Mensagem: String
)
