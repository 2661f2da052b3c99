/*
 * One shared OkHttpClient with 10-second connect and read timeouts sends each request
 * asynchronously. onRequestBefore runs on the calling thread, and every later callback is posted
 * through a main-looper Handler so it can update views.
 */
package com.example.jituo.qqkzt.util;

import android.os.Handler;
import android.os.Looper;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// 以 OkHttp 发送表单请求，应答按回调的泛型解析后在主线程回调
public class HttpUtilsNew {
    private static HttpUtilsNew instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized HttpUtilsNew getInstance() {
        if (instance == null) {
            instance = new HttpUtilsNew();
        }
        return instance;
    }

    /**
     * Each map entry becomes one form field, so an empty map sends an empty form; the tag is only
     * attached to the request.
     */
    public <T> void post(String url, Map<String, String> params, BaseCallback<T> callback, String tag) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).tag(tag).build();
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so it is read once here, on OkHttp's worker thread,
                // before the status is checked.
                String json = response.body().string();
                if (!response.isSuccessful()) {
                    handler.post(() -> callback.onError(response, response.code(), null));
                    return;
                }
                try {
                    // The target type comes from the callback's own class, which must be a
                    // subclass that fixes T, as in new BaseCallback<ResultBean>() {...}; otherwise
                    // the cast to ParameterizedType fails.
                    Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass())
                            .getActualTypeArguments()[0];
                    // Gson returns null for an empty body, so onSuccess can receive null;
                    // CodeLoginActivity checks for that.
                    T result = gson.fromJson(json, type);
                    handler.post(() -> callback.onSuccess(response, result));
                } catch (JsonParseException e) {
                    // A body that does not match T goes to onError with the status code and the
                    // parse exception instead of onSuccess.
                    handler.post(() -> callback.onError(response, response.code(), e));
                }
            }
        });
    }
}
