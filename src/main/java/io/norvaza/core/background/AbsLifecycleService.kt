/*
 * Base for lifecycle-aware services that show a startup notification in the foreground. Subclasses
 * supply the notification values and an inject() hook; onCreate runs inject() then start(), each
 * onStartCommand repeats start(), and onDestroy removes the notification.
 */
package io.norvaza.core.background

import android.app.Notification
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LifecycleService
import io.norvaza.core.utils.StartupNotificationManager
import javax.inject.Inject

abstract class AbsLifecycleService : LifecycleService() {

    @Inject
    lateinit var startupNotificationManager: StartupNotificationManager

    abstract val notificationImage: Int

    abstract val notificationType: StartupNotificationManager.StartupNotification

    abstract val activityClass: Class<*>

    /**
     * Built once, on the first start(); API 23 and above also passes the image and activity class
     * to the manager.
     */
    private val notificationData: Pair<Int, Notification?> by lazy {
        if (Build.VERSION.SDK_INT >= 23)
            startupNotificationManager.createDownloadNotificationPair(
                notificationType,
                notificationImage,
                activityClass
            )
        else
            startupNotificationManager.createNotification(notificationType)
    }

    abstract fun inject()

    override fun onCreate() {
        super.onCreate()
        injectAndStart()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        start()

        return super.onStartCommand(intent, flags, startId)
    }

    private fun injectAndStart() {
        // inject() must run first because the lazy notification reads the lateinit manager, which
        // would throw if it were still unset.
        inject()
        start()
    }

    protected fun start() {
        notificationData.second?.let {
            startForeground(notificationData.first, it)
        }
    }

    protected fun stop() {
        stopForeground(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        stop()
    }
}
