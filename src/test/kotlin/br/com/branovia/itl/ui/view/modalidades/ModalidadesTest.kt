/*
 * Checks that the modalidades screen shows the ones stored at login, then that pulling down on the
 * list fetches a modalidade newly put on the test server. The new row must appear on screen and be
 * saved in the local database next to the earlier ones. close removes that modalidade from the
 * server before the driver is closed, so other tests get the original list from the server.
 */
package br.com.branovia.itl.ui.view.modalidades

import android.database.sqlite.SQLiteDatabase
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ModalidadesTest {
    private val driver = AppDriver()

    @After
    fun close() {
        // Runs even when the test fails midway, so the extra modalidade is never left on the
        // shared server.
        driver.server.removeModalidade(10, 9)
        driver.close()
    }

    private fun count(sql: String, vararg args: String): Int =
        SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery(sql, args).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun listFromRoomAndPullToRefreshFromTheServer() {
        driver.login()
        driver.click(driver.app.getString(R.string.drawer_modalidades))
        driver.until(what = "ModalidadesActivity") { driver.activity is ModalidadesActivity }
        driver.untilShown("Vistoria Cautelar")
        listOf("Vistoria de Transferência", "Laudo de Ciclomotor", "Vistoria de Sinistro").forEach { assertTrue(it, driver.screen().contains(it)) }

        // The payload has Codigo 9 and Nome "Vistoria Noturna", which the local query below looks
        // up.
        driver.server.putModalidade(10, """{"Id": 9, "Codigo": 9, "Nome": "Vistoria Noturna", "TipoPatio": null, "ValidacaoGeoPosicao": null,
            "Instituicao": null, "Visivel": true, "Ordem": 9, "TempoMaximo": 12, "Fotos": [], "Videos": []}""")
        driver.swipeDown("Vistoria Cautelar")
        driver.untilShown("Vistoria Noturna")
        assertEquals(1, count("SELECT COUNT(*) FROM modalidade WHERE cpf = ? AND codigo = 9 AND nome = ?", "12345678062", "Vistoria Noturna"))
        // Five rows: the four from login plus the one fetched by the refresh, so the refresh adds
        // a row and keeps the earlier ones.
        assertEquals(5, count("SELECT COUNT(*) FROM modalidade WHERE cpf = ?", "12345678062"))
    }
}
