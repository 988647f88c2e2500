/*
 * Copies, moves, deletes and sorts files by type across internal storage, an SD card and USB
 * storage. Each copy goes either through plain java.io streams or through DocumentFile URIs under
 * the granted SD card tree. copyFile picks the route from two facts: whether the source can be
 * written, and whether the destination lies under App's sdCardPath. getDocumentFile turns a
 * filesystem path into a DocumentFile, creating missing parts on the way. The folder-level copy
 * and move methods recurse into subfolders, pass each file to copyFile, and use getUniqueFile to
 * avoid name clashes.
 */
package com.velvatra.fileexplorer.file.utils

import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.documentfile.provider.DocumentFile
import com.velvatra.fileexplorer.file.App
import timber.log.Timber
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder

/**
 * Holds no state of its own; the SD card and USB roots are read from App.getInstance() on every
 * call, so results follow any change to those paths.
 */
object FileUtils {

    /**
     * Entries are lowercase and carry no dot, because isVideoFile compares them with the
     * lowercased text after the last dot of a path.
     */
    private val VIDEO_EXTENSIONS = hashSetOf(
        "mp4",
        "3gp",
        "avi",
        "divx",
        "flv",
        "mkv",
        "mpeg",
        "vob",
        "webm",
        "wmv",
        "mov",
        "xvid",
        "ts"
    )

    fun isInSdCard(file: File): Boolean {
        // Every path starts with an empty string, so without this guard a missing SD card would
        // make every file count as being on it.
        return if (App.getInstance().sdCardPath.isEmpty()) {
            false
        } else file.absolutePath.startsWith(App.getInstance().sdCardPath)
    }

