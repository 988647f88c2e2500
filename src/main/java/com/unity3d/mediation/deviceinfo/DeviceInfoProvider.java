/*
 * Gathers device, screen, app and network facts for the mediation SDK. The constructor reads the
 * values fixed for the process once and stores them in final fields: build info, display metrics,
 * device type, Unity player presence, SDK version and app version. It substitutes empty strings or
 * 1 when the platform returns null. Connectivity, orientation and language are read fresh on each
 * call, while the user agent is fetched lazily and cached. getDeviceDetails and
 * getExtendedDeviceDetails combine the stored and live values into snapshot objects.
 */
package com.unity3d.mediation.deviceinfo;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.icu.util.ULocale;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.security.NetworkSecurityPolicy;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.unity3d.mediation.logger.MediationLogger;

import java.util.Locale;

public class DeviceInfoProvider implements DeviceInfoSource {

    @NonNull
    public final Context context;

    @NonNull
    public final String make;

    @NonNull
    public final String model;

    @NonNull
    public final String osVersion;

    /**
     * Display density from system metrics, or 1 when those are unavailable; the Dp getters divide
     * pixel sizes by it.
     */
    public final float density;

    @NonNull
    public final DeviceType deviceType;

    /**
     * Not final: starts empty and is filled by getUserAgent, where an empty value means not
     * fetched yet.
     */
    @NonNull
    public String userAgent;

    /**
     * Raw pixel height from system display metrics, or 1 when unavailable.
     */
    public final int screenHeight;

    public final int screenWidth;

    @NonNull
    public final String appVersion;

    @NonNull
    public final String sdkVersion;

    public final int apiLevel;

    /**
     * Set by a class-lookup probe in the constructor; true when the Unity player class can be
     * loaded in this process.
     */
    public final boolean hasUnityPlayer;

    public DeviceInfoProvider(Context context) {
        this.context = context;
        String model = Build.MODEL;
        this.model = (model != null) ? model : "";

        String make = Build.MANUFACTURER;
        this.make = (make != null) ? make : "";

        apiLevel = Build.VERSION.SDK_INT;

        String osVersion = Build.VERSION.RELEASE;
        this.osVersion = (osVersion != null) ? osVersion : "";

        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        density = (displayMetrics == null) ? 1f : displayMetrics.density;

        Resources heightResources = Resources.getSystem();
        DisplayMetrics heightMetrics = heightResources == null ? null : heightResources.getDisplayMetrics();
        // Each dimension repeats the system lookup and falls back to 1 pixel when metrics are
        // missing.
        screenHeight = heightMetrics == null ? 1 : heightMetrics.heightPixels;
        Resources widthResources = Resources.getSystem();
        DisplayMetrics widthMetrics = widthResources == null ? null : widthResources.getDisplayMetrics();
        screenWidth = widthMetrics == null ? 1 : widthMetrics.widthPixels;

        // Left empty so getUserAgent fetches the value on first use rather than during
        // construction.
        userAgent = "";

        Object uiModeService = context.getSystemService(Context.UI_MODE_SERVICE);
        UiModeManager uiModeManager =
            uiModeService instanceof UiModeManager ? (UiModeManager) uiModeService : null;
        Integer currentModeType;
        if (uiModeManager == null) {
            currentModeType = null;
        } else {
            currentModeType = uiModeManager.getCurrentModeType();
        }

        // Device type is decided in priority order: TV UI mode first, then a large screen layout
        // as TABLET, then the phone radio check. For example, a device reporting
        // SCREENLAYOUT_SIZE_XLARGE becomes TABLET even if it has a phone radio.
        if (currentModeType != null
            && currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            deviceType = DeviceType.TV;
        } else {
            Resources resources = context.getResources();
            Configuration configuration = resources == null ? null : resources.getConfiguration();
            // Set to -1 when no configuration is available; that is below SCREENLAYOUT_SIZE_LARGE,
            // so it falls through to the phone check.
            int screenLayoutSize = configuration == null
                ? -1
                : configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

            if (screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                deviceType = DeviceType.TABLET;
            } else {
                Object phoneService = context.getSystemService(Context.TELEPHONY_SERVICE);
                TelephonyManager telephonyManager =
                    phoneService instanceof TelephonyManager ? (TelephonyManager) phoneService : null;
                Integer phoneType;
                if (telephonyManager == null) {
                    phoneType = null;
                } else {
                    phoneType = telephonyManager.getPhoneType();
                }

                // Only a telephony manager that explicitly reports PHONE_TYPE_NONE yields OTHER; a
                // missing manager defaults to PHONE.
                deviceType = phoneType != null && phoneType == TelephonyManager.PHONE_TYPE_NONE
                    ? DeviceType.OTHER
                    : DeviceType.PHONE;
            }
        }

        boolean unityPlayerDetected;
        try {
            // Only checks whether this class can be found by name; the returned Class is
            // discarded.
            Class.forName("com.unity3d.player.UnityPlayer");
            unityPlayerDetected = true;
        } catch (ClassNotFoundException e) {
            unityPlayerDetected = false;
        }
        hasUnityPlayer = unityPlayerDetected;

        MediationLogger.logInfo("Mediation SDK version: "
            + "1.0.0");
        // Fixed version string, logged each time a provider is constructed.
        sdkVersion = "1.0.0";

        String cachedAppVersionName = null;
        try {
            PackageManager packageManager = this.context.getPackageManager();
            // Flag 0 requests no extra package data, since only versionName is read.
            PackageInfo packageInfo = packageManager == null ? null
                : packageManager.getPackageInfo(this.context.getPackageName(), 0);
            cachedAppVersionName = packageInfo == null ? null : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            MediationLogger.logFine("Failed to find package name for current application: " + e);
        }
        // Empty when the package lookup fails or the app declares no version name.
        appVersion = cachedAppVersionName != null ? cachedAppVersionName : "";
    }

