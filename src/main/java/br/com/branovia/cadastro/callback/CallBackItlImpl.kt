/*
 * Receives the outcome of a registration check: the photo binary string, or null.
 */
package br.com.branovia.cadastro.callback

interface CallBackItlImpl {
    fun onResult(base64: String?)
}
