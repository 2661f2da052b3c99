/*
 * Singleton helpers for request fields: the device's Android id, the current time as text and a
 * lowercase MD5 hex digest.
 */
package com.example.jituo.qqkzt.util;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HttpUtil {
    // 接口签名所用的密钥：sign = MD5(Sign + timestamp)
    public static final String Sign = "qqkzt_tj_2019";
    // 设置页推荐应用的分类
    public static final String CATEGORY_ID = "10003";
    public static final String PID = "51";
    public static final String t = "1";

    private static HttpUtil httpUtil;
    private final Context context;

    /**
     * Keeps only the application context, so the singleton does not hold on to whichever activity
     * first asked for it.
     */
    private HttpUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized HttpUtil getHttpUtil(Context context) {
        if (httpUtil == null) {
            httpUtil = new HttpUtil(context);
        }
        return httpUtil;
    }

    public String getClientId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // 当前时间戳：type 为 1 时以秒计，否则以毫秒计
    public String getnewtime(int type) {
        // At 12345 ms, type 1 gives "12" and any other type gives "12345".
        long now = System.currentTimeMillis();
        return String.valueOf(type == 1 ? now / 1000 : now);
    }

    public String stringToMD5(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, ...) reads the digest as a positive number and %032x pads leading
            // zeros, so the result is always 32 hex digits even when the first byte is 0.
            return String.format("%032x", new BigInteger(1, hash));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
