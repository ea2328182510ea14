/*
 * Builds the update page and APK URLs from the device's base update URL and a build type. Every
 * path returns an empty string when the base URL is blank.
 */
package br.com.branovia.itl.utils.update

import br.com.branovia.itl.DeviceInformation

object UpdaterUtil {
    private const val PUBLISH_FILE_NAME = "publish.htm"
    /**
     * The base URL is read once, on first access to this object.
     */
    private val baseUrl = DeviceInformation().getUrlUpdate()


    private const val APK_FILE_PREFIX = "BranoViaITL_"


    /**
     * Because this is fixed at "release", every call takes the stable branch.
     */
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
                // With a base of "base/", this returns "base/stable/publish.htm"; no slash is
                // added after baseUrl.
                return baseUrl + "stable/" + PUBLISH_FILE_NAME
            }
            else -> {
                return baseUrl + buildType + "/" + PUBLISH_FILE_NAME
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
                // With the same base, this returns "base/stable/BranoViaITL_stable.apk".
                return baseUrl + "stable/" + APK_FILE_PREFIX + "stable.apk"
            }
            else -> {
                // A build type such as "beta" would give "base/beta/BranoViaITL_beta.apk".
                return "$baseUrl$buildType/$APK_FILE_PREFIX$buildType.apk"
            }
        }
    }
}
