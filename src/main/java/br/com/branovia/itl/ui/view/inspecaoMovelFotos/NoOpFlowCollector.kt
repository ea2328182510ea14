/*
 * Collects update results that need no follow-up step.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import kotlinx.coroutines.flow.FlowCollector

object NoOpFlowCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // no-op
    }
}
