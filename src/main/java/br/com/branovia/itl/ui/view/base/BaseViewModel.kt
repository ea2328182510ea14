package br.com.branovia.itl.ui.view.base

import androidx.compose.material3.SnackbarHostState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import br.com.branovia.itl.BuildConfig
import br.com.branovia.itl.ui.common.progress.Loader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Base of the screens' view models: the loading state (a [Loader]), the snackbar and the
 * coroutines that run requests and blocking work off the main thread.
 */
open class BaseViewModel(loader: Loader? = null) : ViewModel() {

    private val loader = loader ?: Loader()

    val loading: StateFlow<Boolean> = this.loader.loading

    // One host for the app: a screen's scaffold shows the messages of every view model it uses
    // (the inspection screen shows only its own view model's host, also for the photo and video tabs).
    val snackbarHostState: StateFlow<SnackbarHostState> = sharedSnackbarHostState

    private companion object {
        val sharedSnackbarHostState = MutableStateFlow(SnackbarHostState())
    }

    val versionApp: String = BuildConfig.VERSION_NAME

    fun startLoader() = loader.start()

    /** A stop with no start pending is ignored, so loading never gets stuck by an extra stop. */
    fun stopLoader() {
        if (loading.value) loader.stop()
    }

    fun showSnackbar(message: String) {
        viewModelScope.launch { snackbarHostState.value.showSnackbar(message) }
    }

    /** Runs a network call off the main thread. */
    fun launchNetwork(block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(Dispatchers.IO, block = block)

    /** Runs blocking work (files, database, transcoding) off the main thread, as requests do. */
    fun launchNetworkBloc(block: suspend CoroutineScope.() -> Unit): Job = launchNetwork(block)
}
