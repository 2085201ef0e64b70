/*
 * Kotlin extension helpers shared across the app: null defaults, string edits by index, collection
 * and JSON helpers, locking helpers, and repeating-press handlers for views. Each long-press
 * helper works the same way. A touch or key listener sets a pressing flag and calls the callback
 * at once. A Runnable posted on the view's handler then repeats the callback every delay
 * milliseconds while the flag holds, reposting itself after each call.
 */
package io.norvaza.core.utils

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.norvaza.core.R
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.interfaces.Identifiable
import io.reactivex.Observable
import java.text.DecimalFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round

fun Boolean?.isTrue() = this == true
fun Boolean?.isFalse() = this == false
inline fun <T : Any> Boolean?.ifTrue(block: () -> T): T? = if (this.isTrue()) block() else null

fun <T> T.notNull(): Boolean = this != null
fun Int?.orZero() : Int = this ?: 0
/**
 * Builds 10^decimals by repeated multiplication, rounds the scaled value and scales back, e.g.
 * 3.14159 round 2 gives 314.159, then 314.0, then 3.14. Zero or negative decimals leave the
 * multiplier at 1, which rounds to a whole number.
 */
infix fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}
fun Long?.orZero() : Long = this ?: 0L
fun Float?.orZero() : Float = this ?: 0f
/**
 * The max guard keeps an empty string empty instead of calling substring with end -1. A null
 * receiver yields null.
 */
fun String?.removeLast(): String? {
    return this?.substring(0, max(0, this.length-1))
}
/**
 * An out-of-range index returns the receiver unchanged. Otherwise "abc" with index 1 gives "a" +
 * "c" = "ac".
 */
fun String.removeByIndex(index: Int): String {
    val length = this.length
    return if (index >= 0 && length > index) {
        val startStr     = this.substring(0, index)
        val afterIndex   = index + 1
        val endStr       = this.substring(afterIndex)
        startStr + endStr
    } else
        this
}
/**
 * An index equal to the length appends through the builder path. A negative or too-large index
 * falls back to plain concatenation at the end. Example: "abd" at 2 with "c" gives "ab" + "c" +
 * "d" = "abcd".
 */
fun String?.insertIntoPosition(index: Int, string: String): String {
    val length = this?.length ?: 0
    return if (index < 0 || length < index)
        "${this}$string"
    else
        StringBuilder().append(this?.substring(0, index)).append(string).append(this?.substring(index, length)).toString()

}

// Returns the later of the two dates; a null receiver yields the argument
fun Date?.getElder(data: Date): Date {
    if (this == null)
        return data
    else
        return if (data >= this) data else this
}

fun Collection<String>.toComaString(): String =
    if (!this.isEmpty())
        /**
         * The empty check is needed because reduce throws on an empty collection. ["a","b"] gives
         * "a,b", with no spaces.
         */
        this.reduce { str, item -> str + "," + item }
    else
        ""

/**
 * The block runs only for a non-null, non-empty list. The same list is returned, otherwise null,
 * so the result can be chained with ?:.
 */
fun <T> List<T>?.ifNotEmpty(block: (List<T>) -> Unit = {}): List<T>? {
    return if (this != null && this.isNotEmpty()) block(this).let { this } else null
}

fun Int.toDecimalFormat(): String =
    try {
        // Groups thousands with the default locale's separator, e.g. 1234567 gives "1,234,567" in
        // an English locale.
        DecimalFormat("#,###").format(this)
    } catch (e: Exception) {
        ""
    }

fun Context.smartStartService(intent: Intent) =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        startForegroundService(intent)
    else
        startService(intent)

// Replaces the contents; returns true when the previous contents equal the new elements
fun <T> MutableList<T>.setAll(elements: Collection<T>): Boolean {
    val oldElements = this.toList()

    this.clear()
    this.addAll(elements)

    return oldElements == elements
}

/**
 * Adapts a no-argument lambda to a click listener, dropping the clicked view.
 */
fun View.setOnClickListener(onClick: () -> Unit) =
    this.setOnClickListener { onClick() }

