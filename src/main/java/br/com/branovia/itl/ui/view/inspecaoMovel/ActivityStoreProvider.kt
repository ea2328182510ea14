/*
 * Supplies the activity's ViewModelStore whenever invoked, so view models kept there share that
 * activity's lifetime.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("NAME_SHADOWING")
internal class ActivityStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
