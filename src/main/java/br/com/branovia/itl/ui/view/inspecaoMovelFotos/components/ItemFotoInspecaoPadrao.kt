/*
 * Draws an icon from the ic_padrao drawable through painterResource rather than a vector, tinted
 * with the fixed ColorRed constant like the delete icon instead of customIconColor().
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.theme.ColorRed

val itemFotoInspecaoPadrao: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_padrao),
        contentDescription = "Padrao",
        tint = ColorRed
    )
}
