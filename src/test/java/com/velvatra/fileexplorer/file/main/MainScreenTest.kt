/*
 * Robolectric tests for MainActivity's top level. They cover switching between the four bottom
 * tabs, the rate dialog on back from Home, and the gate dialog that holds back loading until both
 * all-files and usage access are granted. They also cover the custom toast layout. Access is set
 * as app-op modes on the shadow AppOpsManager before or during a test. Each interaction is
 * followed by AppStarter.idle(), so navigation and dialogs settle before the checks.
 */
package com.velvatra.fileexplorer.file.main

import android.app.Activity
import android.app.AppOpsManager
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.receiver.ContentMediaObserver
import com.velvatra.fileexplorer.file.ui.dialog.rate.RateAppDialog
import com.velvatra.fileexplorer.file.ui.dialog.permission.RequestPermissionDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.MainFragment
import com.velvatra.fileexplorer.file.ui.main.main.favourite.FavouriteFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.FolderMainFragment
import com.velvatra.fileexplorer.file.ui.main.main.home.HomeFragment
import com.velvatra.fileexplorer.file.ui.main.main.setting.SettingFragment
import com.velvatra.fileexplorer.file.ui.main.search.SearchAllFileFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The nav host's first child is cast to MainFragment; a different first child throws.
     */
    private fun mainFragment(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first() as MainFragment

    /**
     * Sets the mode of the given app op for this app's uid and package.
     */
    private fun setAccess(op: String, mode: Int) =
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(op, app.applicationInfo.uid, app.packageName, mode)

    /**
     * single() throws unless exactly one page is resumed, so each call also checks that the other
     * pages are not resumed.
     */
    private fun resumedPage(fragment: MainFragment) =
        fragment.childFragmentManager.fragments.single { it.lifecycle.currentState == Lifecycle.State.RESUMED }

    private fun tap(view: View) {
        view.performClick()
        AppStarter.idle()
    }

    @Test
    fun fourTabsShowAndSwitch_backReturnsHome() {
        val main = AppStarter.startMain().get()
        val fragment = mainFragment(main)
        // Home comes last, so the loop checks that Home's page is shown again after the other
        // tabs.
        val tabs = listOf(
            R.id.fragment_folder to FolderMainFragment::class.java,
            R.id.fragment_favourite to FavouriteFragment::class.java,
            R.id.fragment_setting to SettingFragment::class.java,
            R.id.fragment_home to HomeFragment::class.java
        )
        for ((tab, page) in tabs) {
            tap(fragment.binding.bottomNavigation.findViewById(tab))
            val shown = resumedPage(fragment)
            assertEquals(page, shown.javaClass)
            assertTrue(shown.requireView().isShown)
        }
        // back on another tab goes to Home, not to the rate dialog
        tap(fragment.binding.bottomNavigation.findViewById(R.id.fragment_setting))
        main.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        // Pager index 0 is the Home page.
        assertEquals(0, fragment.binding.pager.currentItem)
        assertEquals(R.id.fragment_home, fragment.binding.bottomNavigation.selectedItemId)
        assertTrue(fragment.childFragmentManager.fragments.none { it is RateAppDialog })
        assertFalse(main.isFinishing)
    }

    @Test
    fun grantingBothAccessesClosesTheGateAndLoadsTheCategories() {
        // With both accesses refused before start, the gate dialog opens and no data loads.
        setAccess(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_IGNORED)
        setAccess(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_IGNORED)
        val controller = AppStarter.startMain()
        val main = controller.get()
        val fragment = mainFragment(main)
        val dialog = fragment.childFragmentManager.fragments.single { it is RequestPermissionDialog }
                as RequestPermissionDialog
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(main.firstLoadData)

        // all-files access: the system screen for this app, then its result
        tap(dialog.binding.setManageAllFileText)
        val settings = shadowOf(main).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.action)
        // The settings screen is aimed at this package through a package: URI.
        assertEquals("package:${app.packageName}", settings.intent.dataString)
        setAccess(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, AppOpsManager.MODE_ALLOWED)
        // The result is RESULT_CANCELED, yet the card is still marked done below, so the check
        // follows the app-op mode and not the result code.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        AppStarter.idle()
        // storage alone: its card is done, the gate stays and nothing loads
        assertEquals(View.VISIBLE, dialog.binding.doneManageAllIcon.visibility)
        assertTrue(dialog.dialog!!.isShowing)
        assertFalse(main.firstLoadData)
        assertNull(main.viewModel.imageFilesLiveData.value)

        // usage access: its settings screen, then back to the app
        tap(dialog.binding.setDataUsageText)
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).nextStartedActivity.action)
        setAccess(AppOpsManager.OPSTR_GET_USAGE_STATS, AppOpsManager.MODE_ALLOWED)
        // Pausing and resuming stands in for coming back from the usage settings screen; the
        // resume is where both accesses are found granted.
        controller.pause().resume()
        AppStarter.idle()

        assertFalse(dialog.isAdded)
        assertTrue(main.firstLoadData)
        val mediaUri = MediaStore.Files.getContentUri("external")
        // one media observer, the activity's (cursors left open may add their own)
        assertEquals(
            listOf(main.contentObserver),
            shadowOf(main.contentResolver).getContentObservers(mediaUri).filterIsInstance<ContentMediaObserver>()
        )
        // the category lists load: on IO, then handed to the main thread; waits for every load
        // of the view model to end, running the main looper meanwhile (a minute at most)
        val vm = main.viewModel
        // The view model scope's job; its active children are the loads still running.
        val loads = vm.viewModelScope.coroutineContext.job
        var spins = 0
        while (loads.children.any { it.isActive } && spins++ < 12_000) {
            AppStarter.idle(0)
            Thread.sleep(5)
        }
        // A last run of the looper delivers any values the final loads posted.
        AppStarter.idle(0)
        assertNotNull(vm.imageFilesLiveData.value)
        assertNotNull(vm.downloadFilesLiveData.value)
    }

    @Test
    fun firstBackOnHomeOpensRateDialog_secondExits() {
        val main = AppStarter.startMain().get()
        val fragment = mainFragment(main)
        main.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        // The first back on Home adds the rate dialog as a child of MainFragment.
        val rate = fragment.childFragmentManager.fragments.single { it is RateAppDialog } as RateAppDialog
        assertTrue(rate.dialog!!.isShowing)
        assertFalse(main.isFinishing)

        tap(rate.binding.laterButton)
        assertFalse(rate.isAdded)
        // After "later", the second back finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun afterRatingTheFirstBackOnHomeExits() {
        val first = AppStarter.startMain().get()
        first.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        val rate = mainFragment(first).childFragmentManager.fragments.single { it is RateAppDialog } as RateAppDialog
        tap(rate.binding.iconStar4)
        // Tapping the fourth star sets the rating to 4.
        assertEquals(4, rate.rating)
        tap(rate.binding.submitButton)
        // the store opens on this app's page and the dialog closes
        assertEquals("market://details?id=${app.packageName}", shadowOf(first).nextStartedActivity.dataString)
        assertFalse(rate.isAdded)

        // the next start: one back on Home exits
        val next = AppStarter.startMain().get()
        next.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        assertTrue(next.isFinishing)
        assertTrue(mainFragment(next).childFragmentManager.fragments.none { it is RateAppDialog })
    }

    @Test
    fun screenMessagesShowInTheCustomToast() {
        val main = AppStarter.startMain().get()
        // The Home page is found among MainFragment's children by type.
        val home = mainFragment(main).childFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        tap(home.binding.btnSearch)
        // The search screen is the nav host's primary navigation fragment after the tap.
        val search = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as SearchAllFileFragment
        // searching with an empty box
        tap(search.binding.searchButton)
        // The latest toast has a custom view, so its text is read from tv_content_toast.
        val toast = ShadowToast.getLatestToast()
        assertEquals(
            main.getString(R.string.content_search_empty),
            toast.view!!.findViewById<TextView>(R.id.tv_content_toast).text.toString()
        )
        // Back from search returns to the main tabs.
        main.onBackPressedDispatcher.onBackPressed()
        AppStarter.idle()
        // back on the tabs, which still switch
        val again = mainFragment(main)
        tap(again.binding.bottomNavigation.findViewById(R.id.fragment_setting))
        assertEquals(SettingFragment::class.java, resumedPage(again).javaClass)
    }
}
