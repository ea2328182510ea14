/*
 * Returns the activity's default ViewModel factory, read each time it is invoked rather than once
 * at construction.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(
    private val owner: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return owner.defaultViewModelProviderFactory
    }
}
