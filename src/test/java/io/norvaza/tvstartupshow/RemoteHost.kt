/*
 * Runs the app on a desktop JVM the way a TV would. It keeps its own back stack of Robolectric
 * activity controllers and turns text commands into key events. After each command it settles the
 * main looper and RxJava work, then logs the screen state and saves a screenshot. manage runs on
 * every looper slice: it pushes activities the app started through start, and moves finishing ones
 * into closing for settle to destroy. An RxJava schedule hook counts running tasks, so background
 * work keeps the app counted as busy.
 */
package io.norvaza.tvstartupshow

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.test.platform.app.InstrumentationRegistry
import io.norvaza.testing.StubServer
import io.reactivex.plugins.RxJavaPlugins
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicInteger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The app's host for the start command (start.sh): launches the manifest's launcher activity and
 * plays the commands of the file named by -Dhost.input (up, down, left, right, enter, back,
 * text <chars>, wait <ms>) as a TV remote would. After each one it prints the resumed activity,
 * the focused view and the visible texts, and writes the window to a PNG under -Dhost.out.
 * Not a test: its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
class RemoteHost {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The back stack, topmost last. top() and window() read its last entry, so they need it to be
     * non-empty.
     */
    private val stack = mutableListOf<ActivityController<out Activity>>()
    /** As the system does, a finished activity is paused at once, and stopped and destroyed once the app is idle again. */
    private val closing = mutableListOf<ActivityController<out Activity>>()
    /**
     * The number of RxJava tasks running right now, kept by the schedule handler set in run;
     * settle treats zero as idle.
     */
    private val running = AtomicInteger()
    private val out = File(System.getProperty("host.out") ?: "target/host").apply { mkdirs() }
    private val log = File(out, "transcript.txt").printWriter()
    /**
     * Numbers the PNGs, one per report, starting from 001.
     */
    private var step = 0

