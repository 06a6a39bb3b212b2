/*
 * Posts form data using one shared OkHttp client. newPostCall encodes the map as a form in the
 * given charset and builds a call with its own timeouts. The application runs these calls either
 * through enqueue or through sendPostRequest, which blocks the calling thread until the reply
 * arrives.
 */
package com.ixvevio.dzqj;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared HTTP helpers: form POSTs to the app's server over OkHttp.
 */
public class pubfunc {

    // 异步请求的回调：onResponse收到返回内容，onFailure为网络或HTTP错误
    public interface OkHttpUrlCallback {
        String onResponse(String response);
        String onFailure(IOException e);
    }

    private static final OkHttpClient client = new OkHttpClient();

    static Call newPostCall(String url, Map<String, String> params, String charset, int timeoutSeconds) {
        FormBody.Builder form = new FormBody.Builder(Charset.forName(charset));
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        // newBuilder shares the base client's connection pool and dispatcher, so per-call timeouts
        // cost no new pool. With timeoutSeconds 6, both the connect limit and the read limit are 6
        // seconds.
        return client.newBuilder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build().newCall(new Request.Builder().url(url).post(form.build()).build());
    }

    // 同步POST表单，返回内容；HTTP错误时返回"http_error_400"
    public static String sendPostRequest(String url, Map<String, String> params, String charset, int timeoutSeconds)
            throws IOException {
        // try-with-resources closes the response even when reading the body throws. Any non-2xx
        // status, 404 and 500 alike, maps to the same marker string.
        try (Response response = newPostCall(url, params, charset, timeoutSeconds).execute()) {
            if (!response.isSuccessful()) {
                return "http_error_400";
            }
            return response.body().string();
        }
    }
}
