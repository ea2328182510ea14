/*
 * ViewModel for the video captures of one mobile inspection. It keeps the repository's rows in a
 * StateFlow and opens the camera and player activities. After the user confirms a recording, it
 * compresses the video, builds a thumbnail, moves both into app storage and saves the row. A
 * capture runs onCaptureClick → abrirCamera → onCaptureResult → onConfirmVideoCaptured →
 * processFinalizeVideo, and the last step first creates a new extra row when the capture is an
 * extra. A delete runs onDeleteVideoClick → onConfirmDelete. The flows share
 * currentInspecaoMovelVideo, isExtraCapture and fixed temp file names in filesDir.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.data.local.file.Md5Util
import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeVideoConfig
import br.com.branovia.itl.data.repository.InspecaoMovelVideoRepository
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.ui.view.cameraVideo.CameraVideoActivity
import br.com.branovia.itl.ui.view.videoPlayer.VideoPlayerActivity
import br.com.branovia.itl.utils.deleteFiles
import br.com.branovia.itl.utils.image.ImageUtil
import br.com.branovia.itl.utils.video.FFmpegVideoUtil
import br.com.branovia.itl.utils.video.VideoUtil
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class InspecaoMovelVideosViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inspecaoMovelVideoRepository: InspecaoMovelVideoRepository
) : BaseViewModel(null) {

    companion object {
        const val TAG = "InspecaoMovelViewModel"
    }

    /**
     * The row being captured or deleted. onCaptureClick and onDeleteVideoClick set it and
     * onDismissDeleteDialog clears it; the capture methods read it with !!, so it must be set
     * before them.
     */
    private var currentInspecaoMovelVideo: InspecaoMovelVideo? = null
    /**
     * Read by processFinalizeVideo to choose the extra path. finalizeVideoExtra resets it to false
     * before calling finalizeVideo, so that call saves into the new row instead of routing back to
     * the extra path.
     */
    private var isExtraCapture = false
    var idInspecaoMovel: Int = 0
    /**
     * Set true when a confirmed video starts processing; set false again on each compression or
     * thumbnail error and after finalizeVideo's update.
     */
    var isProcessing = false
    /**
     * Incremented after each saved change; observers react to the new value, which carries no
     * other data.
     */
    val _reloadTrigger = MutableStateFlow(0)

    /**
     * Snapshot of the last list getAll emitted; finalizeVideoExtra and onConfirmDelete count and
     * search this snapshot, not the database.
     */
    private val _inspecaoMovelVideoList =
        MutableStateFlow<MutableList<InspecaoMovelVideo>>(mutableListOf())
    val inspecaoMovelVideoList = _inspecaoMovelVideoList.asStateFlow()

    private val _showDialogDelete = MutableStateFlow<Boolean>(false)
    val showDialogDelete = _showDialogDelete.asStateFlow()

    fun populate(idInspecaoMovel: Int) {
        this.idInspecaoMovel = idInspecaoMovel
        populateList()
    }

    /**
     * Reads idInspecaoMovel, so populate must set it first; each emission of getAll replaces the
     * whole list.
     */
    private fun populateList() {
        launchNetwork {
            inspecaoMovelVideoRepository.getAll(idInspecaoMovel)
                .collect { inspecaoMovelVideoList ->
                    _inspecaoMovelVideoList.tryEmit(inspecaoMovelVideoList.toMutableList())
                }
        }
    }

    fun onCaptureClick(
        inspecaoMovelVideo: InspecaoMovelVideo,
        isExtra: Boolean = false,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Ignored while the loader is showing, so a capture can't start during compression or
        // deletion.
        if (loading.value) return

        isExtraCapture = isExtra
        currentInspecaoMovelVideo = inspecaoMovelVideo

        abrirCamera(activityResultLauncher)
    }

    /**
     * Requires currentInspecaoMovelVideo to be set by onCaptureClick(). Otherwise the !! throws.
     */
    fun abrirCamera(activityResultLauncher: ActivityResultLauncher<Intent>) {
        val gson = Gson()

        // configuracaoJson is parsed as an array, and only its first element's durations are used.
        val videoConfigs =
            gson.fromJson(
                currentInspecaoMovelVideo!!.configuracaoJson,
                Array<ModalidadeVideoConfig>::class.java
            )

        // These defaults stand if the array is empty or a conversion throws; if duracaoMin
        // converts but duracaoMax throws, timeMin keeps the config value while timeMax stays 60.
        var timeMax = 60
        var timeMin = 0
        try {
            if (videoConfigs.isNotEmpty()) {
                timeMin = videoConfigs[0].duracaoMin.toInt()
                timeMax = videoConfigs[0].duracaoMax.toInt()
            }

        } catch (e: Exception) {
        }

        val intent = Intent(context, CameraVideoActivity::class.java)
        intent.putExtra("extra_video_name", currentInspecaoMovelVideo!!.nome)
        intent.putExtra("extra_video_id", currentInspecaoMovelVideo!!.id)
        intent.putExtra("extra_video_time_min", timeMin)
        intent.putExtra("extra_video_time_max", timeMax)
        activityResultLauncher.launch(intent)
    }

    /**
     * Builds a FileProvider URI (authority packageName + ".provider") for the temp.mp4 the camera
     * left in filesDir and opens the player with preview_mode false, so the user can review before
     * confirming.
     */
    fun onCaptureResult(activityResultLauncher: ActivityResultLauncher<Intent>) {
        if (loading.value) return

        val videoUri =
            FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                File("${context.filesDir}", "temp.mp4")
            )

        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("url", videoUri.toString())
        intent.putExtra("preview_mode", false)
        intent.putExtra("video_name", currentInspecaoMovelVideo!!.nome)

        activityResultLauncher.launch(intent)
    }

    fun onConfirmVideoCaptured() {
        isProcessing = true
        startLoader()

        val videoFile = File("${context.filesDir}", "temp.mp4")

        // Compress the captured video, then generate its thumbnail
        launchNetworkBloc {
            // Two chained callbacks: temp.mp4 is compressed into temp_temp.mp4, then a thumbnail
            // of the compressed file is written to temp_thumbnail.jpg. The raw temp.mp4 is deleted
            // on every outcome, and either failure stops the loader, clears isProcessing and shows
            // the message.
            FFmpegVideoUtil(context).comprimirVideo(
                videoFile,
                File("${context.filesDir}", "temp_temp.mp4"),
                { compressedFile ->
                    FFmpegVideoUtil(context).generateThumbnail(
                        compressedFile,
                        File("${context.filesDir}", "temp_thumbnail.jpg"),
                        { thumbnailFile ->
                            videoFile.delete()
                            // Only reached after both steps succeed; finalizeVideo picks up
                            // temp_temp.mp4 and temp_thumbnail.jpg by these fixed names.
                            processFinalizeVideo()
                        },
                        { error ->
                            videoFile.delete()
                            stopLoader()
                            isProcessing = false
                            showError("Erro ao gerar thumbnail: ${error.message}")
                        })
                },
                { error ->
                    videoFile.delete()
                    stopLoader()
                    isProcessing = false
                    showError("Erro ao comprimir vídeo: ${error.message}")
                }
            )
        }
    }

    private fun processFinalizeVideo() {
        if (isExtraCapture) finalizeVideoExtra()
        else finalizeVideo(currentInspecaoMovelVideo!!)
    }

    private fun finalizeVideo(inspecaoMovelVideo: InspecaoMovelVideo) {
        if (isExtraCapture) {
            finalizeVideoExtra()
            return
        }

        // The row's earlier files are deleted before new paths are assigned, so a recapture
        // replaces the previous video and thumbnail.
        launchNetworkBloc {
            // Delete old captures from Disk
            inspecaoMovelVideo.deleteFiles()

            // Prepare values
            inspecaoMovelVideo.apply {
                dataHora = System.currentTimeMillis()
                status = StatusInspecaoMovelMidiaEnum.CAPTURADA.id
                // Inside apply, getVideoFileName and getThumbnailFileName receive the row with
                // dataHora and status already updated above.
                caminhoVideo = File(
                    "${context.filesDir}",
                    VideoUtil.getVideoFileName(this)
                ).absolutePath
                caminhoThumbnail =
                    File(
                        "${context.filesDir}",
                        VideoUtil.getThumbnailFileName(this)
                    ).absolutePath
            }

            // Move saved compressed and thumbnail to folder
            val videoFile = File("${context.filesDir}", "temp_temp.mp4")
            // The thumbnail is written through ImageUtil to caminhoThumbnail rather than moved
            // directly.
            ImageUtil.resizeImageAndPersistDeleteOld(
                context,
                File("${context.filesDir}", "temp_thumbnail.jpg"),
                File(inspecaoMovelVideo.caminhoThumbnail!!)
            )
            // The compressed video is moved, not copied, so temp_temp.mp4 no longer exists
            // afterwards; the MD5 below reads the whole moved file into memory.
            videoFile.renameTo(File(inspecaoMovelVideo.caminhoVideo!!))

            inspecaoMovelVideo.hashVideo =
                Md5Util.getMd5(File(inspecaoMovelVideo.caminhoVideo!!).readBytes())

            // This collect ends both the normal and the extra capture: it reloads the list, bumps
            // the trigger, stops the loader and clears isProcessing.
            inspecaoMovelVideoRepository.update(inspecaoMovelVideo).collect {
                populateList()
                _reloadTrigger.tryEmit(_reloadTrigger.value + 1)
                stopLoader()
                isProcessing = false
            }
        }
    }

    private fun finalizeVideoExtra() {
        launchNetworkBloc {
            // Counts the extras already in the list for this category. With two extras, the new
            // row gets amostra 3.
            val cont = _inspecaoMovelVideoList.value.count {
                it.codCategoriaVideo == currentInspecaoMovelVideo!!.codCategoriaVideo &&
                        it.extra
            }

            isExtraCapture = false
            // The source row is marked as having extras; its copy gets id 0 so insert creates a
            // new row, with paths and hash cleared and status PENDENTE until finalizeVideo fills
            // them and sets CAPTURADA.
            currentInspecaoMovelVideo!!.possuiExtra = true
            val newInspecaoMovelVideo = currentInspecaoMovelVideo!!.copy(
                id = 0,
                status = StatusInspecaoMovelMidiaEnum.PENDENTE.id,
                extra = true,
                possuiExtra = false,
                nome = "${currentInspecaoMovelVideo!!.nome} - EXTRA",
                dataHora = System.currentTimeMillis(),
                caminhoVideo = null,
                caminhoThumbnail = null,
                hashVideo = null,
                amostra = cont + 1
            )

            // Order matters: update the source row, insert the new one, then fetch the last
            // inserted row for codInspecaoMovel to get its stored id; finalizeVideo saves the
            // capture into that row, and it!! throws if the fetch returns null.
            inspecaoMovelVideoRepository.update(currentInspecaoMovelVideo!!)
                .collect {
                    inspecaoMovelVideoRepository.insert(newInspecaoMovelVideo)
                        .collect {
                            inspecaoMovelVideoRepository.getLastInserted(newInspecaoMovelVideo.codInspecaoMovel)
                                .collect {
                                    finalizeVideo(it!!)
                                }
                        }
                }

        }
    }

    /**
     * Only the raw temp.mp4 is removed; no row is changed.
     */
    fun onCancelVideoCapture() {
        if (loading.value) return

        launchNetworkBloc {
            File("${context.filesDir}", "temp.mp4").delete()
        }
    }

    /**
     * Stores the row for onConfirmDelete and shows the confirmation dialog.
     */
    fun onDeleteVideoClick(inspecaoMovelVideo: InspecaoMovelVideo) {
        if (loading.value) return

        currentInspecaoMovelVideo = inspecaoMovelVideo
        _showDialogDelete.tryEmit(true)
    }

    /**
     * Handles three cases: a main row with extras, a main row without extras, and an extra. Any
     * exception, including first or last finding no match, reaches the catch below.
     */
    fun onConfirmDelete() {
        startLoader()

        launchNetworkBloc {
            try {
                // Captured before onDismissDeleteDialog(), because that call sets
                // currentInspecaoMovelVideo to null.
                val inspecaoVideo = currentInspecaoMovelVideo ?: return@launchNetworkBloc
                onDismissDeleteDialog()

                // Selected video isn't extra
                if (!inspecaoVideo.extra) {
                    // Has extra
                    if (inspecaoVideo.possuiExtra) {
                        // Its files go; the last extra's take their place
                        inspecaoVideo.deleteFiles()
                        // Example: main row A with extras E2 and E3 in list order. A's files are
                        // deleted and E3 is copied under A's id, name and amostra 1 as a
                        // non-extra. possuiExtra stays true because two extras existed. E3's own
                        // row is then deleted, so E3's capture becomes the main video and E2
                        // remains an extra.
                        val inspecoesVideo = _inspecaoMovelVideoList.value.toMutableList()

                        // Select the last extra
                        val maxNumOfExtra = inspecoesVideo.last {
                            it.codCategoriaVideo == inspecaoVideo.codCategoriaVideo && it.extra
                        }
                        // Whether more than one extra exists for this category
                        val hasMoreExtras = _inspecaoMovelVideoList.value.count {
                            it.codCategoriaVideo == inspecaoVideo.codCategoriaVideo && it.extra
                        } > 1
                        // Set new config
                        val newMaxVideo = maxNumOfExtra.copy(
                            id = inspecaoVideo.id,
                            amostra = 1,
                            extra = false,
                            possuiExtra = hasMoreExtras,
                            nome = inspecaoVideo.nome,
                            status = StatusInspecaoMovelMidiaEnum.CAPTURADA.id
                        )

                        // Remove last extra to keep the new Extra position
                        inspecaoMovelVideoRepository.delete(maxNumOfExtra).collect {
                            inspecaoMovelVideoRepository.update(newMaxVideo).collect {
                                populateList()
                                stopLoader()
                            }
                        }
                    } else {
                        // Delete content from selected video
                        inspecaoVideo.deleteFiles()

                        // Clears the row back to PENDENTE after its files are removed.
                        inspecaoVideo.apply {
                            caminhoVideo = null
                            caminhoThumbnail = null
                            hashVideo = null
                            dataHora = null
                            status = StatusInspecaoMovelMidiaEnum.PENDENTE.id
                        }

                        inspecaoMovelVideoRepository.update(inspecaoVideo).collect {
                            populateList()
                            _reloadTrigger.tryEmit(_reloadTrigger.value + 1)
                            stopLoader()
                        }
                    }
                } else {
                    // Delete old files
                    inspecaoVideo.deleteFiles()

                    // Delete extra
                    inspecaoMovelVideoRepository.delete(inspecaoVideo).collect {
                        // Update possuiExtra
                        val inspecoesVideo = _inspecaoMovelVideoList.value.toMutableList()
                        // The first row of the category in the snapshot is taken as its main row.
                        // possuiExtra excludes the deleted id, so deleting the only extra sets it
                        // to false.
                        val videoCategoria = inspecoesVideo.first {
                            it.codCategoriaVideo == inspecaoVideo.codCategoriaVideo
                        }

                        // Calculate possuiExtra
                        videoCategoria.possuiExtra = _inspecaoMovelVideoList.value.any {
                            it.codCategoriaVideo == inspecaoVideo.codCategoriaVideo && it.extra &&
                                    it.id != inspecaoVideo.id
                        }
                        inspecaoMovelVideoRepository.update(videoCategoria).collect {
                            populateList()
                            _reloadTrigger.tryEmit(_reloadTrigger.value + 1)
                            stopLoader()
                        }
                    }
                }
            } catch (e: Exception) {
                // Stops the loader and shows the message; the dialog may already have been
                // dismissed above.
                e.printStackTrace()
                stopLoader()
                showError("Erro ao excluir vídeo: ${e.message}")
            }
        }
    }

    /**
     * Uses the caller's context and starts the player directly with preview_mode true, so no
     * result comes back to this ViewModel.
     */
    fun onPreviewClick(context: Context, inspecaoMovelVideo: InspecaoMovelVideo) {
        if (loading.value) return

        val uri =
            FileProvider.getUriForFile(
                context,
                context.packageName + ".provider",
                File(inspecaoMovelVideo.caminhoVideo ?: "")
            )

        val intent = Intent(context, VideoPlayerActivity::class.java)
        intent.putExtra("url", uri.toString())
        intent.putExtra("preview_mode", true)
        intent.putExtra("video_name", inspecaoMovelVideo.nome)
        context.startActivity(intent)
    }

    fun showError(message: String) {
        showSnackbar(message)
    }

    /**
     * Also called inside onConfirmDelete, after the selected row has been read into a local.
     */
    fun onDismissDeleteDialog() {
        currentInspecaoMovelVideo = null
        _showDialogDelete.tryEmit(false)
    }
}
