package br.com.branovia.itl

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import java.util.concurrent.TimeUnit
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import br.com.branovia.itl.ui.view.splash.SplashActivity
import com.gun0912.tedpermission.provider.TedPermissionProvider
import itlstub.server.StubServer
import itlstub.sqlserver.StubSqlServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the app as its users do, under Robolectric: starts the stand-in server, points the app at
 * it (the settings the native library reads), launches SplashActivity and follows every activity
 * the app starts. Reads the text of the screens (Compose semantics of every window, dialogs
 * included) and types and clicks on them.
 */
class AppDriver(val server: StubServer = sharedServer) {

    companion object {
        /** One server for the whole run: the app keeps its URLs once read (UpdaterUtil, singletons). */
        val sharedServer: StubServer by lazy { StubServer.start(0) }
        /** The SQL Server stand-in of the settings screen and the movement. */
        val sharedSqlServer: StubSqlServer by lazy { StubSqlServer.start(0) }
    }

    private val controllers = mutableListOf<ActivityController<out Activity>>()
    private var lastScreen: List<String> = emptyList()
    var echo = System.getenv("ITL_ECHO") != null

    init {
        val url = "http://localhost:${server.port()}/"
        System.setProperty("itl.url.endpoint", url)
        System.setProperty("itl.url.update", url)
    }

    val app: ItlApplication get() = ApplicationProvider.getApplicationContext()

    /** The activity on top: the last one started that has not finished. */
    val activity: Activity get() = (controllers.lastOrNull { !it.get().isFinishing } ?: controllers.last()).get()

    /** The device's id (Settings.Secure.ANDROID_ID, unset under Robolectric): the app's access key. */
    var deviceId = "robolectric-device"

    fun launch(): AppDriver {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        // The host creates the providers of the manifest at start; Robolectric leaves this one out.
        Robolectric.setupContentProvider(TedPermissionProvider::class.java, "br.com.branovia.itl.tedpermissionprovider")
        start(Intent(app, SplashActivity::class.java))
        return this
    }

    /** Launches the app and logs in as a user of the seed data, up to Home. */
    fun login(cpf: String = "12345678062", senha: String = "senha1234", device: String = "device-ativo-001"): AppDriver {
        deviceId = device
        launch()
        untilText("Entrar")
        type("CPF", cpf)
        type("Senha", senha)
        click("Entrar")
        until(what = "HomeActivity") { activity.javaClass.simpleName == "HomeActivity" }
        return this
    }

    /** Logs in and opens the new-inspection form from Home's Iniciar, once Home has stored the default kit and the kits. */
    fun openForm() {
        login()
        until(what = "the default kit") { listOf("configuracao", "kitcamera").all { rows("SELECT COUNT(*) FROM $it")[0][0] != "0" } }
        untilText("Iniciar")
        click("Iniciar")
        until(what = "the form") { activity.javaClass.simpleName == "IniciarInspecaoMovelActivity" }
        untilText("Kit Pátio Principal")
    }

    /** Logs in and starts an inspection of the modalidade through the form; returns its id. */
    fun novaInspecao(modalidade: String = "Vistoria Cautelar", placa: String = "VID1A23"): Int {
        openForm()
        clickOnTop("Selecionar")
        untilText(modalidade)
        clickOnTop(modalidade)
        type("Placa", placa)
        clickOnTop("Iniciar")
        until(what = "InspecaoMovelActivity") { activity.javaClass.simpleName == "InspecaoMovelActivity" }
        return activity.intent.getIntExtra("ID_INSPECAO_MOVEL", -1)
    }

