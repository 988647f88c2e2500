/*
 * Branches on a shared BooleanRef. When the flag is true, it posts code 26 and asks the media
 * scanner to index the file's absolute path; otherwise it posts only code 27.
 */
package com.velvatra.fileexplorer.file.service

import android.media.MediaScannerConnection
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.common.ListItem
import java.io.File
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus

class MoveCompressedFileScan(
    private val flag: Ref.BooleanRef,
    private val file: File
) {
    suspend operator fun invoke() {

            if (flag.element) {
                EventBus.getDefault()
                    .post(
                        ListItem(
                            26
                        )
                    )
                // The null MIME types let the scanner work out the type itself, and the null
                // listener means nothing reports when the scan ends.
                MediaScannerConnection.scanFile(
                    App.appContext,
                    arrayOf(file.absolutePath),
                    null,
                    null
                )
            } else {
                EventBus.getDefault()
                    .post(
                        ListItem(
                            27
                        )
                    )
            }

    }
}
