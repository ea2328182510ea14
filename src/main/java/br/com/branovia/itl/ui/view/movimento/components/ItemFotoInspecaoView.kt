/*
 * Renders one inspection photo entry as a card with a cropped thumbnail when the photo is
 * captured, the entry's name, and one action button whose meaning depends on the photo status. The
 * thumbnail is loaded asynchronously by Coil from a file in the app's internal files directory,
 * named by ImageUtil.getImageName for this entry. No state changes here: each tap hands the same
 * InspecaoMovelFoto back through onPreviewClick, onCaptureClick or onDeleteClick, so the caller
 * updates the entry and recomposes the card.
 */
package br.com.branovia.itl.ui.view.movimento.components

import android.content.Context
import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto
import br.com.branovia.itl.utils.enum_.StatusFotoInspecao
import br.com.branovia.itl.utils.image.ImageUtil
import coil.compose.rememberAsyncImagePainter
import java.io.File

/**
 * Log tag for this composable; it is declared at package level, so other files in the same package
 * can see it too.
 */
val TAG = "ItemFotoInspecaoView"

@Composable
fun ItemFotoInspecaoView(
    context: Context,
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    sideEffect: Int,
    inspecaoMovelFoto: InspecaoMovelFoto,
    onCaptureClick: (InspecaoMovelFoto) -> Unit,
    onPreviewClick: (InspecaoMovelFoto) -> Unit,
    onDeleteClick: (InspecaoMovelFoto) -> Unit,
) {

    // Runs on every recomposition of this item, so the name is logged each time the list redraws
    // it, not once per entry.
    Log.i(TAG, "lista de inspecao: " + inspecaoMovelFoto.nome)
    val leftMargin = 10.dp
    val rightMargin = 10.dp
    // The outer Column uses fixed padding instead of the caller's modifier; the modifier parameter
    // is applied to the two inner Rows.
    Column(modifier = Modifier.padding(start = leftMargin, top = 7.dp, end = rightMargin, bottom = 0.dp)
    ) {

        // Effect is recreated whenever sideEffect changes; it does no work itself
        SideEffect {
            sideEffect
        }
        ElevatedCard(
            shape = RoundedCornerShape(2.dp),
            modifier = Modifier.padding(bottom = 10.dp)
        ) {
            Column {
                // When no image is shown, this row holds only its 8dp bottom padding, so the
                // preview tap area shrinks to that thin strip.
                Row(modifier = modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .clickable { onPreviewClick(inspecaoMovelFoto) }) {
                    if (inspecaoMovelFoto.status == StatusFotoInspecao.CAPTURADA) {
                        // The path is rebuilt from filesDir and the entry's image name on each
                        // recomposition, and the painter is only created for CAPTURADA entries.
                        val painter = rememberAsyncImagePainter(File(context.filesDir, ImageUtil.getImageName(inspecaoMovelFoto)))
                        Image(
                            painter = painter,
                            contentDescription = "Imagem",
                            modifier = Modifier
                                .requiredHeight(150.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Crop
                        )
                    }
                }
                Row(modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                ) {
                    // The weights split the row width 1.8 to 1.0, so the name gets about 64% (1.8
                    // / 2.8) and the button column about 36%.
                    Column(modifier = Modifier
                        .weight(1.8f)) {
                        Text(
                            text = inspecaoMovelFoto.nome,
                            modifier = Modifier.padding(bottom = 4.dp),
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                    Column(modifier = Modifier
                        .weight(1.0f),
                        horizontalAlignment = Alignment.End) {
                        // Both the click action and the icon branch on PENDENTE alone. A pending
                        // entry shows a camera and calls onCaptureClick. Every other status,
                        // CAPTURADA included, shows a trash icon and calls onDeleteClick.
                        IconButton(onClick = {
                            if (inspecaoMovelFoto.status == StatusFotoInspecao.PENDENTE) {
                                onCaptureClick(inspecaoMovelFoto)
                            } else {
                                onDeleteClick(inspecaoMovelFoto)
                            }
                        }) {
                            Icon(
                                imageVector = when (inspecaoMovelFoto.status) {
                                    StatusFotoInspecao.PENDENTE -> Icons.Filled.CameraAlt
                                    else -> Icons.Filled.Delete
                                },
                                contentDescription = "Captura"
                            )
                        }
                    }
                }
            }
        }
        // A zero-thickness transparent divider, 140dp tall, is added after the last item only,
        // leaving empty space at the end of the list.
        if (isLast) Divider(modifier = Modifier.height(140.dp), thickness = 0.dp, color = Color.Transparent)
    }
}
