/*
 * Checks whether FileService is still running and, if it is not, reports any compress or extract
 * job still flagged in the default shared preferences. While the service runs, the worker enqueues
 * a fresh copy of itself two seconds later under the FILE_MANAGER_WORKER tag, so it keeps polling
 * until the service stops. Once the service is gone, each set flag produces a failure notification
 * and is cleared, and work under that tag is cancelled.
 */
package com.velvatra.fileexplorer.file.receiver

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.service.ExtractNotifier
import com.velvatra.fileexplorer.file.service.FileService
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MyWorker(var appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    /**
     * Filled only on the branch where the service is not running.
     */
    var preferences: SharedPreferences? = null
    override fun doWork(): Result {
        val activityManager = applicationContext.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        val lg = Timber.Forest
        val running =
            activityManager.getRunningServices(Int.MAX_VALUE).any { it.service.className == FileService::class.java.getName() }
        lg.d("fmlog: isMyServiceRunning: $running")
        if (!running) {
            // The service is gone: report any compress/extract job it left unfinished
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext)
            val isRunningExtract =
                preferences?.getBoolean("IS_RUNNING_EXTRACT", false) ?: false
            lg.d("fmlog: do work 01: $isRunningExtract")
            val isRunningCompress =
                preferences?.getBoolean("IS_RUNNING_COMPRESS", false) ?: false
            lg.d("fmlog: do work 0")
            if (isRunningCompress) {
                lg.d("fmlog: do work 1")
                App.getInstance().notificationId++
                ExtractNotifier.showNotification(
                    appContext,
                    "PATH_COMPRESS_FAILED", "pathExtract",
                    appContext.getString(R.string.compress_failt)
                )
                // Clearing the flag stops the same failure from being reported again on a later
                // run.
                preferences?.edit()?.putBoolean("IS_RUNNING_COMPRESS", false)?.apply()
                // Cancels any other request still queued under the shared tag.
                WorkManager.getInstance().cancelAllWorkByTag("FILE_MANAGER_WORKER")
            }
            if (isRunningExtract) {
                lg.d("fmlog: show noti extraCTfailed")
                App.getInstance().notificationId++
                ExtractNotifier.showNotification(
                    appContext,
                    "PATH_EXTRACT_FAILED", "pathFileExtract",
                    appContext.getString(R.string.extract_failt)
                )
                preferences?.edit()?.putBoolean("IS_RUNNING_EXTRACT", false)?.apply()
                WorkManager.getInstance().cancelAllWorkByTag("FILE_MANAGER_WORKER")
            }
        }else{
            // The service is still alive: check again shortly
            val myWorkRequest: OneTimeWorkRequest = OneTimeWorkRequest.Builder(MyWorker::class.java)
                .setInitialDelay(2, TimeUnit.SECONDS)
                .addTag("FILE_MANAGER_WORKER")
                .build()
            val workManager = WorkManager.getInstance()
            workManager.enqueue(myWorkRequest)
        }

        // Success is returned on both branches; job failures are reported by notification, not by
        // the work result.
        return Result.success()
    }
}
