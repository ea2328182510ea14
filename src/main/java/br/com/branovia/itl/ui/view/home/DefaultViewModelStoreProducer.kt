/*
 * A callable that reads the Activity's ViewModelStore at each call rather than once at
 * construction.
 */
package br.com.branovia.itl.ui.view.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the Activity's [ViewModelStore].
 */
class DefaultViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
