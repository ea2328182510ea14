/*
 * Callable that delegates to the activity to open the modalidades screen.
 */
package br.com.branovia.itl.ui.view.home

internal class GoToModalidadesAction(
    private val activity: HomeActivity
) : () -> Unit {
    override operator fun invoke() {
        activity.goToModalidades()
    }
}
