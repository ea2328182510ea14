/*
 * Shows a bitmap as a circular profile picture, 100 by 100 dp, with 10 dp of space below it.
 */
@file:JvmName("ImageProfileKt")

package br.com.branovia.itl.ui.view.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

@Composable
fun ImageProfile(
  bitmap: ImageBitmap,
) {
  // Padding comes first, so the gap sits outside the circle. The background comes before the clip,
  // so a secondary-colored circle shows behind any transparent pixels. Crop fills the square
  // before the corners are clipped, and the required sizes hold 100 dp whatever the parent's
  // constraints are.
  Image(
    modifier =
      Modifier
        .padding(bottom = 10.dp)
        .requiredHeight(100.dp)
        .requiredWidth(100.dp)
        .background(MaterialTheme.colorScheme.secondary, CircleShape)
        .clip(CircleShape),
    bitmap = bitmap,
    contentDescription = "",
    contentScale = ContentScale.Crop
  )
}
