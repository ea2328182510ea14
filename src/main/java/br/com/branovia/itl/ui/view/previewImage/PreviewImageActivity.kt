/*
 * Shows a full-screen preview of one image, whose path or URL comes from the launching intent
 * under EXTRA_CAMINHO_IMAGEM, on a black surface inside the app theme. The activity finishes
 * itself right away when the extra is absent, or later when the user taps the close button.
 */
package br.com.branovia.itl.ui.view.previewImage

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import br.com.branovia.itl.ui.theme.ITLTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreviewImageActivity : Hilt_PreviewImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a path there is nothing to show, so the activity ends before any content is set,
        // and return stops the rest of onCreate.
        if (intent.getStringExtra(EXTRA_CAMINHO_IMAGEM) == null) {
            finish()
            return
        }

        val caminhoFoto = intent.getStringExtra(EXTRA_CAMINHO_IMAGEM)!!

        setContent {
            ITLTheme {
                Surface(color = Color.Black, modifier = Modifier.fillMaxSize()) {
                    // The close button's callback ends this activity, returning to the screen that
                    // launched it.
                    PreviewScreen(caminhoFoto) {
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "PreviewImageActivity"

        /**
         * Callers must put the image path or URL in the intent under this key.
         */
        const val EXTRA_CAMINHO_IMAGEM = "caminho_imagem"
    }
}
