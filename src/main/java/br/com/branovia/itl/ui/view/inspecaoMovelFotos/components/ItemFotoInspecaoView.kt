/*
 * Renders one photo slot of a mobile inspection as a card, with a cropped thumbnail once the slot
 * is no longer pending, the slot name, status badges and a row of action icons. The status,
 * quantity and flag fields of InspecaoMovelFoto decide which badges and buttons appear. Every
 * button and the thumbnail row pass that same object to a caller-supplied callback, and the
 * component keeps no state of its own. TextAndIcon draws each badge, and customIconColor picks the
 * icon tint from the system theme. A preview renders a sent item with sample values.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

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
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.FormatColorFill
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PhotoCamera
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import br.com.branovia.itl.ui.theme.ColorRed

val TAG: String = "ItemFotoInspecaoView"

// Componente desenhador em si do item 
@Composable
fun ItemFotoInspecaoView(
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    sideEffect: Int,
    inspecaoMovelFoto: InspecaoMovelFoto,
    onCaptureClick: (InspecaoMovelFoto) -> Unit,
    onAddExtraClick: (InspecaoMovelFoto) -> Unit,
    onEditClick: (InspecaoMovelFoto) -> Unit,
    onPreviewClick: (InspecaoMovelFoto) -> Unit,
    onDeleteClick: (InspecaoMovelFoto) -> Unit,
    onPadraoClick: (InspecaoMovelFoto) -> Unit
) {
    // SideEffect runs after every successful recomposition, and this block only reads sideEffect.
    // Because sideEffect is an Int parameter, a caller that changes its value stops Compose from
    // skipping this call, so the item recomposes with the current fields of inspecaoMovelFoto.
    SideEffect {
        // O efeito é lembrado pelo valor de sideEffect
        sideEffect
    }

    // The outer column and the card use a plain Modifier. The caller's modifier is applied only to
    // the two inner rows, so spacing passed in lands inside the card.
    Column(
        modifier = Modifier.padding(
            start = 10.dp, end = 10.dp, top = 7.dp, bottom = 0.dp
        )
    ) {
        ElevatedCard(
            modifier = Modifier.padding(bottom = 10.dp),
            shape = RoundedCornerShape(2.dp)
        ) {
            Column {
                // The whole top row is clickable and opens the preview even for a pending slot. In
                // that case there is no image, and the clickable area is only the 8dp bottom
                // padding.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = 8.dp
                        )
                        .clickable { onPreviewClick(inspecaoMovelFoto) },
                ) {

                    // A pending slot has no captured file, so nothing is loaded. Otherwise Coil
                    // loads caminhoFotoTarja asynchronously into a fixed 215dp-high box, and Crop
                    // fills the full width by trimming the overflow.
                    if (inspecaoMovelFoto.status != StatusInspecaoMovelMidiaEnum.PENDENTE.id) {
                        Image(

                            painter = rememberAsyncImagePainter(inspecaoMovelFoto.caminhoFotoTarja),
                            contentDescription = "Imagem",
                            modifier = Modifier
                                .requiredHeight(215.dp)
                                .fillMaxWidth(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }

                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(horizontal = 10.dp, vertical = 2.dp),
                ) {
                    // The weights split the row width 3:1. The text column gets three quarters,
                    // and the action row gets one quarter, shared equally by whichever buttons are
                    // shown.
                    Column(
                        modifier = Modifier.weight(3f),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = inspecaoMovelFoto.nome,
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold)
                        )

                        // Comparing with true means only a true value shows the badge. False, or
                        // null if the field allows it, shows nothing.
                        if (inspecaoMovelFoto.editada == true)
                            TextAndIcon(
                                "Editada",
                                Icons.Filled.Edit,
                                Color(0xFF2B7726)
                            )

                        // A status id that matches none of the three branches shows no status
                        // badge. A pending slot with qtdMin 0 is optional and also shows none.
                        when (inspecaoMovelFoto.status) {
                            StatusInspecaoMovelMidiaEnum.PENDENTE.id -> {
                                if (inspecaoMovelFoto.qtdMin > 0)
                                    TextAndIcon(
                                        "Obrigatório",
                                        Icons.Filled.Info,
                                        Color(0xFFDAA727)
                                    )
                            }

                            StatusInspecaoMovelMidiaEnum.ENVIADA.id -> {
                                TextAndIcon(
                                    StatusInspecaoMovelMidiaEnum.ENVIADA.descricao,
                                    Icons.Filled.Check,
                                    Color(0xFF2B7726)
                                )
                            }

                            StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.id -> {
                                TextAndIcon(
                                    StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.descricao,
                                    Icons.Filled.Error,
                                    ColorRed
                                )
                            }
                        }

                    }

                    Row(
                        modifier = Modifier.weight(1f)
                    ) {

                        val foto = inspecaoMovelFoto

                        //Botão de retirar padrão ( tirar o padrão ) / Se a foto não tiver realizada e não trouxer nenhuma configuração indica que é padrão
                        if (foto.status == StatusInspecaoMovelMidiaEnum.PENDENTE.id && foto.qtdMin == 0 && !foto.extra) {

                            IconButton(
                                onClick = {
                                    onPadraoClick(foto)
                                },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(horizontal = 4.dp),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.FormatColorFill,
                                        contentDescription = "Captura",
                                        tint = customIconColor()
                                    )
                                }
                            )
                        }

                        // This button offers another capture for a slot that already has a photo.
                        // For example, qtdMax 5 with restante 2 shows it. The button disappears
                        // once restante reaches 0, and a qtdMax of 1 never shows it.
                        if (foto.status != StatusInspecaoMovelMidiaEnum.PENDENTE.id && foto.qtdMax > 1 && foto.restante > 0) {
                            IconButton(
                                onClick = { onAddExtraClick(foto) }, modifier = Modifier.weight(1f),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.AddAPhoto,
                                        contentDescription = "Captura",
                                        tint = customIconColor()
                                    )
                                })
                        }

                        // Editing is offered only for a captured photo whose aplicavel flag is
                        // true. A pending slot has nothing to edit.
                        if (foto.status != StatusInspecaoMovelMidiaEnum.PENDENTE.id && foto.aplicavel) {
                            IconButton(
                                onClick = { onEditClick(foto) },
                                modifier = Modifier.weight(1f),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.Edit,
                                        contentDescription = "Captura",
                                        tint = customIconColor()
                                    )
                                })
                        }

                        // Exactly one of capture or delete is always shown, so the action row is
                        // never empty. A pending slot shows at most two buttons here (padrão and
                        // capture), and a captured one at most three (extra, edit and delete).
                        if (foto.status == StatusInspecaoMovelMidiaEnum.PENDENTE.id) {
                            IconButton(
                                onClick = { onCaptureClick(foto) }, modifier = Modifier.weight(1f),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.PhotoCamera,
                                        contentDescription = "Captura",
                                        tint = customIconColor()
                                    )
                                })
                        } else {
                            IconButton(
                                onClick = { onDeleteClick(foto) }, modifier = Modifier.weight(1f),
                                content = {
                                    Icon(
                                        imageVector = Icons.Default.DeleteForever,
                                        contentDescription = "Excluir",
                                        tint = customIconColor()
                                    )
                                })
                        }
                    }
                }
            }
        }

        // Only the last item adds blank space below its card. The 120dp height modifier comes
        // before the Divider's own zero thickness, so the transparent divider takes 120dp of
        // height without drawing a line.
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
 * The tint follows only the system dark-mode setting through isSystemInDarkTheme, not the
 * MaterialTheme color scheme. An app-level theme that differs from the system setting still gets
 * white or black icons by system mode.
 */
