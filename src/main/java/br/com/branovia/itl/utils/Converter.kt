package br.com.branovia.itl.utils

import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.data.remote.rest.apis.kitcamera.response.KitCameraResponse
import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeFoto
import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeResponse
import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeVideo
import br.com.branovia.itl.data.remote.rest.apis.vistoria.request.VistoriaPostRequest
import br.com.branovia.itl.data.remote.sql.dto.LinhaInspecao
import br.com.branovia.itl.data.remote.sql.dto.Orgao
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.utils.camera.ContinuosModeObject

import com.google.gson.Gson

/**
 * Turns server responses and SQL Server rows into the app's entities and requests.
 */
object Converter {

    /**
     * The modalidade belongs to the logged user; its photo and video lists are kept as JSON and
     * read back by getFotos and getVideos.
     */
    fun convertToModalidade(response: ModalidadeResponse): Modalidade {
        return Modalidade(
            cpf = DeviceInformation().getLogin(),
            codigo = response.codigo,
            nome = response.nome,
            visivel = response.visivel,
            tempoMaximo = response.tempoMaximo,
            fotosJson = Gson().toJson(response.fotos),
            videosJson = Gson().toJson(response.videos)
        )
    }

    /**
     * The cameras are kept as JSON and read back by KitCamera.cameras.
     */
    fun convertToKitCamera(response: KitCameraResponse): KitCamera {
        return KitCamera(
            cpf = DeviceInformation().getLogin(),
            codigo = response.codKit,
            nome = response.nome,
            ativo = response.ativo,
            camerasJson = Gson().toJson(response.cameras)
        )
    }

    /**
     * A new pending photo of the inspection, with every photo of the category still to take.
     */
    fun convertToInspecaoMovelFoto(foto: ModalidadeFoto, codInspecaoMovel: Int): InspecaoMovelFoto {
        return InspecaoMovelFoto(
            codInspecaoMovel = codInspecaoMovel,
            codCategoriaFoto = foto.codigoTipoFoto,
            nome = foto.nome,
            qtdMin = foto.qtdMinFotos,
            qtdMax = foto.qtdMaxFotos,
            minimaResolucao = foto.minimaResolucao,
            utilizaBoroscopio = foto.utilizaBoroscopio,
            utilizaCameraIP = foto.utilizaCameraIP,
            status = StatusInspecaoMovelMidiaEnum.PENDENTE.id,
            aplicavel = true,
            restante = foto.qtdMaxFotos,
            ordem = foto.ordem
        )
    }

    /**
     * A new pending video of the inspection; its duration limits are kept as JSON.
     */
    fun convertToInspecaoMovelVideo(video: ModalidadeVideo, codInspecaoMovel: Int): InspecaoMovelVideo {
        return InspecaoMovelVideo(
            codInspecaoMovel = codInspecaoMovel,
            codCategoriaVideo = video.codTipoVideoInspecao,
            configuracaoJson = Gson().toJson(video.configuracaoModalidadeVideo),
            nome = video.nomeTipoVideoInspecao,
            status = StatusInspecaoMovelMidiaEnum.PENDENTE.id,
            caminhoThumbnail = null
        )
    }

    /**
     * The standard image is offered only for optional photos that are not extras. caminhoFoto
     * stays null until the camera takes the photo.
     */
    fun convertToContinuosModeObject(foto: InspecaoMovelFoto): ContinuosModeObject {
        return ContinuosModeObject(
            id = foto.id,
            name = foto.nome,
            standardEnabled = foto.qtdMin == 0 && !foto.extra,
            standardUsed = false,
            captured = foto.status != StatusInspecaoMovelMidiaEnum.PENDENTE.id
        )
    }

    /**
     * An inspection not finished yet is sent as ending now.
     */
    fun convertToVistoriaPostRequest(
        inspecaoMovel: InspecaoMovel,
        reenvioCompleto: Boolean,
        quantidadeFotos: Int
    ): VistoriaPostRequest {
        return VistoriaPostRequest(
            loginUsuario = inspecaoMovel.cpf,
            codTipoInspecaoMovel = inspecaoMovel.codModalidade,
            codEmpresa = DeviceInformation().getCodigoEmpresa().toInt(),
            codInspecaoMovelUGC = inspecaoMovel.codInspecaoMovel,
            placa = inspecaoMovel.placa.orEmpty(),
            chassi = inspecaoMovel.chassi.orEmpty(),
            ordemServico = inspecaoMovel.ordemServico.orEmpty(),
            dataInicio = inspecaoMovel.dataInicio.toDate().toFormattedString(FORMATO_DATA_ENVIO),
            dataFim = (inspecaoMovel.dataFim ?: System.currentTimeMillis()).toDate()
                .toFormattedString(FORMATO_DATA_ENVIO),
            quantidadeFotos = quantidadeFotos,
            ehReenvioCompleto = reenvioCompleto
        )
    }

    /**
     * Rows of SELECT CodLinhaInspecao, Nome, IPCameraDianteira, IPCameraTraseira,
     * IPCameraPanoramica; SQL NULLs arrive as empty strings.
     */
    fun convertToLinhaInspecao(rows: List<Map<String, Any>>): ArrayList<LinhaInspecao> {
        return ArrayList(rows.map {
            LinhaInspecao(
                id = it["CodLinhaInspecao"].toString().toInt(),
                nome = it["Nome"]?.toString(),
                ipCameraDianteira = it["IPCameraDianteira"]?.toString(),
                ipCameraTraseira = it["IPCameraTraseira"]?.toString(),
                ipCameraPanoramica = it["IPCameraPanoramica"]?.toString()
            )
        })
    }

    /**
     * Rows of SELECT CodOrgao, NumeroOIASV, NomeFantasia, RazaoSocial, CNPJ, CodEmpresa.
     */
    fun convertToOrgao(rows: List<Map<String, Any>>): ArrayList<Orgao> {
        return ArrayList(rows.map {
            Orgao(
                codOrgao = it["CodOrgao"].toString().toInt(),
                numeroOIASV = it["NumeroOIASV"].toString().toInt(),
                nomeFantasia = it["NomeFantasia"].toString(),
                razaoSocial = it["RazaoSocial"].toString(),
                cnpj = it["CNPJ"].toString(),
                codEmpresa = it["CodEmpresa"].toString().toInt()
            )
        })
    }

    private const val FORMATO_DATA_ENVIO = "yyyy-MM-dd'T'HH:mm:ss"
}
