/*
 * Builds and shows the app's alert dialogs, each a top-level function that configures an Alert
 * builder with a title, buttons and cancelability and wires button clicks to the caller's lambdas.
 * Most single-button dialogs go through the private createOkDialog, which returns an unshown
 * AlertDialog so the caller can show it and then move focus. Where focus is moved, show() must
 * come first, because an AlertDialog's buttons are only available once the dialog has been shown.
 * Only the two sleep timer functions return the shown Dialog, so their callers can dismiss it
 * later.
 */
package io.norvaza.tvstartupshow.objects

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.data.entity.Time
import io.norvaza.tvstartupshow.R

const val IPS_COUNT_LIMIT_CODE = 429
const val TURN_OFF = -1

/**
 * Picks one dialog per PlayerErrorType; every branch except REGION_ERROR goes through
 * createOkDialog with onAgree on the positive button, and only REGION_ERROR uses onNeutralOption.
 */
fun showPlayerErrorAlert(
    context: Context,
    playerError: PlayerErrorType,
    onAgree: (() -> Unit)? = null,
    onNeutralOption: (() -> Unit)? = null
) {
    val errorAlert = when (playerError) {
        PlayerErrorType.SOURCE_ERROR -> {
            createOkDialog(
                context,
                context.getString(R.string.player_error_source),
                cancelable = false,
                positiveTextId = R.string.retry,
                onAgree = onAgree
            )
        }
        // Unlike the other OK-style branches, this one keeps createOkDialog's default positive
        // label instead of the retry label.
        PlayerErrorType.AVI_ERROR -> {
            createOkDialog(
                context,
                context.getString(R.string.player_error_avi),
                cancelable = false,
                onAgree = onAgree
            )
        }
        PlayerErrorType.RENDERER_ERROR -> {
            createOkDialog(
                context,
                context.getString(R.string.player_error_renderer),
                cancelable = false,
                positiveTextId = R.string.retry,
                onAgree = onAgree
            )
        }
        // Built directly rather than through createOkDialog because it needs a neutral button as
        // well as the positive one.
        PlayerErrorType.REGION_ERROR -> {
            Alert(context)
                .setTitle(context.getString(R.string.region_error))
                .setCancelable(false)
                .setPositiveButton(R.string.retry) { _, _ -> onAgree?.invoke() }
                .setNeutralButton(R.string.never_show_again) { _, _ -> onNeutralOption?.invoke() }
                .create()
        }
        // cancelable is left at its default of true here and in the fallback branch, so these two
        // dialogs can be dismissed without onAgree running.
        PlayerErrorType.REMOTE_ERROR -> {
            createOkDialog(
                context,
                context.getString(R.string.player_error_remote),
                positiveTextId = R.string.retry,
                onAgree = onAgree
            )
        }
        PlayerErrorType.OOM_ERROR -> {
            createOkDialog(
                context,
                context.getString(R.string.player_error_oom),
                cancelable = false,
                positiveTextId = R.string.retry,
                onAgree = onAgree
            )
        }
        else -> {
            createOkDialog(
                context,
                context.getString(R.string.player_error_unexpected),
                positiveTextId = R.string.retry,
                onAgree = onAgree
            )
        }
    }

    errorAlert.show()

    // Runs after show() because the button only exists once the dialog is shown; the ?. call skips
    // focusing if it is still null.
    errorAlert.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
}

fun showLoginErrorDialog(
    context: Context,
    @StringRes messageRes: Int
) {
    createOkDialog(
        context,
        context.getString(messageRes)
    ).show()
}

fun showHomeExitDialog(
    context: Context,
    onAgree: () -> Unit
) {
    // Initial focus goes to the negative button, so the dialog opens on No rather than Yes.
    Alert(context)
        .setTitle(R.string.exit_dialog)
        .setPositiveButton(R.string.yes) { _, _ -> onAgree() }
        .setNegativeButton(R.string.no) { _, _ -> }
        .show()
        .getButton(AlertDialog.BUTTON_NEGATIVE)
        ?.requestFocus()
}

fun showDeleteDebugDialog(
    context: Context,
    onAgree: () -> Unit,
    onDecline: () -> Unit
) {
    // Not cancelable, so back or an outside touch cannot close it without onAgree or onDecline
    // running.
    Alert(context)
        .setTitle(context.getString(R.string.remove_old_version))
        .setPositiveButton(R.string.yes) { _, _ -> onAgree() }
        .setNegativeButton(R.string.no) { _, _ -> onDecline() }
        .setCancelable(false)
        .show()
        .getButton(AlertDialog.BUTTON_POSITIVE)
        ?.requestFocus()
}

fun showContinueWatchingDialog(
    context: Context,
    tvShowTitle: String,
    onAgree: () -> Unit,
    onDecline: () -> Unit
) {
    Alert(context)
        .setTitle(context.getString(R.string.continue_question, tvShowTitle))
        .setPositiveButton(context.getString(R.string.continue_watching)) { _, _ -> onAgree() }
        .setNegativeButton(context.getString(R.string.back)) { _, _ -> onDecline() }
        .setCancelable(false)
        .show()
}

fun showEmptyRecentDialog(context: Context) {
    createOkDialog(
        context,
        context.getString(R.string.message_empty_recent)
    ).show()
}

/**
 * Clicking a list item also dismisses the dialog, so onDismiss runs after a choice as well as on
 * back or an outside touch.
 */
fun showSleepTimerDialog(
    context: Context,
    options: List<Time>,
    onChoose: (Int) -> Unit,
    onDismiss: () -> Unit = {}
): Dialog {
    val items = ArrayList<String>()

    items.add(context.getString(R.string.player_timer_turn_off))
    // Each option becomes a label formatted from its duration; with three options there are four
    // items, position 0 calls onChoose(-1), the same value as TURN_OFF, and position 2 calls
    // onChoose(1), meaning options[1].
    items.addAll(options.map { context.getString(R.string.player_timer_option, it.duration) })

    // The first item turns the timer off, so option indices are shifted by one
    return Alert(context)
        .setTitle(R.string.player_timer_title)
        .setItems(items.toTypedArray()) { _, position -> onChoose(position - 1) }
        .setOnDismissListener { onDismiss() }
        .show()
}

fun showSleepSoonDialog(
    context: Context,
    onTurnOff: () -> Unit
): Dialog {
    // The dialog is returned already shown, with focus on the turn-off button, which runs
    // onTurnOff.
    return createOkDialog(
        context,
        context.getString(R.string.player_timer_sleep_soon),
        onAgree = onTurnOff,
        positiveTextId = R.string.player_timer_turn_off
    ).also {
        it.show()

        it.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus()
    }
}

fun showNothingFoundDialog(context: Context) {
    createOkDialog(
        context,
        context.getString(R.string.search_nothing_found)
    ).show()
}

/**
 * Returns a created but unshown AlertDialog; with message left null, only the title and one
 * positive button appear, and a null onAgree leaves the button just closing the dialog.
 */
private fun createOkDialog(
    context: Context,
    title: String,
    cancelable: Boolean = true,
    onAgree: (() -> Unit)? = null,
    @StringRes positiveTextId: Int = R.string.ok,
    message: String? = null
): AlertDialog {
    return Alert(context)
        .setTitle(title)
        .setMessage(message)
        .setCancelable(cancelable)
        .setPositiveButton(positiveTextId) { _, _ -> onAgree?.invoke() }
        .create()
}
