/*
 * Shows a splash screen with the logo, a progress bar and a status message while the view model
 * runs an update flow, then opens the login screen. onCreate first asks for runtime permissions,
 * and the listener starts the view model's updater whether they are granted or denied. The Compose
 * UI collects the view model's loading, msg and statusUpdate state and shows one dialog per
 * status. Those dialog buttons call back into the view model, open the install-sources settings
 * screen, or close the activity. When isReady emits true, the activity starts LoginActivity and
 * finishes itself.
 */
package br.com.branovia.itl.ui.view.splash

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.AlertDialogCommon
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.view.login.LoginActivity
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {

    private val viewModel: SplashViewModel by viewModels()

    /**
     * Both callbacks make the same call, so a denial never blocks the update flow, and the list of
     * denied permissions is ignored.
     */
    val permissionlistener: PermissionListener = object : PermissionListener {
        override fun onPermissionGranted() {
            viewModel.initUpdater(this@SplashActivity)
        }

        override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
            viewModel.initUpdater(this@SplashActivity)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent. The updater is started only from the permission listener, so
        // nothing in the update flow begins until TedPermission reports a result.
        checkPermission()

        // The observer is tied to this activity's lifecycle. A false value does nothing; only true
        // moves on to the next screen.
        viewModel.isReady.observe(this) { ready ->
            if (ready) {
                navigateToNextScreen()
            }
        }

        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    SplashScreen()
                }
            }
        }
    }

    private fun checkPermission() {
        // All four permissions are asked for in one check. The Portuguese denied message is passed
        // to the library, which shows it when the user refuses, pointing them to the settings
        // screen.
        TedPermission.create()
            .setPermissionListener(permissionlistener)
            .setPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            .setDeniedMessage("Se você recusar a permissão, não poderá usar este serviço\n\nPor favor, ative as permissões em [Configurações] > [Permissões]")
            .check()
    }

    @Composable
    fun SplashScreen() {

        Box(
            modifier = Modifier
                .fillMaxSize(), contentAlignment = Alignment.Center
        ) {
            // The bar is shown only while loading is true, and it disappears on the next
            // recomposition after loading turns false.
            if (viewModel.loading.collectAsState().value)
                LinearProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                )

            // A null message is drawn as an empty string. It sits 20dp above the bottom edge, just
            // above the progress bar.
            val msg by viewModel.msg.collectAsState()
            Text(
                text = msg ?: "",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 20.dp),
                style = MaterialTheme.typography.titleMedium
            )
            // Box draws its children in order, so the centred logo is drawn over any
            // bottom-aligned elements that overlap it.
            Image(
                painter = painterResource(id = R.drawable.logo),
                contentDescription = "Logo",
                modifier = Modifier.requiredHeight(200.dp)
            )

            // A status outside 0 to 3 shows no dialog. In every dialog the dismiss button closes
            // the activity without moving on to login.
            val statusUpdate by viewModel.statusUpdate.collectAsState()

            // Updater steps: 0 = needs install permission, 1 = downloaded, 2 = download failed, 3 = install failed
            when (statusUpdate) {
                0 -> {
                    AlertDialogCommon(
                        title = stringResource(id = R.string.alerta),
                        message = stringResource(id = R.string.mnsg_permissao_manage_Update),
                        buttonConfirmTitle = stringResource(id = R.string.btn_ok),
                        onConfirmClick = { goToManagePermissions() },
                        buttonDimissTitle = stringResource(id = R.string.btn_voltar),
                        onDismissClick = { finish() }
                    )
                }
                // Each confirm button advances the flow: status 1 calls install, 2 retries
                // download, and 3 calls validate.
                1 -> {
                    AlertDialogCommon(
                        title = stringResource(id = R.string.alerta),
                        message = stringResource(id = R.string.msg_updater_download_sucesso),
                        buttonConfirmTitle = stringResource(id = R.string.btn_ok),
                        onConfirmClick = { viewModel.install() },
                        buttonDimissTitle = stringResource(id = R.string.btn_voltar),
                        onDismissClick = { finish() }
                    )
                }
                2 -> {
                    AlertDialogCommon(
                        title = stringResource(id = R.string.alerta),
                        message = stringResource(id = R.string.msg_updater_download_error),
                        buttonConfirmTitle = stringResource(id = R.string.btn_ok),
                        onConfirmClick = { viewModel.download() },
                        buttonDimissTitle = stringResource(id = R.string.btn_voltar),
                        onDismissClick = { finish() }
                    )
                }
                3 -> {
                    AlertDialogCommon(
                        title = stringResource(id = R.string.alerta),
                        message = stringResource(id = R.string.msg_updater_instalacao_error),
                        buttonConfirmTitle = stringResource(id = R.string.btn_ok),
                        onConfirmClick = { viewModel.validate() },
                        buttonDimissTitle = stringResource(id = R.string.btn_voltar),
                        onDismissClick = { finish() }
                    )
                }
            }
        }

    }

    /**
     * Opens the system screen that lets this package install apps. The package URI takes the user
     * directly to this app's entry, and the result returns to onActivityResult.
     */
    private fun goToManagePermissions() {
        val intent = Intent()
        intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        intent.data = Uri.fromParts("package", packageName, null)
        startActivityForResult(intent, 13)
    }

    /**
     * Neither the request code nor the result code is checked. Every return, even when the user
     * leaves the install permission off, starts the download again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.download()
    }

    /**
     * Finishing removes the splash from the back stack, so pressing back on the login screen does
     * not return here.
     */
    private fun navigateToNextScreen() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }
}
