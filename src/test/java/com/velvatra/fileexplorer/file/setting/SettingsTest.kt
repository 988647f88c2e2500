/*
 * Exercises the Settings tab under Robolectric: switching languages, the share and feedback
 * intents, the privacy policy page and the rate dialog. Each test starts the main activity through
 * AppStarter and reaches Settings by clicking the bottom navigation through TrashSteps' helpers.
 * It then checks views, saved preferences or the intents Robolectric recorded as started. The
 * After hook resets the JVM default locale to US English, so a test that switched languages does
 * not leave later tests reading Spanish.
 */
package com.velvatra.fileexplorer.file.setting

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvatra.fileexplorer.file.AppStarter
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.local.PreferencesHolder
import com.velvatra.fileexplorer.file.home.screen
import com.velvatra.fileexplorer.file.trash.TrashSteps.mainFragment
import com.velvatra.fileexplorer.file.trash.TrashSteps.settle
import com.velvatra.fileexplorer.file.trash.TrashSteps.tab
import com.velvatra.fileexplorer.file.ui.dialog.rate.RateAppDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.main.setting.SettingFragment
import com.velvatra.fileexplorer.file.ui.main.main.setting.language.LanguageFragment
import com.velvatra.fileexplorer.file.ui.main.policy.PolicyFragment
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @After
    fun englishAgain() = Locale.setDefault(Locale.US)

    /**
     * Clicks the Settings tab, then takes the SettingFragment from MainFragment's children.
     * first() throws if that page has not been created.
     */
    private fun settings(act: MainActivity): SettingFragment {
        tab(act, R.id.fragment_setting)
        return mainFragment(act).childFragmentManager.fragments.filterIsInstance<SettingFragment>().first()
    }

    /**
     * Opens the language picker and waits until five rows are laid out, then returns them in list
     * order. It reads childCount, so only rows the RecyclerView has attached are returned.
     */
    private fun languages(act: MainActivity): List<View> {
        settings(act).binding.layoutLanguage.performClick()
        settle { (act.screen() as? LanguageFragment)?.binding?.languageList?.childCount == 5 }
        val list = (act.screen() as LanguageFragment).binding.languageList
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * The next intent the activity started, taken from Robolectric's queue. Each call consumes
     * one, so share and feedback are read in the order they were clicked.
     */
    private fun started(act: MainActivity): Intent = shadowOf(act).nextStartedActivity

    /** The bottom navigation's labels, then every text of the Settings screen, top to bottom. */
    private fun shownTexts(act: MainActivity): List<String> {
        // Menu titles come first, then a depth-first walk of the Settings view tree that collects
        // every TextView's text in layout order. That is why the expected lists hold Settings
        // twice: once as the fourth menu label and once as the first text on the page.
        val menu = mainFragment(act).binding.bottomNavigation.menu
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        return (0 until menu.size()).map { menu.getItem(it).title.toString() } + texts(settings(act).binding.root)
    }

    @Test
    fun choosingSpanishShowsTheAppInSpanishAndEnglishBringsItBack() {
        val controller = AppStarter.startMain()
        val rows = languages(controller.get())
        assertEquals(listOf("English", "Español", "Português", "Tiếng Việt", "हिन्दी"),
            rows.map { it.findViewById<TextView>(R.id.vietnamese_text).text.toString() })
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.check_image).visibility)

        rows[1].findViewById<View>(R.id.language_layout).performClick()
        settle()
        assertEquals("es", PreferencesHolder.preferences.getString("pref_setting_language", ""))
        // The activity is read again after the change instead of reusing the instance from before
        // the click.
        val act = controller.get()
        assertEquals("es", act.resources.configuration.locales[0].language)
        assertEquals(R.id.fragment_main, act.navController!!.currentDestination!!.id)
        assertEquals(listOf("Inicio", "Carpeta", "Favoritos", "Ajustes", "Ajustes", "¿Te gusta la aplicación?",
            "Danos tu opinión con una valoración.", "Idioma", "Español", "Compartir la aplicación",
            "Enviar comentarios", "Política de privacidad", "Valorar la aplicación"), shownTexts(act))

        languages(act)[0].findViewById<View>(R.id.language_layout).performClick()
        settle()
        assertEquals(listOf("Home", "Folder", "Favourites", "Settings", "Settings", "Enjoying the app?",
            "Tell us what you think by rating it.", "Language", "English", "Share the app", "Send feedback",
            "Privacy policy", "Rate the app"), shownTexts(controller.get()))
    }

    @Test
    fun choosingTheLanguageInUseOnlyClosesThePicker() {
        val controller = AppStarter.startMain()
        val act = controller.get()
        languages(act)[0].findViewById<View>(R.id.language_layout).performClick()
        settle()
        assertTrue(controller.get() === act)
        assertEquals(R.id.fragment_main, act.navController!!.currentDestination!!.id)
        assertEquals("", PreferencesHolder.preferences.getString("pref_setting_language", ""))
    }

    @Test
    fun shareAndFeedbackSendTheirIntents() {
        val act = AppStarter.startMain().get()
        val page = settings(act)

        page.binding.layoutShare.performClick()
        val share = started(act).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!
            .endsWith("https://play.google.com/store/apps/details?id=com.velvatra.fileexplorer.file"))

        page.binding.layoutFeedback.performClick()
        val mail = started(act).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf(act.getString(R.string.email)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT)!!
            .matches(Regex("App Report com.velvatra.fileexplorer.file - version 1.0.1 - .+ - Android 35")))
    }

    @Test
    fun privacyPolicyOpensThePolicyPage() {
        val act = AppStarter.startMain().get()
        settings(act).binding.layoutPolicy.performClick()
        settle()
        val policy = act.screen() as PolicyFragment
        assertEquals(act.getString(R.string.link_gg), shadowOf(policy.binding.policyWebView).lastLoadedUrl)
    }

    @Test
    fun ratingHidesTheRateBannerAndOpensTheStore() {
        val act = AppStarter.startMain().get()
        val page = settings(act)
        page.binding.layoutRate.performClick()
        settle()
        val dialog = page.childFragmentManager.fragments.filterIsInstance<RateAppDialog>().first()
        dialog.binding.submitButton.performClick()
        settle()

        assertEquals("market://details?id=com.velvatra.fileexplorer.file", started(act).data.toString())
        assertTrue(PreferencesHolder.preferences.getBoolean("RATE", false))
        assertEquals(View.GONE, page.binding.layoutRateBanner.visibility)
    }
}
