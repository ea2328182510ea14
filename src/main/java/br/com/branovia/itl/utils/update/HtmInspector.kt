/*
 * Fetches an HTML page on a background thread as soon as it is constructed. It reads a version
 * text from a fixed table cell, stores it in versionString, and then calls callback.
 */
package br.com.branovia.itl.utils.update

import org.jsoup.Jsoup
import org.jsoup.nodes.Document

class HtmInspector(private val url: String, private val callback: ()->Unit) {
    private var document: Document? = null
    var versionString:String? = null
    private var TAG = "VersionUpdaterCallback"

    init {
        // The network fetch must not run on the main thread, so the download starts here in init.
        Thread {
            downloadPage()
        }.start()
    }

    private fun downloadPage(){
        try {
            document = Jsoup.connect(url).get()
            versionString = getVersionFromHtm()
        }catch (e:Exception){
            e.printStackTrace()
        }
        finally {
            // The callback runs on the background thread after both success and failure; on
            // failure versionString stays null.
            callback()
        }
    }


    private fun getVersionFromHtm():String?{
        document?.also { doc ->
            try {
                val table = doc.select("table").first()!!
                val tbody = table.select("tbody").first()!!
                // Index 11 is the twelfth row, and its last cell is read; too few rows throws and
                // yields null.
                val versao_vip = tbody.select("tr")[11].select("td").last()!!
                return versao_vip.text()
            }
            catch (e:Exception){
                e.printStackTrace()

            }
        }
        return null
    }
}
