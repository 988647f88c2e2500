/*
 * Gives a ViewPager2 four fixed pages, home, folders, favourites and settings, with
 * FragmentStateAdapter creating each fragment on demand against the manager and lifecycle passed
 * in.
 */
package com.velvatra.fileexplorer.file.ui.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velvatra.fileexplorer.file.ui.main.main.favourite.FavouriteFragment
import com.velvatra.fileexplorer.file.ui.main.main.folder.FolderMainFragment
import com.velvatra.fileexplorer.file.ui.main.main.home.HomeFragment
import com.velvatra.fileexplorer.file.ui.main.main.setting.SettingFragment

class MainPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(manager, lifecycle) {

    /**
     * Page order follows this array: position 1 builds a new FolderMainFragment, and the array's
     * size sets the page count.
     */
    val fragmentFactories = arrayOf<() -> Fragment>(
        { HomeFragment() },
        { FolderMainFragment() },
        { FavouriteFragment() },
        { SettingFragment() }
    )

    override fun createFragment(position: Int): Fragment {
        return fragmentFactories[position].invoke()
    }

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }
}
