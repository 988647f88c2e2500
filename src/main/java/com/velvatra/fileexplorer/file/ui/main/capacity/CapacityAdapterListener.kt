/*
 * Turns storage overview clicks into actions on the owning CapacityFragment. Depending on the
 * click, it opens a file item, shows the main activity's edit dialog, opens the large file screen
 * with a type argument, or opens the system app details page. Items are read from the fragment's
 * lists by index, so fileItems must hold at least two entries before clicks on those items arrive.
 */
package com.velvatra.fileexplorer.file.ui.main.capacity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.adapter.recycler.StorageOverviewAdapter
import com.velvatra.fileexplorer.file.ui.main.MainActivity

@Suppress("DEPRECATION")
class CapacityAdapterListener(
    private val fragment: CapacityFragment
) : StorageOverviewAdapter.StorageActionListener {

    override fun onInternalStorageClick() {
        fragment.openItemFile(fragment.fileItems[0])
    }

    override fun onSdCardClick() {
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(fragment.fileItems[0])
    }

    override fun onVideoClick() {
        val mBundle = Bundle()
        // DEFAULT_TYPE (0) selects the list of all large files in the large file screen;
        // onApplicationClick passes 1, its videos only.
        mBundle.putInt("TYPE_LARGE_FILE", CapacityFragment.DEFAULT_TYPE)
        (fragment.requireActivity() as MainActivity).navController?.navigate(R.id.fragment_large_file, mBundle)
    }

    override fun onDocumentClick() {
        fragment.openItemFile(fragment.fileItems[1])
    }

    override fun onLargeFileClick(position: Int) {
        // The position is stored on the fragment before settings opens, so
        // CapacityFragment.onResume can refresh that app's data usage when the user comes back.
        fragment.selectedPosition = position
        // For example, packageName com.example.app gives the URI package:com.example.app, and the
        // details-settings action then opens that app's page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${fragment.storageItems[fragment.selectedPosition].packageName}")
        )
        fragment.startActivity(intent)
    }

    override fun onApplicationClick() {
        val mBundle = Bundle()
        mBundle.putInt("TYPE_LARGE_FILE", 1)
        (fragment.requireActivity() as MainActivity).navController?.navigate(R.id.fragment_large_file, mBundle)
    }

    override fun onSettingsClick() {
        (fragment.requireActivity() as MainActivity).showOptionEditDialog(fragment.fileItems[1])
    }
}
