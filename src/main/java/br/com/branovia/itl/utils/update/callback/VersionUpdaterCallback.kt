/*
 * Receives update and download events; only onError and onComplete must be implemented, the other
 * handlers default to doing nothing.
 */
package br.com.branovia.itl.utils.update.callback

interface VersionUpdaterCallback {
    fun onError(message: String)
    fun onDownloadComplete(){}
    fun onDownloadError(errorCode: Int){}
    fun onDownloadProgress(progress: Double){}
    fun onUpdateComplete(){}
    fun onUpdateError(){}
    fun onComplete()
    fun onVerifyComplete(){}
}
