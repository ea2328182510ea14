/*
 * Holds the state of one photo slot in continuous capture mode. The companion builds mutable lists
 * of these slots, either from a JSON array or by converting each InspecaoMovelFoto entity.
 */
package br.com.branovia.itl.utils.camera

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.utils.Converter

import com.google.gson.Gson

data class ContinuosModeObject(
    val id: Int,
    val name: String,
    val standardEnabled: Boolean,
    var standardUsed: Boolean,
    var captured: Boolean = false,
    var caminhoFoto: String? = null
) {

    companion object {

        /**
         * Gson yields an array, which is copied into an ArrayList; the !! throws if Gson returns
         * null.
         */
        fun fromJson(string: String):ArrayList<ContinuosModeObject>{
            return ArrayList(Gson().fromJson(string, Array<ContinuosModeObject>::class.java)!!.toList())
        }

        fun toList(arraylist: ArrayList<InspecaoMovelFoto>):ArrayList<ContinuosModeObject>{
            return ArrayList(arraylist.map { Converter.convertToContinuosModeObject(it) })
        }

    }

}
