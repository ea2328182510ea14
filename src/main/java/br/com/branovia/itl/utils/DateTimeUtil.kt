package br.com.branovia.itl.utils

object DateTimeUtil {

    /**
     * Seconds as minutes and seconds, e.g. 75 gives "01:15".
     */
    fun formatSeconds(seconds: Int): String = "%02d:%02d".format(seconds / 60, seconds % 60)
}
