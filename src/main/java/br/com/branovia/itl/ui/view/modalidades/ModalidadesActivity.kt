/*
 * Shows the modalidades saved in the app as a scrolling list of cards, and a pull-down gesture
 * refreshes them from the server. The activity collects the view model's list and snackbar state
 * as Compose state and passes them into ModalidadeListView. It also passes the view model's
 * loading flow, which drives the refresh indicator, and its updateModalidades method as the
 * refresh action. Each entry is drawn by ItemModalidadeView, and the last entry gets extra blank
 * space below it.
 */
package br.com.branovia.itl.ui.view.modalidades

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.ui.common.BaseScaffold
import br.com.branovia.itl.ui.common.form.ArrowIconButton
import br.com.branovia.itl.ui.theme.ITLTheme

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.StateFlow

/**
 * Lista das modalidades gravadas no APP; puxar para baixo atualiza pelo servidor.
 */
@AndroidEntryPoint
class ModalidadesActivity : Hilt_ModalidadesActivity() {

    /**
     * The viewModels delegate creates the view model lazily and scopes it to this activity, so it
     * survives configuration changes; the entry-point annotation lets Hilt supply its
     * dependencies.
     */
    private val viewModel: ModalidadesViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Reading the collected snackbar state's value makes the scaffold recompose
                    // whenever the view model emits a new host state; the back arrow just finishes
                    // the activity.
                    BaseScaffold(
                        title = stringResource(id = R.string.drawer_modalidades),
                        snackbarHostState = viewModel.snackbarHostState.collectAsState().value,
                        scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState()),
                        navigationIcon = { ArrowIconButton { finish() } }
                    ) { padding ->
                        ModalidadeListView(
                            modifier = Modifier.padding(padding),
                            results = viewModel.modalidades.collectAsState(),
                            isRefreshing = viewModel.loading,
                            onRefresh = viewModel::updateModalidades
                        )
                    }
                }
            }
        }
    }
}

/**
 * The list arrives as a State and the loading flag as a StateFlow, and both are read here, so
 * changes recompose only this list; by default onRefresh does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalidadeListView(
    modifier: Modifier = Modifier,
    results: State<List<Modalidade>>,
    isRefreshing: StateFlow<Boolean>,
    onRefresh: () -> Unit = {}
) {
    // The indicator stays visible until the loading flow emits false, so the view model must reset
    // that flag when updateModalidades completes or fails.
    PullToRefreshBox(
        isRefreshing = isRefreshing.collectAsState().value,
        onRefresh = onRefresh,
        modifier = modifier
    ) {
        LazyColumn(
            modifier = modifier.padding(top = 10.dp)
        ) {
            // isLast compares the index with size minus one; with three items only index 2 gets
            // the spacer, and an empty list draws neither cards nor spacer.
            itemsIndexed(results.value) { index, modalidade ->
                ItemModalidadeView(isLast = index == results.value.size - 1, modalidade = modalidade)
            }
        }
    }
}


/**
 * The modifier parameter is applied only to the inner Row, not to the outer Column or the card.
 */
@Composable
fun ItemModalidadeView(
    modifier: Modifier = Modifier,
    isLast: Boolean = false,
    modalidade: Modalidade
) {
    // The 2 dp top padding here plus the card's 2 dp bottom padding gives a 4 dp gap between
    // neighbouring cards.
    Column(modifier = Modifier.padding(start = 10.dp, top = 2.dp, end = 10.dp)) {
        ElevatedCard(
            shape = RoundedCornerShape(2.dp),
            modifier = Modifier.padding(bottom = 2.dp)
        ) {
            Column {
                Row (modifier = modifier
                    .fillMaxWidth()
                    .padding(horizontal = 4.dp),
                    verticalAlignment = Alignment.Top) {
                    Text(modalidade.nome, modifier = Modifier.padding(vertical = 10.dp), style = MaterialTheme.typography.bodyLarge)
                }
            }
        }

        // Transparent spacer below the last item
        if (isLast) Divider(
            modifier = Modifier.height(70.dp),
            thickness = 0.dp,
            color = Color.Transparent
        )
    }
}
