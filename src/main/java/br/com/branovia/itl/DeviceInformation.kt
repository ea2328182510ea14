/*
 * Wraps native methods from the itl library that read and write string and byte-array values, and
 * adds two Kotlin-side values: the build's version code and free space on the data partition. The
 * library loads when the class is first initialized, so it is present before any external call.
 */
package br.com.branovia.itl

import android.os.Environment
import android.os.StatFs
import kotlin.math.roundToInt

class DeviceInformation {

    companion object {
        init {
            System.loadLibrary("itl")
        }
    }

    external fun getUrlEndpoint(): String

    external fun getUrlUpdate(): String

    val versionApp: Int
        get() = BuildConfig.VERSION_CODE

    external fun getNomeEmpresa(): String

    external fun setNomeEmpresa(nomeEmpresa: String)

    external fun getCodigoEmpresa(): String

    external fun setCodigoEmpresa(codigoEmpresa: String)

    external fun getCodigoKitCamera(): String

    external fun setCodigoKitCamera(codigoKitCamera: String)

    external fun getNomeUsuario(): String

    external fun setNomeUsuario(nomeUsuario: String)

    external fun getCodigoDispositivo(): String

    external fun setCodigoDispositivo(codigoDispositivo: String)

    external fun getImei(): String

    external fun setImei(imei: String)

    external fun getFotoMini(): ByteArray

    external fun setFotoMini(byteArray: ByteArray)

    external fun getLogin(): String

    external fun getUserSuporte(): String

    external fun getPasswordSuporte(): String

    external fun setLogin(usuario: String)

    fun getAvailableStorageMB(): Int {
        val statFs = StatFs(Environment.getDataDirectory().path)
        // Block count times block size gives free bytes, divided by 1,048,576 for MB; e.g. 1,000
        // blocks of 4,096 bytes give about 3.9, which rounds to 4.
        val memoriaLivreMB = (statFs.availableBlocksLong * statFs.blockSizeLong).toDouble() / (1024 * 1024)
        return memoriaLivreMB.roundToInt()
    }
}
