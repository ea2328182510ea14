/*
 * Runs the splash screen's update check. initUpdater builds a VersionUpdaterItl whose callbacks
 * turn updater events into screen state, and validate, download and install drive its steps. The
 * screen reads three outputs: isReady turns true on completion, statusUpdate carries a numeric
 * code, and msg holds the text to show. Each of validate, download and install resets statusUpdate
 * to -1 and starts the loader, and every callback except onDownloadProgress stops it. initUpdater
 * must run first, since the other actions use the lateinit updater.
 */
package br.com.branovia.itl.ui.view.splash

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.utils.update.APKInstall
import br.com.branovia.itl.utils.update.UpdaterUtil
import br.com.branovia.itl.utils.update.VersionUpdaterItl
import br.com.branovia.itl.utils.update.callback.VersionUpdaterCallback
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class SplashViewModel @Inject constructor (
    @ApplicationContext private val context: Context,
    private val sharedPreferences: SharedPreferences
): BaseViewModel() {

    private lateinit var versionUpdater: VersionUpdaterItl
    private val _isReady = MutableLiveData<Boolean>()
    val isReady: LiveData<Boolean> = _isReady
    /**
     * The callbacks set 0 for missing install permission, 1 after download, 2 on download error
     * and 3 on update error.
     */
    private val _statusUpdate = MutableStateFlow<Int>(-1)
    private val _msg = MutableStateFlow<String?>(null)
    val statusUpdate = _statusUpdate.asStateFlow()
    val msg = _msg.asStateFlow()
    fun initUpdater(activity: Activity) {
        _msg.tryEmit(context.getString(R.string.msg_updater_verificando))
        startLoader()

        // Destroys the earlier updater so that a repeated call leaves only one instance live.
        if (::versionUpdater.isInitialized) versionUpdater.destroy()
        versionUpdater = VersionUpdaterItl(
            activity,
            sharedPreferences,
            UpdaterUtil.getPublishUrl(),
            UpdaterUtil.getApkUrl(),
            object : VersionUpdaterCallback{
                // For example, 42.7 becomes "42.7", which splits into "42" and "7", so the message
                // shows 42%.
                override fun onDownloadProgress(progress: Double) {
                    // Shows only the integer part of the progress value
                    _msg.tryEmit("Baixando atualização ${progress.toString().split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()[0]}%. Por favor, aguarde.")
                }

                override fun onComplete() {
                    stopLoader()
                    _isReady.postValue(true)
                }

                override fun onUpdateComplete() {
                    stopLoader()
                    _isReady.postValue(true)
                }

                override fun onUpdateError() {
                    stopLoader()
                    _statusUpdate.tryEmit(3)
                    _msg.tryEmit("")
                }

                // Only logs and stops the loader; isReady and statusUpdate stay as they were.
                override fun onError(message: String) {
                    Log.e("BaseViewModel", "onError: " + message)
                    stopLoader()
                }

                override fun onDownloadComplete() {
                    stopLoader()
                    _msg.tryEmit("")
                    _statusUpdate.tryEmit(1)
                }

                override fun onDownloadError(error: Int) {
                    _msg.tryEmit("")
                    stopLoader()
                    _statusUpdate.tryEmit(2)
                }

                override fun onVerifyComplete() {
                    stopLoader()
                    // Without install permission it emits 0 and waits; otherwise it starts the
                    // download at once.
                    if(!APKInstall.isInstallPackagesPermissionGranted(activity.applicationContext)) {
                        _msg.tryEmit("")
                        _statusUpdate.tryEmit(0)
                    } else download()
                }

            }
        )
    }

    fun validate() {
        _statusUpdate.tryEmit(-1)
        startLoader()
        versionUpdater.validate()
    }

    fun install() {
        startLoader()
        _msg.tryEmit(context.getString(R.string.msg_updater_instalando))
        _statusUpdate.tryEmit(-1)
        // Installs from the fixed path update.apk inside the app's files directory.
        versionUpdater.installApk(File(context.filesDir, "update.apk"))
    }

    fun download() {
        _statusUpdate.tryEmit(-1)
        startLoader()
        versionUpdater.download()
    }

    override fun onCleared() {
        // This check is needed because initUpdater may never have run before the ViewModel is
        // cleared.
        if (::versionUpdater.isInitialized) versionUpdater.destroy()
        super.onCleared()
    }
}
