package br.com.branovia.itl.data.remote.rest.responses

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import okhttp3.ResponseBody

/**
 * Gson reads these server key names, so renaming properties keeps the JSON format.
 */
data class BaseResponse (
    @SerializedName("Data") var data: String? = null,
    @SerializedName("CodRetorno") val codRetorno: Int,
    @SerializedName("MensagemRetorno") val mensagemRetorno: String? = null
) {
    companion object {
        /**
         * The server's reply in an error body, read once; null when the body is empty or not JSON
         * (a gateway's error page), so callers fall back to their fixed message.
         */
        fun fromErrorBody(errorBody: ResponseBody): BaseResponse? =
            runCatching { Gson().fromJson(errorBody.string(), BaseResponse::class.java) }.getOrNull()
    }
}
