/*
 * Base fragment that inflates a data-binding layout and then, once the view exists, creates a
 * fragment-scoped view model and an activity-scoped MainViewModel before handing control to the
 * subclass through setupView. It also provides shared screen helpers: opening a file by its type,
 * sort labels, a single reusable toast, the rate dialog, native ads and an interstitial ad flow.
 * Helpers that read mainViewModel or handler only work after onViewCreated has run. Every path of
 * the interstitial flow ends in onInterstitialClosed, which subclasses override to continue their
 * action.
 */
package com.velvatra.fileexplorer.file.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.velvatra.fileexplorer.file.App
import com.velvatra.fileexplorer.file.R
import com.velvatra.fileexplorer.file.data.model.FileItem
import com.velvatra.fileexplorer.file.ui.dialog.copy.ProgressCopyMoveBottomSheetDialog
import com.velvatra.fileexplorer.file.ui.dialog.delete.MoveToTrashDialog
import com.velvatra.fileexplorer.file.ui.dialog.rate.RateAppDialog
import com.velvatra.fileexplorer.file.ui.main.MainActivity
import com.velvatra.fileexplorer.file.ui.main.MainViewModel
import com.velvatra.fileexplorer.file.utils.ArchiveUtils
import com.velvatra.fileexplorer.file.utils.FileUtils
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.renmerel.trueads.admob.interstital.InterstitialAdLoader
import com.renmerel.trueads.ironsource.InterstitialCallback
import com.renmerel.trueads.admob.interstital.InterstitialEventListener
import com.renmerel.trueads.admob.interstital.InterstitialFullScreenCallback
import com.renmerel.trueads.admob.interstital.InterstitialManager
import com.renmerel.trueads.admob.nativead.NativeAdCallback
import com.renmerel.trueads.admob.nativead.NativeAdObserver
import com.renmerel.trueads.admob.open.AppOpenAdAdmob
import com.renmerel.trueads.common.AdsTimeChecker
import com.renmerel.trueads.internetdetect.networkchecker.NetworkStateLiveData
import com.renmerel.trueads.ironsource.IronSourceInterstitialManager
import timber.log.Timber
import java.io.File
import java.net.URLConnection
import kotlin.math.abs

/**
 * B is the generated binding for getLayoutId(), and T is the view model class returned by
 * getViewModelClass().
 */
abstract class BaseBindingFragment<B : ViewDataBinding, T : BaseViewModel> : BaseScreenFragment() {
    lateinit var binding: B
    lateinit var viewModel: T
    /**
     * Scoped to the activity, so all fragments of MainActivity share one instance; it is assigned
     * in onViewCreated, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: MainViewModel
    abstract fun getLayoutId(): Int
    abstract fun setupView(view: View, savedInstanceState: Bundle?)
    abstract fun getViewModelClass(): Class<T>
    /**
     * Kept so that showToast can cancel the previous toast before showing the next one.
     */
    var toast: Toast? = null
    /**
     * Bound to the main looper in onViewCreated; its pending callbacks are cleared in
     * onDestroyView.
     */
    var handler: Handler? = null
    var rateDialog: RateAppDialog? = null


    /**
     * Matches on the exact path string, so "/sdcard/a.txt" does not match "/sdcard/a.txt/"; a list
     * that is not loaded yet (null) gives false.
     */
    fun hasFileWithPath(path: String): Boolean {
        val list = mainViewModel.favouriteListLiveData.value
        val isHasFile = list?.firstOrNull { it.path == path } != null
        return isHasFile
    }

    /**
     * Every outcome except a click reveals the template and hides the shimmer, so the loading
     * placeholder never stays on screen after a load fails.
     */
    class NativeAdListener(
        private val templateView: TemplateView,
        private val shimmerLayout: View
    ) : NativeAdCallback {
        override fun onAdLoaded() {
            templateView.visibility = View.VISIBLE
            shimmerLayout.visibility = View.GONE
        }

        override fun onAdFailed() {
            templateView.visibility = View.VISIBLE
            shimmerLayout.visibility = View.GONE
        }

        override fun onAdClicked() {}

        override fun onAdClosed() {
            templateView.visibility = View.VISIBLE
            shimmerLayout.visibility = View.GONE
        }
    }

    open fun showNativeAd(templateView: TemplateView, shimmerLayout: View) {
        templateView.visibility = View.VISIBLE
        // Color int 0 is fully transparent, so the ad view takes on the background behind it.
        templateView.nativeAdView.setBackgroundColor(0)

        val mContext = requireActivity() as AppCompatActivity
        // Observing network state ties loading to connectivity and to the fragment view lifecycle,
        // not the activity.
        NetworkStateLiveData.getInstance().observe(viewLifecycleOwner, NativeAdObserver(mContext, getString(R.string.admob_id_native_no_media), templateView, NativeAdListener(templateView, shimmerLayout)))
    }

