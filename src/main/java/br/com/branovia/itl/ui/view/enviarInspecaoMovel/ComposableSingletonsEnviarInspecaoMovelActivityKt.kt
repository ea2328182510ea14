/*
 * Holds reusable composable lambdas: a spinner tinted with the theme's primary color, and a sample
 * EnvioInspecaoMovelView that the screen sample wraps in a full-size background Surface.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.spr.jetpack_loading.components.indicators.LineSpinFadeLoaderIndicator

internal object ComposableSingletonsEnviarInspecaoMovelActivityKt {
	/**
	 * The AnimatedVisibilityScope receiver lets this lambda serve directly as the content of an
	 * AnimatedVisibility block.
	 */
	internal val loadingIndicator: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
		LineSpinFadeLoaderIndicator(
			MaterialTheme.colorScheme.primary,
			14,
			null,
			30f,
			180f,
			30f,
			0f,
			0f,
		)
	}

	internal val envioInspecaoMovelViewSample: @Composable () -> Unit = @Composable {
		// Fixed text, false and empty lambdas give a sample whose callbacks do nothing.
		EnvioInspecaoMovelView("Enviando a vistoria.", "Aaaaaaaaaaaaaaaaaaaaaaa", false, {}, {})
	}

	/**
	 * Fills the whole screen with the theme background and draws envioInspecaoMovelViewSample inside it.
	 */
	internal val envioInspecaoMovelScreenSample: @Composable () -> Unit = @Composable {
		Surface(
			modifier = Modifier.fillMaxSize(),
			color = MaterialTheme.colorScheme.background,
		) {
			envioInspecaoMovelViewSample()
		}
	}
}
