/*
 * Exposes the kotlinx coroutine dispatchers through one injectable singleton, so callers get them
 * by injection.
 */
package br.com.branovia.itl.utils.coroutine

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers

@Singleton
class Dispatcher @Inject constructor() {


    fun io() = Dispatchers.IO

    fun default() = Dispatchers.Default

    fun main() = Dispatchers.Main

    fun unconfined() = Dispatchers.Unconfined
}
