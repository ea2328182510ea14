/*
 * Signals finish by emitting true on _isFinish for each value, ignoring the value itself.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import kotlinx.coroutines.flow.FlowCollector

class StopFinishCollector(
    private val model: EnviarInspecaoViewModel
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model._isFinish.tryEmit(true)
    }
}
