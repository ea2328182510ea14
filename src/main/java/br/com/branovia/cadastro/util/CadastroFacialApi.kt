/*
 * Retrofit description of two GET calls: BuscarDados sends the cpf as a query parameter, and
 * ConsultarBinario sends a binary id and a photo type id; each returns a Call that runs only when
 * executed or enqueued.
 */
package br.com.branovia.cadastro.util

import br.com.branovia.cadastro.dto.buscaDados.ResponseBuscaDados
import br.com.branovia.cadastro.dto.buscarBinario.ResponseBinarioCadastro
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface CadastroFacialApi {

    @GET("api/CadastroFacial/BuscarDados")
    fun buscarDados(
        @Query("cpf") cpf: String
    ): Call<ResponseBuscaDados>

    @GET("api/CadastroFacial/ConsultarBinario")
    fun consultarBinario(
        @Query("binarioId") binarioId: Int,
        @Query("tipoFotoId") tipoFotoId: Int
    ): Call<ResponseBinarioCadastro>
}
