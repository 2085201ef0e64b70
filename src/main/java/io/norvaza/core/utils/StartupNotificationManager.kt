/*
 * Creates notification channels and ongoing notifications for foreground work, keyed by
 * StartupNotification: each entry gives the notification id and the title string, and its enum
 * name is also the channel id. Every build goes through builder, which registers the channel on
 * API 26 and up before the notification is built.
 */
package io.norvaza.core.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import io.norvaza.core.R
import javax.inject.Inject

/**
 * Builds the ongoing notifications of foreground services, paired with their notification ids.
 */
class StartupNotificationManager @Inject constructor(private val context: Context) {

    /**
     * id is both the notification id and the PendingIntent request code, so two entries sharing
     * one id would replace each other's notification.
     */
    enum class StartupNotification(val id: Int, val titleId: Int) {
        DOWNLOAD(1, R.string.notification_download)
    }

    fun createNotification(type: StartupNotification): Pair<Int, Notification?> =
        type.id to builder(type).build()

    /**
     * Uses image as the small icon; tapping the notification opens activityClass. Needs API 23.
     */
    fun createDownloadNotificationPair(
        type: StartupNotification,
        @DrawableRes image: Int,
        activityClass: Class<*>
    ): Pair<Int, Notification?> {
        val intent = PendingIntent.getActivity(
            context, type.id, Intent(context, activityClass),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        return type.id to builder(type).setSmallIcon(image).setContentIntent(intent).build()
    }

    private fun builder(type: StartupNotification): NotificationCompat.Builder {
        val title = context.getString(type.titleId)
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating an existing channel again only refreshes its name, so repeating this on
            // every build keeps one channel.
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(type.name, title, NotificationManager.IMPORTANCE_LOW)
            )
        }
        return NotificationCompat.Builder(context, type.name)
            .setContentTitle(title)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setOngoing(true)
    }
}