    fun copyFolderContents(context: Context, sourceFolder: File, destFolder: File): Boolean {
        return try {
            val files = sourceFolder.listFiles()
            // No children covers both an empty folder and a plain file (listFiles gives null for a
            // file). In that case the source itself is copied into destFolder under its own name;
            // for a folder, File.copyTo only creates the target directory.
            if (files.isNullOrEmpty()) {
                val file = File(destFolder, sourceFolder.name)
                if (file.exists()) {
                    deleteFile(file)
                }
                copyFile(context, sourceFolder, file)
                return true
            } else {
                files.forEach { currentFile ->
                    val destinationFile = File(destFolder, currentFile.name)
                    when {
                        currentFile.isDirectory -> {
                            // An empty subfolder is passed with destFolder as its target, because
                            // the empty branch above appends the folder's own name. A non-empty
                            // one is passed its named target, so its children land inside it.
                            copyFolderContents(context, currentFile, if (currentFile.listFiles().isNullOrEmpty()) destFolder else destinationFile)
                        }

                        !destinationFile.exists() -> {
                            // File.copyTo creates missing parent folders, which is how nested
                            // destination folders come into being when copyFile takes a
                            // File.copyTo route.
                            copyFile(context, currentFile, destinationFile)
                        }

                        else -> {
                            // The destination is deleted first, so getUniqueFile normally finds
                            // the name free again and returns it unchanged; it only picks "name
                            // (n)" if the delete left the entry in place.
                            if (destinationFile.exists()) {
                                deleteFile(destinationFile)
                            }
                            copyFile(context, currentFile, getUniqueFile(destinationFile))
                        }
                    }
                }
                // True is returned once the loop ends; the Boolean from each copyFile call does
                // not change it, and only a thrown exception produces false.
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Copies the folder source, under its own name, into destFolder. copyFolderContents already
     * names an empty folder after itself.
     */
    fun copyDirectory(context: Context, source: File, destFolder: File): Boolean {
        // Example: for source /a/photos with children and destFolder /b, this calls
        // copyFolderContents(/a/photos, /b/photos), which fills /b/photos. If /a/photos is empty
        // it passes /b, and the empty branch creates /b/photos.
        return copyFolderContents(context, source, if (source.listFiles().isNullOrEmpty()) destFolder else File(destFolder, source.name))
    }

    fun copyFilesTo(context: Context, source: File, dest: File): Boolean {
        try {

            val listFiles: Array<File?>? = source.listFiles()
            if (listFiles.isNullOrEmpty()) {
                // A plain file or an empty folder is copied into dest under its own name.
                return copyFile(context, source, File(dest, source.name))
            }
            Timber.d("jdoe: list temp: ${listFiles.size}")
            for (childFile in listFiles) {
                val destinationFile = File(dest, childFile!!.name)
                when {
                    // A child folder's contents are copied into dest/<child name> by
                    // copyFolderContents.
                    childFile.isDirectory -> return copyFolderContents(
                        context,
                        childFile,
                        destinationFile
                    )

                    destinationFile.exists() -> return copyFile(
                        context,
                        childFile,
                        getUniqueFile(
                            destinationFile
                        )
                    )

                    else -> copyFile(context, childFile, destinationFile)
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    /**
     * Picks one of four routes from src.canWrite() and whether dest is under the SD card path. A
     * route that goes through getDocumentFile may create dest, or folders above it, inside the SD
     * tree before writing.
     */
    fun copyFile(context: Context, src: File, dest: File): Boolean {

        Timber.d("jdoe: c1")

        val isInSdCard = isInSdCard(dest)

        // An unwritable source on the way to the SD card: both ends are opened as DocumentFile
        // URIs through the ContentResolver.
        if (!src.canWrite() && isInSdCard) {
            Timber.d("jdoe: c2")
            val targetDocumentFile = getDocumentFile(dest)
            val sourceDocumentFile = getDocumentFile(src)

            if (sourceDocumentFile == null || targetDocumentFile == null) {
                return false
            }

            context.contentResolver?.openInputStream(sourceDocumentFile.uri)?.use { inputStream ->
                context.contentResolver.openOutputStream(targetDocumentFile.uri)
                    ?.use { outputStream ->
                        val byteArray = ByteArray(8192)
                        var readLength: Int
                        // read returns -1 at end of stream; the also block stores the count before
                        // the comparison, so the write uses this round's length.
                        while (inputStream.read(byteArray).also { readLength = it } > 0) {
                            outputStream.write(byteArray, 0, readLength)
                        }
                        // use is inline, so this return leaves copyFile only after both streams
                        // have been closed.
                        return true
                    }
            }
            // Reached when the resolver is missing or either stream could not be opened.
            return false
        } else if (!src.canWrite() && !isInSdCard) {
            Timber.d("jdoe: c3")
            // getDocumentFile only maps paths under a secondary volume root, so a source outside
            // such a volume ends the copy with false here.
            val sourceDocumentFile = getDocumentFile(src) ?: return false

            context.contentResolver?.openInputStream(sourceDocumentFile.uri)?.use { inputStream ->

                FileOutputStream(dest).use { outputStream ->

                    try {
                        val byteArray = ByteArray(1024)
                        var readCount: Int
                        while (inputStream.read(byteArray).also { readCount = it } > 0) {
                            outputStream.write(byteArray, 0, readCount)
                        }
                    } catch (e: Exception) {
                        // Only read and write errors inside the loop are caught here; a failure to
                        // open dest with FileOutputStream propagates to the caller.
                        return false
                    }
                    return true
                }
            }
            return false

        } else if (src.canWrite() && isInSdCard) {

            Timber.d("jdoe: c4")

            return if (Build.VERSION.SDK_INT >= 29) {
                // An existing dest is overwritten through a stream, because File.copyTo without
                // overwrite throws when the target exists.
                if (dest.exists()) {
                    FileInputStream(src).use { inputStream ->

                        dest.outputStream().use { outputStream ->
                            try {
                                val bArr = ByteArray(1024)
                                var read: Int
                                while (inputStream.read(bArr).also { read = it } > 0) {
                                    outputStream.write(bArr, 0, read)
                                }
                                true
                            } catch (e: Exception) {
                                e.printStackTrace()
                                false
                            }
                        }
                    }
                } else {
                    src.copyTo(dest)
                    true
                }
            } else {
                Timber.d("jdoe: c3")

                FileInputStream(src).use { inputStream ->
                    val documentFile = getDocumentFile(dest)
                    return documentFile?.let {
                        context.contentResolver?.openOutputStream(it.uri)
                            ?.use { outputStream ->
                                try {
                                    val bArr = ByteArray(1024)
                                    var read: Int
                                    while (inputStream.read(bArr).also { read = it } > 0) {
                                        outputStream.write(bArr, 0, read)
                                    }
                                    true
                                } catch (e3: Exception) {
                                    e3.printStackTrace()
                                    false
                                }
                            }
                    } ?: false
                }
            }

        } else if (src.canWrite() && !isInSdCard) {
            Timber.d("jdoe: c4: sourceFile: ${src.path}   dest file path: ${dest.path}  canwrite${dest.canWrite()}   isExist: ${dest.exists()}")
            // File.copyTo throws if dest already exists or the copy fails; nothing here catches
            // that, so callers pass names from getUniqueFile and wrap the call in try.
            src.copyTo(dest)
            return true
        }
        return false
    }

    fun copyFileToPath(context: Context, sourcePath: String, destPath: String): Boolean {
        val source = File(sourcePath)
        val dest = File(destPath)
        if (!source.exists()) {
            return false
        }
        // Example: "a.tar.gz" splits into "a.tar" and "gz" and is rebuilt as "a.tar.gz"; only the
        // folder and a possible " (n)" suffix change.
        val fileName = source.nameWithoutExtension
        val fileExtension = source.extension
        // a name without an extension is kept as it is, with no trailing dot
        val uniqueFile = getUniqueFile(File(dest, if (fileExtension.isEmpty()) fileName else "$fileName.$fileExtension"))
        try {
            // The direct File.copyTo is used only when the source is writable and the target is
            // off the SD card, the same condition as copyFile's last route.
            if (source.canWrite() && !isInSdCard(uniqueFile)) {
                source.copyTo(uniqueFile)
            } else {
                copyFile(context, source, uniqueFile)
            }
            // Returns true whenever no exception was thrown, including when copyFile itself
            // returned false.
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Appends " (n)" before the extension until the name is free, e.g. "a.txt" becomes "a
     * (1).txt", then "a (2).txt". A name without an extension (a folder, say) becomes "a (1)".
     */
    fun getUniqueFile(file: File): File {
        val fileName = file.nameWithoutExtension
        val fileExtension = file.extension
        var uniqueFile = file
        var index = 1
        while (uniqueFile.exists()) {
            // Each candidate is built from the original name, not from the previous candidate, so
            // the names run "a (1)", "a (2)" rather than "a (1) (2)".
            uniqueFile = File(file.parentFile, if (fileExtension.isEmpty()) "$fileName ($index)" else "$fileName ($index).$fileExtension")
            index++
        }
        return uniqueFile
    }

    fun deleteFile(file: File): Boolean {
        if (!file.exists()) {
            return false
        }
        // A writable entry is deleted through java.io. If plain delete fails or throws,
        // deleteRecursively is tried (and the other way round), so both files and non-empty
        // folders are covered.
        val isDeleted: Boolean = if (file.canWrite()) {
            var deleted = try {
                file.delete()
            } catch (e: Exception) {
                try {
                    file.deleteRecursively()
                } catch (e2: Exception) {
                    Timber.d(e2)
                    false
                }
            }
            if (!deleted) {
                deleted = try {
                    file.deleteRecursively()
                } catch (e: Exception) {
                    try {
                        file.delete()
                    } catch (e2: Exception) {
                        Timber.d(e2)
                        false
                    }
                }
            }
            deleted
        } else {
            // An unwritable entry is deleted through its SD tree DocumentFile; a path that cannot
            // be mapped counts as not deleted.
            val documentFile = getDocumentFile(file)
            documentFile?.delete() ?: false
        }
        // The MediaStore row whose DATA column equals the absolute path is removed whatever the
        // outcome above, so the media index drops the entry even when the file remains.
        App.appContext.contentResolver.delete(
            MediaStore.Files.getContentUri("external"),
            MediaStore.MediaColumns.DATA + "=?",
            arrayOf(file.absolutePath)
        )
        return isDeleted
    }

    fun getDocumentFile(file: File): DocumentFile? {
        val list = ArrayList<String>()
        // The app's external files folders, one per mounted volume; the primary volume's folder is
        // skipped, so only secondary volumes such as an SD card give roots.
        val dirs = App.appContext.getExternalFilesDirs("external")
        dirs.forEach { dir ->
            if (dir != null) {
                if (dir != App.appContext.getExternalFilesDir("external")) {
                    val path = dir.absolutePath
                    var index = path.indexOf("/Android/data")
                    if (index >= 0) {
                        // Cutting at "/Android/data" leaves the volume root, e.g.
                        // "/storage/ABCD-1234/Android/data/pkg/files/external" gives
                        // "/storage/ABCD-1234". The root is made canonical so it compares with the
                        // file's canonical path.
                        var rootPath = path.substring(0, index)
                        try {
                            rootPath = File(rootPath).canonicalPath
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        list.add(rootPath)
                    }
                }
            }
        }
        val rootTreeUri = list.toTypedArray()

        var externalRootPath: String? = null

        try {
            // canonicalPath can throw IOException; the catch leaves externalRootPath null, and the
            // method then returns null.
            externalRootPath = rootTreeUri.firstOrNull { file.canonicalPath.startsWith(it) }
        } catch (e: IOException) {
        }

        if (externalRootPath == null) {
            return null
        }

        var restPath = try {
            // The part of the path below the volume root without the leading slash, e.g.
            // "DCIM/x.jpg"; its segments are then looked up from the tree's root document.
            file.canonicalPath.substring(externalRootPath.length + "/".length)
        } catch (e: IOException) {
            return null
        }

        var documentFile = App.getInstance().sdCardTreeUri?.let { treeUri ->
            DocumentFile.fromTreeUri(App.appContext, treeUri)
        }
        var name = restPath.split("/")
        //remove trailing empty entries
        name = name.dropLastWhile { it.isEmpty() }
        //find or create
        name.toTypedArray().forEachIndexed { i, n ->
            documentFile = documentFile!!.findFile(n) ?: if (i < name.size - 1 || file.isDirectory) {
                documentFile!!.createDirectory(n)
            } else {
                // The last segment, when missing, is created as a new file named n with the MIME
                // type string "image".
                documentFile!!.createFile("image", n)
            }
        }
        return documentFile
    }

    fun getFileExtension(fileName: String): String {
        // URLEncoder turns a space into "+", so "+" is replaced with "%20" to keep the name
        // readable by the URL parser. Example: "my song.MP3" becomes "my%20song.MP3", giving "MP3"
        // and then "mp3".
        val encoded = runCatching {
            URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
        }.getOrDefault(fileName)
        val result = MimeTypeMap.getFileExtensionFromUrl(encoded)
        return result.lowercase()
    }

    fun getMediaFileCount(): Int {
        var count = 0
        App.appContext.contentResolver.query(
            MediaStore.Files.getContentUri("external"),
            arrayOf(MediaStore.Files.FileColumns._ID), null, null, null
        )
            ?.use {
                // Counts every row of the external MediaStore files table; stays 0 when the query
                // returns null.
                count = it.count
            }
        return count
    }

    /**
     * The match is case-sensitive, unlike the audio and image checks.
     */
    fun isApkFile(path: String) = path.endsWith(".apk")

    /**
     * Returns 0 for internal storage, 1 for SD card and 2 for USB. Internal storage is checked
     * first, and unknown paths also map to 0. An empty sdCardPath or usbPath means that storage
     * is absent, so it matches no path.
     */
    fun getStorageType(filePath: String): Int {
        return when {
            filePath.startsWith("/storage/emulated/0") -> 0
            App.getInstance().sdCardPath.isNotEmpty() && filePath.startsWith(App.getInstance().sdCardPath) -> 1
            App.getInstance().usbPath.isNotEmpty() && filePath.startsWith(App.getInstance().usbPath) -> 2
            else -> 0
        }
    }

    fun isAudioFile(path: String): Boolean {
        // The path is lowercased before the suffix test, so "Song.MP3" matches ".mp3".
        return listOf(
            ".mp3", ".wma", ".wav", ".flac", ".ogg", ".pcm", ".aif", ".alac", ".m4a", ".mp2",
            ".wma9", ".mp1", ".aac", ".amr", ".ac3", ".aiff", ".midi"
        ).any { path.lowercase().endsWith(it) }
    }

    fun isImageFile(path: String): Boolean {
        return listOf(
            ".png", ".jpg", ".jpeg", ".gif", ".webp", ".heic",
            ".tiff", ".psd", ".eps", ".ai", ".indd", ".tga", ".bmp", ".svg"
        ).any { path.lowercase().endsWith(it) }
    }

    fun isVideoFile(path: String): Boolean {
        // Example: "/x/clip.MKV" gives "mkv", which matches. A path with no dot yields the whole
        // path, which matches only if it equals an entry exactly.
        val ext = path.substringAfterLast(".").lowercase()
        return ext in VIDEO_EXTENSIONS
    }

    /**
     * Moves the children of src into destFolder, made if missing, then removes src once empty.
     * Files that cannot simply be renamed are copied and then deleted, and only when the copy
     * reported success. An empty or unlistable src is renamed to destFolder as a whole.
     */
    fun moveFiles(context: Context, src: File, destFolder: File): Boolean {
        try {
            val listFiles: Array<File?>? = src.listFiles()
            if (listFiles.isNullOrEmpty()) {
                // Here destFolder is the new path of src itself, not its parent, and the Boolean
                // from renameTo is not checked.
                src.renameTo(destFolder)
            } else {
                destFolder.mkdirs()
                // Children are listed again after mkdirs; if this returns null the loop is
                // skipped.
                src.listFiles()?.forEach { file ->
                    val destFile = File(destFolder, file.name)
                    if (file.isDirectory) {
                        moveFiles(context, file, destFile)
                    } else {
                        // The target gets a free name so nothing is overwritten, e.g. an existing
                        // "a.txt" in destFolder makes this "a (1).txt".
                        val destinationFile = getUniqueFile(destFile)

                        val isInSdCard = isInSdCard(destinationFile)

                        // The four branches follow copyFile's routes, and the source is deleted
                        // only after copyFile reports success.
                        if (!file.canWrite() && isInSdCard) {
                            val isCopied = copyFile(
                                context,
                                file,
                                destinationFile
                            )
                            if (isCopied) {
                                deleteFile(file)
                            }
                        } else if (!file.canWrite() && !isInSdCard) {
                            val isCopied = copyFile(
                                context,
                                file,
                                destinationFile
                            )
                            if (isCopied) {
                                deleteFile(file)
                            }
                        } else if (file.canWrite() && isInSdCard) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                // Copies and then deletes the source; copyTo throws if the copy
                                // fails, so the source is kept in that case.
                                file.copyTo(destinationFile)
                                deleteFile(file)
                            } else {
                                val isCopied = copyFile(
                                    context,
                                    file,
                                    destinationFile
                                )
                                if (isCopied) {
                                    deleteFile(file)
                                }
                            }
                        } else if (file.canWrite() && !isInSdCard) {
                            // A rename is tried first; copy-then-delete runs only if the rename
                            // fails, as it does between mount points.
                            if (!file.renameTo(destinationFile) && copyFile(context, file, destinationFile)) {
                                deleteFile(file)
                            }
                        }
                    }
                }
                // File.delete removes only an empty folder, so src remains if any child could not
                // be moved out.
                src.delete()
            }

            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }
}