    @Override
    public int getScreenHeightDp() {
        // Converts pixels to dp by dividing by density; for example, 1920 px at density 3.0 gives
        // 640. A zero density returns the raw pixel count instead of dividing.
        return density == 0.0f ? screenHeight : (int) (screenHeight / density);
    }

    @Override
    public int getScreenWidthDp() {
        return density == 0.0f ? screenWidth : (int) (screenWidth / density);
    }

    @Override
    public float getDensity() {
        return density;
    }

    @SuppressLint("NewApi")
    @Override
    public Orientation getOrientation() {
        // Read on every call, so it follows rotation; ORIENTATION_UNDEFINED and any other value
        // map to OTHER.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return Orientation.LANDSCAPE;
            case Configuration.ORIENTATION_PORTRAIT:
                return Orientation.PORTRAIT;
            default:
                return Orientation.OTHER;
        }
    }

    @SuppressLint({"MissingPermission","HardwareIds"})
    public ConnectivityType getConnectivityType() {
        Object service = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityManager manager =
            service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        // Type 1 is ConnectivityManager.TYPE_WIFI, and a Wi-Fi network counts only while it is
        // connected.
        boolean connectedWifi =
            network != null && network.isConnected() && network.getType() == 1;

        if (connectedWifi) {
            return ConnectivityType.WIFI;
        } else {
            // Looks up the active network again. Any connected active network that is not Wi-Fi,
            // such as mobile or ethernet, is reported as CELLULAR. No connected network gives
            // OTHER.
            Object connectivityService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager connectivityManager =
                connectivityService instanceof ConnectivityManager
                    ? (ConnectivityManager) connectivityService : null;
            NetworkInfo info = connectivityManager == null ? null
                : connectivityManager.getActiveNetworkInfo();
            boolean isConnected = info == null ? false : info.isConnected();
            if (isConnected) {
                return ConnectivityType.CELLULAR;
            } else {
                return ConnectivityType.OTHER;
            }
        }
    }

    @Override
    public DeviceDetails getDeviceDetails() {
        // Connectivity is sampled at call time, so each DeviceDetails is a snapshot that does not
        // follow later network changes.
        DeviceDetails deviceDetails =
            new DeviceDetails(make, model, apiLevel, osVersion, getConnectivityType());
        return deviceDetails;
    }

    @Override
    public ExtendedDeviceDetails getExtendedDeviceDetails() {
        String make = this.make;
        String model = this.model;
        int apiLevel = this.apiLevel;
        String osVersion = this.osVersion;
        // Connectivity, user agent, language and orientation are read now; the other values come
        // from fields fixed at construction.
        ConnectivityType connectivityType = getConnectivityType();

        int screenHeight = getScreenHeight();
        int screenWidth = getScreenWidth();
        String userAgent = getUserAgent();
        String language = getLanguage();
        DeviceType deviceType = getDeviceType();
        Orientation orientation = getOrientation();

        ExtendedDeviceDetails extendedDeviceDetails = new ExtendedDeviceDetails(
            make,
            model,
            apiLevel,
            osVersion,
            connectivityType,
            screenHeight,
            screenWidth,
            userAgent,
            language,
            deviceType,
            orientation
        );
        return extendedDeviceDetails;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    @Override
    public boolean hasUnityPlayer() {
        return hasUnityPlayer;
    }

    @Override
    public boolean isCleartextTrafficAllowed() {
        boolean isCleartextTrafficAllowed;
        // Below API 23 there is no NetworkSecurityPolicy, so true is returned. On newer levels, a
        // missing policy object yields false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkSecurityPolicy securityPolicy = NetworkSecurityPolicy.getInstance();
            isCleartextTrafficAllowed =
                    securityPolicy == null ? false : securityPolicy.isCleartextTrafficPermitted();
        } else {
            isCleartextTrafficAllowed = true;
        }
        return isCleartextTrafficAllowed;
    }

    @SuppressLint("NewApi")
    private String getUserAgent() {
        // Cached after the first non-empty result; if both sources produce nothing, the field
        // stays empty and the lookup is retried on the next call.
        if (userAgent.isEmpty()) {
            try {
                String defaultUserAgent = WebSettings.getDefaultUserAgent(context);
                userAgent = defaultUserAgent == null ? "" : defaultUserAgent;
            } catch (RuntimeException e) {
                // WebSettings can throw at runtime, for example when no WebView is available, so
                // the JVM http.agent property is used instead.
                String webView = System.getProperty("http.agent");
                userAgent = webView == null ? "" : webView;
            }
        }
        return userAgent;
    }

    private String getLanguage() {
        String locale = null;
        // ULocale is available from API 24 only; before that, or when it yields an empty tag, the
        // java.util default locale supplies the tag, for example en-US.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ULocale bestLocale = ULocale.getDefault();
            locale = bestLocale == null ? null : bestLocale.toLanguageTag();
        }
        if (locale == null || locale.length() == 0) {
            locale = Locale.getDefault().toLanguageTag();
        }
        return locale == null ? "" : locale;
    }

    private DeviceType getDeviceType() {
        return deviceType;
    }

    private int getScreenHeight() {
        return screenHeight;
    }

    private int getScreenWidth() {
        return screenWidth;
    }
}
