/*
 * Reads the activity's ViewModelStore only when invoked, fetching it again on every call.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class DefaultViewModelStore(private val owner: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return owner.viewModelStore
    }
}
