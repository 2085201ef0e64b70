package io.norvaza.tvstartupshow.objects

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * The app's alert dialog builder.
 */
class Alert(context: Context) : AlertDialog.Builder(context)