    /** The rows of a query on the app's database, each column as text. */
    fun rows(sql: String, vararg args: Any): List<List<String?>> =
        SQLiteDatabase.openDatabase(app.getDatabasePath("itl-app").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, args.map { it.toString() }.toTypedArray()).use { c ->
                generateSequence { if (c.moveToNext()) (0 until c.columnCount).map { c.getString(it) } else null }.toList()
            }
        }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        if (echo) printScreen()
        return controller.get()
    }

    private var clock = System.currentTimeMillis()

    /**
     * Lets the app run for a while: the main looper, its clock kept in step with real time (so
     * the app's delays and its network calls keep their real proportions), background work and
     * any activity it starts.
     */
    fun run(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(10)
            val now = System.currentTimeMillis()
            ShadowLooper.idleMainLooper(now - clock, TimeUnit.MILLISECONDS)
            clock = now
            followStartedActivities()
            destroyFinished()
            if (echo) printScreen()
        } while (now < end)
    }

    /** Runs until the condition holds, failing after the timeout. */
    fun until(timeoutMillis: Long = 15_000, what: String = "condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what; screen: ${screen()}" }
            run(100)
        }
    }

    fun untilText(text: String, timeoutMillis: Long = 15_000) =
        until(timeoutMillis, "\"$text\"") { screen().any { it.contains(text) } }

    /** As the system does, a finished activity is destroyed and its window goes. */
    private fun destroyFinished() {
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }
            .forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun followStartedActivities() {
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList() +
            controllers.flatMap { c -> generateSequence { shadowOf(c.get()).nextStartedActivity }.toList() }
        for (intent in started) {
            val name = intent.component?.className ?: continue
            if (name.startsWith("br.com.branovia") || name.startsWith("com.yalantis")) start(intent)
            else handleOtherActivity(intent)
        }
    }

    /** Activities of libraries the user answers: TedPermission's request is granted. */
    var handleOtherActivity: (Intent) -> Unit = { intent ->
        if (intent.component?.className == "com.gun0912.tedpermission.TedPermissionActivity") {
            val permissions = intent.getStringArrayExtra("permissions") ?: emptyArray()
            shadowOf(app).grantPermissions(*permissions)
            start(intent)
        }
    }

    fun screen(): List<String> = rootViews().flatMap { nodes(it) }.flatMap { texts(it) }

    fun printScreen() {
        val now = screen()
        if (now != lastScreen) {
            println("== ${activity.javaClass.simpleName}")
            now.forEach { println("   $it") }
            lastScreen = now
        }
    }

    fun click(text: String) = action(text) { it.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() }

    fun type(label: String, value: String) =
        action(label) { it.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) }

    private fun action(text: String, perform: (SemanticsNode) -> Boolean?) {
        val node = rootViews().flatMap { nodes(it) }.flatMap { all(it) }
            .filter { n -> texts(n, deep = false).any { it == text } || n.children.any { c -> texts(c).any { it == text } } }
            .firstOrNull { perform(it) == true }
        checkNotNull(node) { "Nothing to act on with \"$text\" on screen: ${screen()}" }
        run(200)
    }

    private fun rootViews(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        return global.viewRootNames.mapNotNull { global.getRootView(it) }.filter { it.isShown }
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun texts(node: SemanticsNode, deep: Boolean = true): List<String> {
        val own = (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
        return (if (deep) own + node.children.flatMap { texts(it) } else own).filter { it.isNotBlank() }
    }

    fun close() {
        controllers.reversed().filter { !it.get().isDestroyed }.forEach { runCatching { it.pause().stop().destroy() } }
        // Whatever the screens left queued runs now: the next test's looper starts empty, and
        // Compose's main dispatcher is not left waiting on a dispatch that never comes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Clicks the n-th clickable element (icons without text) inside the smallest clickable
     * element that shows the text, e.g. the buttons of a list card.
     */
    fun clickInside(text: String, n: Int) {
        val outer = rootViews().flatMap { nodes(it) }.flatMap { all(it) }
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).any { t -> t.contains(text) } }
            .minByOrNull { all(it).size }
        checkNotNull(outer) { "Nothing clickable with \"$text\" on screen: ${screen()}" }
        val inner = all(outer).drop(1).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        inner[n].config[SemanticsActions.OnClick].action!!.invoke()
        run(200)
    }

    /** Taps the middle of the element showing the text with a finger (elements that read the pointer). */
    fun tap(text: String) = touch(text, 0f)

    /** Drags a finger down by dp from the element showing the text (pull to refresh). */
    fun swipeDown(text: String, dp: Float = 300f) = touch(text, dp)

    private fun touch(text: String, dp: Float) {
        val (view, node) = rootViews().flatMap { composeViews(it) }
            .flatMap { v -> all((v as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode).map { v to it } }
            .firstOrNull { (_, n) -> texts(n, deep = false).any { it == text } }
            ?: error("Nothing to touch with \"$text\" on screen: ${screen()}")
        val x = node.boundsInRoot.center.x
        val y = node.boundsInRoot.center.y
        val dy = dp * view.resources.displayMetrics.density
        val down = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, at: Float, time: Long) {
            val event = android.view.MotionEvent.obtain(down, time, action, x, at, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(android.view.MotionEvent.ACTION_DOWN, y, down)
        val steps = if (dy == 0f) 0 else 10
        for (i in 1..steps) {
            run(20)
            send(android.view.MotionEvent.ACTION_MOVE, y + dy * i / steps, android.os.SystemClock.uptimeMillis())
        }
        send(android.view.MotionEvent.ACTION_UP, y + dy, android.os.SystemClock.uptimeMillis())
        run(200)
    }

    private fun composeViews(view: View): List<View> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Another window covers the top screen for a moment (a call, the notification shade): it pauses and resumes. */
    fun pauseAndResume() {
        controllers.last { !it.get().isFinishing }.pause().resume()
        run(200)
    }

    /** Clicks the text in the topmost window that shows it (a dialog over a dialog with the same button). */
    fun clickOnTop(text: String) {
        val node = rootViews().reversed().asSequence().map { v -> nodes(v).flatMap { all(it) } }
            .mapNotNull { ns -> ns.firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).any { it == text } } }
            .firstOrNull()
        checkNotNull(node) { "Nothing to click with \"$text\" on screen: ${screen()}" }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        run(200)
    }

    /**
     * Lays out every window as the draw pass of a device does: Compose measures there what
     * changed (the items of lazy lists); under Robolectric nothing draws.
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun drawFrame() = rootViews().flatMap { composeViews(it) }.forEach { (it as ViewRootForTest).measureAndLayoutForTest() }

    /** Runs until the text shows, laying out the windows at each step. */
    fun untilShown(text: String, timeoutMillis: Long = 15_000) =
        until(timeoutMillis, "\"$text\"") { drawFrame(); screen().any { it.contains(text) } }

    /** The Back key: the top screen handles it; when it closes, the screen below comes to the front again (onResume). */
    fun back() {
        val top = controllers.last { !it.get().isFinishing }
        @Suppress("DEPRECATION") top.get().onBackPressed()
        run(200)
        if (top.get().isFinishing) controllers.lastOrNull { !it.get().isFinishing }?.pause()?.resume()
        run(200)
    }

    /** Clicks the n-th check box of the top window (a check box shows no text of its own). */
    fun check(n: Int = 0) {
        val node = nodes(rootViews().last()).flatMap { all(it) }
            .filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }[n]
        node.config[SemanticsActions.OnClick].action!!.invoke()
        run(200)
    }

    // As the system does, a screen started for a result (activity result launchers) hands its
    // result to the screen that started it, below it, once it has finished.
    init {
        // Each test is a new app process: FileProvider's cache of roots (a former test's files dir) goes.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        app.registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                if (!activity.isFinishing || requestCode(activity.intent) < 0) return
                val caller = controllers.map { it.get() }.takeWhile { it !== activity }.lastOrNull { !it.isFinishing } ?: return
                val result = shadowOf(activity)
                android.os.Handler(android.os.Looper.getMainLooper())
                    .post { shadowOf(caller).receiveResult(activity.intent, result.resultCode, result.resultIntent) }
            }
            override fun onActivityCreated(activity: Activity, state: android.os.Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: android.os.Bundle) {}
        })
    }

    /** The request code the intent was last started with: -1 when started without asking for a result or not at all. */
    private fun requestCode(intent: Intent): Int = runCatching {
        val instrumentation = shadowOf((org.robolectric.RuntimeEnvironment.getActivityThread() as android.app.ActivityThread).instrumentation)
        val target = org.robolectric.shadows.ShadowInstrumentation::class.java.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent::class.java)
            .apply { isAccessible = true }.invoke(instrumentation, intent)
        target.javaClass.getDeclaredField("requestCode").apply { isAccessible = true }.getInt(target)
    }.getOrDefault(-1)
}
