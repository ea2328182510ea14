package br.com.branovia.itl.ui.view.home

/**
 * Passes dataInicio and dataFim through unchanged, and hands over activity navigation as a callback.
 */
class HorarioChangeAction(private val activity: HomeActivity) : (Long, Long) -> Unit {
    override fun invoke(dataInicio: Long, dataFim: Long) {
        activity.viewModel.onDataHorarioChange(activity::goToEnvioInspecaoMovelActivity, dataInicio, dataFim)
    }
}
