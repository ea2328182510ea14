/*
 * Renders one inspection video as a card in a list, choosing what to show from the video's status
 * id. A pending video shows only its name and a capture button. Any other status shows a cropped
 * thumbnail that opens the preview, plus delete and, for non-extra videos, add-extra buttons. The
 * sent and send-error statuses also get a coloured status line built by TextAndIcon. Every user
 * action is passed back to the caller through a lambda that receives the same InspecaoMovelVideo.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Error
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
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter

import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.ui.theme.ColorRed

/**
 * Top-level and public, so the name is visible to the whole package.
 */
val TAG = "ItemFotoInspecaoView"
@Composable
fun ItemVideoInspecaoView(
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    sideEffect: Int,
    inspecaoMovelVideo: InspecaoMovelVideo,
    onCaptureClick: (InspecaoMovelVideo) -> Unit,
    onPreviewClick: (InspecaoMovelVideo) -> Unit,
    onDeleteClick: (InspecaoMovelVideo) -> Unit,
    onAddExtraClick: (InspecaoMovelVideo) -> Unit

) {

    Column(
        modifier = Modifier.padding(
            start = 10.dp, top = 7.dp, end = 10.dp, bottom = 0.dp
        )
    ) {
        // SideEffect runs this block after every successful composition of the item.
        SideEffect { sideEffect }

        ElevatedCard(
            modifier = Modifier.padding(
                bottom = 10.dp
            ),
            shape = RoundedCornerShape(2.dp),
        ) {
            Column {
                // The caller's modifier is applied to this row and again to the next one, not to
                // the outer Column. Because clickable comes after the bottom padding, the 8dp gap
                // is outside the tap area.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                        .clickable { onPreviewClick(inspecaoMovelVideo) },
                ) {

                    // A pending video has no child here, so the row's tappable content is empty
                    // and tapping does not open a preview.
                    if (inspecaoMovelVideo.status != StatusInspecaoMovelMidiaEnum.PENDENTE.id) {

                        // The thumbnail is loaded asynchronously from caminhoThumbnail and
                        // remembered across recompositions.
                        val painter =
                            rememberAsyncImagePainter(inspecaoMovelVideo.caminhoThumbnail)

                        // requiredHeight fixes the image at 150dp even if the parent offers less,
                        // and Crop fills the full width by trimming the overflow.
                        Image(
                            painter = painter,
                            contentDescription = "Imagem",
                            modifier = Modifier
                                .requiredHeight(150.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.Top
                ) {

                    // With weights 3 and 1, the name column takes three quarters of the row width
                    // and the button row takes the remaining quarter.
                    Column(
                        modifier = Modifier.weight(3f),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {

                        Text(
                            text = inspecaoMovelVideo.nome,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.titleSmall.copy(
                                fontWeight = FontWeight.Bold,
                            )
                        )

                        // Only the sent and send-error statuses get a status line. Pending and any
                        // other id fall to the empty branch and show nothing beneath the name.
                        when (inspecaoMovelVideo.status) {
                            StatusInspecaoMovelMidiaEnum.ENVIADA.id -> {
                                TextAndIcon(
                                    text = StatusInspecaoMovelMidiaEnum.ENVIADA.descricao,
                                    icon = Icons.Filled.Check,
                                    tintColor = Color(0xFF2B7726)
                                )
                            }

                            StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.id -> {
                                TextAndIcon(
                                    text = StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.descricao,
                                    icon = Icons.Filled.Error,
                                    tintColor = ColorRed
                                )
                            }

                            else -> {}
                        }
                    }

                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Pending and non-pending are exclusive, so the capture button never
                        // appears alongside the delete or add-extra buttons.
                        if (inspecaoMovelVideo.status == StatusInspecaoMovelMidiaEnum.PENDENTE.id) {
                            IconButton(
                                onClick = { onCaptureClick(inspecaoMovelVideo) },
                                modifier = Modifier.weight(1f),
                                content = ComposableSingletons.ItemVideoInspecaoViewKt.captureIcon,
                            )
                        } else {


                            // The add-extra button appears only when extra equals false. Buttons
                            // share the quarter-width row by equal weight: with add-extra and
                            // delete, each gets one eighth of the full row.
                            if (inspecaoMovelVideo.extra == false) {
                                IconButton(
                                    onClick = { onAddExtraClick(inspecaoMovelVideo) },
                                    modifier = Modifier.weight(1f),
                                    content = ComposableSingletons.ItemVideoInspecaoViewKt.addExtraIcon,
                                )
                            }

                            IconButton(
                                onClick = { onDeleteClick(inspecaoMovelVideo) },
                                modifier = Modifier.weight(1f),
                                content = ComposableSingletons.ItemVideoInspecaoViewKt.deleteIcon,
                            )

                        }

                    }
                }

            }
        }

        // Adds 120dp of transparent, zero-thickness space below the final card only.
        if (isLast) {
            Divider(
                modifier = Modifier.height(120.dp),
                thickness = 0.dp,
                color = Color.Transparent
            )
        }
    }
}

/**
 * Gives white in the system dark theme and black otherwise. It reads the system setting, not the
 * app's MaterialTheme.
 */
@Composable
fun customIconColor(): Color = if (isSystemInDarkTheme()) Color.White else Color.Black

/**
 * Draws a small icon followed by bold label text, tinted by the caller. ItemVideoInspecaoView uses
 * it for the sent and send-error status lines.
 */
@Composable
fun TextAndIcon(text: String, icon: ImageVector, tintColor: Color) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // size is applied before padding, so the 20dp box includes the 5dp end gap and the glyph
        // gets 15dp of width. The content description is the same fixed text for every icon passed
        // in.
        Icon(
            imageVector = icon,
            contentDescription = "Captura",
            modifier = Modifier
                .size(20.dp)
                .padding(end = 5.dp),
            tint = tintColor
        )
        Text(
            text = text,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}