    /**
     * Images and videos are posted to fileInfoLiveData and opened in the in-app detail screens;
     * archives go to the extract flow; any other file is handed to an external app.
     */
    fun openItemFile(itemFile: FileItem) {
        if (FileUtils.isImageFile(itemFile.path)) {
            mainViewModel.fileInfoLiveData.postValue(itemFile)
            (requireActivity() as MainActivity).navController?.navigate(R.id.fragment_detail_image)
        } else if (FileUtils.isVideoFile(itemFile.path)) {
            mainViewModel.fileInfoLiveData.postValue(itemFile)
            (requireActivity() as MainActivity).navController?.navigate(R.id.fragment_detail_video)
        } else {
            if (ArchiveUtils.isArchive(itemFile.path)) {
                Timber.d("jdoe: post null")
                // Clears the shared search results before the archive is queued for extraction.
                mainViewModel.allItemsSearchLiveData.postValue(null)

                mainViewModel.extractItem.postValue(itemFile)
                val tempList: MutableList<FileItem> = mutableListOf()
                tempList.add(itemFile)
                (requireActivity() as MainActivity).showChooseStorageDialog(
                    clickType = 1,
                    pasteType = -1,
                    listFile = tempList
                )
            } else {
                try {
                    val f = File(itemFile.path)
                    // A missing file is silently ignored; no toast is shown.
                    if (f.exists()) {
                        // The authority must match a provider declared as packageName +
                        // ".provider"; otherwise getUriForFile throws IllegalArgumentException,
                        // which the catch below turns into the toast.
                        val uri = FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().applicationContext.packageName + ".provider",
                            f
                        )
                        // Returns null for an unknown extension, and the intent is then sent with
                        // no MIME type.
                        val intentType = URLConnection.guessContentTypeFromName(f.name)
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.setDataAndType(uri, intentType)
                        // Without this grant the receiving app cannot read the content URI.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        requireContext().startActivity(intent)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    showToast(getString(R.string.no_application_to_open_file))
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // bind layout layout
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    /**
     * 0 maps to A–Z, 1 to Z–A, 2 to date added and 3 to memory used; any other value leaves the
     * label unchanged.
     */
    fun setSortLabel(textView: TextView, sortBy: Int) {
        when (sortBy) {
            0 -> {
                textView.text = getString(R.string.sort_a_z)
            }

            1 -> {
                textView.text = getString(R.string.sort_z_a)
            }

            2 -> {
                textView.text = getString(R.string.date_aded)
            }

            3 -> {
                textView.text = getString(R.string.memory_used)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops all pending posts so that nothing runs against the destroyed view.
        handler?.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so it survives
        // configuration changes but not removal of the fragment.
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        handler = Handler(Looper.getMainLooper())

        // Called last so that subclasses can use viewModel, mainViewModel and handler inside
        // setupView.
        setupView(view, savedInstanceState)
    }

    fun showRateDialog() {
        // The dialog is created or looked up once and then reused on later calls.
        if (rateDialog == null) {
            rateDialog = if (childFragmentManager.findFragmentByTag(
                    MoveToTrashDialog::class.java.name
                ) is RateAppDialog
            ) {
                FragmentLookup.findFragment(
                    RateAppDialog::class.java,
                    childFragmentManager,
                    "null cannot be cast to non-null type com.velvatra.fileexplorer.file.ui.dialog.rate.RateAppDialog"
                )
            } else {
                RateAppDialog()
            }
        }
        rateDialog?.show(
            childFragmentManager,
            ProgressCopyMoveBottomSheetDialog::class.java.name
        )
    }

    /**
     * Cancelling first means rapid calls replace the visible toast instead of queueing behind it.
     */
    fun showToast(message: String) {
        toast?.cancel()
        // The toast is built from App.appContext rather than the fragment, so it does not hold a
        // reference to this fragment.
        toast = Toast(App.appContext)
        val view = LayoutInflater.from(App.appContext).inflate(R.layout.layout_custom_view_toast, null)
        val toastContent = view.findViewById<TextView>(R.id.tv_content_toast)
        toastContent.text = message
        toast?.view = view
        toast?.duration = Toast.LENGTH_SHORT
        toast?.show()
    }

    /**
     * Hook run once the interstitial flow finishes, whether the ad was dismissed, not shown or
     * failed.
     */
    open fun onInterstitialClosed() {}

    open fun showInterstitialAd(tag: String?) {
        val context = App.getInstance()

        var isCheckShowAdmob = false
        // Stops the app-open ad from appearing over the interstitial; each terminal callback below
        // sets it back to true.
        AppOpenAdAdmob.getInstance(context).isShowOnStart = false
        val mActivity = requireActivity()

        val listener = object : InterstitialEventListener {
            override fun onAdDismissed() {
                Timber.d("onInterstitialAdsAdmobClose")
                AppOpenAdAdmob.getInstance(App.getInstance()).isShowOnStart = true
                onInterstitialClosed()
            }

            override fun onAdNotShown() {
                AppOpenAdAdmob.getInstance(App.getInstance()).isShowOnStart = true
                onInterstitialClosed()
                Timber.d("onInterstitialAdsNotShow")
            }

            override fun onAdClicked() {
                Timber.d("onInterstitialAdsClicked")
            }

            override fun onAdFailedToShow() {
                Timber.d("onLoadFailInterstitialAdsAdmob")
                AppOpenAdAdmob.getInstance(App.getInstance()).isShowOnStart = true
                onInterstitialClosed()
            }
        }

        // Stored on InterstitialManager so that showInterstitialIfAllowed below receives the same
        // callback.
        InterstitialManager.ironSourceAd = object : InterstitialCallback {
            override fun onAdLoaded() {
                Timber.d("onInterstitialAdsIronSourceLoaded")
            }

            override fun onAdNotShown() {
                Timber.d("onInterstitialAdsIronSourceNotShow")
                AppOpenAdAdmob.getInstance(App.getInstance()).isShowOnStart = true
                onInterstitialClosed()
            }

            override fun onAdClicked() {
                Timber.d("onInterstitialAdsIronSourceClicked")
            }

            override fun onAdLoadFailed() {
                Timber.d("onLoadFailInterstitialAdsIronSource")
                AppOpenAdAdmob.getInstance(App.getInstance()).isShowOnStart = true
                onInterstitialClosed()
            }

            override fun onAdShowFailed() {
                Timber.d("onInterstitialAdsIronSourceShowFail")
                AppOpenAdAdmob.getInstance(App.getInstance()).isShowOnStart = true
                onInterstitialClosed()
            }

            override fun onAdClosed() {
                Timber.d("onInterstitialAdsIronSourceClose")
                AppOpenAdAdmob.getInstance(App.getInstance()).isShowOnStart = true
                onInterstitialClosed()
            }
        }

        InterstitialManager.listener = listener
        // only obtains the remote config instance
        Firebase.remoteConfig

        // The first check ignores the optimize flag; only if it passes is the AdMob path
        // considered at all.
        if (AdsTimeChecker.shouldShowInterstitial(mActivity, false)) {
            val ironSize = mActivity.getSharedPreferences(
                "CONTROL_ADS_PREFS",
                Context.MODE_PRIVATE
            ).getLong("type_ads_ironsrc_interstitial", 30000L)

            // abs makes a stored value in the future count the same as one in the past; for
            // example, a stored value 10000 ms from now gives deltaTime 10000, which is below
            // 25000, so IronSource is used instead.
            val deltaTime = abs(System.currentTimeMillis() - ironSize)
            Timber.d("checkInterstitialAdmobIronSrcInterleaved" + " deltaTime $deltaTime")
            // At least 25000 ms apart selects the AdMob path; anything closer falls through to
            // IronSource at the end.
            isCheckShowAdmob = deltaTime >= 25000L
        }

        if (isCheckShowAdmob) {
            // The second check applies the optimize flag; when it fails, onAdNotShown re-enables
            // the app-open ad and still calls onInterstitialClosed.
            if (AdsTimeChecker.shouldShowInterstitial(mActivity, AdsTimeChecker.isOptimizeEnabled())) {
                if (InterstitialManager.ad != null) {
                    // The callback wraps the shared listener, so dismiss and show failures reach
                    // the handlers above.
                    InterstitialManager.ad?.fullScreenContentCallback =
                        InterstitialFullScreenCallback(mActivity, InterstitialManager.listener)
                    InterstitialManager.ad?.show(mActivity)
                } else {
                    // With no AdMob ad cached, a load is started for later calls while IronSource
                    // is tried for this one.
                    InterstitialManager.adUnitId = getString(R.string.admob_id_interstitial)
                    val request = AdRequest.Builder().build()
                    if (InterstitialManager.ad == null) {
                        InterstitialAd.load(
                            mActivity,
                            InterstitialManager.adUnitId,
                            request,
                            InterstitialAdLoader()
                        )
                    }
                    IronSourceInterstitialManager.showInterstitialIfAllowed(
                        mActivity,
                        InterstitialManager.ironSourceAd
                    )
                }
            } else {
                listener.onAdNotShown()
            }
        } else {
            IronSourceInterstitialManager.showInterstitialIfAllowed(mActivity, InterstitialManager.ironSourceAd)
        }
    }

}
