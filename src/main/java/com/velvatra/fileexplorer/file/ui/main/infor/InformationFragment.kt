/*
 * Shows details of one file: parent folder, size, date, path, name, type and, for images or
 * videos, pixel dimensions. The item arrives through mainViewModel.informationItem. Its observer
 * fills the views and then posts null so the same item is not drawn again. Trash details arrive
 * through fileDetailLiveData and go to FileInfoBinder. Both items are saved as JSON when the state
 * is saved and re-posted on recreation. Leaving the screen posts the shown item to
 * selectedFileInfo before popping.
 */
package com.velvatra.fileexplorer.file.ui.main.infor

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.data.model.ItemTrash
import com.velvatra.fileexplorer.file.databinding.FileDetailsBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.DateUtils
import com.velvatra.fileexplorer.file.utils.FileSizeFormatter
import com.velvatra.fileexplorer.file.utils.FileUtils
import com.velvatra.fileexplorer.file.utils.OfficeFileTypes
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.util.Locale

class InformationFragment : BaseBindingFragment<FileDetailsBaseBinding, InformationPage>() 
{

    /**
     * The item currently shown. The informationItem observer sets it, it is saved as JSON, it is
     * handed back through navigateBack, and it is used to drop a directory size that finishes
     * after a newer item has arrived.
     */
    var fileInfo: FileItem? = null
    /**
     * Only restored and saved here; it is displayed through fileDetailLiveData.
     */
    var trashInfo: ItemTrash? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_infor_image
    }

    override fun getViewModelClass(): Class<InformationPage> {
        return InformationPage::class.java
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    override fun setupView(view: View, savedInstanceState: Bundle?) 
    {
        // On recreation, both items are parsed from the JSON written in onSaveInstanceState and
        // re-posted so the observers redraw. A null item was saved as the JSON text null and
        // parses back to null.
        savedInstanceState?.let {
            fileInfo = Gson().fromJson(savedInstanceState.getString("ITEM_FILE_INFORMATION"), object : TypeToken<FileItem>() {}.type)
            mainViewModel.informationItem.postValue(fileInfo)
            trashInfo = Gson().fromJson(savedInstanceState.getString("ITEM_TRASH_INFORMATION"), object : TypeToken<ItemTrash>() {}.type)
            mainViewModel.fileDetailLiveData.postValue(trashInfo)
        }

        // This is bound to viewLifecycleOwner, so it is removed with the view. While the
        // activity's loading overlay is visible, back is swallowed and nothing is popped.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if ((requireActivity() as MainActivity).binding.layoutLoading.visibility == View.VISIBLE) {
                    return
                }
                navigateBack()
            }
        })
        mainViewModel.informationItem.observe(viewLifecycleOwner) { fileItem ->
        fileItem?.let { item ->
            fileInfo = item

            // Hiển thị đường dẫn thư mục cha
            binding.folderNameView.text = fileInfo?.folderName

            // Kích thước thư mục
            if (item.isDirectory) {
                // sizeOfDirectory walks the whole tree, so it runs on a plain background thread.
                // The result is posted to the main looper because views may only be touched there.
                Thread {
                    val dirSize = org.apache.commons.io.FileUtils.sizeOfDirectory(File(item.path))
                    Handler(Looper.getMainLooper()).post {
                        // The identity check discards a stale result. If another item was posted
                        // while the walk ran, fileInfo no longer refers to this item and its size
                        // is not shown.
                        if (view != null && fileInfo === item) {
                            binding.sizeView.text = FileSizeFormatter.formatSize(dirSize)
                        }
                    }
                }.start()
            } else {
                binding.sizeView.text = FileSizeFormatter.formatSize(item.size)
            }

            // Thời gian thay đổi của file
            val dateText = DateUtils.formatDate(item.timeAdded, "EEE, d MMMM,yyyy - hh:mm a")
            // Only the first character changes, in the root locale. A lowercase first letter such
            // as 't' becomes 'T', and anything else is left as it is.
            binding.dateView.text = dateText.replaceFirstChar {
                if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
            }

            // Đường dẫn file
            binding.pathView.text = item.path

            // Tên file
            binding.nameView.text = item.fileName

            // Loại file

            binding.typeView.text =  getFileTypeName(item.isDirectory, item.path)

            // Ẩn/Hiện thông tin nếu cần
            if (item.trashed) {
                // The same views are reused for each posted item. Trashed items hide the path,
                // folder and separator, and the else branch restores them for the next item.
                binding.pathView.visibility = View.GONE
                binding.folderNameView.visibility = View.GONE
                binding.separatorView.visibility = View.GONE

            } else {
                binding.pathView.visibility = View.VISIBLE
                binding.folderNameView.visibility = View.VISIBLE
                binding.separatorView.visibility = View.VISIBLE
            }

            // Ảnh nếu là loại hỗ trợ
            if (FileUtils.isImageFile(item.path) || FileUtils.isVideoFile(item.path)) {
                // Glide loads the path into ImageDimensionTarget, which writes the intrinsic width
                // and height into dimensionView once the resource is ready.
                Glide.with(requireContext())
                    .load(item.path)
                    .into(ImageDimensionTarget(this))
            } else {
                // Files that are neither image nor video have no dimensions, so both views are
                // hidden.
                binding.imageView.visibility = View.GONE
                binding.dimensionView.visibility = View.GONE
            }

            // Xoá thông tin tạm sau khi set xong
            mainViewModel.informationItem.postValue(null)
        }
    }

     // Quan sát trashItem
        mainViewModel.fileDetailLiveData.observe(viewLifecycleOwner, FileInfoBinder(this))

        // Xử lý nút quay lại
        binding.backButton.setOnClickListener {
            // Disabling the button for 500 ms stops a quick double tap from popping twice.
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ it.isEnabled = true }, 500)
            navigateBack()
        }

        // This opens the folder that holds the file: it shows the link overlay, posts the path,
        // then pops every listed destination. Each popBackStack(id, true) removes that destination
        // and everything above it if it is on the back stack, and does nothing if it is absent.
        // The 600 ms disable keeps a second tap from repeating the sequence.
        binding.pathView.setOnClickListener {
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({ it.isEnabled = true }, 600)
            (requireActivity() as MainActivity).binding.layoutLoadingLink.visibility = View.VISIBLE
            // The path is handed over before popping, so MainFragment, shown again, switches to the
            // folder tab (currentPath), which opens the folder holding it (pathLiveData).
            mainViewModel.currentPath.postValue(binding.pathView.text.toString())
            mainViewModel.pathLiveData.postValue(binding.pathView.text.toString())
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_information, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_detail_image, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_detail_video, true)

            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_category_search, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_search_all, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_trash_search, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_favourite_search, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_folder_search, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_document, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_apk, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_image, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_video, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_music, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_download, true)
            (requireActivity() as MainActivity).navController?.popBackStack(R.id.fragment_zip, true)
        }

        // Copies the shown path to the clipboard with the label "path". Returning true consumes
        // the long press, so the click handler above does not also run.
        binding.pathView.setOnLongClickListener {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("path", binding.pathView.text.toString())
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), getString(R.string.text_copied), Toast.LENGTH_SHORT).show()
            true
        }
    }

    /**
     * The checks run in order and the first match wins. A directory gets the directory label even
     * if its path would pass a file-type check, and archives are matched before the document
     * formats. Anything unmatched gets the "other" label.
     */
    @SuppressLint("StringFormatInvalid")
    fun getFileTypeName(isDirectory: Boolean, path:String): String {
        var fileType = ""
        when {
            isDirectory -> fileType = getString(R.string.directory)
            FileUtils.isImageFile(path) -> fileType = getString(R.string.picture_)
            FileUtils.isVideoFile(path) -> fileType = getString(R.string.video_)
            FileUtils.isApkFile(path) -> fileType = getString(R.string.apk_)
            FileUtils.isAudioFile(path) -> fileType = getString(R.string.audio)
            ArchiveUtils.isArchive(path) -> fileType = getString(R.string.copressed_file)
            OfficeFileTypes.isExcel(path) ||
                    OfficeFileTypes.isExcel(path) ||
                    OfficeFileTypes.isTxt(path) ||
                    OfficeFileTypes.isPdf(path) ||
                    OfficeFileTypes.isWord(path) ||
                    OfficeFileTypes.isPpt(path) -> fileType = getString(R.string.document)
            else -> fileType = getString(R.string.other)
        }
        return fileType
    }

    /**
     * Both items are stored as JSON under the keys read back in setupView. A null item is written
     * as the JSON text null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ITEM_FILE_INFORMATION", Gson().toJson(fileInfo))
        outState.putString("ITEM_TRASH_INFORMATION", Gson().toJson(trashInfo))
    }

    /**
     * Used by both the system back callback and the back button. fileInfo is posted to
     * selectedFileInfo before the pop, so the screen below can pick it up.
     */
    fun navigateBack() {
        mainViewModel.selectedFileInfo.postValue(fileInfo)
        (requireActivity() as MainActivity).navController?.popBackStack()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
