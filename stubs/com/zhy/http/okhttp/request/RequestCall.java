package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' RequestCall: enqueues the request on the shared OkHttpClient, parses
 * the response on okhttp's thread and delivers onResponse/onError on the Android main thread.
 */
public class RequestCall {
    private final Request request;
    /** The request id handed to the callbacks; this app never sets one. */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike okhttputils, this stub makes no onBefore, onAfter or inProgress calls, and has no
     * per-call timeouts or cancel method.
     */
    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendError(call, new IOException("Canceled!"), callback);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        sendError(call, new IOException("request failed, response's code is : " + response.code()), callback);
                        return;
                    }
                    T result = callback == null ? null : callback.parseNetworkResponse(response, id);
                    if (callback != null) {
                        utils.runOnMain(() -> callback.onResponse(result, id));
                    }
                } catch (Exception e) {
                    sendError(call, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private <T> void sendError(Call call, Exception e, Callback<T> callback) {
        if (callback != null) {
            OkHttpUtils.getInstance().runOnMain(() -> callback.onError(call, e, id));
        }
    }
}
