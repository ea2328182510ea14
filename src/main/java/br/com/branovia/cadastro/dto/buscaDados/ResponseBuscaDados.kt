/*
 * Wrapper for registration data replies, where the content may be null but the message is
 * required.
 */
package br.com.branovia.cadastro.dto.buscaDados

data class ResponseBuscaDados(
    var Conteudo: ConteudoBuscaDados? = null,
    val Mensagem: String
)
