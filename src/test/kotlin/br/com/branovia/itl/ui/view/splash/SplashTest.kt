/*
 * Launches the app with the server's default published version and checks that it ends on
 * LoginActivity with the CPF and Senha fields shown, so no update is offered.
 */
package br.com.branovia.itl.ui.view.splash

import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.ui.view.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class SplashTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun permissionsThenNoNewerVersionOpensLogin() {
        driver.launch()
        driver.until(what = "LoginActivity") { driver.activity is LoginActivity }
        driver.untilText("CPF")
        assertTrue(driver.screen().contains("Senha"))
    }
}
