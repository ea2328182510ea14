package br.com.branovia.itl.ui.common.progress

import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Controlador do estado de load. Use [start]/[stop] em *pares* — a
 * implementação é reentrante: múltiplas operações concorrentes mantêm
 * `loading = true`; `loading` volta a `false` apenas quando **todas** as
 * chamadas a [start] tiverem essas correspondências em [stop].
 */
class Loader @Inject constructor() {
    private val counter = AtomicInteger(0)
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    fun start() {
        counter.incrementAndGet()
        _loading.value = true
    }

    fun stop() {
        // Only the stop that brings the count back to exactly zero clears loading. After two
        // starts, the first stop leaves 1 and loading stays true.
        if (counter.decrementAndGet() == 0) {
            _loading.value = false
        }
    }
}
