package br.com.branovia.itl

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

/**
 * Hilt builds the app-level component from this annotated Application, which injection into
 * Android classes needs.
 */
@HiltAndroidApp
class ItlApplication : Application()
