/*
 * Draws the preview screen as a centered Box. The image at the given path or URL is loaded
 * asynchronously by Coil and fills the screen. A circular close button sits over its top-left
 * corner and calls the supplied callback. With a null path only the button is drawn. The JvmName
 * annotation fixes the Java class name for these top-level functions.
 */
@file:JvmName("PreviewImageActivityKt")

package br.com.branovia.itl.ui.view.previewImage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.ui.theme.ColorPrimary
import coil.compose.rememberAsyncImagePainter

@Composable
fun PreviewScreen(
    caminhoFoto: String?,
    onClick: () -> Unit
) {

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {

        // When caminhoFoto is null, no Image is composed and the Box holds only the close button.
        caminhoFoto?.let {
            // rememberAsyncImagePainter keeps the same painter across recompositions while the
            // image loads.
            Image(
            painter = rememberAsyncImagePainter(it),
            contentDescription = "preview",
            modifier = Modifier
                .fillMaxSize()
                .fillMaxWidth()
                .fillMaxHeight()
            )
        }

        // Composed after the Image, so it is drawn on top. Padding comes before background, so the
        // circle sits 15 dp in from the corner.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 15.dp, vertical = 15.dp)
                .background(
                    color = ColorPrimary,
                    shape = CircleShape
                )
        ) {
            // The icon is 45 dp with 10 dp inner padding, so the glyph is drawn at 25 dp.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Fechar",
                modifier = Modifier
                    .size(45.dp)
                    .padding(10.dp),
                tint = Color.White
            )
        }
    }
}

@Preview
@Composable
fun PreviewScreenPreview() {
    // The empty lambda makes the close button do nothing in the preview.
    PreviewScreen("https://example.com/image.jpg", onClick = {})
}
