// Stand-in for RxDownload4's Progress (zlc.season.rxdownload4, not served).
package zlc.season.rxdownload4

class Progress(
    val downloadSize: Long = 0,
    val totalSize: Long = 0
) {
    /** Downloaded share in percent (0.0 when the total size is unknown). */
    fun percent(): Double = if (totalSize <= 0) 0.0 else downloadSize * 100.0 / totalSize
}
