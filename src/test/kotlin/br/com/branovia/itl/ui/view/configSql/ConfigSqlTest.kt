package br.com.branovia.itl.ui.view.configSql

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.R
import itlstub.sqlserver.StubSqlServer
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowChoreographer

@RunWith(AndroidJUnit4::class)
class ConfigSqlTest {
    private val driver = AppDriver()
    /**
     * A lazy companion value, so one server serves the whole run and schema changes last beyond
     * this test unless close undoes them.
     */
    private val sql = AppDriver.sharedSqlServer

    @Before
    fun setUp() {
        // Pauses Robolectric's choreographer, so its frame callbacks are not run as the driver
        // advances the main looper.
        ShadowChoreographer.setPaused(true)
        // settings() types this same pair; the refusal test first types another password.
        System.setProperty("itl.suporte.user", "suporte")
        System.setProperty("itl.suporte.password", "suporte#2024")
    }

    @After
    fun close() {
        driver.close()
        System.clearProperty("itl.suporte.user")
        System.clearProperty("itl.suporte.password")
        // Restores the width whatever a test did; the first test narrows it to 20.
        sql.execute("ALTER TABLE InspecaoMovelFoto ALTER COLUMN HashImagem NVARCHAR(32)")
    }

    private fun text(id: Int) = driver.app.getString(id)

    /** Types into the n-th text field of the top screen (the password fields show no label). */
    private fun typeField(n: Int, value: String) {
        // These mirror AppDriver's private tree walk, but only the activity's own decor view is
        // searched, so dialog windows are left out.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        // Fields come in tree order. Index 1 is the support password after Usuário, and in fill()
        // index 4 is the SQL password after URL, Porta, Banco de dados and Usuário.
        val fields = roots(driver.activity.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .filter { it.config.contains(SemanticsActions.SetText) }
        // An index past the last field throws IndexOutOfBoundsException.
        fields[n].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        driver.run(200)
    }

    /** Logs in, opens the settings by their Intent and signs in as support. */
    private fun open(password: String = "suporte#2024") {
        driver.login()
        settings(password)
    }

    private fun settings(password: String = "suporte#2024") {
        driver.start(Intent(driver.app, ConfigSqlActivity::class.java))
        driver.untilText(text(R.string.btn_autenticar))
        driver.type("Usuário", "suporte")
        typeField(1, password)
        driver.click(text(R.string.btn_autenticar))
    }

    /**
     * An empty database name lets a test reach the empty-database check before any connection is
     * tried.
     */
    private fun fill(port: Int, database: String = StubSqlServer.DATABASE) {
        driver.untilText(text(R.string.btn_testar_conexao))
        driver.type("URL", "localhost")
        driver.type("Porta", port.toString())
        driver.type("Banco de dados", database)
        driver.type("Usuário", sql.user())
        typeField(4, sql.password())
    }

    /**
     * The declared length of HashImagem, read from the first column of the first row, e.g. 20
     * right after the first test narrows it.
     */
    private fun hashLength() = sql.query("SELECT CHARACTER_MAXIMUM_LENGTH FROM INFORMATION_SCHEMA.COLUMNS " +
        "WHERE TABLE_NAME = 'InspecaoMovelFoto' AND COLUMN_NAME = 'HashImagem'")[0].values.first().toString().toInt()

    @Test
    fun supportLoginTestsTheConnectionAndSavesTheSettings() {
        // Narrowed first, so the later wait passes only if saving the settings widened the column
        // back to 32.
        sql.execute("ALTER TABLE InspecaoMovelFoto ALTER COLUMN HashImagem NVARCHAR(20)")
        open()
        fill(sql.port())
        driver.click(text(R.string.btn_testar_conexao))
        driver.untilText(text(R.string.sql_conexao_realizada))

        driver.click(text(R.string.btn_salvar))
        driver.untilText(text(R.string.sql_persistido))
        SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT hostname, port, database, username, password FROM tb15_config_sql", null).use {
                assertEquals(1, it.count)
                it.moveToFirst()
                // Exactly one row, in column order; "branovia4" is expected to equal
                // StubSqlServer.DATABASE, the default of fill.
                assertEquals(listOf("localhost", "${sql.port()}", "branovia4", sql.user(), sql.password()), (0..4).map { i -> it.getString(i) })
            }
        }
        // The column check widened the hash column on the server.
        driver.until(what = "HashImagem widened") { hashLength() == 32 }

        // Opened again, the form shows what was saved.
        driver.back()
        // No new login: the app is still signed in, only the support authentication is repeated.
        settings()
        driver.untilText("localhost")
        assertTrue(driver.screen().contains("${sql.port()}"))
    }

    @Test
    fun wrongSupportLoginEmptyFieldAndClosedPortAreRefused() {
        open(password = "errada")
        driver.untilText(text(R.string.error_autenticacao))
        assertFalse(driver.screen().contains(text(R.string.btn_testar_conexao)))
        typeField(1, "suporte#2024")
        driver.click(text(R.string.btn_autenticar))

        // Binding port 0 takes a free port, and closing it at once leaves nothing listening there.
        val closed = ServerSocket(0).use { it.localPort }
        fill(closed, database = "")
        driver.click(text(R.string.btn_testar_conexao))
        driver.untilText(text(R.string.error_database_empty))

        // The port stays closed, so the error now comes from the failed connection itself.
        driver.type("Banco de dados", "branovia4")
        driver.click(text(R.string.btn_testar_conexao))
        driver.untilText(text(R.string.sql_conexao_error))
        // After a failed test the save button is not shown.
        assertFalse(driver.screen().contains(text(R.string.btn_salvar)))

        // A wrong SQL Server password is refused by the server itself.
        driver.type("Porta", sql.port().toString())
        typeField(4, "outra-senha")
        driver.click(text(R.string.btn_testar_conexao))
        // This text comes from the server's error message, not from a string resource.
        driver.untilText("Login failed")
        assertTrue(driver.screen().none { it.contains(text(R.string.sql_conexao_realizada)) })
    }
}
