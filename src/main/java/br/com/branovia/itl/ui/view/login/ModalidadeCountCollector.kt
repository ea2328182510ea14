/*
 * Discards each emitted count; collecting only runs the insert flow to its end.
 */
package br.com.branovia.itl.ui.view.login

import kotlinx.coroutines.flow.FlowCollector

internal object ModalidadeCountCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // just collect
    }
}
