package br.com.branovia.itl.ui.view.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the creation extras from the given producer, falling back to the Activity's
 * default creation extras.
 */
class DefaultCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * Called on each request, so the producer runs every time. When it is null, the Activity's
     * default extras are used.
     */
    override fun invoke(): CreationExtras {
        return if (extrasProducer != null) {
            // Use the lambda
            extrasProducer()
        } else {
            // Or use Activity's default if lambda doesn't exist
            activity.defaultViewModelCreationExtras
        }
    }
}
