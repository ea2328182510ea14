/*
 * Returns the activity's default ViewModelProvider.Factory on each call, for code that expects a
 * function producing the factory for view model creation.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("NAME_SHADOWING")
internal class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
