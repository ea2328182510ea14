/*
 * Callable that delegates to the activity to open the privacidade page.
 */
package br.com.branovia.itl.ui.view.home

internal class GoToPrivacidadeAction(
    private val activity: HomeActivity
) : () -> Unit {
    override operator fun invoke() {
        activity.goToPrivacidadePage()
    }
}
