/*
 * Shows a fixed card that reports a storage error, with a yellow error icon beside a bold title
 * and a smaller message, both read from string resources so they follow the app's locale. It takes
 * only an optional modifier, holds no state and handles no input.
 */
package br.com.branovia.itl.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.R
import br.com.branovia.itl.ui.theme.ColorYellow

val TAG = "ItemMovimentoView"

@Composable
fun StorageErrorView(modifier: Modifier = Modifier) {
  // The card always gets its own 10 dp bottom margin, and the caller's modifier goes to the inner
  // Row instead, so it shapes the content rather than the card.
  ElevatedCard(
      modifier = Modifier.padding(bottom = 10.dp),
      shape = RoundedCornerShape(2.dp),
  ) {
    Row(
        modifier = modifier
          .fillMaxWidth()
          .padding(4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
      Icon(
          imageVector = Icons.Filled.Error,
          contentDescription = "icon",
          modifier = Modifier.size(40.dp),
          tint = ColorYellow,
      )
      // The 5 dp start padding keeps the text clear of the icon, and the column takes whatever row
      // width the 40 dp icon leaves.
      Column(
        modifier = Modifier.padding(start = 5.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
      ) {
        Text(
            stringResource(R.string.storage_error_title),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
        )
        // The 2 dp top padding and the smaller labelSmall style set the message apart from the
        // bold title above it.
        Text(
            stringResource(R.string.storage_error_message),
            modifier = Modifier
                .padding(top = 2.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.labelSmall
        )
      }
    }
  }
}
