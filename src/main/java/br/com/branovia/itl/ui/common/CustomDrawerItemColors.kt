/*
 * Supplies Material 3 navigation drawer item colors from four fixed selected/unselected pairs:
 * container, icon, text and badge. Each override picks the member of its pair that matches the
 * selected flag. It then returns that color wrapped in rememberUpdatedState, so the drawer item
 * reads a State object that follows changes in selection.
 */
package br.com.branovia.itl.ui.common

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.NavigationDrawerItemColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
class CustomDrawerItemColors(
    private val selectedBackgroundColor: Color,
    private val unselectedBackgroundColor: Color,
    private val selectedIconColor: Color,
    private val unselectedIconColor: Color,
    private val selectedTextColor: Color,
    private val unselectedTextColor: Color,
    private val selectedBadgeColor: Color,
    private val unselectedBadgeColor: Color


):NavigationDrawerItemColors
{
    @Composable
    override fun containerColor(selected: Boolean): State<Color> {
        // rememberUpdatedState keeps the same State across recompositions and only updates its
        // value. When selected flips from false to true, the value here changes from
        // unselectedBackgroundColor to selectedBackgroundColor without new state being created.
        return rememberUpdatedState(if (selected) selectedBackgroundColor else unselectedBackgroundColor)
    }

    @Composable
    override fun iconColor(selected: Boolean): State<Color> {
        return rememberUpdatedState(if (selected) selectedIconColor else unselectedIconColor)
    }

    @Composable
    override fun textColor(selected: Boolean): State<Color> {
        return rememberUpdatedState(if (selected) selectedTextColor else unselectedTextColor)
    }


    @Composable
    override fun badgeColor(selected: Boolean): State<Color> {
        return rememberUpdatedState(if (selected) selectedBadgeColor else unselectedBadgeColor)
    }

}
