/*
 * Marks the application class for Hilt so dependency injection is set up at app start.
 */
package br.com.branovia.itl

import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class ItlApplication : Hilt_ItlApplication()
