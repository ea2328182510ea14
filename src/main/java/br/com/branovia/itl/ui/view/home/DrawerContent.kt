/*
 * Builds the contents of the home screen's side drawer. The header shows the user's mini photo or,
 * when there is none, the app logo, above the user name, all read from the activity's view model
 * flows. Four navigation items follow, separated by dividers, each wired to an action object built
 * from either the shared dialog flag or the activity. The kit-camera selection dialog is part of
 * the same tree and appears only while that flag holds true, so showing or hiding it means writing
 * the flag rather than calling the dialog. The app version text is pinned to the bottom of the
 * sheet.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.SwitchVideo
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.R
import br.com.branovia.itl.ui.theme.ColorPrimary
import br.com.branovia.itl.ui.view.home.components.AlertDialogSelecaoKitCamera
import br.com.branovia.itl.ui.view.home.components.CustomNavigationItem
import br.com.branovia.itl.ui.view.home.components.ImageProfile

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The caller owns the flag passed in here, and the same MutableStateFlow instance goes to the
 * open, confirm and close actions, so they and this composable share one value. Collecting it with
 * collectAsState makes each change recompose the drawer.
 */
@Composable
fun DrawerContent(
    alertDialogSelecaoKitCameraExpanded: MutableStateFlow<Boolean>,
    activity: HomeActivity
) {
    // The 65 dp end padding keeps the sheet narrower than the screen. Container and content colors
    // are both ColorPrimary, so the texts below set the secondary color themselves to stay
    // readable.
    ModalDrawerSheet(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = 65.dp,
            bottom = 0.dp
        ),
        drawerContainerColor = ColorPrimary,
        drawerContentColor = ColorPrimary,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 35.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A non-null mini photo goes to ImageProfile, and a null one falls back to the
                // logo. In the fallback, padding comes before the required size, so the 10 dp
                // bottom gap lies outside the 100 by 100 dp circle. The background is drawn before
                // the clip, which gives a secondary-colored disc behind the cropped logo.
                if (activity.viewModel.fotoMini.collectAsState().value != null)
                    ImageProfile(activity.viewModel.fotoMini.collectAsState().value!!)
                else
                    Image(
                        painter = painterResource(id = R.drawable.logo),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                start = 0.dp,
                                top = 0.dp,
                                end = 0.dp,
                                bottom = 10.dp
                            )
                            .requiredHeight(100.dp)
                            .requiredWidth(100.dp)
                            .background(MaterialTheme.colorScheme.secondary, CircleShape)
                            .clip(CircleShape),
                        contentScale = ContentScale.Crop
                    )
                // The name is limited to one line and cut with an ellipsis, so a long name cannot
                // push the navigation items down.
                Text(
                    text = activity.viewModel.nomeUsuario.collectAsState().value,
                    color = MaterialTheme.colorScheme.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
            }

            CustomNavigationItem(
                imageVector = Icons.Filled.SwitchVideo,
                labelText = stringResource(R.string.alterar_kitcamera),
                onClick = OpenKitCameraAction(alertDialogSelecaoKitCameraExpanded)
            )
            if (alertDialogSelecaoKitCameraExpanded.collectAsState().value) {
                // The dialog gets the kit list and the currently selected index from the view
                // model. The confirm action receives both the flag and the activity, while the
                // close action receives only the flag. Because this call sits inside the flag
                // check, the dialog leaves the composition as soon as the flag turns false.
                AlertDialogSelecaoKitCamera(
                    onButtonConfirmClick = SelectKitCameraAction(
                        alertDialogSelecaoKitCameraExpanded,
                        activity
                    ),
                    onButtonCloseClick = CloseKitCameraAction(alertDialogSelecaoKitCameraExpanded),
                    listItems = activity.viewModel.kitCameraList.collectAsState().value,
                    selectedIndex = activity.viewModel.kitCameraSelecionadoIndex.collectAsState().value
                )
            }
            Divider(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 5.dp,
                    end = 0.dp,
                    bottom = 5.dp
                )
            )
            CustomNavigationItem(
                imageVector = Icons.Filled.MenuBook,
                labelText = stringResource(R.string.drawer_modalidades),
                onClick = GoToModalidadesAction(activity)
            )
            Divider(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 5.dp,
                    end = 0.dp,
                    bottom = 5.dp
                )
            )
            CustomNavigationItem(
                imageVector = Icons.Filled.PrivacyTip,
                labelText = stringResource(R.string.drawer_privacidade),
                onClick = GoToPrivacidadeAction(activity)
            )
            Divider(
                modifier = Modifier.padding(
                    start = 0.dp,
                    top = 5.dp,
                    end = 0.dp,
                    bottom = 5.dp
                )
            )
            CustomNavigationItem(
                imageVector = Icons.Filled.ExitToApp,
                labelText = stringResource(R.string.drawer_sair),
                onClick = ExitAppAction(activity)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(
                        start = 5.dp,
                        top = 5.dp,
                        end = 5.dp,
                        bottom = 5.dp
                    ),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.Start
            ) {
                // The enclosing column fills the remaining height and arranges its child at the
                // bottom, which keeps the version text at the foot of the sheet, below the last
                // navigation item.
                Text(
                    text = activity.viewModel.versionApp,
                    color = MaterialTheme.colorScheme.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    )
}
