/*
 * Plays one FileItem full screen on an ExoPlayer instance that setupView builds each time the view
 * is created and onDestroyView releases. The item comes from mainViewModel.fileInfoLiveData or,
 * after recreation, from JSON in the saved bundle, and both paths end in preparePlayer. Player,
 * scrub, touch and click events are handled by separate listener classes that keep a reference to
 * this fragment and read its public player and item fields. The back button, a back press and a
 * finished trash move all leave through releasePlayer, which restores the status bar and pops the
 * nav back stack.
 */
package com.velvatra.fileexplorer.file.ui.main.image.video

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.common.ListItem
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.databinding.VideoPlayerBaseBinding
import com.velvatra.fileexplorer.file.feature.CustomDefaultTimeBar
import com.velvatra.fileexplorer.file.ui.base.BaseBindingFragment
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class DetailVideoFragment : BaseBindingFragment<VideoPlayerBaseBinding, VideoBaseFragment>() {
    class ItemTypeToken : TypeToken<FileItem>()
    /**
     * Null before setupView and after onDestroyView; uses go through ?. or a null check, so
     * callbacks that arrive late do nothing.
     */
    var player: SimpleExoPlayer? = null
    /**
     * The item on screen; set from live data or the saved bundle, read by ButtonClickListener for
     * the edit dialog and updated in place by onEvent.
     */
    var item: FileItem? = null
    override fun getViewModelClass(): Class<VideoBaseFragment> = VideoBaseFragment::class.java
    override fun getLayoutId(): Int = R.layout.fragment_detail_video

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Playback may start once 1 s of media is buffered, and again 1 s after a rebuffer, with 1
        // to 20 s kept ahead; -1 lets the byte target be computed from the selected tracks, and
        // with time not prioritized over size, reaching that byte target also stops loading.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(DefaultAllocator(true, 65536))
            .setTargetBufferBytes(-1)
            .setBufferDurationsMs(
                1000,
                20000,
                1000,
                1000,
            )
            .setPrioritizeTimeOverSizeThresholds(false).build()
        val renderersFactory =
            DefaultRenderersFactory(requireActivity())
        // Pauses on audio-becoming-noisy broadcasts, such as headphones being unplugged.
        player = SimpleExoPlayer.Builder(requireActivity(), renderersFactory)
            .setLoadControl(loadControl)
            .setHandleAudioBecomingNoisy(true)
            .build()
        val controller: ConstraintLayout = binding.playerView.findViewById(R.id.layoutparentController)
        controller.setOnTouchListener(ConsumeTouchListener.instance)

        val timeBar: CustomDefaultTimeBar = controller.findViewById(R.id.exo_progress)
        val pauseButton: ImageView = controller.findViewById(R.id.exo_pause)
        val playButton: ImageView = controller.findViewById(R.id.exo_play)
        val backgroundImage: ImageView = controller.findViewById(R.id.imgViewBg)
        val positionText: TextView = controller.findViewById(R.id.exo_position)
        val durationText: TextView = controller.findViewById(R.id.exo_duration)

        // Hidden at start because preparePlayer sets playWhenReady; PlayerEventListener shows the
        // pause button once playback begins.
        playButton.visibility = View.GONE

        binding.playerView.useController = true
        binding.playerView.player = player

        timeBar.addListener(ScrubListener(this))
        // PlayerEventListener and VideoControlsTouchListener receive the same controller views, so
        // both act on one set of buttons and labels.
        player?.addListener(
            PlayerEventListener(
                this, pauseButton, playButton, backgroundImage, timeBar, positionText, durationText
            )
        )

        val overlayView = controller.findViewById<View>(R.id.viewOverlay)

        overlayView.setOnTouchListener(
            VideoControlsTouchListener(
                this, pauseButton, playButton, backgroundImage, timeBar, positionText, durationText)
        )
        // After recreation the item comes back from the JSON saved under "ITEM_OPTION_EDIT" rather
        // than from fileInfoLiveData. If item was null when saved, the JSON is "null" and item stays
        // null.
        if (savedInstanceState != null) {
            mainViewModel.restoreState()
            val json = savedInstanceState.getString("ITEM_OPTION_EDIT")
            item = Gson().fromJson(json, ItemTypeToken().type)
            binding.nameView.text = item?.fileName
            if (item != null) preparePlayer()
        }

        // Tied to viewLifecycleOwner so the callback goes away with the view; while the activity's
        // loading overlay is visible, the back press is consumed and ignored.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val loadingBinding = (requireActivity() as MainActivity).binding
                    if (loadingBinding.layoutLoading.visibility == View.VISIBLE) return
                    releasePlayer()
                }
            })
        mainViewModel.fileInfoLiveData.observe(viewLifecycleOwner)
        {
            if (it != null)
            {
                item = it
                binding.nameView.text = item?.fileName
                preparePlayer()
            }
        }
        // Runs once a move to trash finishes: hides the activity's loading overlay and leaves the
        // screen, then posts null so the same result is not handled again when the observer
        // re-attaches.
        mainViewModel.trashLiveData.observe(viewLifecycleOwner)
        {
            if (it != null)
            {
                showToast(getString(R.string.move_trash_success))
                val loadingBinding = (requireActivity() as MainActivity).binding
                loadingBinding.layoutLoading.visibility = View.GONE
                releasePlayer()
                mainViewModel.trashLiveData.postValue(null)
            }
        }
        // Delete results are only cleared here, so a stale value is not replayed to later
        // observers.
        mainViewModel.deleteLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                mainViewModel.deleteLiveData.postValue(null)
            }
        }
        mainViewModel.pendingVideoPath.observe(viewLifecycleOwner, VideoPathHandler(this))
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val decorView = window.decorView
            window.statusBarColor = Color.parseColor("#1B252D")
            // Dark status bar: drop the light-icons flag
            decorView.systemUiVisibility =
                decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        // defaultIndex selects the close action; 1, like any value other than defaultIndex,
        // selects the edit-options dialog.
        binding.backButton.setOnClickListener(ButtonClickListener(this, defaultIndex))
        binding.menuButton.setOnClickListener(ButtonClickListener(this,
            1))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered for the whole attached period rather than the view's lifetime, so onEvent can
        // update item even while the view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ListItem) {
        // Only events of kind 49 are applied; they copy the selected flag into the current item's
        // favourite field, and nothing happens when item is null.
        if (messageEvent.kind == 49) {
            item?.favourite = messageEvent.selected
        }
    }

    override fun onPause() {
        super.onPause()
        if (player != null) {
            player!!.pause()
        }
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ITEM_OPTION_EDIT", Gson().toJson(item))
    }

    /**
     * Stops playback and clears the player view, then restores the status bar before popping the
     * back stack.
     */
    fun releasePlayer() {
        player?.stop(true)
        player?.release()
        player?.clearMediaItems()
        binding.playerView.clearFocus()
        binding.playerView.removeAllViews()
        val activity = requireActivity()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = activity.window
            val decorView = window.decorView
            window.statusBarColor = Color.parseColor("#00000000")
            // Transparent status bar with light-icons flag restored
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        (requireActivity() as MainActivity).navController?.popBackStack()
    }

    /**
     * Builds a file URI from item's path; exceptions from setMediaItem or prepare are only logged,
     * and playWhenReady is set either way, so playback starts once the player is ready.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun preparePlayer() {
        val file = item?.path?.let { File(it) }
        val uri = Uri.fromFile(file)
        val mediaItem = MediaItem.fromUri(uri)
        try {
            player?.setMediaItem(mediaItem)
        } catch (e: Exception) {
            Timber.d(e)
        }
        try {
            player?.prepare()
        } catch (e: Exception) {
            Timber.d(e)
        }
        player?.playWhenReady = true
    }

    companion object {
        const val defaultIndex = 0
    }
}
