/*
 * Turns a Throwable into a crash diagnostic event and sends it asynchronously to the diagnostics
 * host. onCrash reduces the throwable to a message and a newline-separated stack trace, replacing
 * empty values with "N/A". sendCrashReport then fills a protobuf event with device info, the app,
 * session and installation ids, and those two strings as tags. It hands the bytes to the HTTP
 * tracking client together with a CrashSendCallback. Exceptions raised under onCrash are logged,
 * not rethrown.
 */
package com.unity3d.mediation.reporting;

import com.unity3d.mediation.GameInfo;
import com.unity3d.mediation.HostUrlManager;
import com.unity3d.mediation.SessionManager;
import com.unity3d.mediation.ad.AdUtils;
import com.unity3d.mediation.deviceinfo.DeviceInfoProvider2;
import com.unity3d.mediation.tracking.EventSender;
import com.unity3d.mediation.tracking.HttpTrackingClient;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticEvents$DiagnosticsEvent;
import com.unity3d.mediation.tracking.v2.proto.EventType;
import com.unity3d.mediation.tracking.v2.proto.PlatformType;
import com.unity3d.mediation.HostnameRegistry;
import kotlin.jvm.internal.Intrinsics;
import com.unity3d.mediation.logger.MediationLogger;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public class CrashEventReporter implements CrashReporter {
    public final PlatformType platform;
    public final EventType crashEventType;
    public final HostUrlManager hostUrlManager;
    public final GameInfo gameInfoService;
    public final EventSender httpClient;
    public final SessionManager sessionManager;
    public final DeviceInfoProvider2 deviceInfoService;

    /**
     * No argument is null-checked; a null collaborator only fails later, when a report is built.
     */
    public CrashEventReporter(HostUrlManager hostUrlManager, GameInfo gameInfoService, EventSender httpClient, SessionManager sessionManager, DeviceInfoProvider2 deviceInfoService) {
        this.hostUrlManager = hostUrlManager;
        this.gameInfoService = gameInfoService;
        this.httpClient = httpClient;
        this.sessionManager = sessionManager;
        this.deviceInfoService = deviceInfoService;
        this.platform = PlatformType.PLATFORM_ANDROID;
        this.crashEventType = EventType.EVENT_TYPE_EXECUTION_CRASH;
    }

    @Override
    public void onCrash(Throwable throwable) {
        // Throws on a null throwable before the try block, so that case is not caught below.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        try {
            String message = throwable.getMessage();
            if (message == null) {
                message = "";
            }

            // Each frame is followed by "\n", so two frames give "frame1\nframe2\n" and no frames
            // give "".
            StringBuilder stackTraceBuilder = new StringBuilder();
            StackTraceElement[] stackTrace = throwable.getStackTrace();
            Intrinsics.checkNotNullExpressionValue(stackTrace, "throwable.stackTrace");
            for (StackTraceElement element : stackTrace) {
                stackTraceBuilder.append(element + "\n");
            }
            String stackTraceString = stackTraceBuilder.toString();
            Intrinsics.checkNotNullExpressionValue(stackTraceString, "stackTraceBuilder.toString()");

            // A null message has already become "" above, so a null message and an empty one both
            // end up as "N/A". A throwable with no message and no frames is therefore reported
            // with "N/A" in both tags.
            boolean isEmptyMessage = message.length() == 0;
            if (isEmptyMessage) {
                message = "N/A";
            }

            boolean isEmptyStackTrace = stackTraceString.length() == 0;
            if (isEmptyStackTrace) {
                stackTraceString = "N/A";
            }

            sendCrashReport(message, stackTraceString);
        } catch (Exception e) {
            MediationLogger.logError("Exception while sending Unity Mediation crash report: ", e);
        }
    }

    /**
     * Can be called directly with prepared strings, which become the THROWABLE_MSG and
     * THROWABLE_STACK_TRACE tags. Exceptions thrown before the try block reach the caller.
     */
    public final void sendCrashReport(String throwableMsg, String throwableStackTrace) {
        DiagnosticEvents$DiagnosticsEvent.Builder eventBuilder = DiagnosticEvents$DiagnosticsEvent.newBuilder();
        eventBuilder.setPlatform(platform);
        eventBuilder.setSdkVersion(deviceInfoService.getSdkVersion());

        DiagnosticEvents$DiagnosticsEvent.DeviceInfo deviceInfo = deviceInfoService.getDeviceInfoFactory().createDeviceInfo();
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setDeviceInfo(deviceInfo);

        eventBuilder.setDeviceDetails(deviceInfoService.getDeviceDetails());
        // The app id may not be set yet; a null value is replaced by the fixed string below rather
        // than "N/A".
        String storedAppId = (String) ((AtomicReference) gameInfoService.appId).get();
        String appId = storedAppId == null
                ? "00000000-0000-0000-0000-000000000000"
                : storedAppId;
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setAppId(appId);

        eventBuilder.setEventType(crashEventType);
        eventBuilder.setTimestamp(AdUtils.getCurrentTimestamp());

        String configurationResponseInstanceId = "00000000-0000-0000-0000-000000000000";
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setConfigurationResponseInstanceId(configurationResponseInstanceId);

        eventBuilder.setEventId(UUID.randomUUID().toString());
        eventBuilder.setSessionId(sessionManager.sessionId);

        // copyOnWrite comes before each direct edit of the builder's instance, so each tag lands
        // on the builder's own copy. Putting an existing key replaces its value.
        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).getMutableStringTagsMap().put("THROWABLE_MSG", throwableMsg);

        eventBuilder.copyOnWrite();
        ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).getMutableStringTagsMap().put("THROWABLE_STACK_TRACE", throwableStackTrace);

        String installationId = gameInfoService.getInstallationId();
        // The installation id field is left unset when the id is null.
        if (installationId != null) {
            eventBuilder.copyOnWrite();
            ((DiagnosticEvents$DiagnosticsEvent) eventBuilder.instance).setInstallationId(installationId);
        }

        try {
            byte[] body = eventBuilder.build().toByteArray();
            EventSender httpClient = this.httpClient;
            HostnameRegistry host = (HostnameRegistry) hostUrlManager;
            HostUrlManager.EndpointType endpointType = HostUrlManager.EndpointType.DIAGNOSTICS;
            // An absent diagnostics host becomes "", and the request then goes to
            // "/api/v2/diagnostic" alone.
            String endpointUrl = host.hostnameMap.get(endpointType);
            if (endpointUrl == null) {
                endpointUrl = "";
            }
            ((HttpTrackingClient) httpClient).sendAsync(
                    body,
                    Intrinsics.stringPlus(endpointUrl, "/api/v2/diagnostic"),
                    new CrashSendCallback()
            );
        } catch (Exception e) {
            // Only logs the exception. Delivery results come later through CrashSendCallback.
            MediationLogger.logError("Exception while sending Unity Mediation crash report: ", e);
        }
    }
}
