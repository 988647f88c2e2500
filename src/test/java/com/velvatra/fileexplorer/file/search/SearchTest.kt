/*
 * Drives each search screen end to end under Robolectric. Each test seeds MediaStoreStandIn with
 * files, starts the main activity and opens a search screen by clicking through the real UI. It
 * then reads the results straight from that screen's adapter or view model. start fills the act
 * and dir fields that every other helper relies on, so it has to run first. settle pumps the main
 * looper between steps because results arrive from background work. Several files named holiday,
 * of different types, sit beside work files that no query should match, so each assertion checks
 * both what is found and what is left out.
 */
package com.velvatra.fileexplorer.file.search

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemFavourite
import com.velvatra.fileexplorer.file.home.MediaStoreStandIn
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.category.base.BaseCategoryFragment
import com.velvatra.fileexplorer.file.ui.dialog.rename.RenameDialog
import com.velvatra.fileexplorer.file.ui.main.category.trash.TrashFragment
import com.velvatra.fileexplorer.file.ui.main.main.MainFragment
import com.velvatra.fileexplorer.file.ui.main.main.favourite.FavouriteFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.file.SubFolderFragment
import com.velvatra.fileexplorer.file.ui.main.main.home.HomeFragment
import com.velvatra.fileexplorer.file.ui.main.search.SearchAllFileFragment
import com.velvatra.fileexplorer.file.ui.main.search.base.BaseSearchCategoryFragment
import com.velvatra.fileexplorer.file.ui.main.search.favourite.FavouriteSearchFragment
import com.velvatra.fileexplorer.file.ui.main.search.folder.FolderSearchFragment
import com.velvatra.fileexplorer.file.ui.main.search.trash.TrashSearchFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Each search, reached from the app's start, lists the files matching "holiday" and no others. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    /**
     * Set by start. Every helper reads it, so touching it before start throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var act: MainActivity
    /**
     * The Download/Holiday trip folder that start fills. The favourite and trash tests build their
     * items from paths inside it.
     */
    private lateinit var dir: File

    /**
     * Advances the main looper's clock by 200 ms per round, for up to 40 rounds, and returns early
     * once until holds. The short real sleep gives background threads time to post their results.
     * With the default predicate it always runs all 40 rounds, about 8 s of looper time. It never
     * fails on its own: a condition that never holds just falls through to the assertions that
     * follow.
     */
    private fun settle(until: () -> Boolean = { false }) {
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) return
            Thread.sleep(20)
        }
    }

    /**
     * The fragment currently shown in the activity's NavHostFragment. The !! fails the test if no
     * screen is primary yet.
     */
    private fun screen(): Fragment =
        (act.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Looks up a MainFragment page by the tag "f" followed by its index. Tabs 0 and 2 are used
     * below as the home and favourite pages. It throws unless screen() is the MainFragment and
     * that page has already been created.
     */
    private fun tab(i: Int): Fragment = (screen() as MainFragment).childFragmentManager.findFragmentByTag("f$i")!!

    /**
     * Clicks the button and waits until the shown screen has type T, which is reified so the type
     * test works at run time. If navigation never reaches T within settle's rounds, the final cast
     * throws ClassCastException.
     */
    private inline fun <reified T : Fragment> open(button: View): T {
        button.performClick()
        settle { screen() is T }
        return screen() as T
    }

    /**
     * Returns a row only if the RecyclerView has already laid out and bound that position;
     * otherwise the !! fails the test.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Puts nine 100-byte files in Download/Holiday trip: six named holiday and three named work.
     * It adds holiday.png and any extra names to DCIM, then starts the activity. It waits until
     * both the archive and the image lists have loaded, so every test begins with those view model
     * lists filled.
     */
    private fun start(vararg more: String) {
        val root = MediaStoreStandIn.setUp()
        dir = File(root, "Download/Holiday trip")
        for (n in listOf("holiday.jpg", "holiday.mp4", "holiday.pdf", "holiday.apk", "holiday.mp3", "holiday.zip", "work.jpg", "work.zip", "work.mp3"))
            MediaStoreStandIn.add(dir, n, 100)
        for (n in listOf("holiday.png") + more) MediaStoreStandIn.add(File(root, "DCIM"), n, 100)
        act = AppStarter.startMain().get()
        settle { act.viewModel.archiveFilesLiveData.value != null && act.viewModel.imageFilesLiveData.value != null }
    }

    /**
     * Sorted so the assertions don't depend on the order in which the query returns its rows.
     */
    private fun names(files: List<FileItem>) = files.map { it.fileName }.sorted()

    @Test
    fun searchAllFilesGroupsResultsByTypeAndOpensATappedOne() {
        start()
        val s = open<SearchAllFileFragment>((tab(0) as HomeFragment).binding.btnSearch)
        s.binding.searchView.setQuery("holiday", true)
        val a = s.resultAdapter!!
        settle { a.others.size == 2 && a.videos.isNotEmpty() }
        assertEquals(listOf("holiday.mp4"), names(a.videos))
        assertEquals(listOf("holiday.pdf"), names(a.documents))
        assertEquals(listOf("holiday.jpg", "holiday.png"), names(a.images))
        assertEquals(listOf("holiday.apk"), names(a.apps))
        assertEquals(listOf("holiday.mp3", "holiday.zip"), names(a.others))
        // rows: video, document, image, other, app titles; the image group opens under its title
        row(s.binding.resultSearchList, 2).findViewById<TextView>(R.id.title).performClick()
        settle()
        // With the image title expanded at position 2, position 3 is now the first image row.
        // Tapping it must open the image detail destination.
        row(s.binding.resultSearchList, 3).performClick()
        settle()
        assertEquals(R.id.fragment_detail_image, act.navController!!.currentDestination!!.id)
    }

    @Test
    fun recentQueriesAreKeptAndAnEmptyQueryShowsNoResults() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // Preloads twenty recent queries, q1 to q20, as a bracketed, quoted list under
        // LIST_RECENT. commit writes synchronously, so they are stored before the activity starts
        // and reads them.
        prefs.edit().putString("LIST_RECENT", (1..20).joinToString(",", "[", "]") { "\"q$it\"" }).commit()
        start()
        val s = open<SearchAllFileFragment>((tab(0) as HomeFragment).binding.btnSearch)
        settle()
        // a recent query runs again without moving; it matches nothing, so the empty state shows
        row(s.binding.recentSearchList, 1).findViewById<View>(R.id.title_text).performClick()
        settle { s.binding.noFileImage.isShown }
        assertTrue(s.binding.searchLabel.isShown)
        // Running q2 again left it where it was, at index 1.
        assertEquals("q2", s.recentQueries[1])
        s.binding.searchView.setQuery("holiday", true)
        settle { s.resultAdapter!!.videos.isNotEmpty() }
        // holiday goes in front and q20 drops off the end, so the list stays at twenty entries.
        val kept = listOf("holiday") + (1..19).map { "q$it" }
        assertEquals(kept, s.recentQueries)
        // The saved preference matches the in-memory list, in the same bracketed, quoted form as
        // the seed.
        assertEquals(kept.joinToString(",", "[", "]") { "\"$it\"" }, prefs.getString("LIST_RECENT", ""))
        // clearing the query hides the results; submitting it empty searches nothing
        s.binding.searchView.setQuery("", false)
        s.binding.searchButton.performClick()
        settle()
        assertEquals(act.getString(R.string.content_search_empty),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content_toast).text.toString())
        assertEquals(View.GONE, s.binding.resultSearchList.visibility)
        assertEquals(View.VISIBLE, s.binding.recentSearchList.visibility)
        // The empty submit shows content_search_empty and keeps the recent list at twenty rather
        // than adding a blank entry.
        assertEquals(20, s.recentQueries.size)
    }

    @Test
    fun categorySearchFindsMusicAndArchivesInTheirOwnListsAndKeepsTheArchiveList() {
        start()
        val home = tab(0) as HomeFragment
        for ((button, found) in listOf(home.binding.btnZip to "holiday.zip", home.binding.btnMusic to "holiday.mp3")) {
            val cat = open<BaseCategoryFragment>(button)
            val s = open<BaseSearchCategoryFragment>(cat.binding.btnSearch)
            s.binding.searchView.setQuery("holiday", true)
            // The loading animation being hidden marks the search as finished.
            settle { !s.binding.lottieLoading.isShown }
            assertEquals(listOf(found), names(s.resultAdapter!!.files))
            s.binding.searchView.setQuery("nothing", true)
            settle { s.binding.tvNoFile.isShown }
            assertEquals(act.getString(R.string.label_no_file), s.binding.tvNoFile.text.toString())
            open<BaseCategoryFragment>(s.binding.imageBack)
            assertEquals(2, act.viewModel.zipsData.value!!.size)
            // Back to the main screen, so the next round starts again from the home tab.
            act.onBackPressedDispatcher.onBackPressed()
            settle { screen() is MainFragment }
        }
    }

    @Test
    fun aCategorySearchOpenedAfterARenameTakesThePathOnceAndRests() {
        start()
        val cat = open<BaseCategoryFragment>((tab(0) as HomeFragment).binding.btnZip)
        act.showOptionEditDialog(cat.items.first { it.fileName == "work.zip" })
        settle()
        act.optionEditDialog!!.binding.rename.performClick()
        settle()
        val rename = act.supportFragmentManager.fragments.filterIsInstance<RenameDialog>().single()
        rename.binding.inputText.setText("job.zip")
        rename.binding.secondText.performClick()
        // A non-null renamedPath marks the rename as done.
        settle { act.viewModel.renamedPath.value != null }
        cat.binding.btnSearch.performClick()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs queued tasks one at a time instead of stepping time in 200 ms blocks. A screen that
        // keeps reposting work would still leave the looper busy after 500 tasks, and the
        // assertion catches that.
        repeat(500) { if (!looper.isIdle) looper.runOneTask() }
        assertTrue("the main looper never rests", looper.isIdle)
        assertTrue(screen() is BaseSearchCategoryFragment)
    }

    @Test
    fun favouriteSearchFindsOnlyMatchingFavourites() {
        start()
        for (n in listOf("holiday.pdf", "work.jpg")) {
            val f = File(dir, n)
            // Built from the real file, so size, path and modification time match what is on disk.
            act.viewModel.insertFavourite(ItemFavourite(0, n, dir.name, f.extension, f.length(), f.path, f.lastModified(), false, 0))
        }
        // Refreshes, then waits for both rows before switching to the favourite tab, so the search
        // starts from a filled list.
        act.viewModel.refreshFavourites()
        settle { act.viewModel.favouriteListLiveData.value?.size == 2 }
        (screen() as MainFragment).binding.bottomNavigation.selectedItemId = R.id.fragment_favourite
        settle()
        val s = open<FavouriteSearchFragment>((tab(2) as FavouriteFragment).binding.ivSearch)
        s.binding.searchView.setQuery("HOLIDAY", true)
        settle { !s.binding.lottieLoading.isShown }
        assertEquals(listOf("holiday.pdf"), s.resultAdapter!!.favourites.map { it.fileName })
    }

    @Test
    fun folderSearchFindsMatchingFoldersAndFilesUnderTheFolder() {
        start("holiday.7z")
        (screen() as MainFragment).binding.bottomNavigation.selectedItemId = R.id.fragment_folder
        settle()
        // the internal storage card opens the shared storage root, here Robolectric's
        val root = Environment.getExternalStorageDirectory().path
        // Navigates straight to the sub-folder screen with the root path and its count of
        // slash-separated parts. For "/a/b" that count is 3, because the leading slash yields an
        // empty first part.
        act.navHostFragment!!.navController.navigate(R.id.fragment_folder_sub,
            Bundle().apply { putString("EVENT_PASS_FOLDER", root); putInt("EVENT_SIZE_FOLDER", root.split("/").size) })
        settle()
        val sub = act.navHostFragment!!.childFragmentManager.primaryNavigationFragment as SubFolderFragment
        val s = open<FolderSearchFragment>(sub.binding.tvSearch)
        s.binding.searchView.setQuery("holiday", true)
        settle { !s.binding.lottieLoading.isShown }
        val found = s.resultAdapter!!.folders
        assertEquals("Holiday trip", found[0].fileName)
        // each once, a download also in its category; archives outside the downloads too
        assertEquals(listOf("holiday.7z", "holiday.apk", "holiday.jpg", "holiday.mp3", "holiday.mp4", "holiday.pdf",
            "holiday.png", "holiday.zip"), names(found.drop(1)))
    }

    @Test
    fun trashSearchFindsMatchingTrashAndKeepsTheFullTrashList() {
        start()
        val files = listOf("holiday.mp3", "work.mp3").map { File(dir, it) }
        act.viewModel.moveFileTrash(act, files.map { FileItem(it.name, dir.name, it.length(), "mp3", it.path, it.lastModified(), 0, isDirectory = false, itemCount = 0) })
        // The move runs off the main thread, and both files vanishing from disk marks its end.
        settle { files.none { it.exists() } }
        val trash = open<TrashFragment>((tab(0) as HomeFragment).binding.btnTrash)
        settle { act.viewModel.trashList.value?.size == 2 }
        val s = open<TrashSearchFragment>(trash.binding.imgSearch)
        s.binding.searchView.setQuery("holiday", true)
        settle { !s.binding.lottieLoading.isShown }
        assertEquals(listOf("holiday.mp3"), s.trashAdapter!!.trashItems.map { it.fileName })
        assertEquals(2, act.viewModel.trashList.value!!.size)
    }
}
