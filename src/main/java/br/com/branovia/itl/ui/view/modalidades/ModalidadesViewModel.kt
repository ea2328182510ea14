/*
 * Keeps a local table of modalidades in sync with a remote list and exposes the table's contents
 * as a StateFlow. On creation it reads the local table. updateModalidades fetches the list for the
 * device's company code, clears the table and inserts each converted item. It then rereads the
 * table so the exposed list shows the new rows.
 */
package br.com.branovia.itl.ui.view.modalidades

import android.content.Context
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.data.repository.ModalidadeRepository
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.utils.Converter
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

@HiltViewModel
class ModalidadesViewModel @Inject constructor(
        private val modalidadeRepository: ModalidadeRepository,
        @ApplicationContext private val context: Context
) : BaseViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the first read of the local table
     * finishes.
     */
    private val _modalidades = MutableStateFlow<List<Modalidade>>(listOf())
    val modalidades: StateFlow<List<Modalidade>> = _modalidades.asStateFlow()

    init {
        popularModalidades()
    }

    /**
     * Update das modalidades para a tabela do APP.
     **/
    fun updateModalidades(){

        startLoader()

        launchNetwork {

            modalidadeRepository
                    .get(DeviceInformation().getCodigoEmpresa())
                    .flatMapLatest { response -> flow { emit(response) } }
                    .collect { response ->

                        modalidadeRepository.deleteAll().collect {
                            // The inserts run inside the deleteAll collection, so the table is
                            // cleared before new rows are written; the response must be non-null
                            // here.
                            response!!.forEach { modalidade ->
                                modalidadeRepository.insert(Converter.convertToModalidade(modalidade)).collect {}
                            }

                            stopLoader()
                            // Rereads the table after the inserts so the exposed list matches the
                            // stored rows.
                            popularModalidades()
                        }

            }
        }
    }

    private fun popularModalidades() {

        startLoader()

        launchNetwork {
            modalidadeRepository
                    .getAll()
                    .collect { response ->
                        stopLoader()
                        // On a MutableStateFlow, tryEmit always succeeds and replaces the current
                        // list with the latest read.
                        _modalidades.tryEmit(response)
                    }
        }
    }

    companion object {
        const val TAG = "ModalidadesViewModel"
    }

}
