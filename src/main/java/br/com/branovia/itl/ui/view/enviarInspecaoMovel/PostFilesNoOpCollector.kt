/*
 * Collects an Int flow and ignores each emitted value.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import kotlinx.coroutines.flow.FlowCollector

object PostFilesNoOpCollector : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
    }
}
