// Stand-in for the okhttputils wrapper (not served by any registry): only the member this app
// calls. It keeps the OkHttpClient the app hands it.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    public static void initClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }
}
