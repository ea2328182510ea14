/*
 * Renders one mobile-inspection record as a tappable elevated card in a list, with a header,
 * optional identifier lines, a status line, the start date and action icons. The entity comes in
 * as a parameter and leaves only through the three callbacks: tapping the card body opens it, and
 * the icon buttons send or delete it. The status id sets both the status text, through
 * StatusInspecaoMovelEnum, and whether the send icon is shown. A private icon-button helper keeps
 * the two actions alike, and a preview builds a sample InspecaoMovel to render the card.
 */
package br.com.branovia.itl.ui.view.home.components

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Send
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelEnum
import br.com.branovia.itl.ui.theme.ColorRed
import br.com.branovia.itl.utils.toFormattedFooter
import java.util.Date

val TAG = "ItemMovimentoView"

/**
 * Draws the card from inspecaoMovel alone and holds no remembered state, so the card changes
 * whenever the caller passes a new entity. Every user action is reported through a callback with
 * that same entity instance.
 */
@Composable
fun ItemInspecaoMovelView(
    context: Context,
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    sideEffect: Int,
    inspecaoMovel: InspecaoMovel,
    onSendClick: (InspecaoMovel) -> Unit,
    onDeleteClick: (InspecaoMovel) -> Unit,
    onOpenClick: (InspecaoMovel) -> Unit,
) {
    // The outer padding has no bottom inset, so the space between stacked cards comes from the
    // card's own 10dp bottom padding.
    Column(
        modifier = Modifier
            .padding(
                start = 10.dp,
                top = 7.dp,
                end = 10.dp,
                bottom = 0.dp
            )
            .clickable {
                onOpenClick(inspecaoMovel)
            },
    ) {
        SideEffect {

        }
        ElevatedCard(
            modifier = Modifier
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 10.dp
                ),
            shape = RoundedCornerShape(2.dp)
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = 10.dp,
                    vertical = 5.dp,
                )
            ) {
                // The caller's modifier is chained onto this header row and onto the footer row,
                // not onto the outer column, so any size or padding passed in applies to those
                // rows.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .padding(bottom = 2.dp)
                ) {
                    Text(
                        text = "Certificado: ${inspecaoMovel.nomeModalidade}",
                        style = MaterialTheme.typography.bodyLarge.copy(
                            fontWeight = FontWeight.Bold
                        ),
                    )
                }
                // Placa, ordemServico and chassi are each drawn only when non-null and non-empty,
                // so a record with none of them shows just the header, status and footer.
                if (!inspecaoMovel.placa.isNullOrEmpty()) {
                    Text(
                        text = "Placa: ${inspecaoMovel.placa}",
                        modifier = Modifier
                            .padding(
                                top = 2.dp,
                                bottom = 2.dp
                            )
                            .fillMaxWidth(),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                    )
                }
                if (!inspecaoMovel.ordemServico.isNullOrEmpty()) {
                    Text(
                        text = "Ordem Serviço: ${inspecaoMovel.ordemServico}",
                        modifier = Modifier
                            .padding(
                                top = 2.dp,
                                bottom = 2.dp
                            )
                            .fillMaxWidth(),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                    )
                }
                if (!inspecaoMovel.chassi.isNullOrEmpty()) {
                    Text(
                        text = "Chassi: ${inspecaoMovel.chassi}",
                        modifier = Modifier
                            .padding(
                                top = 2.dp,
                                bottom = 2.dp
                            )
                            .fillMaxWidth(),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                    )
                }
                // The status id is mapped through StatusInspecaoMovelEnum.from to its descricao
                // text. When descricaoStatus is non-empty it is appended after a dash, so the
                // preview's "Pendente" gives the enum text followed by " - Pendente".
                val statusVistoria: String = StatusInspecaoMovelEnum.from(inspecaoMovel.status).descricao
                Text(
                    text = "Status: $statusVistoria${if (inspecaoMovel.descricaoStatus.isNullOrEmpty()) "" else " - ${inspecaoMovel.descricaoStatus}"}",
                    modifier = Modifier
                        .padding(
                            top = 3.dp,
                            bottom = 3.dp
                        )
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Bold
                    ),
                )
                // requiredHeight fixes the footer at 50dp regardless of incoming constraints, so
                // the footer keeps the same height whether one icon or two is shown.
                Row(
                    modifier = modifier
                        .fillMaxWidth()
                        .requiredHeight(50.dp)
                        .padding(bottom = 2.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Date(Long) reads dataInicio as epoch milliseconds. The weights 1.5 and 1
                    // split the row, so the date gets 1.5/2.5 = 60% of the width and the icon
                    // group gets 40%.
                    Text(
                        text = Date(inspecaoMovel.dataInicio).toFormattedFooter(),
                        modifier = Modifier.weight(1.5f),
                        style = MaterialTheme.typography.bodyMedium.copy(
                            fontWeight = FontWeight.Bold
                        ),
                        textAlign = TextAlign.Start
                    )
                    Row(modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()) {
                        // The send icon appears for every status except PENDENTE. With both icons
                        // shown, each takes half of the icon group; with send hidden, the delete
                        // icon's weight fills the whole group.
                        if (inspecaoMovel.status != StatusInspecaoMovelEnum.PENDENTE.id) {
                            DefaultButtonIcon(
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(end = 5.dp),
                                imageVector = Icons.Filled.Send,
                                contentDescription = "",
                                onClick = {
                                    onSendClick(inspecaoMovel)
                                }
                            )
                        }
                        DefaultButtonIcon(
                            modifier = Modifier.weight(1f),
                            imageVector = Icons.Filled.Delete,
                            contentDescription = "",
                            tint = ColorRed,
                            onClick = {
                                onDeleteClick(inspecaoMovel)
                            }
                        )
                    }
                }
            }
        }
        // For the last item, a transparent divider of zero thickness adds 140dp of empty space
        // below the card, so nothing is drawn but the list gets extra room at its end.
        if (isLast) {
            Divider(
                modifier = Modifier.height(140.dp),
                thickness = 0.dp,
                color = Color.Transparent
            )
        }
    }

}

/**
 * Wraps an Icon in an IconButton so both actions look and behave alike. The modifier goes to the
 * button, so weights set by the caller size the touch target, and the tint is black unless
 * overridden, as the delete action does with ColorRed.
 */
@Composable
private fun DefaultButtonIcon(
    modifier: Modifier = Modifier,
    imageVector: ImageVector,
    contentDescription: String,
    tint: Color = Color.Black,
    onClick: () -> Unit
) {
    IconButton(
        onClick = onClick,
        modifier = modifier
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            tint = tint
        )
    }
}

@Preview(showBackground = true)
@Composable
fun ItemInspecaoMovelViewPreview() {
    // Builds the card from a sample entity. ordemServico is null, so that line is skipped, while
    // placa and chassi are shown. dataInicio is the current time, and whether the send icon
    // appears depends on how status 1 compares with PENDENTE's id.
    ItemInspecaoMovelView(
        context = LocalContext.current,
        inspecaoMovel = InspecaoMovel(
            id = 1,
            cpf = "12345678900",
            codInspecaoMovel = 1001,
            codKitCamera = 2001,
            nomeKitCamera = "Kit A",
            codModalidade = 3001,
            nomeModalidade = "Modalidade X",
            dataInicio = System.currentTimeMillis(),
            dataFim = null,
            status = 1,
            descricaoStatus = "Pendente",
            placa = "ABC-1234",
            chassi = "1HGCM82633A123456",
            ordemServico = null
        ),
        sideEffect = 0,
        onSendClick = {},
        onDeleteClick = {},
        onOpenClick = {}
    )
}
