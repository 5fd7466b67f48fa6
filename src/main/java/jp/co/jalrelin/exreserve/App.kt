/*
 * Sets up the application process and watches activity start/stop events to decide when to send
 * the user back to the login screen. onCreate initializes Firebase, the notification channel, the
 * dependency graph, the database, logging and two managers, then registers ActivityMonitor last.
 * ActivityMonitor keeps a count of started activities, a background timestamp and the last seen
 * locale. These let it tell a return to the foreground apart from moving between screens. After a
 * long absence, or after a system language change in the non-foreign build, it restarts at login.
 */
package jp.co.jalrelin.exreserve

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.firebase.FirebaseApp
import java.util.Date
import java.util.Locale
import jp.co.jalrelin.exreserve.activity.BaseActivity
import jp.co.jalrelin.exreserve.activity.LoginActivity
import jp.co.jalrelin.exreserve.di.ApiClientModule
import jp.co.jalrelin.exreserve.di.AppComponent
import jp.co.jalrelin.exreserve.di.AppModule
import jp.co.jalrelin.exreserve.di.DaggerAppComponent
import jp.co.jalrelin.exreserve.di.PreferenceModule
import jp.co.jalrelin.exreserve.di.RepositoryModule
import jp.co.jalrelin.exreserve.exride.R
import jp.co.jalrelin.exreserve.manager.AppsFlyerManager
import jp.co.jalrelin.exreserve.manager.MelvalorManager
import jp.co.jalrelin.exreserve.model.config.Binary
import jp.co.jalrelin.exreserve.realm.Database
import jp.co.jalrelin.exreserve.util.StringUtil
import timber.log.Timber

class App : Application() {
    /**
     * Planted as the only Timber tree here, so every log call is discarded.
     */
    private class CrashReportingTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            return
        }
    }

    private class ActivityMonitor : Application.ActivityLifecycleCallbacks {
        companion object {
            /**
             * 7 × 60 × 1000 = 420000 ms, computed as Int and then widened.
             */
            private const val SESSION_TIMEOUT_MS = (7 * 60 * 1000).toLong()
        }

        /**
         * Goes up in onActivityStarted and down in onActivityStopped, so it stays at zero only
         * while no activity is visible.
         */
        private var startedActivityCount = 0
        private var backgroundedAt: Date? = null
        private var lastLocale: Locale? = null

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            startedActivityCount++

            if (lastLocale == null) {
                lastLocale = Locale.getDefault()
            }

            // When A opens B, B starts before A stops, so the count reaches 2 and no foreground
            // checks run.
            if (startedActivityCount > 1) {
                // It's not coming to foreground.
                return
            }
            // It may be coming to foreground.

            if (activity is LoginActivity) {
                // Returning here also skips the locale check and leaves backgroundedAt set for the
                // next start.
                return
            }

            backgroundedAt?.let {
                val now = Date()
                // before(now) ignores a clock set backwards. Example: backgrounded at 10:00:00 and
                // started at 10:07:00 gives 420000 ≥ 420000, so login opens, but only for a
                // BaseActivity whose shouldSkipErrorDialog() is true.
                if (it.before(now) && activity is BaseActivity && activity.shouldSkipErrorDialog() && (now.time - it.time) >= SESSION_TIMEOUT_MS) {
                    launchLoginActivity(activity)
                }
                // Cleared whether or not login was launched, so each background period is judged
                // only once.
                backgroundedAt = null
            }

            if (Locale.getDefault() != lastLocale) {
                // The foreign build forces English and keeps the current screen; the other build
                // records the new locale and restarts at login.
                if (Binary.isForeign()) {
                    Locale.setDefault(Locale.ENGLISH)
                    lastLocale = Locale.getDefault()
                } else {
                    lastLocale = Locale.getDefault()
                    launchLoginActivity(activity)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            startedActivityCount--
            if (startedActivityCount == 0) {
                backgroundedAt = Date()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        private fun launchLoginActivity(activity: Activity) {
            val intent = Intent(activity, LoginActivity::class.java)
            // CLEAR_TOP finishes any activities above an existing LoginActivity in the task
            // instead of stacking a new copy on top of them.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }

    }

    /**
     * Built in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    private fun createNotificationChannel2() {
        // Channels exist only from API 26, so older devices skip registration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        // Create the NotificationChannel
        val name = StringUtil.channelNameTicket
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(getString(R.string.notification_channel_id), getString(name), importance)
        // Register the channel with the system
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }

    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        createNotificationChannel2()
        // The component is built and injected into App before Database and the managers start.
        appComponent = DaggerAppComponent.builder().appModule(AppModule(this))
                .preferenceModule(PreferenceModule())
                .repositoryModule(RepositoryModule())
                .apiClientModule(ApiClientModule())
                .build()

        appComponent.injectApp(this)

        Database.initialize(this)

        Timber.plant(CrashReportingTree())

        MelvalorManager.initialize(this)

        AppsFlyerManager.initialize(this)

        // Registered last, so monitoring begins only after all setup above has finished.
        registerActivityLifecycleCallbacks(ActivityMonitor())
    }

}
