/*
 * Drives the login screen against the driver's test server and checks where each server answer
 * leads: Home with the user and lists stored, a new device registered, an inactive device, an
 * unreachable endpoint, CPF and password rules, refusals, and error pages or dropped connections
 * on the login, list and device-lookup calls. Each test gets its own AppDriver, and close shuts it
 * down after the test. Replies overridden through withReply are reset in a finally block, so later
 * steps and tests get the normal answers. count reads the app's local database to check what a
 * login stored.
 */
package br.com.branovia.itl.ui.view.login

import android.database.sqlite.SQLiteDatabase
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.DeviceInformation
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.view.home.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class LoginTest {
    /**
     * JUnit builds a new instance of the class for each test, so no driver state carries from one
     * test to the next.
     */
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    /**
     * The device id is assigned before launch so the launched app starts with it; the wait for
     * LoginActivity lets callers go straight on to check texts or type.
     */
    private fun openLogin(deviceId: String) {
        driver.deviceId = deviceId
        driver.launch()
        driver.until(what = "LoginActivity") { driver.activity is LoginActivity }
    }

    private fun login(cpf: String, senha: String) {
        // Waiting for the button first ensures the CPF and Senha fields are on screen before
        // typing. The click does not wait for any result, so each caller waits for the outcome it
        // expects.
        driver.untilText("Entrar")
        driver.type("CPF", cpf)
        driver.type("Senha", senha)
        driver.click("Entrar")
    }

    /** While block runs, the server answers path with a gateway's error page, or with the given status and body (0: no reply). */
    private fun withReply(path: String, body: String = "<html><body><h1>502 Bad Gateway</h1></body></html>", status: Int = 502, block: () -> Unit) {
        driver.server.setReply(path, status, body)
        // The reset with status 0 and a null body runs even when block throws, so the override
        // never reaches the steps after block or the next test.
        try { block() } finally { driver.server.setReply(path, 0, null) }
    }

    /**
     * Opens "itl-app" read-only and returns the first column of the first row, which fits the
     * COUNT(*) queries used here because they return exactly one row. Both the database and the
     * cursor are closed by use.
     */
    private fun count(sql: String, vararg args: String): Int =
        SQLiteDatabase.openDatabase(driver.app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { db -> db.rawQuery(sql, args).use { it.moveToFirst(); it.getInt(0) } }

    @Test
    fun loginKeepsUserStoresListsAndOpensHome() {
        driver.login("12345678062", "senha1234", "device-ativo-001")
        assertTrue(driver.activity is HomeActivity)
        assertEquals("12345678062", DeviceInformation().getLogin())
        assertEquals("Inspeções Norte Ltda", DeviceInformation().getNomeEmpresa())
        assertEquals("10", DeviceInformation().getCodigoEmpresa())
        // The lists are stored per CPF, so these counts only cover rows saved for this user: 4
        // modalidades and 2 kit cameras.
        assertEquals(4, count("SELECT COUNT(*) FROM modalidade WHERE cpf = ?", "12345678062"))
        assertEquals(2, count("SELECT COUNT(*) FROM kitcamera WHERE cpf = ?", "12345678062"))
    }

    @Test
    fun unknownDeviceIsRegisteredThenCheckedAgain() {
        // The nanoTime suffix gives an id the server has not seen before, so the app has to
        // register it.
        val id = "novo-${System.nanoTime()}"
        openLogin(id)
        driver.untilText("Entrar")
        // The login button appearing shows that the check after registration let the device
        // through, and the server now holds a record for the id.
        assertNotNull(driver.server.dispositivo(id))
    }

    @Test
    fun deviceNotActivatedShowsItsMessage() {
        openLogin("device-inativo-002")
        driver.untilText(driver.app.getString(R.string.error_dispositivo_nao_ativado))
        assertTrue(driver.screen().contains("Consultar"))
    }

    @Test
    fun serverDownShowsErrorAndRetry() {
        // The endpoint comes from this system property, and port 1 has nothing listening. The
        // finally block points it back at the driver's server so the tests after this one can
        // reach it.
        System.setProperty("itl.url.endpoint", "http://localhost:1/")
        try {
            openLogin("device-ativo-001")
            driver.untilText(driver.app.getString(R.string.error_rest_is_alive))
            assertTrue(driver.screen().contains("Tentar novamente"))
        } finally {
            System.setProperty("itl.url.endpoint", "http://localhost:${driver.server.port()}/")
        }
    }

    @Test
    fun cpfAndPasswordRules() {
        openLogin("device-ativo-001")
        // A ten-digit CPF is refused first; then a valid CPF with a seven-character password. The
        // screen must stay on LoginActivity after both.
        login("1234567806", "senha1234")
        driver.untilText(driver.app.getString(R.string.login_error_cpf_invalido))
        login("12345678062", "senha12")
        driver.untilText(driver.app.getString(R.string.login_error_senha_invalida))
        assertTrue(driver.activity is LoginActivity)
    }

    @Test
    fun serverRefusalShowsItsMessage() {
        openLogin("device-ativo-001")
        login("12345678062", "errada123")
        driver.untilText("Usuário ou senha inválidos.")
    }

    @Test
    fun userOfAnotherCompanyIsRefused() {
        openLogin("device-ativo-001")
        login("98765432029", "vistoria20")
        driver.untilText(driver.app.getString(R.string.login_erro_dispositivo_cadastrado))
        assertTrue(driver.activity is LoginActivity)
    }

    @Test
    fun loginErrorPageShowsTheFixedMessage() {
        openLogin("device-ativo-001")
        // With no body or status given, the default 502 HTML page from withReply is used.
        withReply("api/Login/ValidarLoginMobile") {
            login("12345678062", "senha1234")
            driver.untilText("Erro ao logar no sistema.")
        }
        assertTrue(driver.activity is LoginActivity)
    }

    @Test
    fun loginDroppedConnectionShowsTheFixedMessage() {
        openLogin("device-ativo-001")
        // Status 0 means the server sends no reply at all, and the message is the same fixed text
        // shown for the error page.
        withReply("api/Login/ValidarLoginMobile", body = "", status = 0) {
            login("12345678062", "senha1234")
            driver.untilText("Erro ao logar no sistema.")
        }
        assertTrue(driver.activity is LoginActivity)
    }

    @Test
    fun listErrorPagesShowTheFixedMessages() {
        openLogin("device-ativo-001")
        withReply("api/Modalidade/Get") {
            login("12345678062", "senha1234")
            driver.untilText("Erro ao buscar modalidades.")
        }
        // The failed login leaves the app on LoginActivity, so the same screen can be used again
        // to fail the second list call.
        withReply("api/KitCamera/Get") {
            login("12345678062", "senha1234")
            driver.untilText("Erro ao buscar kit-câmeras.")
        }
        assertTrue(driver.activity is LoginActivity)
    }

    /** The device lookup fails with body; once the server answers again, the device is found and the user logs in. */
    private fun deviceLookupFailsThenLogsIn(body: String) {
        val id = "novo-${System.nanoTime()}"
        // Both the launch and a 2000 run happen while the lookup fails, so the failure is handled
        // before the override is lifted. The login that follows can only reach Home if the device
        // is looked up again once the server answers normally.
        withReply("api/Dispositivo/Buscar", body) {
            openLogin(id)
            driver.run(2000)
        }
        login("12345678062", "senha1234")
        driver.until(what = "HomeActivity") { driver.activity is HomeActivity }
    }

    @Test
    fun deviceLookupErrorPageIsCheckedAgain() = deviceLookupFailsThenLogsIn("<html><body><h1>502 Bad Gateway</h1></body></html>")

    @Test
    fun deviceLookupErrorWithoutItsMessageIsCheckedAgain() = deviceLookupFailsThenLogsIn("""{"Data": null, "CodRetorno": 500}""")
}
