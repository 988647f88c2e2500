/*
 * Runs one of two dozen unrelated actions through a single Runnable, so any of them can be passed
 * to code that accepts a Runnable. Each constructor stores a fixed tag in a_5, a target object in
 * b and an argument in c. run() switches on that tag and casts b and c back to the types that
 * constructor took. It then either forwards them to a static helper on the target's class or runs
 * the logic inline. The fields are final and set only in constructors, so one instance always
 * performs the same action and shares nothing with other instances beyond the objects it
 * references.
 */
package androidx.browser.trusted;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.profileinstaller.ProfileInstallerInitializer;

import com.facebook.ads.BidderTokenProvider;
import com.velvatra.fileexplorer.file.R;
import com.velvatra.fileexplorer.file.data.repository.NullChecks;
import com.velvatra.fileexplorer.file.databinding.StorageBaseBinding;
import com.velvatra.fileexplorer.file.databinding.MainPagerBaseBinding;
import com.velvatra.fileexplorer.file.ui.dialog.StorageDialogClickListener;
import com.velvatra.fileexplorer.file.ui.dialog.DismissOnNonNullCallback;
import com.velvatra.fileexplorer.file.ui.dialog.ProgressVisibilityCallback;
import com.velvatra.fileexplorer.file.ui.dialog.StorageLabelObserver;
import com.velvatra.fileexplorer.file.ui.dialog.ChooseStorageDialog;
import com.velvatra.fileexplorer.file.ui.main.main.MainFragment;
import com.velvatra.fileexplorer.file.utils.DelayedRunnable;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.unity3d.mediation.BannerAdView;
import com.unity3d.mediation.DataPrivacy;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.IReward;
import com.unity3d.mediation.InitializationState;
import com.unity3d.mediation.anrmonitor.AnrMonitor;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.k;
import com.unity3d.mediation.mediationadapter.privacy.b;
import com.unity3d.mediation.n0;
import com.unity3d.mediation.t;
import com.unity3d.mediation.u;
import com.unity3d.mediation.w0;
import com.unity3d.mediation.y;
import com.unity3d.mediation.y0;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.a;

import net.lingala.zip4j.exception.ZipException;

/**
 * Runnable holding a target and an argument; {@link #a_5} selects which deferred action runs.
 */
public final class c implements Runnable {
    /**
     * Action tag, from 0 to 23; each of the twenty-four constructors writes a different value, and
     * run() reaches tag 23 through its default branch rather than a numbered case.
     */
    public final int a_5;

    /**
     * Argument for the action; each constructor pairs it with b so that the unchecked casts in
     * run() match the tag.
     */
    public final Object c;

    /**
     * Target of the action, except for tag 4, where it is a String passed as the first argument to
     * the helper.
     */
    public final Object b;

    /**
     * Tag 18: function is the callback that run() reschedules on the monitor's handler after the
     * counter and check steps.
     */
    public c(AnrMonitor anrMonitor, a function) {
        this.a_5 = 18;
        this.b = anrMonitor;
        this.c = function;
    }

    /**
     * Tag 21: the throwable is handed on unchanged to the ad unit.
     */
    public c(y adUnit, Throwable th) {
        this.a_5 = 21;
        this.b = adUnit;
        this.c = th;
    }

    public c(AudioRendererEventListener.EventDispatcher eventDispatcher, String str) {
        this.a_5 = 10;
        this.b = eventDispatcher;
        this.c = str;
    }

    public c(BannerAdView bannerAdView, LoadError loadError) {
        this.a_5 = 17;
        this.b = bannerAdView;
        this.c = loadError;
    }

    public c(BannerAdView bannerAdView, com.unity3d.mediation.tracking.c.a attributes) {
        this.a_5 = 16;
        this.b = bannerAdView;
        this.c = attributes;
    }

    /**
     * Tag 7: bundle may be null, in which case run() keeps the dialog's current actionType and
     * pasteType.
     */
    public c(ChooseStorageDialog chooseStorageDialog, Bundle bundle) {
        this.a_5 = 7;
        this.b = chooseStorageDialog;
        this.c = bundle;
    }

