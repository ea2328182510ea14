package br.com.branovia.itl

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (README): launches the app under Robolectric against the stand-in server and
 * prints the text of each screen it reaches. Run only by `mvn ... -Pstart`.
 */
@RunWith(AndroidJUnit4::class)
class AppStart {
    @Test
    fun start() {
        val driver = AppDriver().apply { echo = true }
        println("Stand-in server on port ${driver.server.port()}")
        driver.launch()
        driver.run(System.getProperty("itl.start.seconds", "20").toLong() * 1000)
        driver.close()
    }
}
