/*
 * Form buttons built from Material 3 components. BottomButton and BottomElevantedButton each put
 * one text button inside a Row that takes the caller's modifier, and draw the label in the theme's
 * secondary color. ArrowIconButton passes the filled back arrow to BaseIconButton, which tints the
 * icon with the secondary color. None of them hold state, and clicks go straight to the caller's
 * lambda.
 */
package br.com.branovia.itl.ui.common.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/**
 * Passing any modifier replaces the default 15 dp top and 48 dp bottom padding instead of adding
 * to it, so a caller who wants that spacing must include it.
 */
@Composable
public fun BottomButton(
    modifier: Modifier = Modifier.padding(top = 15.dp, bottom = 48.dp),
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // fillMaxWidth stretches the button across the Row, so the Row's modifier sets the
        // button's width.
        Button(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary
            ),
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Colors default to the primary container and can be overridden. The elevated button has no width
 * modifier, so it is only as wide as its label plus the 8 dp text padding.
 */
@Composable
public fun BottomElevantedButton(
    colors: ButtonColors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.primary
    ),
    modifier: Modifier = Modifier.padding(top = 15.dp, bottom = 48.dp),
    enabled: Boolean = true,
    text: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ElevatedButton(
            onClick = onClick,
            enabled = enabled,
            colors = colors
        ) {
            Text(
                text = text,
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

/**
 * Every icon drawn here gets the same fixed content description, whatever the image.
 */
@Composable
public fun BaseIconButton(onClick: () -> Unit, icon: ImageVector) {
    IconButton(onClick = { onClick() }) {
        Icon(
            imageVector = icon,
            contentDescription = "Localized description",
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}

@Composable
public fun ArrowIconButton(onClick: () -> Unit) {
    BaseIconButton(onClick = onClick, icon = Icons.Filled.ArrowBack)
}