    public c(DispatchQueue dispatchQueue, Runnable runnable) {
        this.a_5 = 5;
        this.b = dispatchQueue;
        this.c = runnable;
    }

    public c(FragmentStrictMode.Policy policy, Violation violation) {
        this.a_5 = 3;
        this.b = policy;
        this.c = violation;
    }

    public c(u initializationManager, IInitializationListener iInitializationListener) {
        this.a_5 = 19;
        this.b = initializationManager;
        this.c = iInitializationListener;
    }

    public c(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        this.a_5 = 9;
        this.b = jobInfoSchedulerService;
        this.c = jobParameters;
    }

    /**
     * Tag 8: str is the folder path to open; run() throws on a null value before touching the
     * fragment.
     */
    public c(MainFragment mainFragment, String str) {
        this.a_5 = 8;
        this.b = mainFragment;
        this.c = str;
    }

    public c(NetworkTypeObserver networkTypeObserver, NetworkTypeObserver.Listener listener) {
        this.a_5 = 11;
        this.b = networkTypeObserver;
        this.c = listener;
    }

    public c(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.a_5 = 6;
        this.b = profileInstallerInitializer;
        this.c = context;
    }

    public c(n0 rewardedAdWrapper, IReward iReward) {
        this.a_5 = 22;
        this.b = rewardedAdWrapper;
        this.c = iReward;
    }

    public c(SphericalGLSurfaceView sphericalGLSurfaceView, SurfaceTexture surfaceTexture) {
        this.a_5 = 15;
        this.b = sphericalGLSurfaceView;
        this.c = surfaceTexture;
    }

    /**
     * Tag 4: the only constructor whose b is a String rather than an object with behaviour of its
     * own.
     */
    public c(String str, Violation violation) {
        this.a_5 = 4;
        this.b = str;
        this.c = violation;
    }

    public c(TrustedWebActivityServiceConnectionPool trustedWebActivityServiceConnectionPool, Uri uri) {
        this.a_5 = 0;
        this.b = trustedWebActivityServiceConnectionPool;
        this.c = uri;
    }

    public c(VideoRendererEventListener.EventDispatcher eventDispatcher, VideoSize videoSize) {
        this.a_5 = 12;
        this.b = eventDispatcher;
        this.c = videoSize;
    }

    public c(VideoRendererEventListener.EventDispatcher eventDispatcher, Exception exc) {
        this.a_5 = 14;
        this.b = eventDispatcher;
        this.c = exc;
    }

    public c(ViewTransition viewTransition, View[] viewArr) {
        this.a_5 = 1;
        this.b = viewTransition;
        this.c = viewArr;
    }

    public c(ResourcesCompat.FontCallback fontCallback, Typeface typeface) {
        this.a_5 = 2;
        this.b = fontCallback;
        this.c = typeface;
    }

    public c(com.unity3d.mediation.facebookadapter.b adapter, Context context) {
        this.a_5 = 20;
        this.b = adapter;
        this.c = context;
    }

    public c(VideoRendererEventListener.EventDispatcher eventDispatcher, String str) {
        this.a_5 = 13;
        this.b = eventDispatcher;
        this.c = str;
    }

    /**
     * Tag 23: obj is passed to the task unchanged, together with the task's own a_5.
     */
    public c(net.lingala.zip4j.tasks.b task, Object obj) {
        this.a_5 = 23;
        this.b = task;
        this.c = obj;
    }

