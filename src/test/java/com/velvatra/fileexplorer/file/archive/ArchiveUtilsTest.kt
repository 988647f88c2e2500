/*
 * Checks three ArchiveUtils rules under Robolectric: which file names count as archives, that
 * compressWith7z turns a folder into a password-locked zip beside it, and that computeTotalSize
 * sums a zip's entry sizes. Each test builds its input in a TemporaryFolder, which JUnit creates
 * before and deletes after every test.
 */
package com.velvatra.fileexplorer.file.archive

import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** The archive rules FileService and the extract screens rest on. */
@RunWith(RobolectricTestRunner::class)
class ArchiveUtilsTest {
    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun archivesAreKnownByTheirLastExtensionsInAnyCase() {
        // Only the name's ending decides: upper case still matches, and two-part endings such as
        // tar.gz or tar.lz4 count as archives.
        listOf("a.ZIP", "b.tar.gz", "c.7z", "d.tar.zst", "e.tgz", "f.tar.lz4").forEach { assertTrue(it, ArchiveUtils.isArchive(it)) }
        // A bare zip with no dot fails, and so does a gz that is not the last extension.
        listOf("a.txt", "zip", "b.gz.txt").forEach { assertFalse(it, ArchiveUtils.isArchive(it)) }
    }

    @Test
    fun compressWith7zWritesTheArchiveBesideTheFolderAndLocksItWithAPassword() {
        // a quote in a name or password stays part of it
        val folder = File(tmp.root, "Bob's pack").apply { mkdirs() }
        File(folder, "a.txt").writeText("alpha")

        // 0 is the success code, and the format argument becomes the archive's extension after the
        // folder's name.
        assertEquals(0, ArchiveUtils.compressWith7z(folder.path, "zip", "it's"))
        val locked = net.lingala.zip4j.ZipFile(File(tmp.root, "Bob's pack.zip"))
        assertTrue(locked.isEncrypted)
        locked.setPassword("it's".toCharArray())
        locked.extractAll(File(tmp.root, "out").path)
        // The zip holds the folder itself, so its file lands one level below the extract folder.
        assertEquals("alpha", File(tmp.root, "out/Bob's pack/a.txt").readText())
    }

    @Test
    fun totalSizeCountsEachFileOnceWhateverTheFoldersAbove() {
        val zipFile = File(tmp.root, "nested.zip")
        ZipOutputStream(zipFile.outputStream()).use {
            it.putNextEntry(ZipEntry("a/"))
            it.putNextEntry(ZipEntry("a/b/"))
            it.putNextEntry(ZipEntry("a/b/c.txt")); it.write(ByteArray(100))
            it.putNextEntry(ZipEntry("a/d.txt")); it.write(ByteArray(20))
        }
        val entries = ZipFile(zipFile).use { it.entries().toList() }
        // 100 + 20 = 120: the two folder entries add nothing, and c.txt counts once though two
        // folders sit above it.
        assertEquals(120L, ArchiveUtils.computeTotalSize(entries, zipFile.path))
    }
}
