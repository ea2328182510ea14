package br.com.branovia.itl.ui.view.home

/**
 * Passes data and horario through unchanged, and hands over activity navigation as a callback.
 */
class HorarioChangeAction(private val activity: HomeActivity) : (Long, Long) -> Unit {
    override fun invoke(data: Long, horario: Long) {
        activity.viewModel.onDataHorarioChange(activity::goToEnvioInspecaoMovelActivity, data, horario)
    }
}
