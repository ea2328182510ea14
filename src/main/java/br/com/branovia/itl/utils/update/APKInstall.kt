/*
 * Installs an APK file on the device through a PackageInstaller session and reports the outcome
 * through a broadcast. installApk streams the file's bytes into a new session and commits it with
 * a pending intent whose action is "APKInstall", limited to this app's package. The receiver that
 * register attaches to the application context picks up that broadcast. It starts the system
 * confirmation screen, logs success, or on failure abandons the session and finishes the activity.
 * register must run before installApk, or nothing reacts to the result.
 */
package br.com.branovia.itl.utils.update

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object APKInstall {
    private const val TAG = "APKInstall"
    /**
     * From Android O on, this asks whether the user has allowed this app to request package
     * installs; on older versions it checks the INSTALL_PACKAGES permission instead.
     */
    fun isInstallPackagesPermissionGranted(context: Context): Boolean {
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            context.packageManager.canRequestPackageInstalls()
        }
        else{
            context.checkSelfPermission(Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED
        }
    }



    @SuppressLint("RequestInstallPackagesPermission")
    fun installApk(context: Context, apk: File) {
        val i = Intent("APKInstall").setPackage(context.packageName)
        // FLAG_MUTABLE lets the installer add its status extras to this intent. Request code 0
        // with FLAG_UPDATE_CURRENT means each call replaces the same pending intent.
        val pi = PendingIntent.getBroadcast(context, 0, i,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        // Open an install session
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // On Android 12 and later, this asks for the install to proceed without a prompt where
            // the system permits it; otherwise the receiver gets STATUS_PENDING_USER_ACTION.
            params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED)

        }
        try {
            val sessionId = packageInstaller.createSession(params)

            // Copy the apk to the installation session
            packageInstaller.openSession(sessionId).use { session ->
                val out = session.openWrite(apk.name, 0, apk.length())
                apk.inputStream().use { input ->
                    out.use { input.transfer(out) }
                }
                // Commit hands the session to the system, and the result arrives later as a
                // broadcast through pi.
                session.commit(pi.intentSender)
            }
        }
        catch (e: Exception) {
            // Any failure while creating, writing or committing is only printed, and the caller
            // gets no signal.
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun InputStream.transfer(out: OutputStream) {
        // Copies in 8192-byte chunks until read returns -1; a zero-byte read writes nothing and
        // loops again.
        val buffer = ByteArray(8192)
        var size: Int
        while (this.read(buffer, 0, buffer.size).also { size = it } >= 0) {
            out.write(buffer, 0, size)
        }
    }

    /**
     * A Broadcast receiver for installation results.
     */
    private class InstallReceiver(val activity: Activity?) : BroadcastReceiver() {
        /**
         * Handles the broadcast sent for a committed session, choosing an action by its
         * EXTRA_STATUS.
         */
        override fun onReceive(context: Context, i: Intent) {
            // A broadcast without a status counts as STATUS_FAILURE and falls into the else
            // branch.
            when (val status = i.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE)) {
                PackageInstaller.STATUS_PENDING_USER_ACTION -> {
                    // EXTRA_INTENT here is the system screen where the user confirms the install.
                    handleUserAction(context, i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))
                }
                PackageInstaller.STATUS_SUCCESS -> {
                    Log.i(TAG, "STATUS_SUCCESS: ")
                }
                else -> {
                    Log.e(TAG, "onReceive: status=$status message=${i.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)}")
                    // The session id defaults to 0 when absent, and only positive ids whose
                    // session still exists are abandoned.
                    var sessionId = i.getIntExtra(PackageInstaller.EXTRA_SESSION_ID, 0)
                    if(sessionId > 0){
                        val packageInstaller = context.packageManager.packageInstaller
                        val sessionInfo = packageInstaller.getSessionInfo(sessionId)
                        if(sessionInfo != null){
                            packageInstaller.abandonSession(sessionInfo.sessionId)
                        }
                    }

                    try{
                        // Closes the activity given to register; nothing happens if it is null.
                        activity?.finish()
                    }
                    catch (e:Exception){
                        e.printStackTrace()
                    }


                }
            }
        }
        private fun handleUserAction(context: Context, intent: Intent?) {
            // A receiver context needs FLAG_ACTIVITY_NEW_TASK to start an activity, and the !!
            // throws if no intent was attached.
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The receiver is registered on the application context and returned so the caller can
     * unregister it from that same context.
     */
    fun register(activity: Activity): BroadcastReceiver {
        val installReceiver = InstallReceiver(activity)
        ContextCompat.registerReceiver(
            activity.applicationContext,
            installReceiver,
            IntentFilter("APKInstall"),
            ContextCompat.RECEIVER_NOT_EXPORTED)
        return installReceiver
    }
}
