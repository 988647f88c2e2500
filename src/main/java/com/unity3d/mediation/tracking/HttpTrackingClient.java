package com.unity3d.mediation.tracking;

import com.unity3d.mediation.logger.MediationLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.b0;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

/**
 * Sends protobuf-encoded events by POST through OkHttp, either blocking or with a callback.
 */
public class HttpTrackingClient implements EventSender {

    public final OkHttpClient httpClient;

    public HttpTrackingClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.f = true;
        httpClient = new OkHttpClient(builder);
    }

    /**
     * Returns null, without throwing, when the url is null or empty; other failures surface as
     * exceptions.
     */
    public Response sendSync(byte[] data, String url, long requestTimeout) throws IOException {

        MediaType mediaType = null;
        if (url == null || url.isEmpty()) {
            MediationLogger.logError("Diagnostic url is null or missing for sending request.", null);
            return null;
        }

        MediaType.Companion mediaTypeParser = MediaType.e;
        try {
            mediaType = mediaTypeParser.a("application/protobuf; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
            // an unparsable media type leaves the body without a content type
        }
        // The body covers the whole array, from offset 0 to data.length.
        int length = data.length;
        Util.b(data.length, 0, length);
        b0 requestBody = new b0(data, mediaType, length, 0);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.d(url);
        requestBuilder.c("POST", requestBody);
        Request request = requestBuilder.a();

        // a copy of the shared client whose call timeout is the given one
        OkHttpClient sharedClient = this.httpClient;
        // Every field of the shared client is copied, so the copy differs only in the call timeout
        // set below.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a = sharedClient.a_5;
        builder.b = sharedClient.b;
        kotlin.collections.i.x(builder.c_3, sharedClient.c_3);
        kotlin.collections.i.x(builder.d_3, sharedClient.d_3);
        builder.e = sharedClient.e;
        builder.f = sharedClient.f;
        builder.g = sharedClient.g;
        builder.h_2 = sharedClient.l_2;
        builder.i = sharedClient.m;
        builder.j = sharedClient.n;
        builder.k = sharedClient.o_2;
        builder.l = sharedClient.p;
        builder.m = sharedClient.q;
        builder.n = sharedClient.r_2;
        builder.o_2 = sharedClient.s_2;
        builder.p = sharedClient.t;
        builder.q = sharedClient.u;
        builder.r_2 = sharedClient.v;
        builder.s_2 = sharedClient.w;
        builder.t = sharedClient.x;
        builder.u = sharedClient.y_2;
        builder.v = sharedClient.z_2;
        builder.w = sharedClient.A;
        builder.x = sharedClient.B;
        builder.y_2 = sharedClient.C;
        builder.z = sharedClient.D;
        builder.A = sharedClient.E;
        builder.B = sharedClient.F;
        builder.C = sharedClient.G;
        TimeUnit unit = TimeUnit.MILLISECONDS;
        byte[] emptyByteArray = Util.a_5;
        // A negative timeout throws; 0 is accepted. The value is read as milliseconds and must fit
        // in an int.
        if (requestTimeout < 0L) {
            throw new IllegalStateException("timeout < 0");
        }
        long toMillis = unit.toMillis(requestTimeout);
        if (toMillis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        // Only reachable for a positive timeout that converts to 0 ms, which cannot happen with
        // milliseconds, since the conversion is the identity.
        if (toMillis == 0L && requestTimeout > 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        builder.w = (int) toMillis;
        OkHttpClient client = new OkHttpClient(builder);

        RealCall call = new RealCall(client, request, false);
        // A call may run only once; the flag is set atomically before anything starts.
        if (!call.d_3.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed");
        }
        call.c_3.h();
        call.d();
        try {
            // the dispatcher tracks the synchronous call while it runs
            Dispatcher dispatcher = call.t.a_5;
            synchronized (dispatcher) {
                dispatcher.d_3.add(call);
            }
            return call.h();
        } finally {
            // Runs on success and on exception, so the dispatcher never keeps a finished call in
            // its list.
            Dispatcher dispatcher = call.t.a_5;
            dispatcher.a(dispatcher.d_3, call);
        }
    }

    /**
     * Every failure path reports through callback.onFailure. The url must not be null, since
     * isEmpty is called on it.
     */
    public void sendAsync(byte[] data, String url, Callback callback) {
        if (url.isEmpty() || url.equals("")) {
            MediationLogger.logWarning("Url is missing in HttpClient.");
            callback.onFailure(new IllegalArgumentException("Url is missing in HttpClient."));
            return;
        }

        MediaType.Companion mediaTypeParser = MediaType.e;
        MediaType mediaType = null;
        try {
            mediaType = mediaTypeParser.a("application/protobuf; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
            // an unparsable media type leaves the body without a content type
        }
        int length = data.length;
        Util.b(data.length, 0, length);
        b0 requestBody = new b0(data, mediaType, length, 0);

        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.d(url);
            requestBuilder.c("POST", requestBody);
            Request request = requestBuilder.a();

            new RealCall(httpClient, request, false).f(new HttpCallbackAdapter(callback));
        } catch (IllegalArgumentException exception) {
            callback.onFailure(exception);
            MediationLogger.logInfo("Url is invalid for sending event. " + exception);
        }
    }
}
