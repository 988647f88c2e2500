/*
 * Wraps a network adapter for the mediation layer, keeping its initialization state and parameters
 * and answering token requests under a timeout. initialize stores the parameters, marks the state
 * INITIALIZING and gives the adapter settings built from those parameters and the context's
 * consent settings; the adapter's callbacks then move the state and are relayed to the caller.
 * fetchToken starts a timer and asks the adapter for a token, and the timer task and the callback
 * wrapper share one flag so the caller hears at most one answer. getAdNetworkName maps the held
 * network onto the instantiation enum.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterSettings;
import com.unity3d.mediation.mediationadapter.InitializationListener;
import com.unity3d.mediation.mediationadapter.MediationNetworkAdapter;
import com.unity3d.mediation.mediationadapter.TokenListener;
import com.unity3d.mediation.mediationadapter.TokenRequest;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class AdapterBridge implements AdNetworkAdapter {
    public final MediationContext context;
    public final MediationNetworkAdapter adapter;
    public final AdNetwork adNetwork;
    public Map<String, String> initParameters;
    /**
     * Starts UNINITIALIZED; initialize sets INITIALIZING, success moves it to INITIALIZED only
     * from INITIALIZING, and failure sets FAILED from any state.
     */
    public AtomicReference<InitState> state;

    public AdapterBridge(MediationContext context, MediationNetworkAdapter adapter, AdNetwork adNetwork) {
        this.context = context;
        this.adapter = adapter;
        this.adNetwork = adNetwork;
        this.initParameters = new HashMap<>();
        this.state = new AtomicReference<>(InitState.UNINITIALIZED);
    }

    @Override
    @NonNull
    public InitState getState() {
        return state.get();
    }

    public void initialize(final InitializationListener initListener, Map initParameters) {
        state.set(InitState.INITIALIZING);
        // Replaces the map returned by getInitParameters, so it reflects the latest call even if
        // that initialization later fails.
        this.initParameters = initParameters;
        AdapterSettings adapterSettings = new AdapterSettings(initParameters, DataPrivacy.getConsentSettings(context.context));
        adapter.initialize(context.context, new InitializationListener() {
            @Override
            public void onInitialized() {
                // If the state is no longer INITIALIZING, for example FAILED, it is kept as is,
                // yet the caller is still told of success.
                state.compareAndSet(InitState.INITIALIZING, InitState.INITIALIZED);
                initListener.onInitialized();
            }

            @Override
            public void onInitializationFailed(AdapterInitializationError errorCode, String message) {
                state.set(InitState.FAILED);
                initListener.onInitializationFailed(errorCode, message);
            }
        }, adapterSettings);
    }

    @Override
    public void fetchToken(@NonNull TokenListener callback, @NonNull TokenRequest request, long timeoutMs) {
        // The timeout and the adapter callback share one flag, so only the first of them reaches the callback.
        AtomicBoolean completed = new AtomicBoolean(false);
        Timer timeoutTimer = new Timer();
        // A negative timeoutMs makes Timer.schedule throw here, before the adapter is asked for
        // anything.
        timeoutTimer.schedule(new TokenTimeoutTask(completed, callback, timeoutMs), timeoutMs);

        // The adapter is asked only after the timeout is scheduled, so the wrapper that cancels
        // the timer always has a scheduled one to cancel.
        adapter.getToken(context.context, request, new TokenCallbackWrapper(completed, callback, timeoutTimer));
    }

    @Override
    public @NonNull
    Enums.AdNetworkName getAdNetworkName() {

        // A null network and any constant missing from the switch both map to UNRECOGNIZED; ADMOB,
        // for instance, maps to ADMOB.
        if (adNetwork != null) {
            switch (adNetwork) {
                case ADCOLONY:
                    return Enums.AdNetworkName.ADCOLONY;
                case ADMOB:
                    return Enums.AdNetworkName.ADMOB;
                case APPLOVIN:
                    return Enums.AdNetworkName.APPLOVIN;
                case FACEBOOK:
                    return Enums.AdNetworkName.FACEBOOK;
                case IRONSOURCE:
                    return Enums.AdNetworkName.IRONSOURCE;
                case MOPUB:
                    return Enums.AdNetworkName.MOPUB;
                case UNITY:
                    return Enums.AdNetworkName.UNITY;
                case VUNGLE:
                    return Enums.AdNetworkName.VUNGLE;
                case MINTEGRAL:
                    return Enums.AdNetworkName.MINTEGRAL;
                case SNAPCHAT:
                    return Enums.AdNetworkName.SNAPCHAT;
                default:
                    return Enums.AdNetworkName.UNRECOGNIZED;
            }
        }

        return Enums.AdNetworkName.UNRECOGNIZED;
    }

    @Override
    public @NonNull
    Map<String, String> getInitParameters() {
        return initParameters;
    }
}
