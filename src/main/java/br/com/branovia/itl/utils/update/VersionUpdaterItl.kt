/*
 * Checks a published version string against the installed app's versionName, downloads a
 * replacement APK and hands it to an installer, reporting each stage through the callback.
 * Construction registers an install receiver, clears any leftover update file and creates an
 * HtmInspector for urlPublish, whose callback runs validate on the main thread. download fetches
 * urlApk with retries and copies the result into the app's files directory. installApk saves the
 * published version in shared preferences before installing, so a later validate can compare it
 * with the running version. destroy shuts down the executor, disposes the download and unregisters
 * the receiver.
 */
package br.com.branovia.itl.utils.update

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.SharedPreferences
import br.com.branovia.itl.data.local.file.FilesUtil
import br.com.branovia.itl.utils.update.callback.VersionUpdaterCallback
import br.com.branovia.itl.utils.update.util.transformVersion
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import zlc.season.rxdownload4.download
import zlc.season.rxdownload4.file

@Suppress("unused")
class VersionUpdaterItl(
    private val activity: Activity,
    private val sharedPreferences: SharedPreferences,
    private val urlPublish: String,
    private val urlApk: String,
    private val callback: VersionUpdaterCallback
) {
    /**
     * Used only by installApk, so installs run off the calling thread; destroy shuts it down.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool()
    private var disposable: Disposable? = null
    /**
     * Counts failed download attempts for this instance and is never reset, so once it reaches
     * three, any later error reports onDownloadError without retrying.
     */
    private var errors = 0
    private var installReceiver: BroadcastReceiver? = null
    private var versionStr = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName

    /**
     * Property initializers and init blocks run in declaration order, so the receiver is
     * registered and the old file removed before htmInspector is created.
     */
    init {
        installReceiver = APKInstall.register(activity)
        deleteFiles()
    }

    private val htmInspector = HtmInspector(urlPublish) {
        onHtmInspectorCallBack()
    }

    private fun onHtmInspectorCallBack() {
        // On the main thread, once this constructor has assigned htmInspector.
        activity.runOnUiThread { validate() }
    }

    /**
     * Failures are only printed, so construction and download carry on even if the file cannot be
     * removed.
     */
    private fun deleteFiles() {
        try {
            FilesUtil.deleteFile(activity.filesDir.resolve(FILE_NAME))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A stored version means installApk ran earlier: it is cleared and compared with the running
     * versionName, giving onUpdateComplete when equal and onUpdateError otherwise. With nothing
     * stored and no published version, the result is onComplete.
     */
    fun validate() {
        val versionToUpdate = sharedVersion()

        if (versionToUpdate != null) {
            putSharedVersion(null)
            if (versionToUpdate == versionStr)
                callback.onUpdateComplete()
            else
                callback.onUpdateError()

        } else if (htmInspector.versionString == null) {
            callback.onComplete()

        } else {
            val versionWeb: ArrayList<Long> = htmInspector.versionString!!.transformVersion()
            val versionCurrent: ArrayList<Long> = versionStr!!.transformVersion()

            when {
                versionWeb[0] > versionCurrent[0] -> {
                    putSharedVersion(null)
                    callback.onVerifyComplete()
                }
                versionWeb[0] == versionCurrent[0] -> {
                    when {
                        versionWeb[1] > versionCurrent[1] -> {
                            putSharedVersion(null)
                            callback.onVerifyComplete()
                        }
                        versionWeb[1] == versionCurrent[1] -> {
                            when {
                                versionWeb[2] > versionCurrent[2] -> {
                                    putSharedVersion(null)
                                    callback.onVerifyComplete()
                                }
                                versionWeb[2] == versionCurrent[2] -> {
                                    when {
                                        versionWeb.size == 4 -> {
                                            if (versionCurrent.size != 4) {
                                                putSharedVersion(null)
                                                callback.onVerifyComplete()

                                            } else {
                                                when {
                                                    versionWeb[3] > versionCurrent[3] -> {
                                                        putSharedVersion(null)
                                                        callback.onVerifyComplete()
                                                    }
                                                    else -> {
                                                        callback.onComplete()
                                                    }
                                                }
                                            }
                                        }
                                        else -> {
                                            callback.onComplete()
                                        }
                                    }
                                }
                                else -> {
                                    callback.onComplete()
                                }
                            }
                        }
                        else -> {
                            callback.onComplete()
                        }
                    }
                }
                else -> {
                    callback.onComplete()
                }
            }
        }
    }


    fun download() {
        deleteFiles()
        val url = urlApk

        // Errors RxJava cannot deliver to a subscriber are printed here instead of going to its
        // default handler; this is set globally for the process.
        RxJavaPlugins.setErrorHandler {
            it.printStackTrace()
        }

        // On error the partial file is deleted and download is called again. Attempts one and two
        // retry, and the third failure reports ERRO_DOWNLOAD. On completion the downloaded bytes
        // are copied into filesDir/update.apk and the library's own file is deleted.
        disposable = url.download()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { e ->
                    if (url.file().exists())
                        url.file().delete()

                    disposable?.dispose()
                    errors += 1
                    if (errors < 3)
                        download()
                    else {
                        e.printStackTrace()
                        callback.onDownloadError(ERRO_DOWNLOAD)
                    }
                },
                onNext = { progress ->
                    callback.onDownloadProgress(progress.percent())
                },
                onComplete = {
                    val bytes = FilesUtil.readBytes(url.file())
                    FilesUtil.byteArrayToFile(bytes, activity.filesDir.resolve(FILE_NAME))
                    url.file().delete()
                    disposable?.dispose()
                    callback.onDownloadComplete()
                }
            )

    }

    /**
     * Each step is inside one try, so an exception stops the remaining steps; for example, an
     * unregister failure is only printed.
     */
    fun destroy() {
        try {
            executor.shutdown()
            disposable?.dispose()
            installReceiver?.let { activity.applicationContext.unregisterReceiver(it) }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Passing null to putString acts as a remove on SharedPreferences, so both branches have the
     * same effect when version is null.
     */
    private fun putSharedVersion(version: String?) {
        if (version != null) {
            with(sharedPreferences.edit()) {
                putString(SHARED_NAME, version)
                apply()
            }
        } else {
            with(sharedPreferences.edit()) {
                putString(SHARED_NAME, null)
                apply()
            }
        }
    }

    private fun sharedVersion(): String? {
        return sharedPreferences.getString(SHARED_NAME, null)
    }

    /**
     * The published version is stored before the install starts, so the next validate can tell
     * whether the running version now matches it.
     */
    fun installApk(file: File) {
        if (!file.exists()) {
            callback.onDownloadError(ERRO_DOWNLOAD_FILE_DO_NOT_EXIST)
            return
        }

        putSharedVersion(htmInspector.versionString)

        executor.submit {
            APKInstall.installApk(activity.applicationContext, file)
        }
    }

    companion object {
        /**
         * Preference key holding the version that an install was started for; validate reads it
         * and clears it.
         */
        private const val SHARED_NAME = "VERSION_TO_UPDATE"
        private const val SHARED_PERMISSION = "PERMISSION_ACCEPT"
        /**
         * Name of the copied APK in filesDir, which deleteFiles removes and download rewrites.
         */
        private const val FILE_NAME = "update.apk"
        private const val TAG = "VersionUpdater"

        //ERROS
        const val ERRO_DOWNLOAD = 0
        /**
         * Codes passed to onDownloadError: 0 after repeated download failures, 1 when installApk
         * receives a missing file.
         */
        const val ERRO_DOWNLOAD_FILE_DO_NOT_EXIST = 1
    }
}
