/*
 * Forwards one nullable result, null included, to the given collector through a one-element flow.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class PostFlatMapLatestTransform {
    suspend fun invoke(collector: FlowCollector<Int?>, result: Int?) {

        flow {
            emit(result)
        }.let { collector.emitAll(it) }
    }
}
