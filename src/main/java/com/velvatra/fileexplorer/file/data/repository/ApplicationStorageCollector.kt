/*
 * Adds up the storage footprint of every installed application by scanning each package at the
 * same time and summing the byte counts. It also leaves the list of installed applications in the
 * repository.
 */
package com.velvatra.fileexplorer.file.data.repository

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class ApplicationStorageCollector(
    private val repository: StorageRepository,
    private val context: Context,
) {

    suspend fun collect(): Long = coroutineScope {
        val applications =
            context.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        // This is stored before any scan starts, so the repository keeps the list even if a scan
        // later throws.
        repository.applicationInfos = applications

        val jobs = applications.map { applicationInfo ->
            async {
                ApplicationStorageJob(
                    repository,
                    applicationInfo,
                    context
                ).collect()
            }
        }

        val sizes = jobs.awaitAll()
        // An empty application list gives 0. A job that throws makes awaitAll throw instead.
        sizes.fold(0L) { acc, size -> acc + size }
    }


    class ApplicationStorageJob(
        private val repository: StorageRepository,
        private val info: ApplicationInfo,
        private val context: Context,
    ) {

        suspend fun collect(): Long {
            // The scan can block its thread while waiting on a latch, so it runs on the IO
            // dispatcher.
            return withContext(Dispatchers.IO) {
                SystemStorageScan(repository,info.packageName,context).scan()
            }
        }

    }


}
