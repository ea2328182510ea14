package br.com.branovia.itl

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The start command (README): launches the app under Robolectric against the stand-in server and
 * prints the text of each screen it reaches. Run only by `mvn ... -Pstart`. Input typed in comes
 * from itl.start.script: steps separated by ";" — `type:LABEL=VALUE`, `click:TEXT`, `wait:TEXT`.
 */
@RunWith(AndroidJUnit4::class)
class AppStart {
    @Test
    fun start() {
        val driver = AppDriver().apply { echo = true }
        driver.deviceId = System.getProperty("itl.start.device").orEmpty().ifBlank { driver.deviceId }
        println("Stand-in server on port ${driver.server.port()}")
        driver.launch()
        for (step in System.getProperty("itl.start.script").orEmpty().split(";").filter { it.isNotBlank() }) {
            val (verb, argument) = step.trim().split(":", limit = 2)
            println("> $verb $argument")
            when (verb) {
                "type" -> argument.split("=", limit = 2).let { (label, value) -> driver.untilText(label); driver.type(label, value) }
                "click" -> { driver.untilText(argument); driver.click(argument) }
                "wait" -> driver.untilText(argument)
            }
        }
        driver.run(System.getProperty("itl.start.seconds").orEmpty().ifBlank { "10" }.toLong() * 1000)
        driver.close()
    }
}