fun View.setOnLongPressLoop(delay: Long, callback: () -> Unit) {
    var isTouching = false

    // Declared before being assigned so that restartTimerTask can refer to it and the runnable can
    // reschedule itself.
    var runnable: Runnable? = null

    // Removing before posting keeps at most one pending run per view. When the view is detached
    // its handler is null, and nothing is scheduled.
    val restartTimerTask = {
        runnable?.let { this@setOnLongPressLoop.handler?.removeCallbacks(it); this@setOnLongPressLoop.handler?.postDelayed(it, delay) }
    }

    runnable = Runnable {
        // The flag is read when the run fires, so a release between posts ends the loop.
        if (isTouching){
            callback()

            restartTimerTask()
        }
    }

    this.setOnTouchListener { _, event ->
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                isTouching = true

                // The first call fires on press itself, and repeats begin only after delay.
                callback()

                restartTimerTask()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false

                // The reposted run still fires once after release, sees the cleared flag and
                // stops.
                restartTimerTask()
            }
        }

        // Returning true consumes every touch event, so the view's own click handling never
        // receives them.
        true
    }
}

/**
 * Same loop as the overload above, with releaseCallback called on up or cancel.
 */
fun View.setOnLongPressLoop(delay: Long, callback: () -> Unit, releaseCallback: () -> Unit = {}) {
    var isTouching = false

    var runnable: Runnable? = null

    val restartTimerTask = {
        runnable?.let { this@setOnLongPressLoop.handler?.removeCallbacks(it); this@setOnLongPressLoop.handler?.postDelayed(it, delay) }
    }

    runnable = Runnable {
        if (isTouching){
            callback()

            restartTimerTask()
        }
    }

    this.setOnTouchListener { _, event ->
        when(event.action){
            MotionEvent.ACTION_DOWN -> {
                isTouching = true

                callback()

                restartTimerTask()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isTouching = false

                releaseCallback()

                restartTimerTask()
            }
        }

        true
    }
}

fun View.setOnLongTvPressLoop(delay: Long, keys: Array<Int>, callback: () -> Unit) {
    var isPressing = false

    var runnable: Runnable? = null

    val restartTimerTask = {
        runnable?.let { this@setOnLongTvPressLoop.handler?.removeCallbacks(it); this@setOnLongTvPressLoop.handler?.postDelayed(it, delay) }
    }

    runnable = Runnable {
        // Losing focus stops the loop, since the key-up may be delivered to another view.
        if (!hasFocus()) isPressing = false

        if (isPressing){
            callback()

            restartTimerTask()
        }
    }

    this.setOnKeyListener { _, _, keyEvent ->
        if (keys.contains(keyEvent.keyCode)) {
            when (keyEvent.action) {
                // Only the first down starts the loop. System auto-repeat events are ignored, so
                // the repeat rate comes from delay.
                KeyEvent.ACTION_DOWN -> if (keyEvent.repeatCount == 0) {
                    isPressing = true

                    callback()

                    restartTimerTask()
                }
                KeyEvent.ACTION_UP -> {
                    isPressing = false

                    restartTimerTask()
                }
            }
            // Listed keys are consumed, and other keys return false so focus navigation still
            // works.
            true
        }
        else
            false
    }
}

/**
 * Same as the key overload above, calling releaseCallback on key-up.
 */
fun View.setOnLongTvPressLoop(delay: Long, keys: Array<Int>, callback: () -> Unit, releaseCallback: () -> Unit = {}) {
    var isPressing = false

    var runnable: Runnable? = null

    val restartTimerTask = {
        runnable?.let { this@setOnLongTvPressLoop.handler?.removeCallbacks(it); this@setOnLongTvPressLoop.handler?.postDelayed(it, delay) }
    }

    runnable = Runnable {
        if (!hasFocus()) isPressing = false

        if (isPressing){
            callback()

            restartTimerTask()
        }
    }

    this.setOnKeyListener { _, _, keyEvent ->
        if (keys.contains(keyEvent.keyCode)) {
            when (keyEvent.action) {
                KeyEvent.ACTION_DOWN -> if (keyEvent.repeatCount == 0) {
                    isPressing = true

                    callback()

                    restartTimerTask()
                }
                KeyEvent.ACTION_UP -> {
                    isPressing = false

                    releaseCallback()

                    restartTimerTask()
                }
            }
            true
        }
        else
            false
    }
}

