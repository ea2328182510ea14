package br.com.branovia.itl.ui.view.inspecaoMovelVideos

import android.graphics.SurfaceTexture
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.branovia.itl.AppDriver

// Steps shared by the tests of the video and IP-camera screens.

private fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/** The top screen's preview gets its surface, as the first draw on a device gives it. */
fun AppDriver.surfaceReady() {
    until(what = "the preview") { views(activity.window.decorView).any { it is TextureView } }
    val view = views(activity.window.decorView).filterIsInstance<TextureView>().first()
    view.setSurfaceTexture(SurfaceTexture(0))
    view.surfaceTextureListener!!.onSurfaceTextureAvailable(view.surfaceTexture!!, view.width, view.height)
    run(200)
}

private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

private fun AppDriver.nodes() = views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }

private fun AppDriver.press(nodes: List<SemanticsNode>, pick: List<SemanticsNode>.() -> SemanticsNode) {
    nodes.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }.pick().config[SemanticsActions.OnClick].action!!.invoke()
    run(200)
}

/** Clicks the icon button without text at the right (capture, ✓) or left (back) edge of the top screen. */
fun AppDriver.clickEdge(right: Boolean) = press(nodes()) { if (right) maxBy { it.boundsInRoot.right } else minBy { it.boundsInRoot.left } }

/** Clicks the n-th icon button (from the left) on the row of the list item that shows the text, brought to the top of its list. */
fun AppDriver.clickBeside(text: String, n: Int = 0) {
    fun label() = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
    drawFrame()
    val list = generateSequence(label()) { it.parent }.first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
    list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, label().boundsInRoot.top - list.boundsInRoot.top)
    run(200)
    drawFrame()
    val at = label().boundsInRoot
    press(nodes()) { filter { it.boundsInRoot.top < at.bottom && it.boundsInRoot.bottom > at.top && it.boundsInRoot.left >= at.right }.sortedBy { it.boundsInRoot.left }[n] }
}
