/*
 * Parses dotted version text into numbers, detects a beta marker and computes integer percentages.
 */
package br.com.branovia.itl.utils.update.util

/**
 * For example, "2.1b" becomes [2, 1, 0]: the b is removed, parts that are not numbers become 0 and
 * the list is padded to three.
 */
fun String.transformVersion(): ArrayList<Long> {
    val version = ArrayList<Long>()
    this.replace("b", "").split(".").forEach {
        version.add(it.toLongOrNull() ?: 0)
    }
    while (version.size < 3) version.add(0)

    return version
}

fun String.isBetaVersion(): Boolean {
    return this.contains("b")
}

fun Int.percentOf(total: Int): Int {
    // Integer division truncates, so 1 of 3 gives 33, and a total of 0 throws ArithmeticException.
    return this * 100 / total
}
