/*
 * Wraps content in MaterialTheme with one of two fixed color schemes chosen by darkTheme and,
 * outside edit mode, recolors the hosting Activity's status bar after each composition.
 */
package br.com.branovia.itl.ui.theme

import android.app.Activity
import android.util.Log
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Both schemes set onSurface to white and error to the dark background; they differ only in
 * tertiary, background and outline.
 */
private val DarkColorScheme = darkColorScheme(
    primary = ColorPrimary,
    primaryContainer = Color.White,
    secondary = Color.White,
    onSecondary = Color.White,
    secondaryContainer = Color.White,
    tertiary = BackGroundLight,
    background = BackGroundDark,
    onSurface = Color.White,
    error = BackGroundDark,
    outline = Color.White
)

private val LightColorScheme = lightColorScheme(
    primary = ColorPrimary,
    primaryContainer = Color.White,
    secondary = Color.White,
    onSecondary = Color.White,
    secondaryContainer = Color.White,
    tertiary = ColorAccet,
    background = BackGroundLight,
    onSurface = Color.White,
    error = BackGroundDark,
    outline = Color.Black
)

private const val TAG = "ITLTheme"
@Composable
fun ITLTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    Log.i(TAG, "darkTheme: $darkTheme")
    // With the system in dark mode, the default darkTheme is true, so DarkColorScheme with its
    // BackGroundDark background is used.
    val colorScheme = when {
        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }
    val view = LocalView.current
    // The block is skipped in edit mode, so previews never reach the Activity cast below.
    if (!view.isInEditMode) {
        // Runs after every successful composition. The status bar keeps the dark blue in both
        // themes, so its icons stay light.
        SideEffect {
            // The view's context must be an Activity; any other context makes this cast throw
            // ClassCastException.
            val window = (view.context as Activity).window
            window.statusBarColor = ColorPrimaryDark.toArgb()
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = false
        }
    }
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
