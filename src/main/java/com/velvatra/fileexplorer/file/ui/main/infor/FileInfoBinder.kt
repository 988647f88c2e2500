/*
 * Binds a trashed item to the information fragment's views whenever an observed value arrives, and
 * ignores null. It stores the item on the fragment, fills in size, trash date, name and type, and
 * hides the folder and path rows. For images and videos it also starts an asynchronous resolution
 * lookup.
 */
package com.velvatra.fileexplorer.file.ui.main.infor

import android.view.View
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils
import java.io.File

class FileInfoBinder(private val fragment: InformationFragment) : Function1<ItemTrash?, Unit> {
    override fun invoke(trashItem: ItemTrash?) {
        trashItem?.let {
            fragment.trashInfo = it
            val fileSize: Long = if (it.isDirectory) {
                // A directory's size is summed synchronously by walking the files on disk under
                // the trash path, while a file uses its stored size.
                org.apache.commons.io.FileUtils.sizeOfDirectory(File(it.pathTrash))
            } else {
                it.size
            }
            fragment.binding.sizeView.text = FileSizeFormatter.formatSize(fileSize)
            fragment.binding.dateView.text =
                DateUtils.formatDate(it.timeTrashed, "EEE, d MMMM,yyyy - hh:mm a")
            fragment.binding.nameView.text = it.fileName
            fragment.binding.typeView.text =
                fragment.getFileTypeName(it.isDirectory, it.pathTrash)
            fragment.binding.folderNameView.visibility = View.GONE
            fragment.binding.separatorView.visibility = View.GONE
            fragment.binding.pathView.visibility = View.GONE
            // The dimension text is filled in later by DrawableSizeTarget once Glide has loaded
            // the file. Other types hide both the resolution title and the value.
            if (FileUtils.isImageFile(it.pathTrash) || FileUtils.isVideoFile(it.pathTrash)) {
                val requestBuilder = Glide.with(fragment.requireContext()).load(
                    it.pathTrash
                )
                val target =DrawableSizeTarget(
                    fragment
                )
                requestBuilder.into(target)
            } else {
                fragment.binding.tvResolutionTitle.visibility = View.GONE
                fragment.binding.dimensionView.visibility = View.GONE
            }
            // Posting null clears the pending value, and the let above skips that null when it
            // arrives.
            fragment.mainViewModel.fileDetailLiveData.postValue(null)
        }
    }
}
