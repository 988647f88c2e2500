package com.velvatra.fileexplorer.file.common

/**
 * Keys shared by the compress dialogs.
 */
object Constant {
    /** Bundle key under which LoadingCompressFileDialog saves its FileBundle as JSON. */
    const val ITEM_COMPRESS = "ITEM_COMPRESS"
}
