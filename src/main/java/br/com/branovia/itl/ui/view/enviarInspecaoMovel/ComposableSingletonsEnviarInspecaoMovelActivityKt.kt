package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.spr.jetpack_loading.components.indicators.LineSpinFadeLoaderIndicator

@Suppress("ktlint:standard:backing-property-naming")
internal object ComposableSingletonsEnviarInspecaoMovelActivityKt {
	internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
		// The spinner colour follows the theme's primary colour.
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

	internal val `lambda-2`: @Composable () -> Unit = @Composable {
		// Both callbacks are empty, so any action raised from this view does nothing.
		EnvioInspecaoMovelView("Enviando a vistoria.", "Aaaaaaaaaaaaaaaaaaaaaaa", false, {}, {})
	}

	/**
	 * Fills the whole screen with the theme background and draws `lambda-2` inside it.
	 */
	internal val `lambda-3`: @Composable () -> Unit = @Composable {
		Surface(
			modifier = Modifier.fillMaxSize(),
			color = MaterialTheme.colorScheme.background,
		) {
			`lambda-2`()
		}
	}
}
