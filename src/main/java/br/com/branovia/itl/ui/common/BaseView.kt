/*
 * Two composables give screens a shared Material 3 look built from the theme's color scheme.
 * BaseScaffold wraps Scaffold with a center-aligned top bar in the primary color, a snackbar host
 * and caller-supplied slots. BaseFloatingActionButton is one composable that can fill that
 * scaffold's floating-button slot. The caller creates and owns the SnackbarHostState and the
 * TopAppBarScrollBehavior, so showing messages and collapsing the bar are driven from outside.
 */
package br.com.branovia.itl.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow

/**
 * Extended button showing a text label and an optional icon, both tinted secondary on a primary
 * container.
 */
@Composable
fun BaseFloatingActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    title: String,
    icon: ImageVector?
) {
    val containerColor = MaterialTheme.colorScheme.primary

    val elevation = FloatingActionButtonDefaults.elevation()

    ExtendedFloatingActionButton(
        text = {
            Text(title, color = MaterialTheme.colorScheme.secondary)
        },
        icon = {
            if(icon != null) {
                // Drawn only when an icon is given; otherwise the icon slot is empty and only the
                // label shows. The title doubles as the icon's content description for
                // accessibility.
                Icon(
                    tint = MaterialTheme.colorScheme.secondary,
                    imageVector = icon,
                    contentDescription = title
                )
            }
        },
        onClick = { onClick() },
        modifier = modifier,
        containerColor = containerColor,
        elevation = elevation
    )
}

/**
 * Opt-in is required because CenterAlignedTopAppBar and TopAppBarScrollBehavior are experimental
 * Material 3 APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseScaffold(
    title: String,
    snackbarHostState: SnackbarHostState,
    scrollBehavior: TopAppBarScrollBehavior,
    navigationIcon: @Composable () -> Unit = {},
    actionIcon: @Composable () -> Unit  = {},
    floatingButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // Read once here and used for the title text color.
    val secondary = MaterialTheme.colorScheme.secondary

    val background = MaterialTheme.colorScheme.background

    // The title is kept to one line and cut with an ellipsis when too long. The bar reacts to
    // scrolling only if the caller also attaches this same scroll behavior to the content's nested
    // scroll. The content lambda receives the scaffold's inner padding, which it should apply so
    // it is not drawn under the top bar.
    Scaffold(
        topBar = {
            val topAppBarColorScheme = TopAppBarDefaults.centerAlignedTopAppBarColors(
                containerColor = MaterialTheme.colorScheme.primary,
            )

            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = title,
                        color = secondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleMedium
                    )
                },
                navigationIcon = { navigationIcon() },
                actions = { actionIcon() },
                colors = topAppBarColorScheme,
                scrollBehavior = scrollBehavior
            )
        },
        snackbarHost = {
            SnackbarHost(hostState = snackbarHostState)
        },
        floatingActionButton = { floatingButton() },
        containerColor = background,
        content = { content(it) }
    )
}
