/*
 * A callable ViewModel factory supplier that reads the factory from the held Activity each time it
 * is invoked, instead of storing it.
 */
package br.com.branovia.itl.ui.view.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the Activity's default [ViewModelProvider.Factory].
 */
class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