@Composable
fun customIconColor(): Color {
    return if (isSystemInDarkTheme()) {
        Color.White
    } else {
        Color.Black
    }
}

// Composable para o texto e ícone
@Composable
fun TextAndIcon(text: String, icon: ImageVector, tintColor: Color) {
    // Draws a small colored icon followed by bold label text, centered vertically. The badges
    // above use it with green for edited or sent, amber for mandatory and ColorRed for a send
    // error.
    Row(
        verticalAlignment = Alignment.CenterVertically

    ) {

        // The size is applied before the padding, so the 20dp box includes the 5dp end gap. That
        // leaves 15dp of width for the glyph.
        Icon(
            imageVector = icon,
            contentDescription = "Captura",
            tint = tintColor,
            modifier = Modifier
                .size(20.dp)
                .padding(end = 5.dp)
        )

        Text(
            text = text,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold)
        )
    }
}

@Preview
@Composable
fun ItemFotoInspecaoViewPreview() {
    // The status is ENVIADA, so the preview shows the image area, the sent badge and the delete
    // button. Any further buttons depend on the positional quantity and flag arguments passed
    // here.
    ItemFotoInspecaoView(
        sideEffect = 0,
        inspecaoMovelFoto = InspecaoMovelFoto(
            0,
            1,
            101,
            "TESTE 1",
            1,
            5,
            true,
            false,
            false,
            status = StatusInspecaoMovelMidiaEnum.ENVIADA.id,
            null,
            null,
            null,
            null,
            null,
            null,
            true,
            1,
        ),
        onAddExtraClick = {},
        onCaptureClick = {},
        onDeleteClick = {},
        onEditClick = {},
        onPreviewClick = {},
        onPadraoClick = {}
    )
}
