/*
 * Drives sending one mobile inspection to the server: it loads the record, posts its data, uploads
 * each photo and video as a multipart form, and then settles the final status or cancels. Progress
 * is shown through the title, message, resend-button and finish flows the screen observes. Control
 * passes through collectors and actions in this package that call back into post, postFiles,
 * atualizarEnvioCompleto, setLoading and the internal state. The inspection and media lists are
 * lateinit fields that populate's chain must fill before post or postFiles reads them. The
 * _isStopped flag links a cancel click to the upload loop, which checks it before each upload.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import android.content.Context
import android.util.Log
import androidx.annotation.StringRes
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelRepository
import br.com.branovia.itl.data.repository.InspecaoMovelVideoRepository
import br.com.branovia.itl.di.enum_.FonteCapturaEnum
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelEnum
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.utils.Converter
import br.com.branovia.itl.utils.causeMessage
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Each step runs in launchNetwork from BaseViewModel, and the repositories are internal so the
 * collectors in this package can use them.
 */
@HiltViewModel
class EnviarInspecaoViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val inspecaoMovelRepository: InspecaoMovelRepository,
    internal val inspecaoMovelFotoRepository: InspecaoMovelFotoRepository,
    internal val inspecaoMovelVideoRepository: InspecaoMovelVideoRepository
) : BaseViewModel(null) {

    /**
     * Read by post, stop, postFiles and the completion check; stop tests isInitialized because a
     * cancel can come before populate's chain has set it.
     */
    internal lateinit var inspecaoMovel: InspecaoMovel
    internal lateinit var inspecaoMovelFotoList: List<InspecaoMovelFoto>
    internal lateinit var inspecaoMovelVideoList: List<InspecaoMovelVideo>
    /**
     * The underscored flows are internal so the collectors can emit into them, while the screen
     * sees only the read-only views below.
     */
    private val _title = MutableStateFlow("")
    internal val _message = MutableStateFlow("")
    internal val _showButtonEnvioNovamente = MutableStateFlow(false)
    internal val _isFinish = MutableStateFlow(false)
    /**
     * Set only by onCancelClick; postFiles reads it before each upload and turns to stop() when it
     * is true.
     */
    internal val _isStopped = MutableStateFlow(false)
    /**
     * Kept from populate so post and every uploaded form part report the same full-resend choice.
     */
    internal var reenvioCompleto: Boolean = false

    companion object {
        const val TAG = "EnviarInspecaoViewModel"
    }

    val title: StateFlow<String> = _title.asStateFlow()

    val message: StateFlow<String> = _message.asStateFlow()

    val isFinish: StateFlow<Boolean> = _isFinish.asStateFlow()

    val showButtonEnvioNovamente: StateFlow<Boolean> = _showButtonEnvioNovamente.asStateFlow()

    fun populate(idVistoria: Int, reenvioCompleto: Boolean) {
        this.reenvioCompleto = reenvioCompleto
        // tryEmit on a MutableStateFlow never suspends, so these updates work outside a coroutine.
        _title.tryEmit(getString(if (reenvioCompleto) R.string.realizando_reenvio_completo else R.string.realizando_envio))
        _message.tryEmit("Obtendo informações da inspeção...")

        // Hides the resend button left by an earlier failed attempt before the new attempt starts.
        _showButtonEnvioNovamente.tryEmit(false)

        launchNetwork {
            // Loads the inspection, then the photos and videos to send; the last collector of the
            // chain calls post() or postFiles().
            inspecaoMovelRepository.get(idVistoria)
                .collect(PopulateInspecaoCollector(this@EnviarInspecaoViewModel, reenvioCompleto))
        }
    }

    internal fun post() {
        _message.tryEmit("Enviando as informações da inspeção...")

        launchNetwork {
            try {
                // The photo count sent is the number of photos loaded for this send.
                inspecaoMovelRepository.post(
                    Converter.convertToVistoriaPostRequest(
                        inspecaoMovel,
                        reenvioCompleto,
                        inspecaoMovelFotoList.size
                    )
                ).flatMapLatest { result ->
                    flow { PostFlatMapLatestTransform().invoke(this, result) }
                }.collect(PostStatusCollector(this@EnviarInspecaoViewModel))
            } catch (e: Exception) {
                // The server refused the inspection or could not be reached: the message comes
                // from the cause set by PostCallback, and only the resend button is left.
                e.printStackTrace()
                // The loader is turned off here because this failure ends the flow before any
                // media upload begins.
                setLoading(false)
                _title.tryEmit(getString(R.string.erro_envio_cancelado))
                _message.tryEmit(e.causeMessage())
                _showButtonEnvioNovamente.tryEmit(true)
            }
        }
    }

    /**
     * Before populate has loaded inspecaoMovel there is nothing to save, and the screen is only
     * told to finish.
     */
    internal fun stop() {
        _title.tryEmit(getString(R.string.erro_envio_cancelado))
        _message.tryEmit(getString(R.string.fechamento_automatico))

        launchNetwork {
            // Leaves the cancel message on screen for 1.5 seconds before the screen is closed.
            delay(1500)

            if (!::inspecaoMovel.isInitialized) {
                _isFinish.tryEmit(true)
                return@launchNetwork
            }
            // The cancelled status is saved locally; StopFinishCollector then handles the end of
            // the screen.
            inspecaoMovel.status = StatusInspecaoMovelEnum.CANCELADO.id
            inspecaoMovelRepository.update(inspecaoMovel)
                .collect(StopFinishCollector(this@EnviarInspecaoViewModel))
        }
    }

    /**
     * Needs the server code for the inspection, which becomes the first form field of every
     * upload, and both media lists already loaded.
     */
    internal fun postFiles(codInspecaoMovel: Int) {
        // The loader is started here and is not stopped in this method; the completion step that
        // follows is left to handle it.
        setLoading(true)

        launchNetwork {
            var qtdMidiaEnviada = 0

            // With nothing to upload, the completion check runs at once with zero media sent.
            if (
                inspecaoMovelFotoList.isEmpty()
                && inspecaoMovelVideoList.isEmpty()
            ) {
                validacaoAtualizarEnvioCompleto(0)
                return@launchNetwork
            }

            // The count left comes from the item's position: for 5 photos, the one at index 1
            // shows 5 - 1 - 1 = 3 photos left.
            inspecaoMovelFotoList.forEach { media ->
                _message.tryEmit(" ${media.nome} sendo enviado.\nFaltam ${inspecaoMovelFotoList.size - inspecaoMovelFotoList.indexOf(media) - 1} fotos.")

                val codInspecaoMovel = createRequestBody("$codInspecaoMovel")
                // An extra photo is sent under its name with " - Extra" removed, and isExtra is
                // still sent as "false".
                val nomeArquivo = if (media.extra)
                    createRequestBody(media.nome.replace(" - Extra", ""))
                else createRequestBody(media.nome)
                val hash = createRequestBody(media.hashFoto.orEmpty())
                val tipo = createRequestBody("1")
                val codCategoria =
                    createRequestBody("${media.codCategoriaFoto}")
                val descricao = createRequestBody("")
                // Photos with no recorded capture source default to the phone camera id.
                val origem = createRequestBody(media.fonteCaptura?.toString() ?: "${FonteCapturaEnum.CAM_CELULAR.id}")
                val aplicavelAPontuacao = createRequestBody(media.aplicavel.toString())
                val isReenvioCompleto =
                    createRequestBody(reenvioCompleto.toString())
                val indicadorAmostra =
                    createRequestBody(media.amostra.toString())
                // caminhoFoto and caminhoFotoTarja must be non-null: these `!!` are outside the
                // try, so a missing path throws an exception instead of marking the photo as
                // failed.
                val nomeOriginal =
                    createRequestBody(media.caminhoFoto!!.split("/").last())
                val isExtra = createRequestBody("false")
                // The photo goes in the part named "file" and its second image in "file1", each
                // under its own file name.
                val arquivo = createMultipartBodyPart(name = "file", media.caminhoFoto!!)
                val arquivoTarja =
                    createMultipartBodyPart(name = "file1", media.caminhoFotoTarja!!)

                // Checked after the parts are built and before any request, so a cancel skips this
                // photo and all items after it.
                if (_isStopped.value) {
                    stop()
                    return@launchNetwork
                }

                var success = false
                // A null result or an exception uses up one of the three tries; only a non-null
                // result counts the photo and saves it as ENVIADA.
                for (i in 1..3) {
                    //Realiza 3 tentativas para enviar a mídia, se nao seguir enviar como erro o envio
                    try {
                        val result = inspecaoMovelFotoRepository.postFiles(
                            codInspecaoMovel,
                            nomeArquivo,
                            hash,
                            tipo,
                            codCategoria,
                            descricao,
                            origem,
                            aplicavelAPontuacao,
                            isReenvioCompleto,
                            indicadorAmostra,
                            nomeOriginal,
                            isExtra,
                            arquivo,
                            arquivoTarja,
                        ).first()
                        if (result != null) {
                            qtdMidiaEnviada++
                            media.status = StatusInspecaoMovelMidiaEnum.ENVIADA.id
                            inspecaoMovelFotoRepository.update(media)
                                .collect {
                                    Log.i(
                                        TAG,
                                        "postFiles: Status Enviada atualizado no BD."
                                    )
                                }
                            success = true
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // After three failed tries the photo is saved as ERRO_ENVIO and the loop moves to
                // the next photo.
                if (!success) {
                    media.status = StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.id
                    inspecaoMovelFotoRepository.update(media)
                        .collect {
                            Log.i(TAG, "postFiles: Status Erro atualizado no BD.")
                        }
                }
            }

            // Videos follow the same steps as photos, with one file part and no second image.
            inspecaoMovelVideoList.forEach { media ->
                _message.tryEmit(" ${media.nome} sendo enviado.\nFaltam ${inspecaoMovelVideoList.size - inspecaoMovelVideoList.indexOf(media) - 1} videos.")

                val codInspecaoMovel = createRequestBody("$codInspecaoMovel")
                val nomeArquivo = createRequestBody(media.nome)
                val hash = createRequestBody(media.hashVideo.orEmpty())
                val tipo = createRequestBody("1")
                val codCategoria =
                    createRequestBody("${media.codCategoriaVideo}")
                val descricao = createRequestBody("")
                // Unlike photos, the source is always the phone camera, and every video is sent as
                // applicable for scoring.
                val origem = createRequestBody("${FonteCapturaEnum.CAM_CELULAR.id}")
                val aplicavelAPontuacao = createRequestBody("true")
                val isReenvioCompleto =
                    createRequestBody(reenvioCompleto.toString())
                val indicadorProva = createRequestBody("1")
                val nomeOriginal =
                    createRequestBody(media.caminhoVideo!!.split("/").last())
                val isExtra = createRequestBody("false")
                // caminhoVideo must be non-null; the `!!` throws before the retry loop can catch
                // it.
                val arquivo = createMultipartBodyPart(name = "file", media.caminhoVideo!!)

                // A cancel during the photo loop is seen here before the first video is sent.
                if (_isStopped.value) {
                    stop()
                    return@launchNetwork
                }

                if (_isStopped.value) {
                    stop()
                    return@launchNetwork
                }

                var success = false
                for (i in 1..3) {
                    //Realiza 3 tentativas para enviar a mídia, se nao seguir enviar como erro o envio
                    try {
                        val result = inspecaoMovelVideoRepository.postFiles(
                            codInspecaoMovel,
                            nomeArquivo,
                            hash,
                            tipo,
                            codCategoria,
                            descricao,
                            origem,
                            aplicavelAPontuacao,
                            isReenvioCompleto,
                            indicadorProva,
                            nomeOriginal,
                            isExtra,
                            arquivo
                        ).first()
                        if (result != null) {
                            qtdMidiaEnviada++
                            media.status = StatusInspecaoMovelMidiaEnum.ENVIADA.id
                            inspecaoMovelVideoRepository.update(media)
                                .collect {
                                    Log.i(
                                        TAG,
                                        "postFiles: Status Enviada atualizado no BD."
                                    )
                                }
                            success = true
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (!success) {
                    media.status = StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.id
                    inspecaoMovelVideoRepository.update(media)
                        .collect {
                            Log.i(TAG, "postFiles: Status Erro atualizado no BD.")
                        }
                }
            }

            // Runs once after both loops with the number of items whose upload returned a result,
            // including when some items failed.
            validacaoAtualizarEnvioCompleto(qtdMidiaEnviada)
        }
    }

    /**
     * Any photo or video still CAPTURADA or in ERRO_ENVIO leaves only the resend button; otherwise
     * the inspection is finished locally and on the server.
     */
    private fun validacaoAtualizarEnvioCompleto(qtdMidiaEnviada: Int = 0) {
        // A mutable holder lets the collector record across its emissions whether a status that is
        // not accepted was found.
        val contemStatusNaoAceito = Ref.BooleanRef()

        launchNetwork {
            inspecaoMovelFotoRepository
                .getAll(inspecaoMovel)
                .collect(ValidacaoAtualizarEnvioCompletoCollector(contemStatusNaoAceito, this@EnviarInspecaoViewModel, qtdMidiaEnviada))
        }
    }

    internal fun atualizarEnvioCompleto(
        contemStatusNaoAceito: Boolean,
        qtdMidiaEnviada: Int = 0
    ) {
        launchNetwork {
            // The action is invoked with this coroutine scope as its receiver and gets the view
            // model so it can emit state and start further steps.
            AtualizarEnvioCompletoAction(contemStatusNaoAceito, this@EnviarInspecaoViewModel, qtdMidiaEnviada)(this)
        }
    }

    /**
     * MultipartBody.FORM is the multipart/form-data media type; each text field becomes a form
     * part with this body.
     */
    private fun createRequestBody(value: String): RequestBody =
        RequestBody.create(MultipartBody.FORM, value)

    @Suppress("SameParameterValue")
    private fun createMultipartBodyPart(
        name: String,
        filePath: String
    ): MultipartBody.Part {
        val file = File(filePath)
        // The file is read only when the request body is written, so the file must still exist
        // when the upload runs.
        val requestBody = RequestBody.create(MultipartBody.FORM, file)
        return MultipartBody.Part.createFormData(name, file.name, requestBody)
    }

    /**
     * Used by the collectors and the error path to show or hide BaseViewModel's loader.
     */
    internal fun setLoading(loading: Boolean) {
        if (loading)
            startLoader()
        else
            stopLoader()
    }

    /**
     * Uses the application context, so the view model does not keep a reference to the Activity.
     */
    private fun getString(@StringRes id: Int): String {
        return context.getString(id)
    }

    /**
     * Goes straight to the cancel path: the inspection is saved as CANCELADO and the screen is
     * told to finish. The flag stops the uploads still running before their next item.
     */
    fun onCancelClick() {
        // The flag is set before stop() so a postFiles loop still running sees it at its next
        // check.
        _isStopped.tryEmit(true)
        stop()
    }
}