/**
 * Queues block on the view's message queue and returns post's result, which is false if it could
 * not be queued.
 */
infix fun <T : View> T.commit(block: T.() -> Unit) =
    this.post { block(this) }

fun Dialog.enableTranslucency() {
    // The window stays unfocusable until the show listener has applied the immersive system UI
    // flags, and then it becomes focusable again.
    this.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    this.setOnShowListener {
        this.window?.decorView?.setSystemUiVisibility( View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        this.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }
}

/**
 * For views this overload wins over the generic one. The block is posted to run later, not run
 * under a lock.
 */
fun <T : View> T.applySynchronized(block: T.() -> Unit): Boolean =
    this.post { block(this) }

/**
 * Holds the receiver's monitor during the block and returns the receiver.
 */
fun <T : Any> T.applySynchronized(block: T.() -> Unit): T =
    synchronized(this) {
        block(this)
        this
    }

fun <T : Any, R : Any> T.runSynchronized(block: T.() -> R): R =
    synchronized(this) {
        // Same lock, but returns the block's result.
        block(this)
    }

/**
 * Clamps the value, e.g. 15.limitedBy(0, 10) gives min(15, 10) = 10, then max(10, 0) = 10. If min
 * exceeds max, the result is min.
 */
fun Long.limitedBy(min: Long, max: Long) = max(min(this, max), min)

/**
 * Null when the Uri has no path. The prefix is removed only when the path starts with it.
 */
infix fun Uri.pathWithout(charSequence: CharSequence) = this.path?.removePrefix(charSequence)

/**
 * Pads with the same item up to targetSize and never shrinks, e.g. a size of 2 with a target of 5
 * adds 3 copies.
 */
fun <T> MutableList<T>.fill(targetSize: Int, item: T): MutableList<T> {
    val range = targetSize - this.size

    if (range > 0)
        this.addAll(ArrayList<T>(range).apply { repeat(range) { this.add(item) } })

    return this
}

fun MyListCategory.mapStringRes(): Int =
    when (this) {
        MyListCategory.ALL_MY_LIST       -> R.string.my_list_all
        MyListCategory.MY_MOVIES         -> R.string.my_list_movies
        MyListCategory.MY_TV_SHOWS       -> R.string.my_list_tvshows
        MyListCategory.MY_LAST_EPISODES  -> R.string.my_list_last_episodes
        MyListCategory.MY_SPORT_EVENTS   -> R.string.my_list_sportevents
        MyListCategory.MY_CHANNELS       -> R.string.my_list_livetv
        MyListCategory.MY_TV_GUIDE       -> R.string.my_list_tvguide
    }

/**
 * Linear scan that returns the first element with a matching id.
 */
fun <T : Identifiable> List<T>.findById(id: String): T? = firstOrNull { it.id == id }
fun <T : Identifiable> List<T>.containsById(id: String): Boolean = any { it.id == id }

inline fun <reified T> String.toTypedObject(): T =
    Gson().fromJson(this, object : TypeToken<T>() {}.type)

fun Any.toJson(): String =
    Gson().toJson(this)

fun <T, R> Observable<StatefulData<T>>.mapState(block: (T) -> R): Observable<StatefulData<R>> =
    map {
        // Only the payload is transformed, while state and error are copied. Null data stays null
        // without calling block.
        StatefulData(
            state = it.state,
            data  = it.data?.let(block),
            error = it.error
        )
    }

/**
 * Missing resources or configuration give false.
 */
fun Context.isRtl(): Boolean
    = resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

val Locale.nativeDisplayLanguage: String
    get() {
        // Names the language in that language itself, e.g. French gives "français", which
        // capitalize turns into "Français".
        val strDisplayLanguage = this.getDisplayLanguage(this)

        return strDisplayLanguage.capitalize()
    }

/**
 * Returns the same list so calls can be chained.
 */
fun <T> List<T>.applyForEach(block: T.() -> Unit): List<T> =
    apply {
        forEach(block)
    }

/**
 * Compares ids only, ignoring all other fields.
 */
fun compareIdentifiable(t1: Identifiable, t2: Identifiable) = t1.id == t2.id
