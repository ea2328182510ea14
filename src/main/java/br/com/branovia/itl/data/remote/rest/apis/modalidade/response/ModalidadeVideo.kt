/*
 * Response model mapped by Gson that ties one video inspection type to a modality and nests that
 * type's video configuration entries as a list of ModalidadeVideoConfig.
 */
package br.com.branovia.itl.data.remote.rest.apis.modalidade.response

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ModalidadeVideo(
    @SerializedName("Id")
    val id: Long,
    @SerializedName("CodModalidade")
    val codModalidade: Long,
    @SerializedName("CodTipoVideoInspecao")
    val codTipoVideoInspecao: Int,
    @SerializedName("NomeTipoVideoInspecao")
    val nomeTipoVideoInspecao: String,
    @SerializedName("ConfiguracaoModalidadeVideo")
    val configuracaoModalidadeVideo: ArrayList<ModalidadeVideoConfig>
)
