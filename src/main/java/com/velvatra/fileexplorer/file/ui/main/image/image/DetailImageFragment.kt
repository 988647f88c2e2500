/*
 * Shows one file's image full-screen with its name as the title, and keeps the shown FileItem in
 * step with the shared mainViewModel. setupView restores the item saved as JSON by
 * onSaveInstanceState, then observes mainViewModel LiveData. New file info reloads the image, a
 * trash result closes the screen, and a path change renames the item, with each handled value
 * reset to null. loadImage shows a local loading layout until Glide finishes. While its view
 * exists the fragment sets its own status bar colour and flag, undoing both in onDestroyView, and
 * it receives EventBus events between onAttach and onDetach.
 */
package com.velvatra.fileexplorer.file.ui.main.image.image

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.PhotoViewerBaseBinding
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DetailImageFragment : BaseBindingFragment<PhotoViewerBaseBinding, DetailImageViewModel>() {

    /**
     * The file being shown. It stays null until it is restored or delivered by fileInfoLiveData,
     * and menu taps do nothing while it is null.
     */
    var item: FileItem? = null

    override fun getViewModelClass(): Class<DetailImageViewModel> = DetailImageViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_detail_image

    override fun setupView(view: View, savedInstanceState: Bundle?) {

        // Restore the shown item after recreation
        savedInstanceState?.let { bundle ->
            mainViewModel.restoreState()
            // Reads back the JSON that onSaveInstanceState wrote under the same key.
            item = Gson().fromJson(
                bundle.getString("ITEM_OPTION_EDIT"), object : TypeToken<FileItem?>() {}.type
            )
            binding.titleText.text = item?.fileName

            // Posted to the view's queue so the Glide load starts after setupView has returned.
            binding.detailImage.post {
                loadImage(item?.path.toString())
            }
        }

        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Ignore back while the loading overlay is shown
                    if ((requireActivity() as MainActivity).binding.layoutLoading.isVisible) return
                    (requireActivity() as MainActivity).navController?.popBackStack()
                }
            })

        val window: Window = requireActivity().window

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = Color.parseColor("#1B252D")
            val decor: View = window.decorView
            // Clears only the light-status-bar bit and keeps the other flags. onDestroyView sets
            // this bit again.
            decor.systemUiVisibility = decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

        }

        mainViewModel.fileInfoLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                item = it
                binding.titleText.text = item?.fileName
                binding.detailImage.post {
                    loadImage(item?.path.toString())
                }
            }
        })

        // A non-null value means a trash move finished. The overlay is hidden and the screen
        // closes, and the value is reset to null so a later observer does not replay it.
        mainViewModel.trashLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                showToast(getString(R.string.move_trash_success))
                (requireActivity() as MainActivity).binding.layoutLoading.visibility =
                    View.GONE
                (requireActivity() as MainActivity).navController?.popBackStack()
                mainViewModel.trashLiveData.postValue(null)
            }
        })

        mainViewModel.deleteLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Consuming the value is the only reaction to a delete on this screen.
                mainViewModel.deleteLiveData.postValue(null)
            }
        })

        // Renames the title and the item's name and path in place without reloading the image.
        mainViewModel.pendingVideoPath.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                binding.titleText.text = File(it).name
                item?.fileName = File(it).name
                item?.path = it
                (requireActivity() as MainActivity).binding.layoutLoading.visibility =
                    View.GONE
                mainViewModel.pendingVideoPath.postValue(null)

            }
        })

        binding.backButton.setOnClickListener {
            // Stays disabled for 500 ms so quick repeated taps cannot pop the back stack twice.
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                it.isEnabled = true
            }, 500)
            (requireActivity() as MainActivity).navController?.popBackStack()
        }

        binding.menuButton.setOnClickListener {
            // The same 500 ms guard keeps a fast double tap from opening the dialog twice.
            it.isEnabled = false
            Handler(Looper.getMainLooper()).postDelayed({
                it.isEnabled = true
            }, 500)
            item?.let { it1 -> (requireActivity() as MainActivity).showOptionEditDialog(it1) }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Paired with the unregister call in onDetach. EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        requireActivity().window.apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                statusBarColor = Color.parseColor("#00000000")
                decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivers events on the main thread, the same thread the UI code uses. Only kind 49 is
     * handled: its selected flag becomes the item's favourite, and other kinds are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ListItem) {
        when (messageEvent.kind) {
            49 -> {
                item?.favourite = messageEvent.selected
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Serializes the current item, including a changed favourite flag or path, so setupView
        // can rebuild it. A null item is written as JSON null.
        outState.putString("ITEM_OPTION_EDIT", Gson().toJson(item))
    }

    fun loadImage(path: String) {
        // Whichever listener callback runs hides this layout again.
        binding.loadingLayout.visibility = View.VISIBLE
        Glide.with(requireContext()).asDrawable().load(path)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    binding.loadingLayout.visibility = View.GONE
                    showToast(getString(R.string.video_error))
                    // Returning false lets Glide go on with its normal failure handling on the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    binding.loadingLayout.visibility = View.GONE
                    // Returning false lets Glide put the drawable into detailImage itself.
                    return false
                }
            }).into(binding.detailImage)
    }

    companion object {
        const val initialIndex = 0
    }
}