    /**
     * Exceptions from the called code reach the caller of run(), except those caught inside cases
     * 19 and 23.
     */
    @Override
    public final void run() {
        switch (this.a_5) {
            // Cases 0 to 6 only unpack the pair and call a static helper on the target's class, so
            // their behaviour lives in those helpers.
            case 0:
                TrustedWebActivityServiceConnectionPool.a((TrustedWebActivityServiceConnectionPool) this.b, (Uri) this.c);
                return;
            case 1:
                ViewTransition.a((ViewTransition) this.b, (View[]) this.c);
                return;
            case 2:
                ResourcesCompat.FontCallback.b((ResourcesCompat.FontCallback) this.b, (Typeface) this.c);
                return;
            case 3:
                FragmentStrictMode.a((FragmentStrictMode.Policy) this.b, (Violation) this.c);
                return;
            case 4:
                FragmentStrictMode.b((String) this.b, (Violation) this.c);
                return;
            case 5:
                DispatchQueue.a((DispatchQueue) this.b, (Runnable) this.c);
                return;
            case 6:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.b, (Context) this.c);
                return;
            case 7:
                ChooseStorageDialog chooseStorageDialog = (ChooseStorageDialog) this.b;
                Bundle bundle = (Bundle) this.c;
                int noAction = ChooseStorageDialog.NO_ACTION;
                // Throws if the dialog reference is null, before any dialog state is read or
                // written.
                NullChecks.checkNotNullParameter(chooseStorageDialog, "this$0");
                // Does nothing when the dialog is not attached, so a run queued before detachment
                // becomes a no-op.
                if (chooseStorageDialog.isAdded()) {
                    // Saved values override the fields only for keys that are present; for
                    // example, a bundle holding 1 under killActionKey and nothing under
                    // pasteKillKey yields actionType 1 with pasteType unchanged.
                    if (bundle != null) {
                        chooseStorageDialog.actionType = bundle.getInt(chooseStorageDialog.killActionKey, chooseStorageDialog.actionType);
                        chooseStorageDialog.pasteType = bundle.getInt(chooseStorageDialog.pasteKillKey, chooseStorageDialog.pasteType);
                    }
                    // The title follows actionType: 0 compress, 1 extract, 2 a paste whose wording
                    // depends on pasteType; any other value leaves the title text as it was.
                    int actionType = chooseStorageDialog.actionType;
                    if (actionType == 0) {
                        ((StorageBaseBinding) chooseStorageDialog.getBinding()).tvTitle.setText(chooseStorageDialog.getString(R.string.compress_to));
                    } else if (actionType == 1) {
                        ((StorageBaseBinding) chooseStorageDialog.getBinding()).tvTitle.setText(chooseStorageDialog.getString(R.string.extract_to));
                    } else if (actionType == 2) {
                        // Only pasteType 0 (copy) and 1 (cut) set a title; other values leave it
                        // untouched.
                        int pasteType = chooseStorageDialog.pasteType;
                        if (pasteType == 0) {
                            ((StorageBaseBinding) chooseStorageDialog.getBinding()).tvTitle.setText(chooseStorageDialog.getString(R.string.copy_to));
                        } else if (pasteType == 1) {
                            ((StorageBaseBinding) chooseStorageDialog.getBinding()).tvTitle.setText(chooseStorageDialog.getString(R.string.cut_to));
                        }
                    }
                    ((StorageBaseBinding) chooseStorageDialog.getBinding()).rootFrame.setOnClickListener(new StorageDialogClickListener(chooseStorageDialog, 0));
                    ((StorageBaseBinding) chooseStorageDialog.getBinding()).bgInternalStorage.setOnClickListener(new StorageDialogClickListener(chooseStorageDialog, 1));
                    ((StorageBaseBinding) chooseStorageDialog.getBinding()).bgSdCard.setOnClickListener(new StorageDialogClickListener(chooseStorageDialog, 2));
                    ((StorageBaseBinding) chooseStorageDialog.getBinding()).bgUsb.setOnClickListener(new StorageDialogClickListener(chooseStorageDialog, 3));
                    // The click listeners above pass indexes 0 to 3 for the root frame and the
                    // internal storage, SD card and USB rows. The three observers below are bound
                    // to the view lifecycle, so LiveData drops them when the view is destroyed. A
                    // second run on the same view would add further observers rather than replace
                    // these.
                    LiveData liveData = chooseStorageDialog.getMainViewModel().dismissEvent;
                    LifecycleOwner viewLifecycleOwner = chooseStorageDialog.getViewLifecycleOwner();
                    DismissOnNonNullCallback dismissOnNonNullCallback = new DismissOnNonNullCallback(chooseStorageDialog);
                    // Each plain callback is wrapped in the dialog's adapter so it can be
                    // registered as a LiveData observer.
                    ChooseStorageDialog.FunctionObserverAdapter functionObserverAdapter = new ChooseStorageDialog.FunctionObserverAdapter(dismissOnNonNullCallback);
                    liveData.observe(viewLifecycleOwner, functionObserverAdapter);
                    // Progress visibility follows the view model's progressVisible stream through
                    // the second observer.
                    LiveData liveData2 = chooseStorageDialog.getMainViewModel().progressVisible;
                    LifecycleOwner viewLifecycleOwner2 = chooseStorageDialog.getViewLifecycleOwner();
                    ProgressVisibilityCallback progressVisibilityCallback = new ProgressVisibilityCallback(chooseStorageDialog);
                    ChooseStorageDialog.FunctionObserverAdapter functionObserverAdapter2 = new ChooseStorageDialog.FunctionObserverAdapter(progressVisibilityCallback);
                    liveData2.observe(viewLifecycleOwner2, functionObserverAdapter2);
                    // The storage label follows the view model's storageLabel stream through the
                    // third observer.
                    LiveData liveData3 = chooseStorageDialog.getMainViewModel().storageLabel;
                    LifecycleOwner viewLifecycleOwner3 = chooseStorageDialog.getViewLifecycleOwner();
                    StorageLabelObserver storageLabelObserver = new StorageLabelObserver(chooseStorageDialog);
                    ChooseStorageDialog.FunctionObserverAdapter functionObserverAdapter3 = new ChooseStorageDialog.FunctionObserverAdapter(storageLabelObserver);
                    liveData3.observe(viewLifecycleOwner3, functionObserverAdapter3);
                    return;
                }
                return;
            case 8:
                MainFragment mainFragment = (MainFragment) this.b;
                String str = (String) this.c;
                // Both checks throw on null, so a null path is rejected before isAdded() is
                // consulted.
                NullChecks.checkNotNullParameter(mainFragment, "this$0");
                NullChecks.checkNotNullParameter(str, "$it");
                // Ignored once the fragment is detached, like case 7.
                if (mainFragment.isAdded()) {
                    ((MainPagerBaseBinding) mainFragment.getBinding()).bottomNavigation.setSelectedItemId(R.id.fragment_folder);
                    // After the bottom navigation switches to the folder tab, the path is handed
                    // over; postValue delivers on the main thread later, so observers see it after
                    // this run returns, not during it.
                    mainFragment.getMainViewModel().openFolderPath.postValue(str);
                    // Clears any selected path so the newly opened folder starts with no
                    // selection.
                    mainFragment.getMainViewModel().selectedPath.postValue(null);
                    return;
                }
                return;
            case 9:
                JobInfoSchedulerService.a((JobInfoSchedulerService) this.b, (JobParameters) this.c);
                return;
            case 10:
                AudioRendererEventListener.EventDispatcher.g((AudioRendererEventListener.EventDispatcher) this.b, (String) this.c);
                return;
            case 11:
                NetworkTypeObserver.a((NetworkTypeObserver) this.b, (NetworkTypeObserver.Listener) this.c);
                return;
            case 12:
                VideoRendererEventListener.EventDispatcher.h((VideoRendererEventListener.EventDispatcher) this.b, (VideoSize) this.c);
                return;
            case 13:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.b, (String) this.c);
                return;
            case 14:
                VideoRendererEventListener.EventDispatcher.c((VideoRendererEventListener.EventDispatcher) this.b, (Exception) this.c);
                return;
            case 15:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.b, (SurfaceTexture) this.c);
                return;
            case 16:
                BannerAdView.h((BannerAdView) this.b, (com.unity3d.mediation.tracking.c.a) this.c);
                return;
            case 17:
                BannerAdView.g((BannerAdView) this.b, (LoadError) this.c);
                return;
            case 18:
                AnrMonitor anrMonitor = (AnrMonitor) this.b;
                a function = (a) this.c;
                NullChecks.checkNotNullParameter(anrMonitor, "this$0");
                NullChecks.checkNotNullParameter(function, "$function");
                // Increments f atomically on every run, whether or not a task is posted below.
                anrMonitor.f.incrementAndGet();
                // compareAndSet lets only a run that finds l false post the task and flip l to
                // true; later runs skip the post until l is set back to false elsewhere.
                if (anrMonitor.l.compareAndSet(false, true)) {
                    com.unity3d.mediation.anrmonitor.d poster = anrMonitor.b_3;
                    com.unity3d.mediation.anrmonitor.a anrTask = new com.unity3d.mediation.anrmonitor.a(anrMonitor, 2);
                    com.unity3d.mediation.anrmonitor.d.a handlerPoster = (com.unity3d.mediation.anrmonitor.d.a) poster;
                    // Throws NullPointerException if the poster is null, rather than failing
                    // inside the post call.
                    Objects.requireNonNull(handlerPoster);
                    handlerPoster.a.post(anrTask);
                }
                // When e is null the callback is not rescheduled and the run ends here; otherwise
                // the function is wrapped and posted after the delay anrMonitor.a_5.a, which
                // postDelayed reads as milliseconds.
                Handler handler = anrMonitor.e;
                if (handler != null) {
                    handler.postDelayed(new DelayedRunnable(function, 1), anrMonitor.a_5.a);
                    return;
                }
                return;
            case 19:
                u initializationManager = (u) this.b;
                IInitializationListener iInitializationListener = (IInitializationListener) this.c;
                // The game and installation ids are read once, so the success path and the failure
                // path report the same pair.
                String gameId = initializationManager.m;
                String installationId = initializationManager.o;
                // Stays 0 unless the response carries an SDK configuration, so by default no sleep
                // follows the try block.
                long initializationDelay = 0;
                try {
                    // The privacy map, the request, storing the configuration, the privacy flag
                    // and adapter registration all sit in one try. A failure at any step takes the
                    // catch path, including one on an adapter midway through the list, and the
                    // catch does not touch adapters registered before it.
                    Map<b, com.unity3d.mediation.mediationadapter.privacy.a> privacyMap = DataPrivacy.a(initializationManager.l);
                    // The request carries both ids and the privacy map; every step below reads
                    // from its response.
                    Sdk.InitializationResponse response = initializationManager.e.b(gameId, installationId, privacyMap);
                    k persistentConfig = initializationManager.c_3;
                    Sdk.HostNames hostNames = response.getHostNames();
                    Sdk.InitializationResponse.SdkConfiguration sdkConfiguration = response.getSdkConfiguration();
                    ((w0) persistentConfig).a(hostNames, sdkConfiguration);
                    // Host names and configuration are stored before this check, so they are saved
                    // even when hasSdkConfiguration() is false and the protobuf getter returns its
                    // default message.
                    if (response.hasSdkConfiguration()) {
                        Sdk.InitializationResponse.SdkConfiguration sdkConfiguration2 = response.getSdkConfiguration();
                        // For example, a configuration giving 1500 makes this thread sleep 1.5
                        // seconds after the try, before the state becomes INITIALIZED.
                        initializationDelay = sdkConfiguration2.getInitializationDelayInMilliseconds();
                        initializationManager.d.b(sdkConfiguration2.getHeaderBiddingTokenFetchTimeoutInMilliseconds());
                        initializationManager.f.a(sdkConfiguration2.getDiagnosticsEnabled());
                    }
                    // apply() makes the flag visible in memory at once, but the write to disk may
                    // happen later.
                    boolean scrubPii = response.getScrubPii();
                    SharedPreferences.Editor edit = initializationManager.l.getSharedPreferences("unity_mediation_data+privacy", 0).edit();
                    edit.putBoolean("scrub_pii", scrubPii);
                    edit.apply();
                    // Each adapter entry gets its own copy of its init parameters before the
                    // adapter is built and registered.
                    for (Sdk.InitializationResponse.AdapterClass next : response.getAdapterClassList()) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.putAll(next.getInitParametersMap());
                        y0 adapter = initializationManager.c(initializationManager.h, next);
                        initializationManager.n.a(next, adapter, hashMap);
                    }
                } catch (Throwable th) {
                    // Any Throwable caught here resets the state to UNINITIALIZED and is reported
                    // to listeners as NETWORK_ERROR, whatever its actual cause.
                    initializationManager.b.set(InitializationState.UNINITIALIZED);
                    String message = th.getMessage();
                    initializationManager.f.a(gameId, "00000000-0000-0000-0000-000000000000", message);
                    initializationManager.g.c(gameId, installationId);
                    SdkInitializationError sdkInitializationError = SdkInitializationError.NETWORK_ERROR;
                    // Every queued listener is notified synchronously on this thread, then the
                    // list is cleared so none of them is notified again.
                    for (IInitializationListener listener : initializationManager.a_5) {
                        listener.onInitializationFailed(sdkInitializationError, message);
                    }
                    initializationManager.a_5.clear();
                    com.unity3d.mediation.logger.a.e("Initialization has failed due to: " + message, null);
                    // The listener given to this runnable is notified through
                    // initializationManager.i with the throwable and message; a null listener is
                    // skipped.
                    if (iInitializationListener != null) {
                        initializationManager.i.a(new com.google.android.exoplayer2.audio.e(iInitializationListener, th, message));
                    }
                    initializationManager.k.a(th);
                    return;
                }
                // Sleeps on whatever thread runs this case. An interrupt ends the wait early and
                // sets the interrupt flag again so callers can still see it, and initialization
                // then proceeds down the success path.
                if (initializationDelay > 0) {
                    try {
                        Thread.sleep(initializationDelay);
                    } catch (InterruptedException interrupted) {
                        Thread.currentThread().interrupt();
                    }
                }
                // The state becomes INITIALIZED only after the optional delay, so a reader of b
                // sees it no sooner than the sleep ends.
                initializationManager.b.set(InitializationState.INITIALIZED);
                initializationManager.d();
                initializationManager.g.b(gameId, installationId);
                com.unity3d.mediation.logger.a.d("The Unity Mediation SDK has been initialized.");
                // As in the failure path, the caller's listener is reached through
                // initializationManager.i, and a null listener is skipped.
                if (iInitializationListener != null) {
                    initializationManager.i.a(new t(iInitializationListener, 1));
                    return;
                }
                return;
            case 20:
                com.unity3d.mediation.facebookadapter.b facebookAdapter = (com.unity3d.mediation.facebookadapter.b) this.b;
                Context context = (Context) this.c;
                // Throws if the adapter reference is null, before the bidder token is requested.
                Objects.requireNonNull(facebookAdapter);
                // A null token leaves the previously stored value in a_5 in place.
                String bidderToken = BidderTokenProvider.getBidderToken(context);
                if (bidderToken != null) {
                    facebookAdapter.a_5.set(bidderToken);
                }
                // b_3 is set to false whether or not a token came back, as long as the token
                // request itself did not throw.
                facebookAdapter.b_3.set(false);
                return;
            case 21:
                y adUnit = (y) this.b;
                Throwable th2 = (Throwable) this.c;
                // The throwable is passed unchanged to adUnit.u, with no logging or state change
                // here.
                adUnit.u.a(th2);
                return;
            case 22:
                n0 rewardedAdWrapper = (n0) this.b;
                IReward reward = (IReward) this.c;
                // The reward is reported through the wrapper's d_3 listener, with the wrapper's
                // a_5 passed alongside it.
                rewardedAdWrapper.d_3.onUserRewarded(rewardedAdWrapper.a_5, reward);
                return;
            default:
                // Reached only with tag 23, set by the zip4j task constructor.
                net.lingala.zip4j.tasks.b task = (net.lingala.zip4j.tasks.b) this.b;
                Object taskParameters = this.c;
                try {
                    // A ZipException is caught and dropped, so a failed zip task ends quietly
                    // here; other exceptions propagate after the finally block runs.
                    task.b(taskParameters, task.a_5);
                } catch (ZipException ignored) {
                } finally {
                    // shutdown() is called on c_3 whether the task succeeds or throws, so this is
                    // the last work this runnable submits through it.
                    task.c_3.shutdown();
                }
                return;
        }
    }
}
