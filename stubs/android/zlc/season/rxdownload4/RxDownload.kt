// Stand-in for RxDownload4 (zlc.season.rxdownload4, not served): String.download() and String.file(),
// downloading the URL over OkHttp into a file and reporting Progress on RxJava 2.
package zlc.season.rxdownload4

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

private val client = OkHttpClient()

/** Downloads this URL into [file], emitting the progress; errors end the Flowable with onError. */
fun String.download(): Flowable<Progress> {
    val url = this
    return Flowable.create<Progress>({ emitter ->
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body!!
            val total = body.contentLength()
            val target = url.file()
            target.parentFile?.mkdirs()
            val tmp = File(target.path + ".tmp")
            var downloaded = 0L
            body.byteStream().use { input ->
                tmp.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    var n: Int
                    while (input.read(buffer).also { n = it } >= 0) {
                        out.write(buffer, 0, n)
                        downloaded += n
                        emitter.onNext(Progress(downloaded, total))
                    }
                }
            }
            if (!tmp.renameTo(target)) throw IOException("Cannot move ${tmp.path} to ${target.path}")
        }
        emitter.onComplete()
    }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
}

/** The file the URL is saved to: the URL's file name in the download folder under java.io.tmpdir. */
fun String.file(): File {
    val name = substringBefore('?').substringAfterLast('/').ifEmpty { "download" }
    return File(File(System.getProperty("java.io.tmpdir"), "rxdownload4"), name)
}
