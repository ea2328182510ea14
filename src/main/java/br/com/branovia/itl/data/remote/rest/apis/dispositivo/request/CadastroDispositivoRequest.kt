/*
 * JSON body of DispositivoApi.cadastrar. Gson writes each property under the PascalCase key in its
 * SerializedName, so the Kotlin names can change without changing the wire format. androidSdk goes
 * out as a number and the rest as strings.
 */
package br.com.branovia.itl.data.remote.rest.apis.dispositivo.request

import com.google.gson.annotations.SerializedName

data class CadastroDispositivoRequest(
    @SerializedName("ChaveAcesso")
    val chaveAcesso: String,
    @SerializedName("TipoDispositivo")
    val tipoDispositivo: String,
    @SerializedName("Modelo")
    val modelo: String,
    @SerializedName("SistemaOperacional")
    val sistemaOperacional: String,
    @SerializedName("MemoriaRam")
    val memoriaRam: String,
    @SerializedName("Processador")
    val processador: String,
    @SerializedName("VersaoMobile")
    val versaoMobile: String,
    @SerializedName("AndroidSdk")
    val androidSdk: Int
)
