/*
 * Robolectric tests of the image and video viewers, opened from the Home tab as its lists open
 * files. openVideo starts MainActivity, writes clip.mp4 and returns the DetailVideoFragment,
 * filling the main and clip fields the video tests read. playOn must follow it to get a player
 * that is really playing. Time moves only when ms or waitFor advances the main looper, so the
 * five-second control timeout is checked at 4900 and 5100 ms. sound builds a WAV the player reads
 * without a decoder, and 100 zero bytes drive the error path.
 */
package com.velvatra.fileexplorer.file.viewer

import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.ui.dialog.OptionEditDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.image.image.DetailImageFragment
import com.velvatra.fileexplorer.file.ui.main.image.video.DetailVideoFragment
import com.velvatra.fileexplorer.file.viewer.Screens.ms
import com.velvatra.fileexplorer.file.viewer.Screens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    /**
     * Set by openVideo or by the test itself; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: MainActivity

    /**
     * Set only by openVideo; the URI check compares the player's media item against it.
     */
    private lateinit var clip: File

    /** Opens clip.mp4 from the Home tab as its lists do; returns the video screen. */
    private fun openVideo(bytes: ByteArray): DetailVideoFragment {
        main = AppStarter.startMain().get()
        clip = Screens.file("clip.mp4", bytes)
        Screens.home(main).openItemFile(Screens.item(clip))
        // Runs the tasks due within 10 ms of main looper time, so the video screen is on top
        // before it is read.
        ms(10)
        return Screens.top(main) as DetailVideoFragment
    }

    /** A minute of silent 8 kHz PCM in a WAV container: ExoPlayer reads it without a decoder. */
    private fun sound(): ByteArray {
        // 8000 samples a second, 2 bytes each, for 60 seconds: 960000 bytes of zeros after the
        // 44-byte header.
        val data = 8000 * 2 * 60
        // Standard WAV fields in order: RIFF size 36 + data, a 16-byte fmt chunk, format 1 (PCM),
        // 1 channel, 8000 Hz, 16000 bytes a second (8000 x 2), block align 2, 16 bits, then the
        // data length.
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }

    private fun View.control(id: Int) = findViewById<View>(id)

    private fun touch(v: View, x: Float, y: Float, action: Int) {
        val t = SystemClock.uptimeMillis()
        // Down time and event time are equal and meta state is 0; the event goes straight to the
        // view rather than through the window.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    }

    @Test
    fun openingAnImageShowsItsNameAndTheMenuOpensTheOptionSheet() {
        val png = Screens.item(Screens.png("sea.png"))
        main = AppStarter.startMain().get()
        Screens.home(main).openItemFile(png)
        AppStarter.idle()

        val viewer = Screens.top(main) as DetailImageFragment
        assertEquals("sea.png", viewer.binding.titleText.text.toString())
        // The drawable is set after loading finishes, so this waits for it before the spinner
        // check.
        waitFor { viewer.binding.detailImage.drawable != null }
        assertNotNull(viewer.binding.detailImage.drawable)
        assertEquals(View.GONE, viewer.binding.loadingLayout.visibility)

        viewer.binding.menuButton.performClick()
        AppStarter.idle()
        val sheet = main.supportFragmentManager.findFragmentByTag(OptionEditDialog::class.java.name) as OptionEditDialog
        // The sheet must hold the same file the viewer shows.
        assertEquals(png.path, sheet.item?.path)

        sheet.dismiss()
        viewer.binding.backButton.performClick()
        AppStarter.idle()
        // Back from the viewer returns to the main destination.
        assertEquals(R.id.fragment_main, main.navController?.currentDestination?.id)
    }

    /**
     * Starts playback that lasts: Robolectric's audio track takes the whole sound at once, so the
     * first run ends at once; with audio output off, the replay (the controller's play button)
     * follows the clock the looper advances.
     */
    private fun playOn(video: DetailVideoFragment): Player {
        // player!! fails if the screen has not created its player yet.
        val player = video.player!!
        waitFor { player.playbackState == Player.STATE_ENDED }
        val selector = player.trackSelector as DefaultTrackSelector
        // First renderer that handles audio; first throws if the player has none.
        val audio = (0 until player.rendererCount).first { player.getRendererType(it) == C.TRACK_TYPE_AUDIO }
        selector.setParameters(selector.buildUponParameters().setRendererDisabled(audio, true))
        ms(6000)
        // the controls hid five seconds after the first run started: a touch shows them again
        touch(video.binding.playerView, 10f, 10f, MotionEvent.ACTION_DOWN)
        // After the first run has ended, the play button starts the media again from the start.
        video.binding.playerView.control(R.id.exo_play).performClick()
        waitFor { player.isPlaying }
        return player
    }

    @Test
    fun videoScreenBindsAPlayerToTheFileAndPlayPauseSwitch() {
        val video = openVideo(sound())
        val view = video.binding.playerView
        assertEquals("clip.mp4", video.binding.nameView.text.toString())
        // The view must show this fragment's own player instance, not another one.
        assertSame(video.player, view.player)
        // The media item is built from the file's URI, whatever the .mp4 name says about its
        // contents.
        assertEquals(Uri.fromFile(clip), video.player!!.currentMediaItem!!.playbackProperties!!.uri)

        val player = playOn(video)
        assertEquals(View.GONE, video.binding.loadingView.visibility)
        assertEquals(View.VISIBLE, view.control(R.id.exo_pause).visibility)
        // While playing, only the pause button shows, and play is hidden.
        assertEquals(View.GONE, view.control(R.id.exo_play).visibility)
        view.control(R.id.exo_pause).performClick()
        // Gives the pause 10 ms of looper time to reach the controls before they are checked.
        ms(10)
        assertTrue(!player.playWhenReady)
        assertEquals(View.VISIBLE, view.control(R.id.exo_play).visibility)
        view.control(R.id.exo_play).performClick()
        waitFor { player.isPlaying }
        assertEquals(View.VISIBLE, view.control(R.id.exo_pause).visibility)

        // taking the scrubber pauses playback
        val bar = view.control(R.id.exo_progress)
        // Only a press, with no release: the pause must happen on touch-down alone.
        touch(bar, bar.width / 2f, bar.height / 2f, MotionEvent.ACTION_DOWN)
        assertTrue(!player.playWhenReady)

        // back releases the player and leaves the screen
        video.binding.backButton.performClick()
        ms(10)
        // A released player reports STATE_IDLE.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(R.id.fragment_main, main.navController?.currentDestination?.id)
    }

    @Test
    fun controlsHideFiveSecondsAfterPlayStartsAndComeBackOnTouch() {
        val video = openVideo(sound())
        val view = video.binding.playerView
        // The background, scrubber, position and duration, which hide and show together.
        val controls = listOf(R.id.imgViewBg, R.id.exo_progress, R.id.exo_position, R.id.exo_duration)
        fun shown(visibility: Int) = controls.forEach { assertEquals(visibility, view.control(it).visibility) }
        val player = playOn(video)

        // 4900 ms after play started, just under the five-second timeout, so everything is still
        // shown.
        ms(4900)
        shown(View.VISIBLE)
        assertEquals(View.VISIBLE, view.control(R.id.exo_pause).visibility)
        // 4900 + 200 = 5100 ms, past the timeout, so the controls are hidden.
        ms(200)
        shown(View.GONE)
        assertEquals(View.GONE, view.control(R.id.exo_pause).visibility)

        // a touch while playing brings them back for another five seconds
        touch(view, 10f, 10f, MotionEvent.ACTION_DOWN)
        // Down then up makes a tap on the player view.
        touch(view, 10f, 10f, MotionEvent.ACTION_UP)
        shown(View.VISIBLE)
        assertEquals(View.VISIBLE, view.control(R.id.exo_pause).visibility)
        // The timeout restarts at the tap, so 5100 ms later they are hidden again.
        ms(5100)
        shown(View.GONE)

        // paused (as by a call), a touch shows them with the play button, and they stay
        player.playWhenReady = false
        touch(view, 10f, 10f, MotionEvent.ACTION_DOWN)
        touch(view, 10f, 10f, MotionEvent.ACTION_UP)
        // 6000 ms is past the timeout, yet the controls stay because playback is paused.
        ms(6000)
        shown(View.VISIBLE)
        assertEquals(View.VISIBLE, view.control(R.id.exo_play).visibility)
        assertEquals(View.GONE, view.control(R.id.exo_pause).visibility)
    }

    @Test
    fun anUnplayableVideoEndsTheSpinnerWithAnError() {
        // 100 zero bytes match no container format, so loading must fail.
        val video = openVideo(ByteArray(100))
        waitFor { video.binding.loadingView.visibility == View.GONE }
        assertEquals(View.GONE, video.binding.loadingView.visibility)
        // view!! fails if the last toast has no custom view; the message sits in its
        // tv_content_toast.
        val toast = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_content_toast)
        assertEquals(main.getString(R.string.video_error), toast.text.toString())
    }
}
