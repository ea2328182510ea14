/*
 * Fixed ARGB colors shared by the theme's light and dark schemes and the status bar; each
 * literal's leading byte is its alpha.
 */
package br.com.branovia.itl.ui.theme

import androidx.compose.ui.graphics.Color

val ColorPrimary = Color(0xFF006EB5)
val ColorPrimaryDark = Color(0xFF004485)
val ColorRed = Color(0xFFD01B1B)
val ColorYellow = Color(0xFFFFC107)
val BackGroundLight = Color(0xFFE6E6E6)
val BackGroundDark = Color(0xFF2B2B2B)
val ColorAccet = Color(0x602B2B2B)
val BlackTransparent = Color(0x66000000)
val Gray = Color(0xFF444444)
val WhiteTransparent = Color(0xCCFFFFFF)
