package br.com.branovia.itl.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.provider.Settings

object SystemUtil {

    /**
     * Identificador do aparelho usado como chave de acesso (ANDROID_ID).
     */
    @SuppressLint("HardwareIds")
    fun getImei(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * Memória RAM total do aparelho, em MB.
     */
    fun getMemoryRamSize(context: Context): String {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return "${memoryInfo.totalMem / (1024 * 1024)} MB"
    }
}
