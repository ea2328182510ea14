package br.com.branovia.itl.utils.update

import br.com.branovia.itl.DeviceInformation

object UpdaterUtil {
    @Suppress("SameParameterValue")
    private const val publish_file_prefix = "publish.htm"
    private val baseUrl = DeviceInformation().getUrlUpdate()


    private const val apk_file_prefix = "BranoViaITL_"


    private val buildType = "release"


    fun getPublishUrl() : String {
        if(baseUrl.isBlank()){
            return ""
        }
         when (buildType) {
            "debug" -> {
                return ""
            }
            "release" -> {
                return baseUrl + "stable/" + publish_file_prefix
            }
            else -> {
                return baseUrl + buildType + "/" + publish_file_prefix
            }
        }
    }

    fun getApkUrl():String{
        if(baseUrl.isBlank()){
            return ""
        }
        when (buildType) {
            "debug" -> {
                return ""
            }
            "release" -> {
                return "$baseUrl" + "stable/" + apk_file_prefix + "stable.apk"
            }
            else -> {
                return "$baseUrl$buildType/$apk_file_prefix$buildType.apk"
            }
        }
    }
}
