/*
 * Gives navigation drawer items fixed colors chosen by the caller, with a separate color for the
 * selected and unselected states. Each override picks one of its two constructor colors by the
 * selected flag and returns it wrapped in Compose State.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

class CustomDrawerItemColors(
    private val selectedBackgroundColor: Color,
    private val unselectedBackgroundColor: Color,
    private val selectedIconColor: Color,
    private val unselectedIconColor: Color,
    private val selectedTextColor: Color,
    private val unselectedTextColor: Color,
    private val selectedBadgeColor: Color,
    private val unselectedBadgeColor: Color,
) : NavigationDrawerItemColors {
    /**
     * rememberUpdatedState keeps one State object across recompositions and only updates its
     * value, so when selection flips the reader sees the new color without a new State.
     */
    @Composable
    override fun iconColor(selected: Boolean) =
        rememberUpdatedState(if (selected) selectedIconColor else unselectedIconColor)

    @Composable
    override fun textColor(selected: Boolean) =
        rememberUpdatedState(if (selected) selectedTextColor else unselectedTextColor)

    @Composable
    override fun containerColor(selected: Boolean): State<Color> =
        rememberUpdatedState(if (selected) selectedBackgroundColor else unselectedBackgroundColor)

    @Composable
    override fun badgeColor(selected: Boolean) =
        rememberUpdatedState(if (selected) selectedBadgeColor else unselectedBadgeColor)
}
