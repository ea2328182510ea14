package br.com.branovia.cadastro.callback

import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro

/**
 * Resultados das chamadas à API de cadastro facial; em falha o conteúdo chega null.
 */
interface CallBackApiRec {
    fun onResultBinario(conteudoBinarioCadastro: ConteudoBinarioCadastro?, status: Int, message: String?)
    fun onResultEnvio(success: Boolean, message: String?)
    fun onResultDados(conteudoBuscaDados: ConteudoBuscaDados?, message: String?)
}
