package br.com.branovia.itl.ui.view.iniciarInspecaoMovel

import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class IniciarInspecaoMovelTest {
    private val driver = AppDriver()

    @After
    fun close() = driver.close()

    @Test
    fun explore() {
        driver.echo = true
        driver.login()
        driver.click("Iniciar")
        driver.until(what = "form") { driver.activity is IniciarInspecaoMovelActivity }
        driver.run(2000)
        driver.click("Selecionar")
        driver.run(500)
        driver.click("Vistoria Cautelar")
        driver.type("Placa", "abc1d23")
        driver.run(500)
        driver.click("Iniciar")
        driver.run(5000)
    }
}
