package com.velvatra.fileexplorer.file.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Dispatchers MainViewModel runs its work on. parallelism caps how many IO jobs run at once; 0,
 * which the view-model component passes, leaves Dispatchers.IO unlimited.
 */
class AppDispatchers(parallelism: Int) {

    // Files, MediaStore and Room calls block, so they go here.
    val io: CoroutineDispatcher =
        if (parallelism > 0) Dispatchers.IO.limitedParallelism(parallelism) else Dispatchers.IO

    // One job at a time, in the order launched, so a reload queued after a write sees it.
    val database: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    // LiveData values set directly (not posted) need the main thread.
    val main: CoroutineDispatcher
        get() = Dispatchers.Main
}
