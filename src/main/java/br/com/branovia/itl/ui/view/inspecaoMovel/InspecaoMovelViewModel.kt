/*
 * Holds one mobile inspection for its screen and drives sending it through a resend dialog and a
 * date dialog. populate streams the record from the repository into a StateFlow.
 * enviarInspecaoMovel opens the date dialog for a record without codInspecaoMovel, or the resend
 * dialog otherwise. Confirmed dates are copied into the record, persisted, and the id with the
 * resend flag goes to a caller's callback. populate must have emitted a record before the send
 * methods run, since they dereference it with !!.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import android.content.Context

import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.repository.InspecaoMovelFotoRepository
import br.com.branovia.itl.data.repository.InspecaoMovelRepository
import br.com.branovia.itl.ui.view.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.reflect.KFunction2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class InspecaoMovelViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inspecaoMovelRepository: InspecaoMovelRepository,
    private val inspecaoMovelFotoRepository: InspecaoMovelFotoRepository
) : BaseViewModel() {

    companion object {
        const val TAG = "InspecaoMovelViewModel"
    }

    private val _inspecaoMovel = MutableStateFlow<InspecaoMovel?>(null)
    val inspecaoMovel = _inspecaoMovel.asStateFlow()

    private val _showDialogReenvio = MutableStateFlow(false)
    val showDialogReenvio = _showDialogReenvio.asStateFlow()

    private val _showDialogHorario = MutableStateFlow(false)
    val showDialogHorario = _showDialogHorario.asStateFlow()

    /**
     * Carries the user's resend choice across the dialogs. It is set in enviarInspecaoMovel or
     * onReenvioClick and read when the update in onDataHorarioChange completes.
     */
    private var isReenvio: Boolean = false

    fun populate(idInspecaoMovel: Int) {
        launchNetwork {
            inspecaoMovelRepository.get(idInspecaoMovel).collect {
                _inspecaoMovel.tryEmit(it)
            }
        }
    }

    fun showError(message: String) {
        showSnackbar(message)
    }

    fun onDataHorarioChange(
        function: KFunction2<Int, Boolean, Unit>,
        dataInicio: Long,
        dataFim: Long
    ) {
        // For example, a start of 2000 and an end of 1000 show the error and leave the date dialog
        // open. Equal values are accepted.
        if (dataFim < dataInicio) {
            showError(context.getString(R.string.data_fim_menor_data_inicio))
        } else {
            _showDialogHorario.tryEmit(false)

            val inspecaoMovel = inspecaoMovel.value!!
            _inspecaoMovel.tryEmit(
                inspecaoMovel.copy(
                    dataInicio = dataInicio,
                    dataFim = dataFim
                )
            )
            launchNetwork {
                // Persists the updated value, then reports the id of the inspection captured before the update
                inspecaoMovelRepository.update(this@InspecaoMovelViewModel.inspecaoMovel.value!!).collect {
                    function.invoke(inspecaoMovel.id, isReenvio)
                }
            }
        }
    }

    fun enviarInspecaoMovel() {
        // Only the null check on codInspecaoMovel decides whether the resend question is asked.
        if (inspecaoMovel.value!!.codInspecaoMovel == null) {
            isReenvio = false
            _showDialogHorario.tryEmit(true)
        } else {
            _showDialogReenvio.tryEmit(true)
        }
    }

    fun onReenvioClick(reenvio: Boolean, function: KFunction2<Int, Boolean, Unit>) {
        _showDialogReenvio.tryEmit(false)
        isReenvio = reenvio
        if (isReenvio) {
            _showDialogHorario.tryEmit(true)
        } else {
            // Declining a resend skips date selection and reports the current id with false
            // straight away.
            function.invoke(_inspecaoMovel.value!!.id, reenvio)
        }
    }

    fun onDismissReenvio() {
        _showDialogReenvio.tryEmit(false)
    }

    fun onDismissHorario() {
        _showDialogHorario.tryEmit(false)
    }
}
