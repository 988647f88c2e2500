/*
 * Builds an ApplicationData record for one launchable package other than this app. Android O and
 * later use the public storage statistics query, and older versions use a reflective size
 * callback. Both paths report cache plus data bytes, with label, icon and last-used time
 * alongside. The older path hands a result box to an observer and blocks on its latch until the
 * platform calls back, so scan blocks the calling thread. Any exception is logged and gives null.
 */
package com.velvatra.fileexplorer.file.data.repository

import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import com.velvatra.fileexplorer.file.data.model.ApplicationData
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import timber.log.Timber

class SystemCacheOneAppScan(
    private val context: Context, private val packageName: String,
    private val repository: StorageRepository
) {

    /**
     * Returns null when the package has no launcher entry, is this app itself, yields no
     * statistics or fails. On O and later a package with zero cache is still returned, while the
     * older path returns one only when its cache is above zero.
     */
    fun scan(): ApplicationData? {
        return try {
            val packageManager = context.packageManager
            if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                if (!packageName.equals(context.packageName)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        var uuid: UUID? = null

                        // The first storage volume decides which volume is queried. A volume
                        // without a UUID string is queried as the default volume, and any other
                        // string must parse as a UUID, or the exception makes scan return null.
                        uuid = repository.storageVolumes[0].uuid.let {
                            if (it == null) {
                                StorageManager.UUID_DEFAULT
                            } else {
                                UUID.fromString(it)
                            }
                        }


                        val packageStatsForPackage =
                            repository.storageStatsManager?.queryStatsForPackage(
                                uuid, packageName, Process.myUserHandle()
                            )

                        var size = 0L

                        if (packageStatsForPackage != null) {
                            // For example, 2,000,000 cache bytes and 5,000,000 data bytes give a
                            // size of 7,000,000. App code bytes are not counted on this path.
                            size += packageStatsForPackage.cacheBytes
                            size += packageStatsForPackage.dataBytes

                            ApplicationData(
                                packageManager.getApplicationLabel(
                                    packageManager.getApplicationInfo(
                                        packageName, 128
                                    )
                                ) as String,
                                packageManager.getApplicationIcon(packageName),
                                repository.getLastUsedTime(context, packageName),
                                size, packageName
                            )
                        } else {
                            null
                        }


                    } else {
                        val result = Ref.ObjectRef<ApplicationData?>()
                        val observer = SystemCacheAppObserver(
                            packageManager,
                            packageName,
                            repository,
                            context,
                            result
                        )
                        // getPackageSizeInfo is not public API before Android O, so it is called reflectively
                        packageManager.javaClass.getMethod(
                            "getPackageSizeInfo",
                            *arrayOf(String::class.java, IPackageStatsObserver::class.java)
                        ).invoke(
                            packageManager, packageName,
                            observer
                        )
                        // Blocks until onGetStatsCompleted counts the latch down. The observer
                        // does this in a finally block, so a failure while building the record
                        // still releases this wait.
                        observer.completed.await()

                        // Holds a value once the observer has run; null when the package has
                        // no cache.
                        result.element
                    }
                } else {
                    null
                }
            } else {
                null
            }


        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }


    /**
     * Writes its record into the shared result box that scan reads once the latch opens. Counting
     * down the latch makes that write visible to the waiting thread.
     */
    class SystemCacheAppObserver(
        private val packageManager: PackageManager,
        private val packageName: String,
        private val repository: StorageRepository,
        private val context: Context,
        private val result: Ref.ObjectRef<ApplicationData?>
    ) : IPackageStatsObserver.Stub() {
        val completed = CountDownLatch(1)

        override fun onGetStatsCompleted(stats: PackageStats, succeeded: Boolean) {
            try {
                if (stats.cacheSize > 0) {
                    result.element = ApplicationData(
                        packageManager.getApplicationLabel(
                            packageManager.getApplicationInfo(
                                packageName, 128
                            )
                        ) as String,
                        packageManager.getApplicationIcon(packageName),
                        repository.getLastUsedTime(context, packageName),
                        stats.cacheSize + stats.dataSize, packageName
                    )
                }
            } finally {
                completed.countDown()
            }
        }

        fun onGetStatsResultOther() {
        }

    }


}
