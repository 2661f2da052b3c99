/*
 * Sends one blocking form POST with HttpURLConnection and returns the reply body as a single
 * string. Because the call blocks, Android does not allow it on the main thread.
 */
package com.example.jituo.qqkzt.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpConnectToServer {

    // 以表单 POST 请求 url，返回应答内容，失败时返回 ""
    public String sendPost(String url, String params, Context context) {
        StringBuilder result = new StringBuilder();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Connecting and reading each give up after 5000 ms; a timeout lands in the
            // IOException branch and returns "".
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // params is an already encoded form string, sent as UTF-8; a null params throws
            // NullPointerException, which is not caught.
            try (OutputStream os = connection.getOutputStream()) {
                os.write(params.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200 returns "" without reading the body, so a caller cannot
            // tell an error reply from a network failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                // readLine drops line breaks, so a reply of "a\nb" comes back as "ab".
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
            }
        } catch (IOException e) {
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result.toString();
    }
}
