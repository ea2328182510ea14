/*
 * Tests the update flow at app start against the test server's published version and APK. One test
 * covers the install-permission round trip through the system settings screen, the download
 * progress and the finished install session. Others cover a failed download with retry, which
 * versions count as newer, and the version stored in preferences being checked at the next start.
 * close resets the server to version 1.8.1 with no APK failure and no pause, so tests do not
 * affect each other.
 */
package br.com.branovia.itl.ui.view.splash

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInstaller
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.test.ext.junit.runners.AndroidJUnit4
import br.com.branovia.itl.AppDriver
import br.com.branovia.itl.ui.view.login.LoginActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(AndroidJUnit4::class)
class UpdateTest {
    private val driver = AppDriver()
    /**
     * Matched by prefix, because the dialog text goes on after these words.
     */
    private val permissionText = "Para instalar a nova versão"
    private val downloadedText = "Download da atualização concluído"
    /**
     * A getter, so each use reads the preferences of the app currently held by the driver.
     */
    private val prefs get() = driver.app.getSharedPreferences("itl-app", Context.MODE_PRIVATE)

    // Frames come with the looper's clock: a running indicator does not hold the looper frame after frame.
    @Before
    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    @After
    fun close() {
        driver.close()
        // These run after driver.close, even when the test fails, so the next test starts with no
        // newer version offered.
        driver.server.setPublishVersion("1.8.1")
        driver.server.setFailApk(false)
        driver.server.setApkPause(0)
    }

    /**
     * Tells the shadowed package manager whether this app may install packages, which decides if
     * the permission dialog is shown.
     */
    private fun allowInstalls(allow: Boolean) = shadowOf(driver.app.packageManager).setCanRequestPackageInstalls(allow)

    @Test
    fun newerVersionAsksPermissionDownloadsAndInstalls() {
        driver.server.setPublishVersion("1.8.2")
        // The APK reply is paused so the download stays on intermediate progress long enough to be
        // seen on screen.
        driver.server.setApkPause(600)
        val finished = mutableListOf<Boolean>()
        // Records the result of each finished install session on the main looper, so the test can
        // wait for it.
        driver.app.packageManager.packageInstaller.registerSessionCallback(object : PackageInstaller.SessionCallback() {
            override fun onCreated(sessionId: Int) {}
            override fun onBadgingChanged(sessionId: Int) {}
            override fun onActiveChanged(sessionId: Int, active: Boolean) {}
            override fun onProgressChanged(sessionId: Int, progress: Float) {}
            override fun onFinished(sessionId: Int, success: Boolean) { finished += success }
        }, Handler(Looper.getMainLooper()))
        // With installs not allowed, the start must first ask for permission.
        allowInstalls(false)
        driver.launch()
        driver.untilText(permissionText)
        val splash = driver.activity
        driver.click("OK")
        // The system's settings screen: the user allows this source and comes back.
        val settings = shadowOf(splash).peekNextStartedActivityForResult()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.intent.action)
        allowInstalls(true)
        // Allowing installs before sending RESULT_OK back stands for the user enabling this source
        // and returning.
        shadowOf(splash).receiveResult(settings.intent, Activity.RESULT_OK, null)
        val seen = mutableSetOf<String>()
        // The progress text is replaced as the download goes on, so texts from every poll are
        // collected to check for an intermediate step later.
        driver.until(what = "download") { seen += driver.screen(); seen.any { it.startsWith(downloadedText) } }
        assertTrue(seen.toString(), seen.any { it.startsWith("Baixando atualização 49%") })
        driver.click("OK")
        driver.until(what = "install session") { finished.isNotEmpty() }
        assertEquals(listOf(true), finished)
        // A successful install leaves the new version stored, so the next start can check it.
        assertEquals("1.8.2", prefs.getString("VERSION_TO_UPDATE", null))
    }

    @Test
    fun refusedDownloadOffersRetryThenVoltarExits() {
        driver.server.setPublishVersion("1.8.2")
        driver.server.setFailApk(true)
        allowInstalls(true)
        driver.launch()
        driver.untilText("Erro ao baixar a atualização")
        // The APK is served again before OK, so the retry download completes.
        driver.server.setFailApk(false)
        driver.click("OK")
        driver.untilText(downloadedText)
        val splash = driver.activity
        driver.click("Voltar")
        assertTrue(splash.isFinishing)
        // Voltar must finish the splash and must not go on to Login.
        assertFalse(driver.activity is LoginActivity)
    }

    /** Launches the app with the server offering [version]: true when the update is offered, false on Login. */
    private fun offersUpdate(version: String): Boolean {
        driver.server.setPublishVersion(version)
        driver.launch()
        driver.until(what = "update or Login") { driver.activity is LoginActivity || driver.screen().any { it.startsWith(permissionText) } }
        // Read before close, since closing the driver ends the app's session.
        val offered = driver.activity !is LoginActivity
        driver.close()
        return offered
    }

    @Test
    fun versionComparison() {
        allowInstalls(false)
        for (v in listOf("2.0.0", "1.10.0", "1.8.2", "1.8.1.1")) assertTrue(v, offersUpdate(v))
        for (v in listOf("0.9.9", "1.7.9", "1.8.0", "1.8.1b")) assertFalse(v, offersUpdate(v))
    }

    @Test
    fun storedVersionIsCheckedAtTheNextStart() {
        // A stored version equal to the published 1.8.1 is cleared and leads to Login. A stored
        // 1.8.2 that is not installed shows the install error, is also cleared, and OK goes on to
        // Login.
        prefs.edit().putString("VERSION_TO_UPDATE", "1.8.1").commit()
        driver.launch()
        driver.until(what = "LoginActivity") { driver.activity is LoginActivity }
        assertNull(prefs.getString("VERSION_TO_UPDATE", null))
        driver.close()

        prefs.edit().putString("VERSION_TO_UPDATE", "1.8.2").commit()
        driver.launch()
        driver.untilText("Erro ao instalar a atualização")
        assertNull(prefs.getString("VERSION_TO_UPDATE", null))
        driver.click("OK")
        driver.until(what = "LoginActivity") { driver.activity is LoginActivity }
    }
}
