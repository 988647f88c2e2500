package com.velvatra.fileexplorer.file.ui.main.main.folder

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.databinding.FragmentHostBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity

class FolderMainFragment : BaseBindingFragment<FragmentHostBaseBinding, FolderMainViewModel>()  {
    override fun getLayoutId() = R.layout.fragment_folder_main

    override fun getViewModelClass() = FolderMainViewModel::class.java

        /**
         * Publishes this fragment's nested NavHostFragment on the activity, so navigation inside
         * the folder tab uses this host; navController stays on the activity's graph, because the
         * pager creates this page at start-up, before the tab is shown.
         */
        override fun setupView(view: View, bundle: Bundle?) {
        (requireActivity() as MainActivity).navHostFragment =
            childFragmentManager.findFragmentById(R.id.nav_host_fragment_folder) as NavHostFragment
    }
}
