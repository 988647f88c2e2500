/*
 * Measures one package's storage in bytes. Android O and later use the storage statistics query,
 * and older versions use a reflective size callback that blocks on a latch. A LongRef box is
 * shared with the observer so the callback can hand the size back to scan. The two paths measure
 * different things: the newer one adds cache, app and data bytes, the older one reports only the
 * cache size.
 */
package com.velvatra.fileexplorer.file.data.repository

import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import android.os.Build
import android.os.Process
import android.os.storage.StorageManager
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class SystemStorageScan(
    private val repository: StorageRepository, private val packageName: String,
    private val context: Context
) {

    /**
     * Failures are printed, and whatever value was gathered so far is returned, usually 0. On O
     * and later only NameNotFoundException and IOException are caught, so other exceptions reach
     * the caller.
     */
    fun scan(): Long {
        val size = Ref.LongRef()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {

                var uuid: UUID? = null

                uuid = repository.storageVolumes[0].uuid.let {
                    if (it == null) {
                        StorageManager.UUID_DEFAULT
                    } else {
                        UUID.fromString(it)
                    }
                }

                val packageStats =
                    repository.storageStatsManager?.queryStatsForPackage(
                        uuid,
                        packageName,
                        Process.myUserHandle()
                    )

                if (packageStats != null) {
                    // For example, 1,000 cache, 40,000 app and 9,000 data bytes give 50,000.
                    size.element += packageStats.cacheBytes
                    size.element += packageStats.appBytes
                    size.element += packageStats.dataBytes
                }

            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        } else {
            val pm: PackageManager = context.packageManager

            try {
                // getPackageSizeInfo is not public API before Android O, so it is called reflectively
                val getPackageSizeInfo = pm.javaClass.getMethod(
                    "getPackageSizeInfo",
                    String::class.java,
                    IPackageStatsObserver::class.java
                )
                val observer = PackageCacheSizeObserver(size)
                getPackageSizeInfo.invoke(
                    pm,
                    packageName,
                    observer
                )
                // This line is reached only if invoke did not throw. The observer counts down in
                // finally, so this wait ends even when reading the stats fails.
                observer.completed.await()

            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
        // Before O, the result holds what the observer wrote once it has run.
        return size.element
    }


    class PackageCacheSizeObserver(private val size: Ref.LongRef) :
        IPackageStatsObserver.Stub() {
        val completed = CountDownLatch(1)

        override fun onGetStatsCompleted(stats: PackageStats, succeeded: Boolean) {
            try {
                // This overwrites rather than adds, so the result is the cache size alone.
                size.element = stats.cacheSize
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                completed.countDown()
            }
        }

        fun onGetStatsResultOther() {
        }

    }


}
