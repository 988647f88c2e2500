/*
 * Receives one package's size statistics from the platform callback. Only when the package has a
 * nonzero cache does it append one ApplicationData entry, with label, icon, last-used time and
 * size, to a list the caller owns.
 */
package com.velvatra.fileexplorer.file.data.repository

import android.content.Context
import android.content.pm.IPackageStatsObserver
import android.content.pm.PackageManager
import android.content.pm.PackageStats
import com.velvatra.fileexplorer.file.data.model.ApplicationData

class InstalledAppsStatsObserver(
    private val results: MutableList<ApplicationData>,
    private val packageManager: PackageManager,
    private val packageName: String, private val repository: StorageRepository,
    private val context: Context
) : IPackageStatsObserver.Stub() {
    /**
     * The succeeded flag is not checked. The stored size is cache plus data, so 3,000 cache and
     * 12,000 data bytes give 15,000.
     */
    override fun onGetStatsCompleted(stats: PackageStats, succeeded: Boolean) {
        if (stats.cacheSize > 0) {
            results.add(
                ApplicationData(
                    packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(
                            packageName, 128
                        )
                    ) as String,
                    packageManager.getApplicationIcon(packageName),
                    repository.getLastUsedTime(context, packageName),
                    stats.cacheSize + stats.dataSize, packageName
                )
            )
        }
    }

    fun onGetStatsResultOther() {
    }
}
