/*
 * Builds diagnostic protobuf events about application-not-responding situations and captures the
 * state of live threads as JSON. sendAnrEvent assembles an event from device info, the app id,
 * session id, installation id and optional string tags. It serializes the event and hands it to
 * the HTTP tracking client for asynchronous delivery to the diagnostics host, and AnrSendCallback
 * logs the outcome. getAnrThreadsJson snapshots the main thread and every thread returned by
 * Thread.getAllStackTraces as ThreadTrace records, then converts them to a JSON string. The two
 * methods share no state, and the collaborators are fixed at construction.
 */
package com.unity3d.mediation.reporting;

import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.GameInfo;
import com.unity3d.mediation.HostUrlManager;
import com.unity3d.mediation.SessionManager;
import com.unity3d.mediation.ad.AdUtils;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.logger.MediationLogger;
import com.unity3d.mediation.tracking.EventSender;
import com.unity3d.mediation.tracking.HttpTrackingClient;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents$DiagnosticsEvent;
import com.unity3d.mediation.tracking.v2.proto.EventType;
import com.unity3d.mediation.tracking.v2.proto.PlatformType;
import com.unity3d.mediation.HostnameRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AnrEventReporter implements AnrReporter {
    public final boolean enabled;
    public final HostUrlManager hostUrlManager;
    public final GameInfo gameInfoService;
    public final EventSender httpClient;
    public final SessionManager sessionManager;
    public final DeviceInfoProvider2 deviceInfoService;
    public final PlatformType platform;
    /**
     * Event types kept for callers. sendAnrEvent takes its type as an argument and does not read
     * these fields itself.
     */
    public final EventType anrDetectedEvent;
    public final EventType anrSentEvent;

    public AnrEventReporter(
            boolean enabled,
            HostUrlManager hostUrlManager,
            GameInfo gameInfoService,
            EventSender httpClient,
            SessionManager sessionManager,
            DeviceInfoProvider2 deviceInfoService
    ) {
        // Every collaborator must be non-null; checkNotNullParameter throws on null before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(hostUrlManager, "hostUrlManager");
        Intrinsics.checkNotNullParameter(gameInfoService, "gameInfoService");
        Intrinsics.checkNotNullParameter(httpClient, "httpClient");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(deviceInfoService, "deviceInfoService");
        this.enabled = enabled;
        this.hostUrlManager = hostUrlManager;
        this.gameInfoService = gameInfoService;
        this.httpClient = httpClient;
        this.sessionManager = sessionManager;
        this.deviceInfoService = deviceInfoService;
        this.platform = PlatformType.PLATFORM_ANDROID;
        this.anrDetectedEvent = EventType.EVENT_TYPE_ANR_DETECTED;
        this.anrSentEvent = EventType.EVENT_TYPE_ANR_REPORT_SENT;
    }

    /**
     * Builds and sends one diagnostic event of type evt, and the map's entries, if any, become the
     * event's string tags. Failures inside the try block are logged, but exceptions from the
     * building steps above it reach the caller.
     */
    public final void sendAnrEvent(EventType evt, Map<String, String> map) {
        DiagnosticEvents$DiagnosticsEvent.Builder eventBuilder = DiagnosticEvents$DiagnosticsEvent.newBuilder();
        eventBuilder.setPlatform(platform);
        eventBuilder.setSdkVersion(deviceInfoService.getSdkVersion());
        DiagnosticEvents$DiagnosticsEvent.DeviceInfo deviceInfo = deviceInfoService.getDeviceInfoFactory().createDeviceInfo();
        // With the protobuf-lite builder, copyOnWrite must come before each direct change to the
        // builder's instance. This sends the change to the builder's own copy rather than to a
        // message already returned by build().
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setDeviceInfo(deviceInfo);
        eventBuilder.setDeviceDetails(deviceInfoService.getDeviceDetails());
        // The app id is read from an AtomicReference and may not be set yet; a null value is sent
        // as "N/A".
        String storedAppId = (String) ((AtomicReference) gameInfoService.appId).get();
        String appId = storedAppId == null ? "N/A" : storedAppId;
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setAppId(appId);
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setEventType(evt);
        eventBuilder.setTimestamp(AdUtils.getCurrentTimestamp());
        // The same fixed value is sent as the configuration response instance id on every ANR
        // event.
        String configurationResponseInstanceId = "00000000-0000-0000-0000-000000000000";
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setConfigurationResponseInstanceId(configurationResponseInstanceId);
        // A fresh random UUID on each call gives every event its own id, so two sends of identical
        // data stay separate events.
        eventBuilder.setEventId(UUID.randomUUID().toString());
        eventBuilder.setSessionId(sessionManager.sessionId);
        // A null map and an empty map both add no tags. Otherwise all entries are copied into the
        // tag map, and each replaces any tag with the same key.
        if (!(map == null || map.isEmpty())) {
            eventBuilder.copyOnWrite();
            ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).getMutableStringTagsMap().putAll(map);
        }
        String installationId = gameInfoService.getInstallationId();
        // The installation id field is left unset when the id is null.
        if (installationId != null) {
            eventBuilder.copyOnWrite();
            ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setInstallationId(installationId);
        }
        try {
            byte[] body = eventBuilder.build().toByteArray();
            EventSender httpClient = this.httpClient;
            // Both collaborators are cast to their concrete classes here. Any other implementation
            // makes the cast throw, and the catch below logs that.
            HostnameRegistry host = (HostnameRegistry) hostUrlManager;
            HostUrlManager.EndpointType endpointType = HostUrlManager.EndpointType.DIAGNOSTICS;
            // The diagnostics host comes from the registry's map. An absent entry becomes "", so
            // the URL is then just "/api/v2/diagnostic"; otherwise it is the host followed by that
            // path.
            String endpointUrl = host.hostnameMap.get(endpointType);
            if (endpointUrl ==null) endpointUrl = "";
            ((HttpTrackingClient) httpClient).sendAsync(
                    body,
                    Intrinsics.stringPlus(endpointUrl, "/api/v2/diagnostic"),
                    new AnrSendCallback()
            );
        } catch (Exception e) {
            // Only logs the exception, so the caller sees none. Delivery results arrive later
            // through AnrSendCallback.
            MediationLogger.logError("Exception while sending ANR event: ", e);
        }
    }

    /**
     * Returns {"threadList":[...]} with one object per captured thread. Each object holds the
     * name, priority, state name, the alive, daemon and interrupted flags, and a "trace" array of
     * stack frame strings.
     */
    public final String getAnrThreadsJson() throws JSONException {
        List threadTraces = (List) (new ArrayList());
        // The main thread is captured first, through the main Looper and with its full stack
        // trace, so it always heads the list.
        Thread mainThread = Looper.getMainLooper().getThread();
        String name = mainThread.getName();
        Intrinsics.checkNotNullExpressionValue(name, "thread.name");
        int priority = mainThread.getPriority();
        String state = mainThread.getState().name();
        boolean isAlive = mainThread.isAlive();
        boolean isDaemon = mainThread.isDaemon();
        boolean interrupted = mainThread.isInterrupted();
        StackTraceElement[] stackTrace = mainThread.getStackTrace();
        Intrinsics.checkNotNullExpressionValue(stackTrace, "thread.stackTrace");
        ArrayList<String> mainThreadStackTraceList = new ArrayList<>(stackTrace.length);
        for (StackTraceElement element : stackTrace) {
            String elementString = element.toString();
            Intrinsics.checkNotNullExpressionValue(elementString, "it.toString()");
            mainThreadStackTraceList.add(elementString);
        }

        ThreadTrace mainThreadTrace = new ThreadTrace(name, priority, state, isAlive, isDaemon, interrupted, mainThreadStackTraceList);
        threadTraces.add(mainThreadTrace);

        // getAllStackTraces covers the live threads, which can include the main thread again. A
        // thread seen here is added as its own entry, even if it was already listed first.
        for (Map.Entry entry : (Iterable<Map.Entry<Thread, StackTraceElement[]>>) Thread.getAllStackTraces().entrySet()) {
            Thread thread = (Thread) entry.getKey();
            StackTraceElement[] stackTraceElements = (StackTraceElement[]) entry.getValue();

            String threadName = thread.getName();
            Intrinsics.checkNotNullExpressionValue(threadName, "thread.name");
            int threadPriority = thread.getPriority();
            String threadState = thread.getState().name();
            boolean threadIsAlive = thread.isAlive();
            boolean threadIsDaemon = thread.isDaemon();
            boolean threadInterrupted = thread.isInterrupted();

            String threadNameCopy = thread.getName();
            Intrinsics.checkNotNullExpressionValue(threadNameCopy, "thread.name");
            List threadStackTraceList;
            // Full stack traces are only collected for the mediation SDK's own threads.
            if (StringsKt.startsWith(threadNameCopy, "unity-mediation-thread", false)) {
                Intrinsics.checkNotNullExpressionValue(stackTraceElements, "stackTrace");
                ArrayList<String> threadStackTraceCollection = new ArrayList<>(stackTraceElements.length);
                for (StackTraceElement element : stackTraceElements) {
                    String elementString = element.toString();
                    Intrinsics.checkNotNullExpressionValue(elementString, "it.toString()");
                    threadStackTraceCollection.add(elementString);
                }
                threadStackTraceList = threadStackTraceCollection;
            } else {
                threadStackTraceList = CollectionsKt.emptyList();
            }

            ThreadTrace threadTrace = new ThreadTrace(threadName, threadPriority, threadState, threadIsAlive, threadIsDaemon, threadInterrupted, threadStackTraceList);
            threadTraces.add(threadTrace);
        }

        JSONObject result = new JSONObject();
        JSONArray threadList = new JSONArray();
        int threadCount = 0;
        // Index of the last trace. The list always holds at least the main thread, so the body
        // runs at least once. With three traces this is 2: threadCount reads 0, 1 and 2, and the
        // loop ends once it reaches 3.
        int threadListSize = threadTraces.size() - 1;

        if (threadCount <= threadListSize) {
            while (true) {
                ThreadTrace trace = (ThreadTrace) threadTraces.get(threadCount++);
                Objects.requireNonNull(trace);
                JSONObject threadTraceJson = new JSONObject();
                threadTraceJson.put("threadName", trace.threadName);
                threadTraceJson.put("priority", trace.priority);
                threadTraceJson.put("state", trace.state);
                threadTraceJson.put("isAlive", trace.isAlive);
                // The daemon flag is written under the key "isDemon". This key, like the others,
                // is part of the returned JSON text, so renaming it changes the output format.
                threadTraceJson.put("isDemon", trace.isDaemon);
                threadTraceJson.put("interrupted", trace.interrupted);
                JSONArray stackTraceJson = new JSONArray();
                List stackTraceList = (List) trace.stackTrace;

                // Frames use the same pattern: i is incremented before get(i - 1), so indices 0 to
                // n-1 are read. For two frames the size index is 1, i becomes 1 and then 2, and
                // the loop stops when 2 > 1. An empty trace gives -1 and leaves the array empty.
                int stackTraceSize = stackTraceList.size() - 1;
                if (0 <= stackTraceSize) {
                    int i = 0;
                    while (true) {
                        ++i;
                        stackTraceJson.put(stackTraceList.get(i - 1));
                        if (i > stackTraceSize) {
                            break;
                        }
                    }
                }

                threadTraceJson.put("trace", stackTraceJson);
                threadList.put(threadTraceJson);
                if (threadCount > threadListSize) {
                    break;
                }
            }
        }
        // JSONObject.toString produces compact text without line breaks.
        result.put("threadList", threadList);
        String anrTracesJson = result.toString();
        Intrinsics.checkNotNullExpressionValue(anrTracesJson, "ANRTrace(threadTraces).toJson().toString()");
        return anrTracesJson;
    }

}