    @Test
    fun run() {
        StubServer.start()
        // Wraps every scheduled RxJava task so that running goes up before it and down after it,
        // even when the task throws.
        RxJavaPlugins.setScheduleHandler { task ->
            Runnable {
                running.incrementAndGet()
                try { task.run() } finally { running.decrementAndGet() }
            }
        }
        // Touch mode is off, as on a TV, so views can take focus from keys.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        // Prefers the TV (leanback) launcher entry and falls back to the normal launcher entry.
        val launch = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)
            ?: app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(launch)
        settle()
        report("start")
        File(System.getProperty("host.input")).forEachLine { line ->
            if (stack.isEmpty() || line.isBlank()) return@forEachLine
            val command = line.trim().substringBefore(' ')
            // Everything after the first space, or empty when there is none; for "wait 500" the
            // argument is "500".
            val argument = line.trim().substringAfter(' ', "")
            when (command) {
                "up" -> key(KeyEvent.KEYCODE_DPAD_UP)
                "down" -> key(KeyEvent.KEYCODE_DPAD_DOWN)
                "left" -> key(KeyEvent.KEYCODE_DPAD_LEFT)
                "right" -> key(KeyEvent.KEYCODE_DPAD_RIGHT)
                "enter" -> key(KeyEvent.KEYCODE_DPAD_CENTER)
                "back" -> key(KeyEvent.KEYCODE_BACK)
                "text" -> KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
                    .getEvents(argument.toCharArray()).orEmpty()
                    .forEach { send(KeyEvent.changeTimeRepeat(it, SystemClock.uptimeMillis(), 0)); pass(KEY_GAP) }
                "wait" -> pass(argument.toLong())
                else -> log("unknown command: $line")
            }
            settle()
            report(line.trim())
        }
        if (stack.isEmpty()) log("the app has closed")
        log.close()
    }

    private fun top() = stack.last().get()

    /** The window keys go to: the last dialog still showing, else the resumed activity. */
    private fun window(): View = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.window?.decorView
        ?: top().window.decorView

    private fun key(code: Int) {
        val time = SystemClock.uptimeMillis()
        // Down and up share one timestamp, which makes a press with no hold.
        send(KeyEvent(time, time, KeyEvent.ACTION_DOWN, code, 0))
        send(KeyEvent(time, time, KeyEvent.ACTION_UP, code, 0))
    }

    /** As the system's input stage: a direction key no view takes moves the focus. */
    private fun send(event: KeyEvent) {
        val root = window()
        val handled = root.dispatchKeyEvent(event)
        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> 0
        }
        // Focus moves only on the down half of a direction key no view handled, so one press moves
        // it at most once.
        if (handled || direction == 0 || event.action != KeyEvent.ACTION_DOWN) return
        val focused = root.findFocus()
        // With nothing focused, the window's default focus is restored. Otherwise the nearest view
        // in that direction takes focus, unless the search finds none or finds the same view.
        if (focused == null) root.restoreDefaultFocus()
        else focused.focusSearch(direction)?.takeIf { it != focused }?.requestFocus(direction)
    }

    /** Lets the given time pass on the main looper's clock while background work runs. */
    private fun pass(millis: Long) {
        var left = millis
        while (left > 0) {
            // Each slice advances the looper clock by STEP ms, lets manage handle starts and
            // finishes, then sleeps STEP so background threads get real time too. Time is spent in
            // whole steps, so "wait 50" runs three 20 ms slices.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            manage()
            Thread.sleep(STEP)
            left -= STEP
        }
    }

    /** Runs the looper and RxJava work until both stay idle for QUIET ms (at most MAX_SETTLE ms). */
    private fun settle() {
        var quiet = 0L
        var spent = 0L
        // Example: with no Rx task running, 15 clean steps of 20 ms reach QUIET (300). Any busy
        // step resets quiet to 0, and after 1000 steps (20 s) it gives up regardless.
        while (quiet < QUIET && spent < MAX_SETTLE && stack.isNotEmpty()) {
            pass(STEP)
            spent += STEP
            quiet = if (running.get() == 0) quiet + STEP else 0
        }
        // Finished activities are destroyed only here, after the app has gone idle.
        closing.forEach(::close)
        closing.clear()
    }

    /** As the activity manager: starts what the app started, removes what it finished. */
    private fun manage() {
        while (true) {
            // Robolectric hands out the latest start first.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            // The current top's requests for a result are drained too, so they are not seen again
            // on the next pass.
            val forResult = stack.lastOrNull()?.let { caller ->
                generateSequence { shadowOf(caller.get()).nextStartedActivityForResult }.toList()
            }.orEmpty()
            started.forEach { intent ->
                val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)
                    ?.activityInfo?.takeIf { it.packageName == app.packageName }
                    ?.let { ComponentName(it.packageName, it.name) }
                if (component != null) start(Intent(intent).setComponent(component))
                else {
                    log("outside the app: $intent")
                    // Nothing outside the app answers, so a caller that asked for a result with a
                    // non-negative request code gets RESULT_CANCELED.
                    if (forResult.any { it.intent.filterEquals(intent) && it.requestCode >= 0 })
                        shadowOf(top()).receiveResult(intent, Activity.RESULT_CANCELED, null)
                }
            }
            // Only the topmost finishing activity is handled per pass; the loop repeats until no
            // start or finish is left.
            val finishing = stack.lastOrNull { it.get().isFinishing }
            if (finishing == null && started.isEmpty()) break
            if (finishing != null) {
                stack.remove(finishing)
                // Paused at once, its successor on the stack revealed, and then kept in closing
                // until settle destroys it.
                if (state(finishing) == Lifecycle.State.RESUMED) finishing.pause()
                closing += finishing
                stack.lastOrNull()?.let(::reveal)
            }
        }
    }

    private fun start(intent: Intent) {
        val flags = intent.flags
        // Index of the last stack entry whose class matches the target, or -1 if there is none; it
        // is used only for CLEAR_TOP.
        val existing = stack.indexOfLast { it.get().javaClass.name == intent.component!!.className }
        // A new task in place of the old one, as a restart: every open activity closes first.
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) while (stack.isNotEmpty()) close(stack.removeAt(stack.size - 1))
        // With CLEAR_TOP and an existing instance, every activity above it closes. With SINGLE_TOP
        // as well, that instance is resumed and receives the intent. Otherwise it closes too, and
        // a new instance is created.
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && existing >= 0) {
            while (stack.size > existing + 1) close(stack.removeAt(stack.size - 1))
            if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) {
                reveal(stack.last())
                stack.last().newIntent(intent)
                return
            }
            close(stack.removeAt(existing))
        }
        // The old top is paused before the new activity is set up. It is stopped, after saving its
        // state, only afterwards; one already finishing is left for manage.
        val previous = stack.lastOrNull()?.also { if (state(it) == Lifecycle.State.RESUMED) it.pause() }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        stack.add(Robolectric.buildActivity(type, intent).setup())
        if (previous != null && !previous.get().isFinishing) previous.saveInstanceState(Bundle()).stop()
    }

    /**
     * The cast requires every activity to be a LifecycleOwner.
     */
    private fun state(controller: ActivityController<out Activity>) =
        (controller.get() as LifecycleOwner).lifecycle.currentState

    /**
     * Runs only the lifecycle steps still due, so a controller that is already paused, stopped or
     * destroyed ends destroyed without repeating a step.
     */
    private fun close(controller: ActivityController<out Activity>) {
        if (state(controller) == Lifecycle.State.RESUMED) controller.pause()
        if (state(controller).isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        if (state(controller) != Lifecycle.State.DESTROYED) controller.destroy()
    }

    private fun reveal(controller: ActivityController<out Activity>) {
        // A stopped activity (CREATED) is restarted first and then resumed; one that is only
        // paused goes straight to resume.
        if (state(controller) == Lifecycle.State.CREATED) controller.restart()
        if (state(controller) != Lifecycle.State.RESUMED) controller.resume()
    }

    private fun report(command: String) {
        step++
        log("> $command")
        if (stack.isEmpty()) return
        val root = window()
        val focused = root.findFocus()
        log("activity: ${top().javaClass.simpleName}")
        log("focus: ${focused?.let(::describe)}")
        // The activity's texts, plus those of the dialog on top when one is showing.
        log("texts: ${texts(top().window.decorView) + (if (root != top().window.decorView) texts(root) else emptyList())}")
        // Zero-padded file name: step 7 writes 007.png.
        val png = File(out, "%03d.png".format(step))
        draw(png)
        log("png: $png")
    }

    private fun describe(view: View): String {
        // The resource entry name when the id resolves; ids without an entry give nothing.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString() ?: view.contentDescription?.toString()
        // Missing parts are dropped, giving for example Button #play "Play", or just FrameLayout.
        return listOfNotNull(view.javaClass.simpleName, id?.let { "#$it" }, text?.let { "\"$it\"" }).joinToString(" ")
    }

    private fun texts(view: View): List<String> = when {
        // Hidden views are skipped along with all their children.
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(
            // As shown: a password field's dots, not its text.
            (view.transformationMethod?.getTransformation(view.text, view) ?: view.text)?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The activity's window, with a showing dialog drawn over its centre. */
    private fun draw(file: File) {
        val decor = top().window.decorView
        // A window not yet laid out writes no PNG, though report still logs the path.
        if (decor.width == 0 || decor.height == 0) return
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        val dialog = window()
        if (dialog != decor && dialog.width > 0) {
            // The dialog is centred over the activity: a 400 px wide dialog over a 960 px wide
            // window starts at x = 280.
            canvas.translate((decor.width - dialog.width) / 2f, (decor.height - dialog.height) / 2f)
            dialog.draw(canvas)
        }
        // PNG is lossless, so the quality value has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun log(line: String) {
        log.println(line)
        // Flushed after every line, so the transcript can be read while the run goes on or after
        // it stops midway.
        log.flush()
    }

    companion object {
        /**
         * Length of one looper slice and one real sleep in pass, and the step size of settle.
         */
        private const val STEP = 20L
        /**
         * Gap between the events of typed characters.
         */
        private const val KEY_GAP = 30L
        private const val QUIET = 300L
        private const val MAX_SETTLE = 20_000L
    }
}
