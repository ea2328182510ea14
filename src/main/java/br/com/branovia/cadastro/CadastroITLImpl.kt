/*
 * Checks a CPF's facial registration and hands the caller either its photo binary or null.
 * verificarCadastro asks CadastroFacialUtil for the registration data, and the listener object
 * given to that util handles its replies. When the registration is approved and holds a FOTO-type
 * photo, the listener requests that photo's binary and forwards the reply to callBackImpl. Every
 * other data outcome, and a missing binary, ends in onResult(null).
 */
package br.com.branovia.cadastro

import br.com.branovia.cadastro.callback.CallBackApiRec
import br.com.branovia.cadastro.callback.CallBackItlImpl
import br.com.branovia.cadastro.dto.buscaDados.ConteudoBuscaDados
import br.com.branovia.cadastro.dto.buscaDados.FotoBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ConteudoBinarioCadastro
import br.com.branovia.cadastro.enumerators.SituacaoEnum
import br.com.branovia.cadastro.enumerators.TipoFotoEnum
import br.com.branovia.cadastro.util.CadastroFacialUtil

import java.util.ArrayList

class CadastroITLImpl(
    private val cpf: String,
    private val endpoint: String,
    private val callBackImpl: CallBackItlImpl
) {

    /**
     * Replaced by the photo list of each approved data reply and read only on the next line after
     * being set.
     */
    private var fotos: ArrayList<FotoBuscaDados> = ArrayList()

    private var cadastroFacialUtil: CadastroFacialUtil = CadastroFacialUtil(endpoint,
        object : CallBackApiRec {
            override fun onResultBinario(
                conteudoBinarioCadastro: ConteudoBinarioCadastro?,
                status: Int,
                message: String?
            ) {
                // A null binary reply still reaches the caller as onResult(null), while status and
                // message are dropped.
                if (conteudoBinarioCadastro != null) {
                    callBackImpl.onResult(conteudoBinarioCadastro.binario)
                } else {
                    callBackImpl.onResult(null)
                }
            }

            // Send replies trigger nothing here and never reach callBackImpl.
            override fun onResultEnvio(success: Boolean, message: String?) {

            }

            override fun onResultDados(conteudoBuscaDados: ConteudoBuscaDados?, message: String?) {
                // Only an approved registration with a FOTO-type photo has its photo binary fetched
                if (conteudoBuscaDados != null && conteudoBuscaDados.SituacaoId == SituacaoEnum.APROVADO.value) {
                    fotos = conteudoBuscaDados.Fotos
                    // The return inside let leaves onResultDados so the null fallback is skipped,
                    // and when getFoto yields null, control falls through to onResult(null).
                    FotoBuscaDados.getFoto(fotos, TipoFotoEnum.FOTO)?.let {
                        consultarBinario(fotoBuscaDados = it)
                        return
                    }
                }
                callBackImpl.onResult(null)
            }
        })

    private fun consultarBinario(fotoBuscaDados: FotoBuscaDados) {
        cadastroFacialUtil.consultarBinario(fotoBuscaDados.BinarioId, fotoBuscaDados.TipoFotoId)
    }

    /**
     * The outcome comes back only through callBackImpl, never as a return value.
     */
    fun verificarCadastro() {
            cadastroFacialUtil.buscarDados(cpf)
    }

}
