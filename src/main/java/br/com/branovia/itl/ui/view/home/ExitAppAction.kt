/*
 * Callable that hands exiting to the activity, which opens login and finishes.
 */
package br.com.branovia.itl.ui.view.home

internal class ExitAppAction(
    private val activity: HomeActivity
) : () -> Unit {
    override operator fun invoke() {
        activity.exit()
    }
}
