/*
 * Posts serialized protobuf bytes to a URL over OkHttp. sendAsync enqueues on the shared client
 * and reports through an EventSender.Callback wrapped in HttpCallbackAdapter. sendSync blocks on a
 * per-call client copied from the shared one. That copy keeps the shared dispatcher and connection
 * pool but gets its own call timeout. Both paths send a POST whose body is labelled
 * application/protobuf when that media type parses.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.logger.MediationLogger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

public class HttpTrackingClient implements EventSender {

    /**
     * Shared client used directly by sendAsync and as the template for the per-call clients in
     * sendSync.
     */
    public final OkHttpClient httpClient;

    public HttpTrackingClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.retryOnConnectionFailure(true);
        httpClient = builder.build();
    }

    /**
     * Returns null without sending when the URL is null or empty, so callers must handle a null
     * response. Network failures surface as IOException from execute.
     */
    public Response sendSync(byte[] data, String url, long requestTimeout) throws IOException {

        MediaType mediaType = null;
        if (url == null || url.isEmpty()) {
            MediationLogger.logError("Diagnostic url is null or missing for sending request.", null);
            return null;
        }

        MediaType.Companion mediaTypeParser = MediaType.Companion;
        try {
            mediaType = mediaTypeParser.get("application/protobuf; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
            // an unparsable media type leaves the body without a content type
        }
        int length = data.length;
        // The whole array is sent: offset 0 and a count equal to its length.
        Util.checkOffsetAndCount(data.length, 0, length);
        RequestBody requestBody = RequestBody.create(data, mediaType, 0, length);

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        requestBuilder.method("POST", requestBody);
        Request request = requestBuilder.build();

        // a copy of the shared client whose call timeout is the given one
        OkHttpClient sharedClient = this.httpClient;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sharing the dispatcher and connection pool makes the copy reuse the shared client's
        // threads and pooled connections instead of opening its own.
        builder.dispatcher(sharedClient.dispatcher());
        builder.connectionPool(sharedClient.connectionPool());
        kotlin.collections.CollectionsKt.addAll(builder.interceptors(), sharedClient.interceptors());
        kotlin.collections.CollectionsKt.addAll(builder.networkInterceptors(), sharedClient.networkInterceptors());
        builder.eventListenerFactory(sharedClient.eventListenerFactory());
        builder.retryOnConnectionFailure(sharedClient.retryOnConnectionFailure());
        builder.authenticator(sharedClient.authenticator());
        builder.followRedirects(sharedClient.followRedirects());
        builder.followSslRedirects(sharedClient.followSslRedirects());
        builder.cookieJar(sharedClient.cookieJar());
        builder.cache(sharedClient.cache());
        builder.dns(sharedClient.dns());
        builder.proxy(sharedClient.proxy());
        builder.proxySelector(sharedClient.proxySelector());
        builder.proxyAuthenticator(sharedClient.proxyAuthenticator());
        builder.socketFactory(sharedClient.socketFactory());
        builder.connectionSpecs(sharedClient.connectionSpecs());
        builder.protocols(sharedClient.protocols());
        builder.hostnameVerifier(sharedClient.hostnameVerifier());
        builder.certificatePinner(sharedClient.certificatePinner());
        // Copied here and then replaced below by the requestTimeout value.
        builder.callTimeout(sharedClient.callTimeoutMillis(), TimeUnit.MILLISECONDS);
        builder.connectTimeout(sharedClient.connectTimeoutMillis(), TimeUnit.MILLISECONDS);
        builder.readTimeout(sharedClient.readTimeoutMillis(), TimeUnit.MILLISECONDS);
        builder.writeTimeout(sharedClient.writeTimeoutMillis(), TimeUnit.MILLISECONDS);
        builder.pingInterval(sharedClient.pingIntervalMillis(), TimeUnit.MILLISECONDS);
        builder.minWebSocketMessageToCompress(sharedClient.minWebSocketMessageToCompress());
        builder.sslSocketFactory(sharedClient.sslSocketFactory(), sharedClient.x509TrustManager());
        TimeUnit unit = TimeUnit.MILLISECONDS;
        byte[] emptyByteArray = Util.EMPTY_BYTE_ARRAY;
        // requestTimeout is in milliseconds. For example, 5000 sets a 5 second call timeout, while
        // 0 passes the checks and, in OkHttp, means no call timeout. Negative values throw
        // IllegalStateException.
        if (requestTimeout < 0L) {
            throw new IllegalStateException("timeout < 0");
        }
        long toMillis = unit.toMillis(requestTimeout);
        // Values above Integer.MAX_VALUE milliseconds are rejected before reaching the builder.
        if (toMillis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (toMillis == 0L && requestTimeout > 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        builder.callTimeout(toMillis, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();

        RealCall call = new RealCall(client, request, false);
        if (call.isExecuted()) {
            throw new IllegalStateException("Already Executed");
        }
        // execute() holds the call in the dispatcher's list while it runs and takes it out on
        // success and on exception, so the dispatcher never keeps a finished call in its list.
        return call.execute();
    }

    /**
     * url must be non-null, since isEmpty is called on it directly. An empty URL reports a failure
     * to the callback synchronously and sends nothing.
     */
    public void sendAsync(byte[] data, String url, Callback callback) {
        if (url.isEmpty() || url.equals("")) {
            MediationLogger.logWarning("Url is missing in HttpClient.");
            callback.onFailure(new IllegalArgumentException("Url is missing in HttpClient."));
            return;
        }

        MediaType.Companion mediaTypeParser = MediaType.Companion;
        MediaType mediaType = null;
        try {
            mediaType = mediaTypeParser.get("application/protobuf; charset=utf-8");
        } catch (IllegalArgumentException ignored) {
            // an unparsable media type leaves the body without a content type
        }
        int length = data.length;
        Util.checkOffsetAndCount(data.length, 0, length);
        RequestBody requestBody = RequestBody.create(data, mediaType, 0, length);

        // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse. That
        // exception is caught and reported to the callback on the caller's thread.
        try {
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(url);
            requestBuilder.method("POST", requestBody);
            Request request = requestBuilder.build();

            // enqueue returns at once. The outcome is delivered later on OkHttp's dispatcher
            // threads through the adapter wrapping the callback.
            new RealCall(httpClient, request, false).enqueue(new HttpCallbackAdapter(callback));
        } catch (IllegalArgumentException exception) {
            callback.onFailure(exception);
            MediationLogger.logInfo("Url is invalid for sending event. " + exception);
        }
    }
}
