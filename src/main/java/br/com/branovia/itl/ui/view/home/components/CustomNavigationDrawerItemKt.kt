/*
 * Builds a drawer entry with fixed styling. CustomNavigationItem wraps the Material3
 * NavigationDrawerItem, passes it the label, icon and click callback, and applies the shared
 * customColors palette. The item is always drawn as unselected. The preview renders one entry with
 * a check icon.
 */
@file:JvmName("CustomNavigationDrawerItemKt")

package br.com.branovia.itl.ui.view.home.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.tooling.preview.Preview
import br.com.branovia.itl.ui.common.CustomDrawerItemColors
import br.com.branovia.itl.ui.theme.ColorPrimary

/**
 * The colors are passed by position, so each color's role is set by the parameter order of
 * CustomDrawerItemColors.
 */
val customColors: CustomDrawerItemColors = CustomDrawerItemColors(
  Color(0xFFEDE7F6),
  ColorPrimary,
  Color.Black,
  Color.White,
  Color.Black,
  Color.White,
  Color.Red,
  Color.White,
)

@Composable
fun CustomNavigationItem(
  imageVector: ImageVector,
  labelText: String,
  onClick: () -> Unit,
) {
  // The icon has a null content description, so accessibility services announce only the label
  // text.
  NavigationDrawerItem(
    label = {
      Text(
        text = labelText,
        color = MaterialTheme.colorScheme.secondary,
        style = MaterialTheme.typography.titleSmall
      )
    },
    selected = false,
    onClick = { onClick() },
    icon = { Icon(imageVector, contentDescription = null) },
    colors = customColors,
  )
}

@Preview(showSystemUi = true)
@Composable
fun CustomNavigationItemPreview() {
  CustomNavigationItem(
    imageVector = Icons.Filled.Check,
    labelText = "Home",
    onClick = { },
  )
}
